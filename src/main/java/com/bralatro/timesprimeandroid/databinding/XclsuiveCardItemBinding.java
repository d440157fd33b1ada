/*
 * Looks up the views of one Xclsuive card item layout and holds them. inflate builds the layout
 * and passes its root to bind. bind looks up seventeen child views by id, in the same order as the
 * constructor parameters, and stops at the first one that is missing. When all are found, the root
 * is cast to ConstraintLayout and everything goes to the private constructor; otherwise bind
 * throws with the name of the missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of xclsuive_card_item that its users touch. bind fails if any is missing.
 */
public final class XclsuiveCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView xclusiveBenefitsCoverIv;

  @NonNull
  public final CardView xclusiveDarkBgCv;

  @NonNull
  public final ImageView xclusiveGiftIv;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this id; both gradient
   * fields work this way.
   */
  @NonNull
  public final View xclusiveGradientV;

  @NonNull
  public final View xclusiveGradientVerticalV;

  @NonNull
  public final TextView xclusiveHeaderTv;

  @NonNull
  public final CardView xclusiveLightBgCv;

  @NonNull
  public final ImageView xclusiveLogoIv;

  @NonNull
  public final ImageView xclusiveMembershipIv;

  @NonNull
  public final TextView xclusiveStatusTv;

  @NonNull
  public final ConstraintLayout xclusiveTagCl;

  @NonNull
  public final ImageView xclusiveTagIv;

  @NonNull
  public final TextView xclusiveTagTv;

  /**
   * This container and the three offer text views below are looked up last, so a gap earlier in
   * the order is reported before any of them.
   */
  @NonNull
  public final ConstraintLayout xclusiveOfferValueCl;

  @NonNull
  public final TextView offerTv1;

  @NonNull
  public final TextView offerTv2;

  @NonNull
  public final TextView offerTv3;

  /**
   * The constructor is private, so instances exist only after every lookup in bind has succeeded.
   */
  private XclsuiveCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView xclusiveBenefitsCoverIv,
      @NonNull CardView xclusiveDarkBgCv,
      @NonNull ImageView xclusiveGiftIv,
      @NonNull View xclusiveGradientV,
      @NonNull View xclusiveGradientVerticalV,
      @NonNull TextView xclusiveHeaderTv,
      @NonNull CardView xclusiveLightBgCv,
      @NonNull ImageView xclusiveLogoIv,
      @NonNull ImageView xclusiveMembershipIv,
      @NonNull TextView xclusiveStatusTv,
      @NonNull ConstraintLayout xclusiveTagCl,
      @NonNull ImageView xclusiveTagIv,
      @NonNull TextView xclusiveTagTv,
      @NonNull ConstraintLayout xclusiveOfferValueCl,
      @NonNull TextView offerTv1,
      @NonNull TextView offerTv2,
      @NonNull TextView offerTv3) {
    this.rootView = rootView;
    this.xclusiveBenefitsCoverIv = xclusiveBenefitsCoverIv;
    this.xclusiveDarkBgCv = xclusiveDarkBgCv;
    this.xclusiveGiftIv = xclusiveGiftIv;
    this.xclusiveGradientV = xclusiveGradientV;
    this.xclusiveGradientVerticalV = xclusiveGradientVerticalV;
    this.xclusiveHeaderTv = xclusiveHeaderTv;
    this.xclusiveLightBgCv = xclusiveLightBgCv;
    this.xclusiveLogoIv = xclusiveLogoIv;
    this.xclusiveMembershipIv = xclusiveMembershipIv;
    this.xclusiveStatusTv = xclusiveStatusTv;
    this.xclusiveTagCl = xclusiveTagCl;
    this.xclusiveTagIv = xclusiveTagIv;
    this.xclusiveTagTv = xclusiveTagTv;
    this.xclusiveOfferValueCl = xclusiveOfferValueCl;
    this.offerTv1 = offerTv1;
    this.offerTv2 = offerTv2;
    this.offerTv3 = offerTv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, so views reached through the fields all lie
    // inside this root.
    return rootView;
  }

  @NonNull
  public static XclsuiveCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so no parent layout params are applied and nothing
    // is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XclsuiveCardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false and the root is added by hand. As a result,
    // bind always gets the inflated root and not the parent, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.xclsuive_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XclsuiveCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so at a break id names the first missing view. For
    // example, with only xclusive_tag_iv absent, the eleven lookups before it succeed and id stays
    // R.id.xclusive_tag_iv.
    missingId: {
      id = R.id.xclusive_benefits_cover_iv;
      ImageView xclusiveBenefitsCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveBenefitsCoverIv == null) {
        break missingId;
      }

      id = R.id.xclusive_dark_bg_cv;
      CardView xclusiveDarkBgCv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveDarkBgCv == null) {
        break missingId;
      }

      id = R.id.xclusive_gift_iv;
      ImageView xclusiveGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveGiftIv == null) {
        break missingId;
      }

      id = R.id.xclusive_gradient_v;
      // Because the target type is View, this lookup fails only if the id is absent, never because
      // of the widget's class.
      View xclusiveGradientV = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveGradientV == null) {
        break missingId;
      }

      id = R.id.xclusive_gradient_vertical_v;
      View xclusiveGradientVerticalV = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveGradientVerticalV == null) {
        break missingId;
      }

      id = R.id.xclusive_header_tv;
      TextView xclusiveHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveHeaderTv == null) {
        break missingId;
      }

      id = R.id.xclusive_light_bg_cv;
      CardView xclusiveLightBgCv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveLightBgCv == null) {
        break missingId;
      }

      id = R.id.xclusive_logo_iv;
      ImageView xclusiveLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveLogoIv == null) {
        break missingId;
      }

      id = R.id.xclusive_membership_iv;
      ImageView xclusiveMembershipIv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveMembershipIv == null) {
        break missingId;
      }

      id = R.id.xclusive_status_tv;
      TextView xclusiveStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveStatusTv == null) {
        break missingId;
      }

      id = R.id.xclusive_tag_cl;
      ConstraintLayout xclusiveTagCl = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveTagCl == null) {
        break missingId;
      }

      id = R.id.xclusive_tag_iv;
      ImageView xclusiveTagIv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveTagIv == null) {
        break missingId;
      }

      id = R.id.xclusive_tag_tv;
      TextView xclusiveTagTv = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveTagTv == null) {
        break missingId;
      }

      id = R.id.xclusive_offer_value_cl;
      ConstraintLayout xclusiveOfferValueCl = ViewBindings.findChildViewById(rootView, id);
      if (xclusiveOfferValueCl == null) {
        break missingId;
      }

      id = R.id.offer_tv1;
      TextView offerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv1 == null) {
        break missingId;
      }

      id = R.id.offer_tv2;
      TextView offerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv2 == null) {
        break missingId;
      }

      id = R.id.offer_tv3;
      TextView offerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv3 == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root of the layout is not a
      // ConstraintLayout, even when every child was found.
      return new XclsuiveCardItemBinding((ConstraintLayout) rootView, xclusiveBenefitsCoverIv, xclusiveDarkBgCv, xclusiveGiftIv, xclusiveGradientV, xclusiveGradientVerticalV, xclusiveHeaderTv, xclusiveLightBgCv, xclusiveLogoIv, xclusiveMembershipIv, xclusiveStatusTv, xclusiveTagCl, xclusiveTagIv, xclusiveTagTv, xclusiveOfferValueCl, offerTv1, offerTv2, offerTv3);
    }
    // Reached only through a break. getResourceName gives the full name in the form
    // package:id/entry, which is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
