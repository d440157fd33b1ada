/*
 * Binds the single_link_type_coupon_l layout, whose root is a CardView, to final fields for its
 * divider, four text views and a status image. inflate creates the layout and calls bind, and bind
 * can also take a root inflated elsewhere. bind resolves children in declaration order and
 * constructs the binding only when all are present. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SingleLinkTypeCouponLBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View dashedDividerV;

  @NonNull
  public final TextView ltCouponExpiryTv;

  @NonNull
  public final TextView ltCouponNoTv;

  @NonNull
  public final TextView ltCouponTotalTv;

  @NonNull
  public final TextView ltCouponTv;

  @NonNull
  public final ImageView ltStatusIv;

  private SingleLinkTypeCouponLBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull View dashedDividerV, @NonNull TextView ltCouponExpiryTv,
      @NonNull TextView ltCouponNoTv, @NonNull TextView ltCouponTotalTv,
      @NonNull TextView ltCouponTv, @NonNull ImageView ltStatusIv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.dashedDividerV = dashedDividerV;
    this.ltCouponExpiryTv = ltCouponExpiryTv;
    this.ltCouponNoTv = ltCouponNoTv;
    this.ltCouponTotalTv = ltCouponTotalTv;
    this.ltCouponTv = ltCouponTv;
    this.ltStatusIv = ltStatusIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinkTypeCouponLBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLinkTypeCouponLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. It is attached through addView
    // below only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.single_link_type_coupon_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLinkTypeCouponLBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, before any lookup. A root of another type throws ClassCastException rather
      // than the missing-view NullPointerException below.
      CardView cardContainer = (CardView) rootView;

      // Each id assignment comes before its lookup, so a break leaves id set to the view that was
      // missing.
      id = R.id.dashed_divider_v;
      View dashedDividerV = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerV == null) {
        break missingId;
      }

      id = R.id.lt_coupon_expiry_tv;
      TextView ltCouponExpiryTv = ViewBindings.findChildViewById(rootView, id);
      if (ltCouponExpiryTv == null) {
        break missingId;
      }

      id = R.id.lt_coupon_no_tv;
      TextView ltCouponNoTv = ViewBindings.findChildViewById(rootView, id);
      if (ltCouponNoTv == null) {
        break missingId;
      }

      id = R.id.lt_coupon_total_tv;
      TextView ltCouponTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (ltCouponTotalTv == null) {
        break missingId;
      }

      id = R.id.lt_coupon_tv;
      TextView ltCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (ltCouponTv == null) {
        break missingId;
      }

      id = R.id.lt_status_iv;
      ImageView ltStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (ltStatusIv == null) {
        break missingId;
      }

      return new SingleLinkTypeCouponLBinding((CardView) rootView, cardContainer, dashedDividerV,
          ltCouponExpiryTv, ltCouponNoTv, ltCouponTotalTv, ltCouponTv, ltStatusIv);
    }
    // For instance, if lt_coupon_no_tv is absent, dashed_divider_v and lt_coupon_expiry_tv resolve
    // first. id is left at R.id.lt_coupon_no_tv, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
