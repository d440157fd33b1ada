/*
 * Binds the views of the referral campaign activity layout to typed final fields, so callers reach
 * each view without repeated lookups. Control enters through inflate, which inflates
 * R.layout.activity_referral_campaign, attaches it to a parent if asked, and hands the root to
 * bind. bind can also be called directly on a view that is already inflated. It looks up each
 * required child by ID, stops at the first one absent and throws naming that ID; otherwise it
 * builds one instance holding every view. The root must be a CoordinatorLayout, since bind casts
 * it to that type both for rootView and for rcParentCl.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityReferralCampaignBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as rcParentCl.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView campaignDateTv;

  @NonNull
  public final WebView campaignWv;

  @NonNull
  public final ConstraintLayout campaignWvCl;

  @NonNull
  public final ConstraintLayout coverCl;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ConstraintLayout daysCl;

  /**
   * Typed as plain View, so whatever view class carries divider_v in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final CardView howItWorksCv;

  @NonNull
  public final ConstraintLayout hrsCl;

  @NonNull
  public final TextView hrsTv;

  @NonNull
  public final ConstraintLayout minsCl;

  @NonNull
  public final TextView minsTv;

  @NonNull
  public final TextView noOfDaysTv;

  @NonNull
  public final TextView noOfHrsTv;

  @NonNull
  public final TextView noOfMinsTv;

  @NonNull
  public final TextView noOfSecsTv;

  /**
   * A nested binding over the included layout rather than a raw view, so its children are reached
   * through this object instead of through further lookups here.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  /**
   * Not found by ID: bind casts the root itself, so this field and getRoot refer to the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rcParentCl;

  @NonNull
  public final CardView referCv;

  @NonNull
  public final CardView referNowCv;

  @NonNull
  public final ImageView referralCampaignIv;

  @NonNull
  public final TextView referralCampaignTv;

  @NonNull
  public final TextView referralCodeTv;

  @NonNull
  public final ConstraintLayout secsCl;

  @NonNull
  public final TextView secsTv;

  @NonNull
  public final ConstraintLayout timerCl;

  @NonNull
  public final TextView tncTv;

  /**
   * The view under toolbar_v must be an androidx Toolbar; any other class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarV;

  @NonNull
  public final TextView totalEarningsTv;

  /**
   * Private so instances come only from bind, which has confirmed every argument is non-null
   * before calling; each argument is stored as given.
   */
  private ActivityReferralCampaignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backIv, @NonNull TextView campaignDateTv,
      @NonNull WebView campaignWv, @NonNull ConstraintLayout campaignWvCl,
      @NonNull ConstraintLayout coverCl, @NonNull TextView dayTv, @NonNull ConstraintLayout daysCl,
      @NonNull View dividerV, @NonNull CardView howItWorksCv, @NonNull ConstraintLayout hrsCl,
      @NonNull TextView hrsTv, @NonNull ConstraintLayout minsCl, @NonNull TextView minsTv,
      @NonNull TextView noOfDaysTv, @NonNull TextView noOfHrsTv, @NonNull TextView noOfMinsTv,
      @NonNull TextView noOfSecsTv, @NonNull ErrorLayoutBinding progressL,
      @NonNull CoordinatorLayout rcParentCl, @NonNull CardView referCv,
      @NonNull CardView referNowCv, @NonNull ImageView referralCampaignIv,
      @NonNull TextView referralCampaignTv, @NonNull TextView referralCodeTv,
      @NonNull ConstraintLayout secsCl, @NonNull TextView secsTv,
      @NonNull ConstraintLayout timerCl, @NonNull TextView tncTv, @NonNull Toolbar toolbarV,
      @NonNull TextView totalEarningsTv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backIv = backIv;
    this.campaignDateTv = campaignDateTv;
    this.campaignWv = campaignWv;
    this.campaignWvCl = campaignWvCl;
    this.coverCl = coverCl;
    this.dayTv = dayTv;
    this.daysCl = daysCl;
    this.dividerV = dividerV;
    this.howItWorksCv = howItWorksCv;
    this.hrsCl = hrsCl;
    this.hrsTv = hrsTv;
    this.minsCl = minsCl;
    this.minsTv = minsTv;
    this.noOfDaysTv = noOfDaysTv;
    this.noOfHrsTv = noOfHrsTv;
    this.noOfMinsTv = noOfMinsTv;
    this.noOfSecsTv = noOfSecsTv;
    this.progressL = progressL;
    this.rcParentCl = rcParentCl;
    this.referCv = referCv;
    this.referNowCv = referNowCv;
    this.referralCampaignIv = referralCampaignIv;
    this.referralCampaignTv = referralCampaignTv;
    this.referralCodeTv = referralCodeTv;
    this.secsCl = secsCl;
    this.secsTv = secsTv;
    this.timerCl = timerCl;
    this.tncTv = tncTv;
    this.toolbarV = toolbarV;
    this.totalEarningsTv = totalEarningsTv;
  }

  /**
   * Returns the exact view that bind received, not a copy or a lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for, so the root's
   * parent-dependent XML layout attributes are not applied until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityReferralCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: the parent is used only to build matching
    // LayoutParams, and root stays the inflated layout itself, whereas attaching here would make
    // inflate return the parent.
    View root = inflater.inflate(R.layout.activity_referral_campaign, parent, false);
    // Passing attachToParent true requires a non-null parent; with null, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralCampaignBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a failure can name the missing view.
    int id;
    // Any break jumps past the return to the throwing code below, with id still holding the
    // failing ID. Example: if app_bar exists but back_iv does not, id is set to R.id.back_iv, the
    // lookup returns null, and the message names back_iv.
    missingId: {
      id = R.id.app_bar;
      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the earliest one in this sequence is reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.campaign_date_tv;
      TextView campaignDateTv = ViewBindings.findChildViewById(rootView, id);
      if (campaignDateTv == null) {
        break missingId;
      }

      id = R.id.campaign_wv;
      WebView campaignWv = ViewBindings.findChildViewById(rootView, id);
      if (campaignWv == null) {
        break missingId;
      }

      id = R.id.campaign_wv_cl;
      ConstraintLayout campaignWvCl = ViewBindings.findChildViewById(rootView, id);
      if (campaignWvCl == null) {
        break missingId;
      }

      id = R.id.cover_cl;
      ConstraintLayout coverCl = ViewBindings.findChildViewById(rootView, id);
      if (coverCl == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.days_cl;
      ConstraintLayout daysCl = ViewBindings.findChildViewById(rootView, id);
      if (daysCl == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.how_it_works_cv;
      CardView howItWorksCv = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksCv == null) {
        break missingId;
      }

      id = R.id.hrs_cl;
      ConstraintLayout hrsCl = ViewBindings.findChildViewById(rootView, id);
      if (hrsCl == null) {
        break missingId;
      }

      id = R.id.hrs_tv;
      TextView hrsTv = ViewBindings.findChildViewById(rootView, id);
      if (hrsTv == null) {
        break missingId;
      }

      id = R.id.mins_cl;
      ConstraintLayout minsCl = ViewBindings.findChildViewById(rootView, id);
      if (minsCl == null) {
        break missingId;
      }

      id = R.id.mins_tv;
      TextView minsTv = ViewBindings.findChildViewById(rootView, id);
      if (minsTv == null) {
        break missingId;
      }

      id = R.id.no_of_days_tv;
      TextView noOfDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfDaysTv == null) {
        break missingId;
      }

      id = R.id.no_of_hrs_tv;
      TextView noOfHrsTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfHrsTv == null) {
        break missingId;
      }

      id = R.id.no_of_mins_tv;
      TextView noOfMinsTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfMinsTv == null) {
        break missingId;
      }

      id = R.id.no_of_secs_tv;
      TextView noOfSecsTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfSecsTv == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding is kept; the null check must come
      // first so the nested bind receives a real view.
      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      // Delegates lookups for the included layout's own children to that binding, so this method
      // does not check them.
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      // No lookup or null check: the argument itself is the parent layout. A root of another class
      // throws ClassCastException here, before the remaining lookups run.
      CoordinatorLayout rcParentCl = (CoordinatorLayout) rootView;

      id = R.id.refer_cv;
      CardView referCv = ViewBindings.findChildViewById(rootView, id);
      if (referCv == null) {
        break missingId;
      }

      id = R.id.refer_now_cv;
      CardView referNowCv = ViewBindings.findChildViewById(rootView, id);
      if (referNowCv == null) {
        break missingId;
      }

      id = R.id.referral_campaign_iv;
      ImageView referralCampaignIv = ViewBindings.findChildViewById(rootView, id);
      if (referralCampaignIv == null) {
        break missingId;
      }

      id = R.id.referral_campaign_tv;
      TextView referralCampaignTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCampaignTv == null) {
        break missingId;
      }

      id = R.id.referral_code_tv;
      TextView referralCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTv == null) {
        break missingId;
      }

      id = R.id.secs_cl;
      ConstraintLayout secsCl = ViewBindings.findChildViewById(rootView, id);
      if (secsCl == null) {
        break missingId;
      }

      id = R.id.secs_tv;
      TextView secsTv = ViewBindings.findChildViewById(rootView, id);
      if (secsTv == null) {
        break missingId;
      }

      id = R.id.timer_cl;
      ConstraintLayout timerCl = ViewBindings.findChildViewById(rootView, id);
      if (timerCl == null) {
        break missingId;
      }

      id = R.id.tnc_tv;
      TextView tncTv = ViewBindings.findChildViewById(rootView, id);
      if (tncTv == null) {
        break missingId;
      }

      id = R.id.toolbar_v;
      Toolbar toolbarV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV == null) {
        break missingId;
      }

      id = R.id.total_earnings_tv;
      TextView totalEarningsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalEarningsTv == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null, so every field of the new instance is
      // filled.
      return new ActivityReferralCampaignBinding((CoordinatorLayout) rootView, appBar, backIv,
          campaignDateTv, campaignWv, campaignWvCl, coverCl, dayTv, daysCl, dividerV, howItWorksCv,
          hrsCl, hrsTv, minsCl, minsTv, noOfDaysTv, noOfHrsTv, noOfMinsTv, noOfSecsTv,
          binding_progressL, rcParentCl, referCv, referNowCv, referralCampaignIv,
          referralCampaignTv, referralCodeTv, secsCl, secsTv, timerCl, tncTv, toolbarV,
          totalEarningsTv);
    }
    // Turns the numeric ID into its readable resource name, in the form package:id/entry, so the
    // message identifies the view by its layout name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the labeled block only, so it signals a missing view rather than a null
    // argument; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
