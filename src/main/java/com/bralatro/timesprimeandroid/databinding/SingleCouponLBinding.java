/*
 * Gives typed access to the views of the single_coupon_l layout, so callers can set coupon text
 * and images without looking views up again. The inflate overloads build the layout and pass its
 * root to bind, or a caller can hand an already inflated root to bind directly. bind looks up each
 * child id in a fixed order and creates the instance only when every lookup succeeds. Otherwise it
 * throws and names the first id it could not find. All fields are final and set once in the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SingleCouponLBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponExpiryTv;

  @NonNull
  public final TextView couponNoTv;

  @NonNull
  public final TextView couponTotalTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final View dashedDividerV;

  @NonNull
  public final View innerBg;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ConstraintLayout odpCouponCl;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView statusIv;

  private SingleCouponLBinding(@NonNull ConstraintLayout rootView, @NonNull TextView couponExpiryTv,
      @NonNull TextView couponNoTv, @NonNull TextView couponTotalTv, @NonNull TextView couponTv,
      @NonNull View dashedDividerV, @NonNull View innerBg, @NonNull ImageView leftIv,
      @NonNull ConstraintLayout odpCouponCl, @NonNull ImageView rightIv,
      @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.couponExpiryTv = couponExpiryTv;
    this.couponNoTv = couponNoTv;
    this.couponTotalTv = couponTotalTv;
    this.couponTv = couponTv;
    this.dashedDividerV = dashedDividerV;
    this.innerBg = innerBg;
    this.leftIv = leftIv;
    this.odpCouponCl = odpCouponCl;
    this.rightIv = rightIv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCouponLBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflated root has no parent to build layout params from and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCouponLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout's own root. Attaching happens through addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_coupon_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCouponLBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After each lookup, id holds the id just searched. A break out of this block therefore leaves
    // id naming the view that was not found, and the lines after the block build the error message
    // from it.
    missingId: {
      id = R.id.coupon_expiry_tv;
      TextView couponExpiryTv = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiryTv == null) {
        break missingId;
      }

      id = R.id.coupon_no_tv;
      TextView couponNoTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNoTv == null) {
        break missingId;
      }

      id = R.id.coupon_total_tv;
      TextView couponTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTotalTv == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.dashed_divider_v;
      View dashedDividerV = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerV == null) {
        break missingId;
      }

      id = R.id.inner_bg;
      View innerBg = ViewBindings.findChildViewById(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks among
      // children. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout odpCouponCl = (ConstraintLayout) rootView;

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      return new SingleCouponLBinding((ConstraintLayout) rootView, couponExpiryTv, couponNoTv,
          couponTotalTv, couponTv, dashedDividerV, innerBg, leftIv, odpCouponCl, rightIv, statusIv);
    }
    // Example: if coupon_tv is absent, the first three lookups succeed and id stays at
    // R.id.coupon_tv. The exception message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
