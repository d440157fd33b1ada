/*
 * Binds the views of the referral status bottom sheet layout to final fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by ID. It then builds the binding, or throws naming the
 * first ID it could not find. The root is a NestedScrollView, and the constructor sets each field
 * once.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralStatusBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNoBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYesBtn;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ReferralStatusBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView statusIv, @NonNull TextView tvMessage, @NonNull TextView tvNoBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvYesBtn) {
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.tvMessage = tvMessage;
    this.tvNoBtn = tvNoBtn;
    this.tvTitle = tvTitle;
    this.tvYesBtn = tvYesBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A given parent still supplies layout params for the
   * root. With attachToParent true the root is added through addView, so a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ReferralStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_status_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralStatusBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // When a break leaves this block, id still holds the ID being looked up, so the message below
    // names the first absent view in check order. For example, if tv_message is present but
    // tv_no_btn is absent, tv_no_btn is reported and tv_title is never searched.
    missingId: {
      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_btn;
      TextView tvNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes_btn;
      TextView tvYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvYesBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView.
      return new ReferralStatusBottomSheetBinding((NestedScrollView) rootView, statusIv, tvMessage,
          tvNoBtn, tvTitle, tvYesBtn);
    }
    // getResourceName returns the full "package:type/entry" form, such as one ending in
    // ":id/tv_no_btn", which then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
