/*
 * Binds the coupon layout: a coupon input inside a Material TextInputLayout, an apply text, a
 * progress bar, a RecyclerView of coupons, and loading, error and header views. Callers either
 * inflate the layout or bind an existing root. Both paths end in bind, which resolves fourteen
 * children in order and fails on the first missing one. The root ConstraintLayout is exposed
 * twice, through getRoot and as parentLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyET;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final View backView;

  @NonNull
  public final AppCompatEditText couponET;

  @NonNull
  public final TextInputLayout couponEtLayout;

  @NonNull
  public final ProgressBar couponProgress;

  @NonNull
  public final RecyclerView coupons;

  @NonNull
  public final CardView enterCouponView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView fetching;

  @NonNull
  public final TextView header;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView noCouponMsg;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  private ActivityCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyET,
      @NonNull ImageView backIV, @NonNull View backView, @NonNull AppCompatEditText couponET,
      @NonNull TextInputLayout couponEtLayout, @NonNull ProgressBar couponProgress,
      @NonNull RecyclerView coupons, @NonNull CardView enterCouponView,
      @NonNull TextView errorMessage, @NonNull TextView fetching, @NonNull TextView header,
      @NonNull View line, @NonNull ConstraintLayout loading, @NonNull TextView noCouponMsg,
      @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.applyET = applyET;
    this.backIV = backIV;
    this.backView = backView;
    this.couponET = couponET;
    this.couponEtLayout = couponEtLayout;
    this.couponProgress = couponProgress;
    this.coupons = coupons;
    this.enterCouponView = enterCouponView;
    this.errorMessage = errorMessage;
    this.fetching = fetching;
    this.header = header;
    this.line = line;
    this.loading = loading;
    this.noCouponMsg = noCouponMsg;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. With
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The single-argument overload
    // passes null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. When a check fails, it still holds that id, which the
    // error path turns into a resource name.
    int id;
    // Labeled block giving every missing view one shared exit. The lookups run in the order
    // written, so an earlier missing id is the one reported.
    missingId: {
      id = R.id.applyET;
      TextView applyET = ViewBindings.findChildViewById(rootView, id);
      if (applyET == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.couponET;
      // The assignment type fixes the class expected for each id. If couponET resolves to a view
      // that is not an AppCompatEditText, a ClassCastException is thrown instead of the
      // missing-view error.
      AppCompatEditText couponET = ViewBindings.findChildViewById(rootView, id);
      if (couponET == null) {
        break missingId;
      }

      id = R.id.couponEtLayout;
      TextInputLayout couponEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponEtLayout == null) {
        break missingId;
      }

      id = R.id.couponProgress;
      ProgressBar couponProgress = ViewBindings.findChildViewById(rootView, id);
      if (couponProgress == null) {
        break missingId;
      }

      id = R.id.coupons;
      RecyclerView coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.enterCouponView;
      CardView enterCouponView = ViewBindings.findChildViewById(rootView, id);
      if (enterCouponView == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fetching;
      TextView fetching = ViewBindings.findChildViewById(rootView, id);
      if (fetching == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // No lookup happens here, so this step cannot break out. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Reached only when all fourteen lookups returned non-null, so every @NonNull field is
      // filled.
      return new ActivityCouponBinding((ConstraintLayout) rootView, applyET, backIV, backView,
          couponET, couponEtLayout, couponProgress, coupons, enterCouponView, errorMessage,
          fetching, header, line, loading, noCouponMsg, parentLayout);
    }
    // Example: with applyET through line present but loading absent, id holds R.id.loading. The
    // exception message then reads "Missing required view with ID:" followed by the package name
    // and :id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
