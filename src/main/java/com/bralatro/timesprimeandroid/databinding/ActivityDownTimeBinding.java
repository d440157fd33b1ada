/*
 * Binds the activity_down_time layout, whose only required child is the included error container,
 * wrapped in its own ErrorClBinding. inflate creates the tree, bind checks it, and the root must
 * be a ConstraintLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityDownTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  private ActivityDownTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorClBinding layoutErrorContainer) {
    this.rootView = rootView;
    this.layoutErrorContainer = layoutErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root pointing at the new layout rather
    // than at parent, which bind requires. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_down_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // Lookups inside the included layout happen in ErrorClBinding.bind and fail there, not
      // through this block.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      return new ActivityDownTimeBinding((ConstraintLayout) rootView, binding_layoutErrorContainer
          );
    }
    // Only a failed lookup reaches here, and getResourceName turns the stored id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
