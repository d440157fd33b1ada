/*
 * Exposes the children of a dialog layout: an apply button, a coupon-code text, a close image, an
 * info text and a RecyclerView. Inflation and binding follow one path. inflate builds the view
 * tree, bind looks up each child under the root and constructs the binding, and callers then read
 * the public final fields. No adapter is attached to the RecyclerView here, so the list shows
 * nothing until a caller sets one.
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

import com.bralatro.timesprimeandroid.R;

public final class CouponTncDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView tncRV;

  /**
   * Arguments arrive in the same order in which bind looks them up.
   */
  private CouponTncDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull TextView couponCode, @NonNull ImageView cross,
      @NonNull TextView info, @NonNull RecyclerView tncRV) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.couponCode = couponCode;
    this.cross = cross;
    this.info = info;
    this.tncRV = tncRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent. The returned root is detached and left for the caller
    // to place in a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponTncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams at this point. Attaching happens
    // on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_tnc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponTncDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // If applyButton and couponCode are found but cross is absent, id equals R.id.cross at the
    // break, and the exception names that resource.
    missingId: {
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // tncRV is looked up last, so a missing RecyclerView is reported only when the four earlier
      // children are present.
      id = R.id.tncRV;
      RecyclerView tncRV = ViewBindings.findChildViewById(rootView, id);
      if (tncRV == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new CouponTncDialogBinding((ConstraintLayout) rootView, applyButton, couponCode, cross,
          info, tncRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
