/*
 * Holds typed references to the views of the activity_subscription_management_flow layout, so
 * callers reach them without repeated lookups. Both inflate overloads inflate the layout
 * unattached and hand the root to bind. bind finds each required child in a fixed order and wraps
 * the two included layouts in their own binding types. It then either builds the holder or throws
 * an exception naming the first ID it could not find. All fields are final and set once, so the
 * holder reflects the view tree as it stood at bind time.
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

public final class ActivitySubscriptionManagementFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentFrameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivitySubscriptionManagementFlowBinding(@NonNull ConstraintLayout rootView,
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
    // This is the same view that was passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionManagementFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionManagementFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. When attachToParent is true, the root is added by hand, and parent must then be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_subscription_management_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionManagementFlowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor call entirely.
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
      // The included error layout is found as a plain View and then wrapped in its own binding
      // type before the next lookup runs.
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
      // The loader include is wrapped the same way as the error include, so layoutLoader exposes
      // that layout's own fields rather than a bare View.
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySubscriptionManagementFlowBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, fragmentFrameContainer, ivClose, binding_layoutLoader, loading);
    }
    // id still holds the ID of the lookup that failed. For example, if iv_close is absent, the
    // message ends with that ID's full "package:id/iv_close" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
