/*
 * Holds typed references to every required view of the subscription management widget layout, so
 * callers can skip repeated findViewById lookups. Both inflate overloads inflate the layout
 * resource and then hand the new root to bind, which can also be called directly on a view tree
 * that is already inflated. bind looks up each child by ID in a fixed order. The first one it
 * cannot find aborts construction with a NullPointerException naming that ID, so every public
 * field of a returned instance is non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SubscriptionManagementWidgetLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also publishes the same object as
   * parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSubsBtn;

  @NonNull
  public final RecyclerView carouselRecyclerview;

  @NonNull
  public final TextView ctaBtn;

  @NonNull
  public final RecyclerView externalOfferRv;

  @NonNull
  public final ImageView icUnderLine;

  @NonNull
  public final ImageView icValidity;

  @NonNull
  public final TextView mainHeaderTv;

  /**
   * Not found by an ID lookup: bind fills it with the root view itself cast to ConstraintLayout,
   * so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView sMHeaderTv;

  @NonNull
  public final ConstraintLayout sMLayout;

  @NonNull
  public final RecyclerView sMOfferRv;

  @NonNull
  public final TextView sMSubHeader;

  @NonNull
  public final ConstraintLayout smCtaLayout;

  @NonNull
  public final ImageView tcTpLogo;

  @NonNull
  public final TextView tvExternalSubsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView validityTv;

  @NonNull
  public final TextView widgetHeaderTv;

  /**
   * Private, so instances come only from bind, which has already checked every view; the
   * constructor only stores references.
   */
  private SubscriptionManagementWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addSubsBtn, @NonNull RecyclerView carouselRecyclerview,
      @NonNull TextView ctaBtn, @NonNull RecyclerView externalOfferRv, @NonNull ImageView icUnderLine,
      @NonNull ImageView icValidity, @NonNull TextView mainHeaderTv,
      @NonNull ConstraintLayout parentView, @NonNull TextView sMHeaderTv,
      @NonNull ConstraintLayout sMLayout, @NonNull RecyclerView sMOfferRv,
      @NonNull TextView sMSubHeader, @NonNull ConstraintLayout smCtaLayout,
      @NonNull ImageView tcTpLogo, @NonNull TextView tvExternalSubsTitle, @NonNull TextView tvTitle,
      @NonNull TextView validityTv, @NonNull TextView widgetHeaderTv) {
    this.rootView = rootView;
    this.addSubsBtn = addSubsBtn;
    this.carouselRecyclerview = carouselRecyclerview;
    this.ctaBtn = ctaBtn;
    this.externalOfferRv = externalOfferRv;
    this.icUnderLine = icUnderLine;
    this.icValidity = icValidity;
    this.mainHeaderTv = mainHeaderTv;
    this.parentView = parentView;
    this.sMHeaderTv = sMHeaderTv;
    this.sMLayout = sMLayout;
    this.sMOfferRv = sMOfferRv;
    this.sMSubHeader = sMSubHeader;
    this.smCtaLayout = smCtaLayout;
    this.tcTpLogo = tcTpLogo;
    this.tvExternalSubsTitle = tvExternalSubsTitle;
    this.tvTitle = tvTitle;
    this.validityTv = validityTv;
    this.widgetHeaderTv = widgetHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionManagementWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards, so inflate returns the layout's own
   * root rather than parent. The inflater can still derive layout params from parent. A true
   * attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static SubscriptionManagementWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_management_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionManagementWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used for early exit: each step stores its ID in id before searching. A break
    // therefore leaves id naming the first missing view. For example, if addSubsBtn is found but
    // carouselRecyclerview is not, id ends as R.id.carouselRecyclerview and later lookups never
    // run.
    missingId: {
      id = R.id.addSubsBtn;
      TextView addSubsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSubsBtn == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerview;
      RecyclerView carouselRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerview == null) {
        break missingId;
      }

      id = R.id.ctaBtn;
      TextView ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.externalOfferRv;
      RecyclerView externalOfferRv = ViewBindings.findChildViewById(rootView, id);
      if (externalOfferRv == null) {
        break missingId;
      }

      id = R.id.icUnderLine;
      ImageView icUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (icUnderLine == null) {
        break missingId;
      }

      id = R.id.icValidity;
      ImageView icValidity = ViewBindings.findChildViewById(rootView, id);
      if (icValidity == null) {
        break missingId;
      }

      id = R.id.mainHeaderTv;
      TextView mainHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTv == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for; the cast throws ClassCastException if
      // the tree's root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.sMHeaderTv;
      TextView sMHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (sMHeaderTv == null) {
        break missingId;
      }

      id = R.id.sMLayout;
      ConstraintLayout sMLayout = ViewBindings.findChildViewById(rootView, id);
      if (sMLayout == null) {
        break missingId;
      }

      id = R.id.sMOfferRv;
      RecyclerView sMOfferRv = ViewBindings.findChildViewById(rootView, id);
      if (sMOfferRv == null) {
        break missingId;
      }

      id = R.id.sMSubHeader;
      TextView sMSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (sMSubHeader == null) {
        break missingId;
      }

      id = R.id.smCtaLayout;
      ConstraintLayout smCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (smCtaLayout == null) {
        break missingId;
      }

      id = R.id.tcTpLogo;
      ImageView tcTpLogo = ViewBindings.findChildViewById(rootView, id);
      if (tcTpLogo == null) {
        break missingId;
      }

      id = R.id.tvExternalSubsTitle;
      TextView tvExternalSubsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalSubsTitle == null) {
        break missingId;
      }

      // The resource ID is tv_title while the field is tvTitle, so the lookup name differs from
      // the field name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.validityTv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      id = R.id.widgetHeaderTv;
      TextView widgetHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderTv == null) {
        break missingId;
      }

      return new SubscriptionManagementWidgetLayoutBinding((ConstraintLayout) rootView, addSubsBtn,
          carouselRecyclerview, ctaBtn, externalOfferRv, icUnderLine, icValidity, mainHeaderTv,
          parentView, sMHeaderTv, sMLayout, sMOfferRv, sMSubHeader, smCtaLayout, tcTpLogo,
          tvExternalSubsTitle, tvTitle, validityTv, widgetHeaderTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view the layout lacks. Throwing here means a partially filled binding is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
