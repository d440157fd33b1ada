/*
 * Binds the odp_lite_activity_layout tree, a CoordinatorLayout root that holds a FrameLayout with
 * the id container. bind looks up only that one child, and parentCl is the root itself, so both
 * CoordinatorLayout references are one object. A missing container makes bind throw with the
 * resource name of that id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the private rootView, exposed publicly.
   */
  @NonNull
  public final CoordinatorLayout parentCl;

  private OdpLiteActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout parentCl) {
    this.rootView = rootView;
    this.container = container;
    this.parentCl = parentCl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.odp_lite_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteActivityLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a CoordinatorLayout makes this
      // cast throw ClassCastException.
      CoordinatorLayout parentCl = (CoordinatorLayout) rootView;

      return new OdpLiteActivityLayoutBinding((CoordinatorLayout) rootView, container, parentCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // container is the only id checked, so it is the only id this message can name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
