/*
 * Holds typed references to the views of the new_referral_widget layout, whose root is a
 * ConstraintLayout. inflate and bind work as they do in the sibling bindings. inflate inflates the
 * layout and passes its root to bind, and bind finds 15 child views by id in a fixed order. bind
 * throws, naming the first id it cannot find, so a binding that exists never holds a null view.
 * Several field names and ids, such as codeTv and constraintLayout5, also appear in the refer-earn
 * binding, but each bind searches only the tree under its own root.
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

/**
 * The fields are final and set only by the private constructor, which bind reaches only after all
 * 15 lookups return views. After that, the view references never change.
 */
public final class NewReferralWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyB;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView haveCodeTv;

  @NonNull
  public final CardView haveReferralLayout;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView refereeIv;

  @NonNull
  public final CardView referralCampaignCv;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final TextView referrarTitle;

  @NonNull
  public final TextView referrerTitle1;

  @NonNull
  public final TextView referrerTitle2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView useTv;

  /**
   * The parameter order must match bind's return statement. A view added to the layout needs a
   * field, a parameter, an assignment and a lookup.
   */
  private NewReferralWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyB, @NonNull TextView codeTv,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull TextView haveCodeTv, @NonNull CardView haveReferralLayout, @NonNull ImageView mask,
      @NonNull ImageView refereeIv, @NonNull CardView referralCampaignCv,
      @NonNull ImageView referralImage, @NonNull TextView referrarTitle,
      @NonNull TextView referrerTitle1, @NonNull TextView referrerTitle2,
      @NonNull TextView textView10, @NonNull TextView useTv) {
    this.rootView = rootView;
    this.applyB = applyB;
    this.codeTv = codeTv;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.haveCodeTv = haveCodeTv;
    this.haveReferralLayout = haveReferralLayout;
    this.mask = mask;
    this.refereeIv = refereeIv;
    this.referralCampaignCv = referralCampaignCv;
    this.referralImage = referralImage;
    this.referrarTitle = referrarTitle;
    this.referrerTitle1 = referrerTitle1;
    this.referrerTitle2 = referrerTitle2;
    this.textView10 = textView10;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReferralWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReferralWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the widget's root, not the parent. The parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.new_referral_widget, parent, false);
    // This needs a parent that is not null whenever attachToParent is true, or addView throws. The
    // view is attached before bind runs, so a missing child fails after the view is already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReferralWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A break here skips the constructor call, and id is left holding the lookup that failed. For
    // example, if use_tv is absent, all 14 earlier lookups succeed and the message names use_tv.
    missingId: {
      // The resource id apply_b fills the field applyB. The same kind of renaming applies to
      // have_code_tv, referee_iv, referral_campaign_cv and use_tv.
      id = R.id.apply_b;
      AppCompatButton applyB = ViewBindings.findChildViewById(rootView, id);
      if (applyB == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.have_code_tv;
      TextView haveCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (haveCodeTv == null) {
        break missingId;
      }

      id = R.id.haveReferralLayout;
      CardView haveReferralLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveReferralLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.referee_iv;
      ImageView refereeIv = ViewBindings.findChildViewById(rootView, id);
      if (refereeIv == null) {
        break missingId;
      }

      id = R.id.referral_campaign_cv;
      CardView referralCampaignCv = ViewBindings.findChildViewById(rootView, id);
      if (referralCampaignCv == null) {
        break missingId;
      }

      id = R.id.referralImage;
      ImageView referralImage = ViewBindings.findChildViewById(rootView, id);
      if (referralImage == null) {
        break missingId;
      }

      id = R.id.referrarTitle;
      TextView referrarTitle = ViewBindings.findChildViewById(rootView, id);
      if (referrarTitle == null) {
        break missingId;
      }

      id = R.id.referrerTitle1;
      TextView referrerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (referrerTitle1 == null) {
        break missingId;
      }

      id = R.id.referrerTitle2;
      TextView referrerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (referrerTitle2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.use_tv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException, but only
      // after every child has been found.
      return new NewReferralWidgetBinding((ConstraintLayout) rootView, applyB, codeTv,
          constraintLayout5, constraintLayout6, haveCodeTv, haveReferralLayout, mask, refereeIv,
          referralCampaignCv, referralImage, referrarTitle, referrerTitle1, referrerTitle2,
          textView10, useTv);
    }
    // The message carries the full package:type/entry name of the failing id. An id with no name
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
