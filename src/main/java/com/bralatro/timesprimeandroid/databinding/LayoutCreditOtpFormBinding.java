/*
 * Binds the OTP entry form: inflate loads the layout and hands its root to bind, which looks up
 * ten child views by id and stores them, with the root, in final fields. A returned instance
 * therefore holds a non-null reference for every field, because any absent child makes bind throw
 * instead of returning a partial object. The root serves both as getRoot and as
 * creditOtpContainer.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class LayoutCreditOtpFormBinding implements ViewBinding {
  /**
   * Same object as creditOtpContainer; both come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout creditOtpContainer;

  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final TextView identifierTv;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView otpErrorTv;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView resendTvLabel;

  @NonNull
  public final TextView spamTv;

  @NonNull
  public final TextView tvSubtitle;

  private LayoutCreditOtpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditOtpContainer, @NonNull AppCompatEditText etOtp,
      @NonNull TextView identifierTv, @NonNull LinearLayout llResend,
      @NonNull LinearLayout llSubtitle, @NonNull TextView loginTitle, @NonNull TextView otpErrorTv,
      @NonNull TextView resendTv, @NonNull TextView resendTvLabel, @NonNull TextView spamTv,
      @NonNull TextView tvSubtitle) {
    // The constructor only copies references and checks nothing; bind has already rejected nulls.
    this.rootView = rootView;
    this.creditOtpContainer = creditOtpContainer;
    this.etOtp = etOtp;
    this.identifierTv = identifierTv;
    this.llResend = llResend;
    this.llSubtitle = llSubtitle;
    this.loginTitle = loginTitle;
    this.otpErrorTv = otpErrorTv;
    this.resendTv = resendTv;
    this.resendTvLabel = resendTvLabel;
    this.spamTv = spamTv;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditOtpFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from any parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditOtpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, so the call returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_credit_otp_form, parent, false);
    // Callers setting attachToParent must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditOtpFormBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // A labeled block: any failed lookup jumps past the return to the error path below.
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout creditOtpContainer = (ConstraintLayout) rootView;

      id = R.id.et_otp;
      // Searches the root's descendants by id; the generic result is cast to the declared type, so
      // a view with this id but another class fails with ClassCastException.
      AppCompatEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.identifier_tv;
      TextView identifierTv = ViewBindings.findChildViewById(rootView, id);
      if (identifierTv == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.otp_error_tv;
      TextView otpErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorTv == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = ViewBindings.findChildViewById(rootView, id);
      if (resendTv == null) {
        break missingId;
      }

      id = R.id.resend_tv_label;
      TextView resendTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (resendTvLabel == null) {
        break missingId;
      }

      id = R.id.spam_tv;
      TextView spamTv = ViewBindings.findChildViewById(rootView, id);
      if (spamTv == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new LayoutCreditOtpFormBinding((ConstraintLayout) rootView, creditOtpContainer, etOtp,
          identifierTv, llResend, llSubtitle, loginTitle, otpErrorTv, resendTv, resendTvLabel,
          spamTv, tvSubtitle);
    }
    // Lookups run in field order, so only the first absent id is reported; if et_otp and spam_tv
    // were both missing, the message would name et_otp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
