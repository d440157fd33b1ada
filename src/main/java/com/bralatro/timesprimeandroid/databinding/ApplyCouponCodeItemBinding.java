/*
 * Wraps one coupon-code item layout. inflate builds R.layout.apply_coupon_code_item and can add it
 * to a parent. bind looks up its four text views by id and then calls the private constructor.
 * Each call returns a new object that holds only references into that one inflated tree.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Exposes the four text views as public final fields, set once in the private constructor.
 */
public final class ApplyCouponCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyCoupon;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponMessageTv;

  @NonNull
  public final TextView infoText;

  private ApplyCouponCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyCoupon, @NonNull TextView couponCode, @NonNull TextView couponMessageTv,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.couponCode = couponCode;
    this.couponMessageTv = couponMessageTv;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.apply_coupon_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCouponCodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is applyCoupon, couponCode, coupon_message_tv, infoText; for example, with
    // couponCode and infoText both absent, the message names couponCode.
    missingId: {
      id = R.id.applyCoupon;
      TextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_message_tv;
      TextView couponMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (couponMessageTv == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a root of
      // another type then throws ClassCastException.
      return new ApplyCouponCodeItemBinding((ConstraintLayout) rootView, applyCoupon, couponCode,
          couponMessageTv, infoText);
    }
    // getResourceName turns the int id back into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
