/*
 * Gives typed access to the views of the activity_otpverify layout, so callers avoid repeated id
 * searches. Callers either call inflate, which inflates that layout and passes the new tree to
 * bind, or call bind on a tree that is already inflated. bind finds each required child in a fixed
 * order and stops at the first missing one with an exception naming its id. Otherwise it passes
 * every reference to the private constructor, and all fields stay fixed after that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityOtpverifyBinding implements ViewBinding {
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

  /**
   * Holds the binding that ErrorLayoutBinding.bind builds for the included child with id
   * progress_l, not that raw View.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView resendTvLabel;

  /**
   * bind does not look this up by id. It assigns the root view itself, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final TextView spamTv;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityOtpverifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTv, @NonNull ImageView backIv, @NonNull ConstraintLayout clScroll,
      @NonNull ConstraintLayout ctaLayout, @NonNull EditText etOtp, @NonNull TextView identifierTv,
      @NonNull LinearLayout llSubtitle, @NonNull TextView loginB, @NonNull TextView loginTitle,
      @NonNull TextView otpErrorTv, @NonNull ErrorLayoutBinding progressL,
      @NonNull TextView resendTv, @NonNull TextView resendTvLabel,
      @NonNull ConstraintLayout rootRl, @NonNull TextView spamTv, @NonNull TextView tvSubtitle) {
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
    this.progressL = progressL;
    this.resendTv = resendTv;
    this.resendTvLabel = resendTvLabel;
    this.rootRl = rootRl;
    this.spamTv = spamTv;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverifyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false every time, so the returned view is the layout's own root
    // and not the parent. Passing parent still lets the XML layout params resolve against it.
    // Attaching is done by hand just below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_otpverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverifyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the id of
    // the first view that was not found.
    int id;
    // Any missing view breaks out to the error path after this block. Only a complete set of views
    // reaches the return inside it.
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

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      // Binds the included subtree through its own binding class. The views after this one are
      // checked only once that call returns.
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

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

      // This cast runs before spam_tv and tv_subtitle are checked. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, even if those views are
      // also missing.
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

      return new ActivityOtpverifyBinding((ConstraintLayout) rootView, agreementTv, backIv,
          clScroll, ctaLayout, etOtp, identifierTv, llSubtitle, loginB, loginTitle, otpErrorTv,
          binding_progressL, resendTv, resendTvLabel, rootRl, spamTv, tvSubtitle);
    }
    // Turns the numeric id into its resource name for the message. For example, if agreement_tv is
    // found but back_iv is not, the break leaves id equal to R.id.back_iv. The exception then
    // names back_iv, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
