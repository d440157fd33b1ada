/*
 * Gives typed access to the views of the apply_referral_bottom_sheet layout. Both inflate
 * overloads create the view tree and end in bind, which looks up each required child by id in a
 * fixed order and builds the object only when all of them are present. The resulting instance just
 * holds references: its fields are final and set once, and getRoot returns the ConstraintLayout at
 * the top of the layout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralatro.timesprimeandroid.R;

public final class ApplyReferralBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton apply;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ImageView dottedProgress;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatEditText referralET;

  @NonNull
  public final TextView referralError;

  @NonNull
  public final TextInputLayout referralLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ApplyReferralBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton apply, @NonNull ImageView backIV, @NonNull View backView,
      @NonNull ConstraintLayout box, @NonNull ImageView dottedProgress,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatEditText referralET,
      @NonNull TextView referralError, @NonNull TextInputLayout referralLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.backIV = backIV;
    this.backView = backView;
    this.box = box;
    this.dottedProgress = dottedProgress;
    this.parentLayout = parentLayout;
    this.referralET = referralET;
    this.referralError = referralError;
    this.referralLayout = referralLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and attaching it
   * is left to the caller.
   */
  @NonNull
  public static ApplyReferralBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyReferralBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can still build layout params from it, and
    // the view is then added explicitly below; when attachToParent is true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.apply_referral_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyReferralBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup writes its id into id before testing, so after a break id holds the first
    // missing view in this order; if both apply and title are absent, only apply is reported.
    missingId: {
      id = R.id.apply;
      AppCompatButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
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

      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.dottedProgress;
      ImageView dottedProgress = ViewBindings.findChildViewById(rootView, id);
      if (dottedProgress == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for it, so the root must be a ConstraintLayout
      // or this cast throws ClassCastException before referralET is even checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.referralET;
      AppCompatEditText referralET = ViewBindings.findChildViewById(rootView, id);
      if (referralET == null) {
        break missingId;
      }

      id = R.id.referralError;
      TextView referralError = ViewBindings.findChildViewById(rootView, id);
      if (referralError == null) {
        break missingId;
      }

      id = R.id.referralLayout;
      TextInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ApplyReferralBottomSheetBinding((ConstraintLayout) rootView, apply, backIV,
          backView, box, dottedProgress, parentLayout, referralET, referralError, referralLayout,
          title);
    }
    // getResourceName yields the full package:type/entry form, e.g.
    // com.bralatro.timesprimeandroid:id/apply for a missing apply button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
