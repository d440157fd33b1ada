/*
 * Binds the single_card_type_coupon_l layout, a CardView root with eleven required children, plus
 * the root itself exposed again as cardContainer. inflate inflates the layout and hands its root
 * to bind. bind first casts the root, then looks up each child id in turn and stops at the first
 * one missing. The thrown NullPointerException carries that id's resource name, so the layout must
 * keep every id this binding looks up.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SingleCardTypeCouponLBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than looked up.
   */
  @NonNull
  public final CardView cardContainer;

  /**
   * Typed as TextView: the view under ct_coupon_divider_v must be a TextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView ctCouponDividerV;

  @NonNull
  public final TextView ctCouponNoTv;

  @NonNull
  public final TextView ctCouponTotalTv;

  @NonNull
  public final TextView ctCouponTv;

  /**
   * As with every lookup, the declared type must match the view under ct_coupon_v in the layout.
   */
  @NonNull
  public final LinearLayout ctCouponV;

  @NonNull
  public final TextView ctPinTv;

  @NonNull
  public final ImageView ctStatusIv;

  @NonNull
  public final View dashedDividerV;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView pinTv;

  @NonNull
  public final TextView validityTv;

  /**
   * Private; only bind builds instances, after all eleven lookups succeed.
   */
  private SingleCardTypeCouponLBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull TextView ctCouponDividerV, @NonNull TextView ctCouponNoTv,
      @NonNull TextView ctCouponTotalTv, @NonNull TextView ctCouponTv,
      @NonNull LinearLayout ctCouponV, @NonNull TextView ctPinTv, @NonNull ImageView ctStatusIv,
      @NonNull View dashedDividerV, @NonNull TextView noTv, @NonNull TextView pinTv,
      @NonNull TextView validityTv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ctCouponDividerV = ctCouponDividerV;
    this.ctCouponNoTv = ctCouponNoTv;
    this.ctCouponTotalTv = ctCouponTotalTv;
    this.ctCouponTv = ctCouponTv;
    this.ctCouponV = ctCouponV;
    this.ctPinTv = ctPinTv;
    this.ctStatusIv = ctStatusIv;
    this.dashedDividerV = dashedDividerV;
    this.noTv = noTv;
    this.pinTv = pinTv;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCardTypeCouponLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root with addView only when asked; parent
   * must be non-null in that case.
   */
  @NonNull
  public static SingleCardTypeCouponLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_card_type_coupon_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCardTypeCouponLBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child id is present.
      CardView cardContainer = (CardView) rootView;

      id = R.id.ct_coupon_divider_v;
      TextView ctCouponDividerV = ViewBindings.findChildViewById(rootView, id);
      if (ctCouponDividerV == null) {
        break missingId;
      }

      id = R.id.ct_coupon_no_tv;
      TextView ctCouponNoTv = ViewBindings.findChildViewById(rootView, id);
      if (ctCouponNoTv == null) {
        break missingId;
      }

      id = R.id.ct_coupon_total_tv;
      TextView ctCouponTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (ctCouponTotalTv == null) {
        break missingId;
      }

      id = R.id.ct_coupon_tv;
      TextView ctCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (ctCouponTv == null) {
        break missingId;
      }

      id = R.id.ct_coupon_v;
      LinearLayout ctCouponV = ViewBindings.findChildViewById(rootView, id);
      if (ctCouponV == null) {
        break missingId;
      }

      id = R.id.ct_pin_tv;
      TextView ctPinTv = ViewBindings.findChildViewById(rootView, id);
      if (ctPinTv == null) {
        break missingId;
      }

      id = R.id.ct_status_iv;
      ImageView ctStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (ctStatusIv == null) {
        break missingId;
      }

      id = R.id.dashed_divider_v;
      View dashedDividerV = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerV == null) {
        break missingId;
      }

      id = R.id.no_tv;
      TextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.pin_tv;
      TextView pinTv = ViewBindings.findChildViewById(rootView, id);
      if (pinTv == null) {
        break missingId;
      }

      id = R.id.validity_tv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      // rootView is cast a second time here; the result is the same object already held in
      // cardContainer.
      return new SingleCardTypeCouponLBinding((CardView) rootView, cardContainer, ctCouponDividerV,
          ctCouponNoTv, ctCouponTotalTv, ctCouponTv, ctCouponV, ctPinTv, ctStatusIv, dashedDividerV,
          noTv, pinTv, validityTv);
    }
    // Example: if validity_tv is the only missing view, the first ten checks pass, id ends as
    // R.id.validity_tv, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
