/*
 * Binds the promo-code bottom sheet: coupon entry with an apply control, a progress bar, loading
 * and error texts, a close icon, and a RecyclerView of coupon codes, all inside a ConstraintLayout
 * root. inflate inflates the layout resource and passes the root to bind, which resolves each
 * required child by ID in a fixed order. The first absent ID ends binding with a
 * NullPointerException naming it. The root is exposed both through getRoot and the parentLayout
 * field.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SubscriptionPromoCodeBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind also assigns to parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout applyCouponLayout;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final ConstraintLayout clReferralInput;

  @NonNull
  public final AppCompatEditText couponEt;

  @NonNull
  public final ProgressBar couponProgress;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView fetching;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView noCouponMsg;

  /**
   * Filled from the root view itself rather than found by ID, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rvCouponCodes;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvTitle;

  private SubscriptionPromoCodeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout applyCouponLayout, @NonNull TextView applyTv,
      @NonNull ConstraintLayout clReferralInput, @NonNull AppCompatEditText couponEt,
      @NonNull ProgressBar couponProgress, @NonNull TextView errorMessage,
      @NonNull TextView fetching, @NonNull ImageView ivClose, @NonNull ConstraintLayout loading,
      @NonNull TextView noCouponMsg, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView rvCouponCodes, @NonNull TextView tvAvailable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.applyCouponLayout = applyCouponLayout;
    this.applyTv = applyTv;
    this.clReferralInput = clReferralInput;
    this.couponEt = couponEt;
    this.couponProgress = couponProgress;
    this.errorMessage = errorMessage;
    this.fetching = fetching;
    this.ivClose = ivClose;
    this.loading = loading;
    this.noCouponMsg = noCouponMsg;
    this.parentLayout = parentLayout;
    this.rvCouponCodes = rvCouponCodes;
    this.tvAvailable = tvAvailable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPromoCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches only after inflation so that bind receives the layout root rather than parent. If
   * attachToParent is true, parent must not be null because parent.addView is called on it.
   */
  @NonNull
  public static SubscriptionPromoCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_promo_code_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPromoCodeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search, so a break leaves id on the first view
    // that was not found. For example, with apply_coupon_layout present but apply_tv absent, the
    // error names apply_tv.
    missingId: {
      id = R.id.apply_coupon_layout;
      ConstraintLayout applyCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyCouponLayout == null) {
        break missingId;
      }

      id = R.id.apply_tv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.cl_referral_input;
      ConstraintLayout clReferralInput = ViewBindings.findChildViewById(rootView, id);
      if (clReferralInput == null) {
        break missingId;
      }

      id = R.id.coupon_et;
      // The lookup is typed as AppCompatEditText, so the view found under coupon_et must be of
      // that type for the assignment to succeed.
      AppCompatEditText couponEt = ViewBindings.findChildViewById(rootView, id);
      if (couponEt == null) {
        break missingId;
      }

      id = R.id.couponProgress;
      ProgressBar couponProgress = ViewBindings.findChildViewById(rootView, id);
      if (couponProgress == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fetching;
      TextView fetching = ViewBindings.findChildViewById(rootView, id);
      if (fetching == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noCouponMsg;
      TextView noCouponMsg = ViewBindings.findChildViewById(rootView, id);
      if (noCouponMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound tree's root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_coupon_codes;
      RecyclerView rvCouponCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponCodes == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SubscriptionPromoCodeBottomSheetBinding((ConstraintLayout) rootView,
          applyCouponLayout, applyTv, clReferralInput, couponEt, couponProgress, errorMessage,
          fetching, ivClose, loading, noCouponMsg, parentLayout, rvCouponCodes, tvAvailable,
          tvTitle);
    }
    // The numeric ID is turned into its resource name so the exception message identifies which
    // view the inflated sheet lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
