/*
 * Binds the activity_fragment_container_common_layout layout: a frame for hosting fragments, a
 * close icon, an error panel and a loading panel. The error and loader regions are included
 * layouts, so bind finds each by id and then wraps it in its own binding class, ErrorClBinding or
 * LoadingWithLottieBinding. bind checks six ids in field order and throws a NullPointerException
 * naming the first one that is absent. The root must be a ConstraintLayout.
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

public final class ActivityFragmentContainerCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout of its own, separate from the included error_layout that
   * errorLayout wraps.
   */
  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentFrameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingWithLottieBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  private ActivityFragmentContainerCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull FrameLayout fragmentFrameContainer, @NonNull ImageView ivClose,
      @NonNull LoadingWithLottieBinding layoutLoader, @NonNull ConstraintLayout loading) {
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
  public static ActivityFragmentContainerCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the new layout rather than parent. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_fragment_container_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerCommonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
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
      // The child views of the included error layout are found inside ErrorClBinding.bind, which
      // fails on its own if one is absent.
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
      // As with the error layout, the loader's inner views are checked by
      // LoadingWithLottieBinding.bind.
      LoadingWithLottieBinding binding_layoutLoader = LoadingWithLottieBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityFragmentContainerCommonLayoutBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, fragmentFrameContainer, ivClose, binding_layoutLoader, loading);
    }
    // Only a break reaches here. For example, if iv_close is absent, error_l, error_layout and
    // fragmentFrameContainer pass, id stays at R.id.iv_close, and the message names it;
    // layout_loader and loading are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
