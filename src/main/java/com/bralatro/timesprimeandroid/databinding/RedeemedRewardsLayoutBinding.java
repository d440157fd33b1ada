/*
 * Gives typed access to the views of the redeemed-rewards layout, so callers reach them by field
 * instead of searching the view tree. Callers get an instance from inflate, which builds the tree
 * from R.layout.redeemed_rewards_layout and passes it to bind, or they call bind on a tree that
 * already exists. bind looks up each required child by ID in a fixed order and wraps three
 * included sub-layouts in their own binding types. If any child is absent it throws, so every
 * field of a returned instance is non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Instances do not change after creation: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class RedeemedRewardsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ImageView icBackToolbar;

  @NonNull
  public final NoRewardResultLayoutBinding layoutNoResult;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final AddressDetailShimmerLayoutBinding shimmer;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ShimmerFrameLayout tpxShimmerFl;

  @NonNull
  public final TextView tvHeaderTitle;

  private RedeemedRewardsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull ImageView icBackToolbar, @NonNull NoRewardResultLayoutBinding layoutNoResult,
      @NonNull ConstraintLayout parentCl, @NonNull RecyclerView rvRewards,
      @NonNull AddressDetailShimmerLayoutBinding shimmer, @NonNull ConstraintLayout toolbarLayout,
      @NonNull ShimmerFrameLayout tpxShimmerFl, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.icBackToolbar = icBackToolbar;
    this.layoutNoResult = layoutNoResult;
    this.parentCl = parentCl;
    this.rvRewards = rvRewards;
    this.shimmer = shimmer;
    this.toolbarLayout = toolbarLayout;
    this.tpxShimmerFl = tpxShimmerFl;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static RedeemedRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemedRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it while attaching is left to the next step. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.redeemed_rewards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemedRewardsLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is exited it holds the ID of the
    // first view that was not found.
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
      // The included error layout is wrapped in its own binding at once, before the later lookups
      // run.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.ic_back_toolbar;
      ImageView icBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icBackToolbar == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      View layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }
      NoRewardResultLayoutBinding binding_layoutNoResult = NoRewardResultLayoutBinding.bind(layoutNoResult);

      // parentCl is the root view itself, not a child, so it needs no lookup or null check and is
      // the same object as rootView. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The shimmer child is bound with the address-detail shimmer binding type, whatever the
      // field name suggests.
      AddressDetailShimmerLayoutBinding binding_shimmer = AddressDetailShimmerLayoutBinding.bind(shimmer);

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tpx_shimmer_fl;
      ShimmerFrameLayout tpxShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (tpxShimmerFl == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new RedeemedRewardsLayoutBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, icBackToolbar, binding_layoutNoResult, parentCl, rvRewards,
          binding_shimmer, toolbarLayout, tpxShimmerFl, tvHeaderTitle);
    }
    // Only reached through a break. For example, if error_l and error_layout are found but
    // ic_back_toolbar is not, id still holds R.id.ic_back_toolbar, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
