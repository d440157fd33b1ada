/*
 * Gives typed access to the eight required views of the referral campaign widget: a card with an
 * image, two text views, two buttons and two plain divider views. inflate builds the tree from
 * R.layout.referral_campaign_widget and hands it to bind, which looks up each child by ID in a
 * fixed order. bind throws on the first absent child, so a returned binding never holds a null
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralCampaignWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView campaignDateTv;

  /**
   * Held only as a plain View, because bind asks for nothing more specific for the dividers.
   */
  @NonNull
  public final View dividerV1;

  @NonNull
  public final View dividerV2;

  @NonNull
  public final AppCompatButton knowMoreB;

  @NonNull
  public final AppCompatButton referNowB;

  @NonNull
  public final CardView referralCampaignCv;

  @NonNull
  public final ImageView referralCampaignIv;

  @NonNull
  public final TextView referralCampaignTv;

  private ReferralCampaignWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView campaignDateTv, @NonNull View dividerV1, @NonNull View dividerV2,
      @NonNull AppCompatButton knowMoreB, @NonNull AppCompatButton referNowB,
      @NonNull CardView referralCampaignCv, @NonNull ImageView referralCampaignIv,
      @NonNull TextView referralCampaignTv) {
    this.rootView = rootView;
    this.campaignDateTv = campaignDateTv;
    this.dividerV1 = dividerV1;
    this.dividerV2 = dividerV2;
    this.knowMoreB = knowMoreB;
    this.referNowB = referNowB;
    this.referralCampaignCv = referralCampaignCv;
    this.referralCampaignIv = referralCampaignIv;
    this.referralCampaignTv = referralCampaignTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static ReferralCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCampaignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. It is attached only by the explicit
    // addView below, which throws NullPointerException if parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.referral_campaign_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCampaignWidgetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left, it points at the missing
    // view.
    int id;
    missingId: {
      id = R.id.campaign_date_tv;
      TextView campaignDateTv = ViewBindings.findChildViewById(rootView, id);
      if (campaignDateTv == null) {
        break missingId;
      }

      // The dividers are requested as View, so any view type with these IDs passes this check.
      id = R.id.divider_v_1;
      View dividerV1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerV1 == null) {
        break missingId;
      }

      id = R.id.divider_v_2;
      View dividerV2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerV2 == null) {
        break missingId;
      }

      id = R.id.know_more_b;
      AppCompatButton knowMoreB = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreB == null) {
        break missingId;
      }

      id = R.id.refer_now_b;
      AppCompatButton referNowB = ViewBindings.findChildViewById(rootView, id);
      if (referNowB == null) {
        break missingId;
      }

      id = R.id.referral_campaign_cv;
      CardView referralCampaignCv = ViewBindings.findChildViewById(rootView, id);
      if (referralCampaignCv == null) {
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

      // The root is cast to ConstraintLayout here, after all lookups succeed, and a root of any
      // other type throws ClassCastException.
      return new ReferralCampaignWidgetBinding((ConstraintLayout) rootView, campaignDateTv,
          dividerV1, dividerV2, knowMoreB, referNowB, referralCampaignCv, referralCampaignIv,
          referralCampaignTv);
    }
    // For example, with campaign_date_tv and both dividers present but know_more_b missing, id
    // holds R.id.know_more_b and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
