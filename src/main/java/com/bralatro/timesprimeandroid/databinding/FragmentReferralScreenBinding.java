/*
 * Gives typed access to the views of the fragment_referral_screen layout, so callers never look up
 * ids themselves. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * ten children in a fixed order, turns error_layout and layout_loader into ErrorClBinding and
 * LoadingBinding objects, and passes everything to the private constructor. An instance exists
 * only when every required view was found; otherwise bind throws NullPointerException naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentReferralScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts it to ConstraintLayout only after every
   * child lookup has succeeded, so a layout with a different root type fails with
   * ClassCastException at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Holds the ErrorClBinding made from the error_layout child rather than the child view itself,
   * so the included layout's fields are reached through this object.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout frameReferralContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvHowItWorks;

  @NonNull
  public final TextView tvHowItWorksHeader;

  @NonNull
  public final TextView tvTitle;

  private FragmentReferralScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ConstraintLayout errorL,
      @NonNull ErrorClBinding errorLayout, @NonNull FrameLayout frameReferralContainer,
      @NonNull ImageView ivBack, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading, @NonNull RecyclerView rvHowItWorks,
      @NonNull TextView tvHowItWorksHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.frameReferralContainer = frameReferralContainer;
    this.ivBack = ivBack;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.rvHowItWorks = rvHowItWorks;
    this.tvHowItWorksHeader = tvHowItWorksHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to its hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater derive layout params from
    // parent while returning the layout's own root; with true it would return parent instead, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_referral_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Example: if iv_back is absent but the four earlier views exist, id holds R.id.iv_back when
      // the break runs, and the lookups after it are never tried.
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
      // The nested binding is built as soon as its view is found, so any exception from
      // ErrorClBinding.bind propagates before the remaining lookups here run.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.frame_referral_container;
      FrameLayout frameReferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameReferralContainer == null) {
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

      id = R.id.rv_how_it_works;
      RecyclerView rvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_header;
      TextView tvHowItWorksHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentReferralScreenBinding((ConstraintLayout) rootView, clToolbar, errorL,
          binding_errorLayout, frameReferralContainer, ivBack, binding_layoutLoader, loading,
          rvHowItWorks, tvHowItWorksHeader, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, ending in id/iv_back in the example
    // above; an id with no resource name would raise Resources.NotFoundException here instead of
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
