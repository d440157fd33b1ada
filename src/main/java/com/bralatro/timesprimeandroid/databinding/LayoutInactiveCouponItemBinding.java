/*
 * Binds the inactive coupon item layout: an ImageView and four TextViews under a ConstraintLayout
 * root. The inflate overloads both finish in bind, which also accepts an already-inflated view.
 * bind resolves the five children in a fixed order and throws on the first one absent, so a
 * binding object never holds a partial set of views.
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

public final class LayoutInactiveCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coupnIcon;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExpiryText;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private LayoutInactiveCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coupnIcon, @NonNull TextView tvCode, @NonNull TextView tvExpiryText,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.coupnIcon = coupnIcon;
    this.tvCode = tvCode;
    this.tvExpiryText = tvExpiryText;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInactiveCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInactiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent contributes only layout params; attaching is handled
    // below, and a null parent there throws when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_inactive_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInactiveCouponItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Reaching a break means the current id was not found; for example, with coupn_icon, tv_code
    // and tv_expiry_text present but tv_label absent, the exception names tv_label and tv_value is
    // never searched.
    missingId: {
      id = R.id.coupn_icon;
      ImageView coupnIcon = ViewBindings.findChildViewById(rootView, id);
      if (coupnIcon == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_expiry_text;
      TextView tvExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutInactiveCouponItemBinding((ConstraintLayout) rootView, coupnIcon, tvCode,
          tvExpiryText, tvLabel, tvValue);
    }
    // The numeric id still held in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
