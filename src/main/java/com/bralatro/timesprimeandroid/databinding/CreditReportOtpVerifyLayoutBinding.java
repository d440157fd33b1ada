/*
 * Binds the credit report OTP verification screen. Its ConstraintLayout root holds a toolbar, a
 * back icon, an OTP input field, error and resend text, a CTA area and several labels. inflate
 * always ends in bind. bind resolves fifteen children by id in a fixed order, then builds the
 * binding in one constructor call. If any lookup returns null, no binding is created, and the
 * exception names that child's resource. The rootRl field is the root view itself, not a separate
 * child.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class CreditReportOtpVerifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView identifierTv;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final TextView loginB;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView otpErrorTv;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView resendTvLabel;

  /**
   * Refers to the same object as rootView and getRoot(), so changing this view changes the whole
   * screen's root.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final TextView spamTv;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final Toolbar vwToolbar;

  private CreditReportOtpVerifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTv, @NonNull ImageView backIv,
      @NonNull ConstraintLayout clScroll, @NonNull ConstraintLayout ctaLayout,
      @NonNull EditText etOtp, @NonNull TextView identifierTv, @NonNull LinearLayout llSubtitle,
      @NonNull TextView loginB, @NonNull TextView loginTitle, @NonNull TextView otpErrorTv,
      @NonNull TextView resendTv, @NonNull TextView resendTvLabel,
      @NonNull ConstraintLayout rootRl, @NonNull TextView spamTv, @NonNull TextView tvSubtitle,
      @NonNull Toolbar vwToolbar) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.clScroll = clScroll;
    this.ctaLayout = ctaLayout;
    this.etOtp = etOtp;
    this.identifierTv = identifierTv;
    this.llSubtitle = llSubtitle;
    this.loginB = loginB;
    this.loginTitle = loginTitle;
    this.otpErrorTv = otpErrorTv;
    this.resendTv = resendTv;
    this.resendTvLabel = resendTvLabel;
    this.rootRl = rootRl;
    this.spamTv = spamTv;
    this.tvSubtitle = tvSubtitle;
    this.vwToolbar = vwToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditReportOtpVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditReportOtpVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the inflated root but is not attached to it here. With
    // attachToParent true, parent has to be non-null for addView below.
    View root = inflater.inflate(R.layout.credit_report_otp_verify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditReportOtpVerifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break out of this block
    // leaves id on the first view that was not found. For example, if et_otp and spam_tv were both
    // absent, et_otp is checked first and is the one named in the message.
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_scroll;
      ConstraintLayout clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.cta_layout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.identifier_tv;
      TextView identifierTv = ViewBindings.findChildViewById(rootView, id);
      if (identifierTv == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.login_b;
      TextView loginB = ViewBindings.findChildViewById(rootView, id);
      if (loginB == null) {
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

      // Taken by cast between the lookups, not searched for, so it never sets id or causes a
      // break. A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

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

      id = R.id.vw_toolbar;
      // This is the last lookup, and only when it succeeds are all fifteen children known to be
      // non-null, as the @NonNull fields require.
      Toolbar vwToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vwToolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootRl end up as the same
      // instance.
      return new CreditReportOtpVerifyLayoutBinding((ConstraintLayout) rootView, agreementTv,
          backIv, clScroll, ctaLayout, etOtp, identifierTv, llSubtitle, loginB, loginTitle,
          otpErrorTv, resendTv, resendTvLabel, rootRl, spamTv, tvSubtitle, vwToolbar);
    }
    // getResourceName turns the numeric id into a readable resource name, so the message shows the
    // layout entry that failed rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
