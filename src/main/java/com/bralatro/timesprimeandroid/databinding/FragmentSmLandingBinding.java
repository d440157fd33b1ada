/*
 * Gives typed access to the views of the fragment_sm_landing layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind locates nine children in
 * order, wraps error_layout and layout_loader through ErrorClBinding.bind and LoadingBinding.bind,
 * and passes the results to the private constructor. If any child is absent, no binding is made
 * and a NullPointerException names the first missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentSmLandingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Stores the binding built from error_layout, not the raw view.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout frameSmView;

  @NonNull
  public final FrameLayout frameViewport;

  @NonNull
  public final ImageView ivBack;

  /**
   * Stores the LoadingBinding built from the layout_loader child.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each of the nine lookups has returned a non-null view.
   */
  private FragmentSmLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout errorL,
      @NonNull ErrorClBinding errorLayout, @NonNull FrameLayout frameSmView,
      @NonNull FrameLayout frameViewport, @NonNull ImageView ivBack,
      @NonNull LoadingBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.frameSmView = frameSmView;
    this.frameViewport = frameViewport;
    this.ivBack = ivBack;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root that bind expects, even when
    // parent is given to supply layout params.
    View root = inflater.inflate(R.layout.fragment_sm_landing, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmLandingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Example: if frame_viewport is missing, the first four lookups succeed, id is left at
      // R.id.frame_viewport, and the error names that view; iv_back and the views after it are not
      // searched.
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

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
      // Built immediately, so an exception from ErrorClBinding.bind ends this method before
      // frame_sm_view is looked up.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.frame_sm_view;
      FrameLayout frameSmView = ViewBindings.findChildViewById(rootView, id);
      if (frameSmView == null) {
        break missingId;
      }

      id = R.id.frame_viewport;
      FrameLayout frameViewport = ViewBindings.findChildViewById(rootView, id);
      if (frameViewport == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all nine views exist; the ConstraintLayout cast of rootView is the last
      // step that can fail.
      return new FragmentSmLandingBinding((ConstraintLayout) rootView, clToolbar, errorL,
          binding_errorLayout, frameSmView, frameViewport, ivBack, binding_layoutLoader, loading,
          tvTitle);
    }
    // getResourceName turns the id into a readable resource name for the message, and would throw
    // Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
