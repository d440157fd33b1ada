/*
 * Gives typed access to every named view of the activity_new_login layout: text fields, the terms
 * checkbox, the social-login list and two included layouts. Both inflate overloads end in bind.
 * bind looks up each id in a fixed order, wraps the included progress_l and
 * referral_success_dialog subtrees in their own bindings, and hands everything to the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object. That
 * is why every field can be final and non-null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView agreementTv1;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final TextView loginB;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView mobileErrorTv;

  /**
   * A nested binding for the included progress_l layout; use its fields to reach the views inside
   * it.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  @NonNull
  public final TextView referral1Tv;

  @NonNull
  public final TextView referral2Tv;

  @NonNull
  public final ImageView referralBoxIv;

  /**
   * A nested binding for the included referral_success_dialog layout, built by
   * ReferralDialogLayoutBinding.bind during bind.
   */
  @NonNull
  public final ReferralDialogLayoutBinding referralSuccessDialog;

  /**
   * Holds the root view itself, so this field and getRoot() refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final RecyclerView socialLoginRv;

  @NonNull
  public final TextView socialLoginTitleTv;

  @NonNull
  public final AppCompatCheckBox tncCb;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final EditText userIdTie;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Arguments are
   * stored as given.
   */
  private ActivityNewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTv, @NonNull TextView agreementTv1,
      @NonNull ConstraintLayout clScroll, @NonNull ConstraintLayout ctaLayout,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llReferral, @NonNull TextView loginB,
      @NonNull TextView loginTitle, @NonNull TextView mobileErrorTv,
      @NonNull ErrorLayoutBinding progressL, @NonNull TextView referral1Tv,
      @NonNull TextView referral2Tv, @NonNull ImageView referralBoxIv,
      @NonNull ReferralDialogLayoutBinding referralSuccessDialog,
      @NonNull ConstraintLayout rootRl, @NonNull RecyclerView socialLoginRv,
      @NonNull TextView socialLoginTitleTv, @NonNull AppCompatCheckBox tncCb,
      @NonNull TextView tvRemove, @NonNull TextView tvSubtitle, @NonNull EditText userIdTie) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.agreementTv1 = agreementTv1;
    this.clScroll = clScroll;
    this.ctaLayout = ctaLayout;
    this.ivArrow = ivArrow;
    this.llReferral = llReferral;
    this.loginB = loginB;
    this.loginTitle = loginTitle;
    this.mobileErrorTv = mobileErrorTv;
    this.progressL = progressL;
    this.referral1Tv = referral1Tv;
    this.referral2Tv = referral2Tv;
    this.referralBoxIv = referralBoxIv;
    this.referralSuccessDialog = referralSuccessDialog;
    this.rootRl = rootRl;
    this.socialLoginRv = socialLoginRv;
    this.socialLoginTitleTv = socialLoginTitleTv;
    this.tncCb = tncCb;
    this.tvRemove = tvRemove;
    this.tvSubtitle = tvSubtitle;
    this.userIdTie = userIdTie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent; the caller adds it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the returned view is the layout root rather than
    // parent; bind depends on this. If attachToParent is true, the root is added to parent
    // manually, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the first one here is reported.
      // For example, if both agreement_tv and tnc_cb are missing, the message names agreement_tv.
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.agreement_tv_1;
      TextView agreementTv1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv1 == null) {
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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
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

      id = R.id.mobile_error_tv;
      TextView mobileErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileErrorTv == null) {
        break missingId;
      }

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      // Binding the included layout here also checks its inner views, so this call can throw for
      // ids inside progress_l even though progress_l itself was found.
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      id = R.id.referral_1_tv;
      TextView referral1Tv = ViewBindings.findChildViewById(rootView, id);
      if (referral1Tv == null) {
        break missingId;
      }

      id = R.id.referral_2_tv;
      TextView referral2Tv = ViewBindings.findChildViewById(rootView, id);
      if (referral2Tv == null) {
        break missingId;
      }

      id = R.id.referral_box_iv;
      ImageView referralBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (referralBoxIv == null) {
        break missingId;
      }

      id = R.id.referral_success_dialog;
      View referralSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (referralSuccessDialog == null) {
        break missingId;
      }
      // Like progress_l above, the included dialog layout is bound right away, so a fault inside
      // it surfaces during this bind.
      ReferralDialogLayoutBinding binding_referralSuccessDialog = ReferralDialogLayoutBinding.bind(referralSuccessDialog);

      // No lookup is needed for rootRl because it is the root; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

      id = R.id.social_login_rv;
      RecyclerView socialLoginRv = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginRv == null) {
        break missingId;
      }

      id = R.id.social_login_title_tv;
      TextView socialLoginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginTitleTv == null) {
        break missingId;
      }

      id = R.id.tnc_cb;
      AppCompatCheckBox tncCb = ViewBindings.findChildViewById(rootView, id);
      if (tncCb == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.user_id_tie;
      EditText userIdTie = ViewBindings.findChildViewById(rootView, id);
      if (userIdTie == null) {
        break missingId;
      }

      // Reached only once every lookup has found a view, so no constructor argument is null here.
      return new ActivityNewLoginBinding((ConstraintLayout) rootView, agreementTv, agreementTv1,
          clScroll, ctaLayout, ivArrow, llReferral, loginB, loginTitle, mobileErrorTv,
          binding_progressL, referral1Tv, referral2Tv, referralBoxIv, binding_referralSuccessDialog,
          rootRl, socialLoginRv, socialLoginTitleTv, tncCb, tvRemove, tvSubtitle, userIdTie);
    }
    // Only a break reaches this line, with id set to the lookup that failed. getResourceName turns
    // it into a name such as "<package>:id/user_id_tie" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
