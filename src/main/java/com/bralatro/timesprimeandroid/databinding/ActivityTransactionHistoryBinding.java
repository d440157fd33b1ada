/*
 * Holds direct references to the views of the activity_transaction_history layout, whose root is a
 * ConstraintLayout. inflate builds the tree, bind resolves each required id under the root in a
 * fixed order, and the private constructor stores the results in final fields. All thirteen public
 * fields are plain views, with no nested binding, and the root is exposed both through getRoot and
 * as parentL. Binding stops with a NullPointerException at the first missing id.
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

public final class ActivityTransactionHistoryBinding implements ViewBinding {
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

  @NonNull
  public final ImageView icEmpty;

  /**
   * Same object as the private root, obtained by a cast rather than a lookup, so it cannot be
   * missing.
   */
  @NonNull
  public final ConstraintLayout parentL;

  @NonNull
  public final AppCompatButton retryB;

  @NonNull
  public final ShimmerFrameLayout subscriptionDetailShimmer;

  @NonNull
  public final RecyclerView subscriptionsRv;

  /**
   * Private, so every instance is built by bind with its arguments already checked for null.
   */
  private ActivityTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyHeadingTv, @NonNull ConstraintLayout emptyListLayout,
      @NonNull TextView emptyMessage, @NonNull ImageView errorCrossIv,
      @NonNull ImageView errorIv, @NonNull ConstraintLayout errorL,
      @NonNull TextView errorSubTv, @NonNull TextView errorTv, @NonNull ImageView icEmpty,
      @NonNull ConstraintLayout parentL, @NonNull AppCompatButton retryB,
      @NonNull ShimmerFrameLayout subscriptionDetailShimmer,
      @NonNull RecyclerView subscriptionsRv) {
    this.rootView = rootView;
    this.emptyHeadingTv = emptyHeadingTv;
    this.emptyListLayout = emptyListLayout;
    this.emptyMessage = emptyMessage;
    this.errorCrossIv = errorCrossIv;
    this.errorIv = errorIv;
    this.errorL = errorL;
    this.errorSubTv = errorSubTv;
    this.errorTv = errorTv;
    this.icEmpty = icEmpty;
    this.parentL = parentL;
    this.retryB = retryB;
    this.subscriptionDetailShimmer = subscriptionDetailShimmer;
    this.subscriptionsRv = subscriptionsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no parent-derived layout params and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params; attaching is
    // done below when requested, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all these ids; a root or found view
   * of a different type causes ClassCastException.
   */
  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and leaving id
    // set to the failing id.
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

      id = R.id.icEmpty;
      ImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly, so parentL is never the cause of a
      // missing-view error.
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

      // Reached only when all twelve lookups succeeded, so no argument is null.
      return new ActivityTransactionHistoryBinding((ConstraintLayout) rootView, emptyHeadingTv,
          emptyListLayout, emptyMessage, errorCrossIv, errorIv, errorL, errorSubTv, errorTv,
          icEmpty, parentL, retryB, subscriptionDetailShimmer, subscriptionsRv);
    }
    // For example, if every id up to error_tv is found but icEmpty is absent, id holds
    // R.id.icEmpty and the message ends with its resource name, of the form package:id/icEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
