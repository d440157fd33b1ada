/*
 * Holds direct references to the views of the activity_transaction layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and hand its root to bind, which finds
 * each required id under it in a fixed order and passes the results to the private constructor.
 * The header area is exposed as a nested CustomToolbarHeaderProfileBinding rather than as a single
 * view. The root is stored both privately and as parentL. A missing view stops binding with a
 * NullPointerException that names its id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included header, so the header's inner views are reached through this
   * object.
   */
  @NonNull
  public final CustomToolbarHeaderProfileBinding header;

  @NonNull
  public final ImageView icPurchase;

  @NonNull
  public final ImageView icSubscription;

  @NonNull
  public final ConstraintLayout loading;

  /**
   * Same object as the root, taken by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout parentL;

  @NonNull
  public final ConstraintLayout purchaseTab;

  @NonNull
  public final TextView purchaseTv;

  @NonNull
  public final ShimmerFrameLayout subscriptionDetailShimmer;

  @NonNull
  public final ConstraintLayout subscriptionTab;

  @NonNull
  public final TextView subscriptionTv;

  @NonNull
  public final LinearLayout tabHeader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance is built by bind with all arguments already checked for null.
   */
  private ActivityTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarHeaderProfileBinding header, @NonNull ImageView icPurchase,
      @NonNull ImageView icSubscription, @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout parentL, @NonNull ConstraintLayout purchaseTab,
      @NonNull TextView purchaseTv, @NonNull ShimmerFrameLayout subscriptionDetailShimmer,
      @NonNull ConstraintLayout subscriptionTab, @NonNull TextView subscriptionTv,
      @NonNull LinearLayout tabHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.icPurchase = icPurchase;
    this.icSubscription = icSubscription;
    this.loading = loading;
    this.parentL = parentL;
    this.purchaseTab = purchaseTab;
    this.purchaseTv = purchaseTv;
    this.subscriptionDetailShimmer = subscriptionDetailShimmer;
    this.subscriptionTab = subscriptionTab;
    this.subscriptionTv = subscriptionTv;
    this.tabHeader = tabHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater uses parent only for layout params; the optional
    // attach below is done explicitly and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all these ids; a found view of
   * the wrong type, or a root of another type, ends in ClassCastException.
   */
  @NonNull
  public static ActivityTransactionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the failing id.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's children are resolved by CustomToolbarHeaderProfileBinding.bind, and only
      // after the header root itself has been found.
      CustomToolbarHeaderProfileBinding binding_header = CustomToolbarHeaderProfileBinding.bind(header);

      id = R.id.icPurchase;
      ImageView icPurchase = ViewBindings.findChildViewById(rootView, id);
      if (icPurchase == null) {
        break missingId;
      }

      id = R.id.icSubscription;
      ImageView icSubscription = ViewBindings.findChildViewById(rootView, id);
      if (icSubscription == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup is needed for the root; this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout parentL = (ConstraintLayout) rootView;

      id = R.id.purchaseTab;
      ConstraintLayout purchaseTab = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTab == null) {
        break missingId;
      }

      id = R.id.purchaseTv;
      TextView purchaseTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTv == null) {
        break missingId;
      }

      id = R.id.subscription_detail_shimmer;
      ShimmerFrameLayout subscriptionDetailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailShimmer == null) {
        break missingId;
      }

      id = R.id.subscriptionTab;
      ConstraintLayout subscriptionTab = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTab == null) {
        break missingId;
      }

      id = R.id.subscriptionTv;
      TextView subscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTv == null) {
        break missingId;
      }

      id = R.id.tabHeader;
      LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // giving the same object as parentL.
      return new ActivityTransactionBinding((ConstraintLayout) rootView, binding_header,
          icPurchase, icSubscription, loading, parentL, purchaseTab, purchaseTv,
          subscriptionDetailShimmer, subscriptionTab, subscriptionTv, tabHeader, viewPager);
    }
    // Because ids are checked in order, id names the first missing one: with header and icPurchase
    // present but icSubscription absent, the message ends with the resource name for
    // icSubscription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
