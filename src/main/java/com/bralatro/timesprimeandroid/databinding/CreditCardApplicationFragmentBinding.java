/*
 * Binds a screen layout made of a top container, a ViewPager, a card with an all-cards text, a
 * back icon, a glow image, a custom glow button, a scrollable timeline section with a RecyclerView
 * and status and footer texts, and an included bottom call-to-action block. bind finds thirteen
 * children in field-name order. The included block is found as a plain View and wrapped by its own
 * binding's bind before the remaining lookups go on. Once built, the instance holds only final,
 * non-null fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGlowButton;

public final class CreditCardApplicationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView applicationTimelineViewContainer;

  @NonNull
  public final TextView cardApplicationTimelineTitle;

  @NonNull
  public final TextView creditCardFooterText;

  @NonNull
  public final TextView creditCardStatusText;

  /**
   * Holds a nested binding rather than a view. The included root is reached through its getRoot.
   */
  @NonNull
  public final BottomCtaLayoutBinding creditCardSuggestionCtaContainer;

  /**
   * Found by id like any other child. The assignment from findChildViewById casts to the field
   * type, so a view of another class under this id throws ClassCastException here.
   */
  @NonNull
  public final CustomGlowButton gbSeeBenefits;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBgGlow;

  /**
   * No adapter or layout manager is set here; the RecyclerView is only located.
   */
  @NonNull
  public final RecyclerView timelineRecylerView;

  @NonNull
  public final AppCompatTextView tvAllCards;

  @NonNull
  public final ViewPager vpCardsApplication;

  @NonNull
  public final CardView vwAllCards;

  @NonNull
  public final ConstraintLayout vwTopContainer;

  /**
   * Takes the nested binding in place of the included view, matching the field type.
   */
  private CreditCardApplicationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView applicationTimelineViewContainer,
      @NonNull TextView cardApplicationTimelineTitle, @NonNull TextView creditCardFooterText,
      @NonNull TextView creditCardStatusText,
      @NonNull BottomCtaLayoutBinding creditCardSuggestionCtaContainer,
      @NonNull CustomGlowButton gbSeeBenefits, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBgGlow, @NonNull RecyclerView timelineRecylerView,
      @NonNull AppCompatTextView tvAllCards, @NonNull ViewPager vpCardsApplication,
      @NonNull CardView vwAllCards, @NonNull ConstraintLayout vwTopContainer) {
    this.rootView = rootView;
    this.applicationTimelineViewContainer = applicationTimelineViewContainer;
    this.cardApplicationTimelineTitle = cardApplicationTimelineTitle;
    this.creditCardFooterText = creditCardFooterText;
    this.creditCardStatusText = creditCardStatusText;
    this.creditCardSuggestionCtaContainer = creditCardSuggestionCtaContainer;
    this.gbSeeBenefits = gbSeeBenefits;
    this.ivBack = ivBack;
    this.ivBgGlow = ivBgGlow;
    this.timelineRecylerView = timelineRecylerView;
    this.tvAllCards = tvAllCards;
    this.vpCardsApplication = vpCardsApplication;
    this.vwAllCards = vwAllCards;
    this.vwTopContainer = vwTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here. Attaching is done by addView, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.credit_card_application_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardApplicationFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // If the first four children exist but credit_card_suggestion_cta_container does not, id holds
    // that value at the break, and the message names it. The later lookups never run.
    missingId: {
      id = R.id.application_timeline_view_container;
      NestedScrollView applicationTimelineViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (applicationTimelineViewContainer == null) {
        break missingId;
      }

      id = R.id.card_application_timeline_title;
      TextView cardApplicationTimelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardApplicationTimelineTitle == null) {
        break missingId;
      }

      id = R.id.credit_card_footer_text;
      TextView creditCardFooterText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardFooterText == null) {
        break missingId;
      }

      id = R.id.credit_card_status_text;
      TextView creditCardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardStatusText == null) {
        break missingId;
      }

      id = R.id.credit_card_suggestion_cta_container;
      // Looked up as a generic View because only the nested binding needs a concrete type.
      View creditCardSuggestionCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSuggestionCtaContainer == null) {
        break missingId;
      }
      // Runs before the later lookups. An exception thrown inside the nested bind propagates
      // unchanged and never reaches the missing-id message below, because it is not a break.
      BottomCtaLayoutBinding binding_creditCardSuggestionCtaContainer = BottomCtaLayoutBinding.bind(creditCardSuggestionCtaContainer);

      id = R.id.gb_see_benefits;
      CustomGlowButton gbSeeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (gbSeeBenefits == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.timeline_recyler_view;
      RecyclerView timelineRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecylerView == null) {
        break missingId;
      }

      id = R.id.tv_all_cards;
      AppCompatTextView tvAllCards = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCards == null) {
        break missingId;
      }

      id = R.id.vp_cards_application;
      ViewPager vpCardsApplication = ViewBindings.findChildViewById(rootView, id);
      if (vpCardsApplication == null) {
        break missingId;
      }

      id = R.id.vw_all_cards;
      CardView vwAllCards = ViewBindings.findChildViewById(rootView, id);
      if (vwAllCards == null) {
        break missingId;
      }

      // This is an inner ConstraintLayout found below the root. findChildViewById does not return
      // the root itself.
      id = R.id.vw_top_container;
      ConstraintLayout vwTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vwTopContainer == null) {
        break missingId;
      }

      // The root cast comes only after all thirteen lookups, so a wrongly typed root is detected
      // last.
      return new CreditCardApplicationFragmentBinding((ConstraintLayout) rootView,
          applicationTimelineViewContainer, cardApplicationTimelineTitle, creditCardFooterText,
          creditCardStatusText, binding_creditCardSuggestionCtaContainer, gbSeeBenefits, ivBack,
          ivBgGlow, timelineRecylerView, tvAllCards, vpCardsApplication, vwAllCards, vwTopContainer);
    }
    // By now id names the child whose lookup failed, resolved to its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
