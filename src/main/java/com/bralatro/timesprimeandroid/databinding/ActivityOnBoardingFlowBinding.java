/*
 * Binds the activity_on_boarding_flow layout, which holds a fragment container, a close icon and
 * two ConstraintLayouts, error_l and loading. It also includes two layouts, bound through
 * ErrorClBinding and LoadingBinding. Both inflate overloads end in bind, which looks up every id
 * in a fixed order and binds each included subtree as soon as it is found. bind throws on the
 * first absent id, so a returned instance always has every field set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityOnBoardingFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * A nested binding for the included error_layout, distinct from the errorL ConstraintLayout
   * field.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentFrameContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding for the included layout_loader, distinct from the loading ConstraintLayout
   * field.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  private ActivityOnBoardingFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull FrameLayout fragmentFrameContainer, @NonNull ImageView ivClose,
      @NonNull LoadingBinding layoutLoader, @NonNull ConstraintLayout loading) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.ivClose = ivClose;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; when attachToParent is true the
    // root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_on_boarding_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingFlowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Bound immediately, so views missing inside the included error layout also make this bind
      // fail.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.fragmentFrameContainer;
      FrameLayout fragmentFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // As with errorLayout, binding here checks the loader layout's own children during this
      // call.
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing id is reported before a
      // ClassCastException for a root that is not a ConstraintLayout could occur.
      return new ActivityOnBoardingFlowBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, fragmentFrameContainer, ivClose, binding_layoutLoader, loading);
    }
    // Only a break reaches this line. For example, if iv_close is absent, the message ends with
    // "<package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
