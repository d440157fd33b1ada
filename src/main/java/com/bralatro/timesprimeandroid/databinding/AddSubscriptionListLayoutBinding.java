/*
 * Wraps one inflated subscription-list screen and keeps direct references to its views, so callers
 * reach each child without repeated lookups. Either inflate method builds the tree from
 * R.layout.add_subscription_list_layout and hands it to bind. bind resolves every child by id and
 * then calls the private constructor; it can also be called directly on a tree inflated elsewhere.
 * The nested header section is wrapped in its own CustomToolbarHeaderProfileBinding. Every field
 * is final, so the object mirrors the tree as it stood at bind time.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class AddSubscriptionListLayoutBinding implements ViewBinding {
  /**
   * The same view handed to bind and returned by getRoot; parentL holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHeadingTv;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageView errorCrossIv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final TextView errorSubTv;

  @NonNull
  public final TextView errorTv;

  /**
   * A binding object for the included header layout, not a plain view; its own children are
   * resolved by that class's bind.
   */
  @NonNull
  public final CustomToolbarHeaderProfileBinding header;

  @NonNull
  public final ImageView icEmpty;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout parentL;

  @NonNull
  public final AppCompatButton retryB;

  @NonNull
  public final ShimmerFrameLayout subscriptionDetailShimmer;

  @NonNull
  public final RecyclerView subscriptionsRv;

  @NonNull
  public final View viewShadow;

  /**
   * Stores the references unchanged; bind has already rejected nulls, which is what backs the
   * NonNull annotations.
   */
  private AddSubscriptionListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyHeadingTv, @NonNull ConstraintLayout emptyListLayout,
      @NonNull TextView emptyMessage, @NonNull ImageView errorCrossIv, @NonNull ImageView errorIv,
      @NonNull ConstraintLayout errorL, @NonNull TextView errorSubTv, @NonNull TextView errorTv,
      @NonNull CustomToolbarHeaderProfileBinding header, @NonNull ImageView icEmpty,
      @NonNull ConstraintLayout loading, @NonNull ConstraintLayout parentL,
      @NonNull AppCompatButton retryB, @NonNull ShimmerFrameLayout subscriptionDetailShimmer,
      @NonNull RecyclerView subscriptionsRv, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.emptyHeadingTv = emptyHeadingTv;
    this.emptyListLayout = emptyListLayout;
    this.emptyMessage = emptyMessage;
    this.errorCrossIv = errorCrossIv;
    this.errorIv = errorIv;
    this.errorL = errorL;
    this.errorSubTv = errorSubTv;
    this.errorTv = errorTv;
    this.header = header;
    this.icEmpty = icEmpty;
    this.loading = loading;
    this.parentL = parentL;
    this.retryB = retryB;
    this.subscriptionDetailShimmer = subscriptionDetailShimmer;
    this.subscriptionsRv = subscriptionsRv;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it somewhere.
   */
  @NonNull
  public static AddSubscriptionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubscriptionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; a given parent still
    // lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.add_subscription_list_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubscriptionListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, then breaks out on null; reaching the
    // end of the block means every required view was found.
    missingId: {
      id = R.id.emptyHeadingTv;
      TextView emptyHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeadingTv == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      ConstraintLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.error_cross_iv;
      ImageView errorCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (errorCrossIv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_sub_tv;
      TextView errorSubTv = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only the header's root is needed to build the nested
      // binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CustomToolbarHeaderProfileBinding headerBinding = CustomToolbarHeaderProfileBinding.bind(header);

      id = R.id.icEmpty;
      ImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup here: parentL is the root itself cast to ConstraintLayout, so a root of another
      // type throws ClassCastException instead of the missing-view error; id still holds
      // R.id.loading, which does no harm because no break comes before it is reassigned.
      ConstraintLayout parentL = (ConstraintLayout) rootView;

      id = R.id.retry_b;
      AppCompatButton retryB = ViewBindings.findChildViewById(rootView, id);
      if (retryB == null) {
        break missingId;
      }

      id = R.id.subscription_detail_shimmer;
      ShimmerFrameLayout subscriptionDetailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailShimmer == null) {
        break missingId;
      }

      id = R.id.subscriptions_rv;
      RecyclerView subscriptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRv == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and parentL end up as the same
      // object.
      return new AddSubscriptionListLayoutBinding((ConstraintLayout) rootView, emptyHeadingTv,
          emptyListLayout, emptyMessage, errorCrossIv, errorIv, errorL, errorSubTv, errorTv,
          headerBinding, icEmpty, loading, parentL, retryB, subscriptionDetailShimmer,
          subscriptionsRv, viewShadow);
    }
    // Example: if error_iv is absent, id was set to R.id.error_iv just before the failed lookup,
    // so getResourceName yields its full package:type/entry name for the message; only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
