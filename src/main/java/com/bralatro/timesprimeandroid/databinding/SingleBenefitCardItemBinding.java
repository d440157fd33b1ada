/*
 * Binds the single_benefit_card_item layout, a ConstraintLayout root holding fifteen required
 * children of image, text, card, plain view and ConstraintLayout types. Callers get an instance
 * through inflate, which inflates the layout and forwards its root to bind, or they call bind on a
 * root they already have. bind walks the fifteen ids in a fixed order and keeps the current one in
 * id. It stops at the first missing view, and only when all are found does it cast the root and
 * build the instance. No field is reassigned after construction.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SingleBenefitCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView benefitsCoverIv;

  @NonNull
  public final TextView benefitsHeaderTv;

  /**
   * Child container found by id, distinct from rootView; no field in this binding aliases the
   * root.
   */
  @NonNull
  public final ConstraintLayout benefitsLogoCl;

  @NonNull
  public final ImageView benefitsLogoIv;

  @NonNull
  public final TextView benefitsNameTv;

  @NonNull
  public final TextView benefitsSubHeaderTv;

  @NonNull
  public final CardView darkBgCv;

  @NonNull
  public final ImageView exclusiveGiftIv;

  @NonNull
  public final View gradientV;

  @NonNull
  public final View gradientVerticalV;

  @NonNull
  public final CardView lightBgCv;

  @NonNull
  public final ImageView membershipIv;

  @NonNull
  public final ConstraintLayout tagCl;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final TextView tagTv;

  /**
   * Private; bind is its only caller and passes the views in the order the fields are declared.
   */
  private SingleBenefitCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView benefitsCoverIv, @NonNull TextView benefitsHeaderTv,
      @NonNull ConstraintLayout benefitsLogoCl, @NonNull ImageView benefitsLogoIv,
      @NonNull TextView benefitsNameTv, @NonNull TextView benefitsSubHeaderTv,
      @NonNull CardView darkBgCv, @NonNull ImageView exclusiveGiftIv, @NonNull View gradientV,
      @NonNull View gradientVerticalV, @NonNull CardView lightBgCv,
      @NonNull ImageView membershipIv, @NonNull ConstraintLayout tagCl, @NonNull ImageView tagIv,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.benefitsCoverIv = benefitsCoverIv;
    this.benefitsHeaderTv = benefitsHeaderTv;
    this.benefitsLogoCl = benefitsLogoCl;
    this.benefitsLogoIv = benefitsLogoIv;
    this.benefitsNameTv = benefitsNameTv;
    this.benefitsSubHeaderTv = benefitsSubHeaderTv;
    this.darkBgCv = darkBgCv;
    this.exclusiveGiftIv = exclusiveGiftIv;
    this.gradientV = gradientV;
    this.gradientVerticalV = gradientVerticalV;
    this.lightBgCv = lightBgCv;
    this.membershipIv = membershipIv;
    this.tagCl = tagCl;
    this.tagIv = tagIv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBenefitCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only lends layout params; when attachToParent is true
   * the root is added by addView, which needs a non-null parent.
   */
  @NonNull
  public static SingleBenefitCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_benefit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBenefitCardItemBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the exception after the block can name the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in field-declaration order, so when several views are missing the first in
      // this order is reported. For example, with both dark_bg_cv and tag_tv absent, the message
      // names dark_bg_cv.
      id = R.id.benefits_cover_iv;
      ImageView benefitsCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCoverIv == null) {
        break missingId;
      }

      id = R.id.benefits_header_tv;
      TextView benefitsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsHeaderTv == null) {
        break missingId;
      }

      id = R.id.benefits_logo_cl;
      ConstraintLayout benefitsLogoCl = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLogoCl == null) {
        break missingId;
      }

      id = R.id.benefits_logo_iv;
      ImageView benefitsLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLogoIv == null) {
        break missingId;
      }

      id = R.id.benefits_name_tv;
      TextView benefitsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsNameTv == null) {
        break missingId;
      }

      id = R.id.benefits_sub_header_tv;
      TextView benefitsSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsSubHeaderTv == null) {
        break missingId;
      }

      id = R.id.dark_bg_cv;
      // The lookup is generic, so if the view under dark_bg_cv is not a CardView this assignment
      // throws ClassCastException instead of reaching the null check.
      CardView darkBgCv = ViewBindings.findChildViewById(rootView, id);
      if (darkBgCv == null) {
        break missingId;
      }

      id = R.id.exclusive_gift_iv;
      ImageView exclusiveGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGiftIv == null) {
        break missingId;
      }

      id = R.id.gradient_v;
      View gradientV = ViewBindings.findChildViewById(rootView, id);
      if (gradientV == null) {
        break missingId;
      }

      id = R.id.gradient_vertical_v;
      View gradientVerticalV = ViewBindings.findChildViewById(rootView, id);
      if (gradientVerticalV == null) {
        break missingId;
      }

      id = R.id.light_bg_cv;
      CardView lightBgCv = ViewBindings.findChildViewById(rootView, id);
      if (lightBgCv == null) {
        break missingId;
      }

      id = R.id.membership_iv;
      ImageView membershipIv = ViewBindings.findChildViewById(rootView, id);
      if (membershipIv == null) {
        break missingId;
      }

      id = R.id.tag_cl;
      ConstraintLayout tagCl = ViewBindings.findChildViewById(rootView, id);
      if (tagCl == null) {
        break missingId;
      }

      id = R.id.tag_iv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a wrong root type surfaces as
      // ClassCastException only after all fifteen children were found.
      return new SingleBenefitCardItemBinding((ConstraintLayout) rootView, benefitsCoverIv,
          benefitsHeaderTv, benefitsLogoCl, benefitsLogoIv, benefitsNameTv, benefitsSubHeaderTv,
          darkBgCv, exclusiveGiftIv, gradientV, gradientVerticalV, lightBgCv, membershipIv, tagCl,
          tagIv, tagTv);
    }
    // getResourceName yields the id's full name in package:type/entry form, so a missing tag_tv
    // produces a message ending in the tag_tv id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
