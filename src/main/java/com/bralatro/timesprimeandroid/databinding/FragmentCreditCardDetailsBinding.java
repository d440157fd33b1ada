/*
 * Binds the fragment_credit_card_details layout for data binding and hands callers typed
 * references to its views. These include an app bar and toolbar, a scrolling area with two benefit
 * lists and fee rows, and a consent block with a checkbox. There are also a suggestion box, error
 * views, and bindings of several included layouts. Instances come only from the static inflate and
 * bind methods, which resolve through ViewDataBinding with one layout id. The protected
 * constructor just stores the views it is given, and the class declares no bound variables, so
 * nothing needs setting after inflation.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGlowButton;
import com.bralatro.timesprimeandroid.views.ReadMoreTextView;

public abstract class FragmentCreditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the binding of an included layout, not a view; reach its root and child views through
   * this object rather than looking them up by id.
   */
  @NonNull
  public final BottomCtaLayoutBinding cardDetailCta;

  @NonNull
  public final AppCompatCheckBox cbTnc;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * errorL is a plain ConstraintLayout and is a separate object from errorLayout below, which is a
   * binding; showing or hiding one does not act on the other.
   */
  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final CustomGlowButton gbDown;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBgGlow;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivSuggestion;

  @NonNull
  public final AppCompatImageView ivToolbarBack;

  /**
   * Another included-layout binding, kept apart from errorLayout, so consent errors and general
   * errors go through different objects.
   */
  @NonNull
  public final LayoutConsentErrorBinding layoutConsentError;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvMoreBenefits;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBenefitsLabel;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvChargesLabel;

  @NonNull
  public final AppCompatTextView tvConsentLabel;

  /**
   * Typed as ReadMoreTextView rather than a plain text view, so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  public final ReadMoreTextView tvConsentMessage;

  @NonNull
  public final AppCompatTextView tvJoiningFee;

  @NonNull
  public final AppCompatTextView tvJoiningFeeLabel;

  @NonNull
  public final AppCompatTextView tvMoreBenefitsLabel;

  @NonNull
  public final AppCompatTextView tvMoreDetails;

  @NonNull
  public final AppCompatTextView tvRenewalFee;

  @NonNull
  public final AppCompatTextView tvRenewalFeeLabel;

  @NonNull
  public final AppCompatTextView tvSuggestionLabel;

  @NonNull
  public final AppCompatTextView tvSuggestionText;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * vwBlank and vwBlank2 are plain Views with no content type, so only generic View calls such as
   * visibility apply to them.
   */
  @NonNull
  public final View vwBlank;

  @NonNull
  public final View vwBlank2;

  @NonNull
  public final ConstraintLayout vwCollapse;

  @NonNull
  public final ConstraintLayout vwConsent;

  @NonNull
  public final ConstraintLayout vwFeeContainer;

  @NonNull
  public final ConstraintLayout vwJoiningFee;

  @NonNull
  public final LinearLayout vwMoreBenefitContainer;

  @NonNull
  public final ConstraintLayout vwRenewalFee;

  /**
   * The scroll container; vwScrollContainer below is a separate ConstraintLayout field, and the
   * two should not be confused when changing scroll behaviour.
   */
  @NonNull
  public final NestedScrollView vwScroll;

  @NonNull
  public final ConstraintLayout vwScrollContainer;

  @NonNull
  public final ConstraintLayout vwSuggestionBox;

  /**
   * Arguments are matched to fields by position only. There are thirteen AppCompatTextView and
   * nine ConstraintLayout parameters, so swapping two of the same type still compiles but wires
   * each field to the wrong view.
   */
  protected FragmentCreditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, BottomCtaLayoutBinding cardDetailCta,
      AppCompatCheckBox cbTnc, ConstraintLayout clToolbar, ConstraintLayout errorL,
      ErrorClBinding errorLayout, CustomGlowButton gbDown, AppCompatImageView ivBack,
      ImageView ivBgGlow, AppCompatImageView ivCard, AppCompatImageView ivSuggestion,
      AppCompatImageView ivToolbarBack, LayoutConsentErrorBinding layoutConsentError,
      RecyclerView rvBenefits, RecyclerView rvMoreBenefits, Toolbar toolbar,
      AppCompatTextView tvBenefitsLabel, AppCompatTextView tvCardTitle,
      AppCompatTextView tvChargesLabel, AppCompatTextView tvConsentLabel,
      ReadMoreTextView tvConsentMessage, AppCompatTextView tvJoiningFee,
      AppCompatTextView tvJoiningFeeLabel, AppCompatTextView tvMoreBenefitsLabel,
      AppCompatTextView tvMoreDetails, AppCompatTextView tvRenewalFee,
      AppCompatTextView tvRenewalFeeLabel, AppCompatTextView tvSuggestionLabel,
      AppCompatTextView tvSuggestionText, AppCompatTextView tvToolbarTitle, View vwBlank,
      View vwBlank2, ConstraintLayout vwCollapse, ConstraintLayout vwConsent,
      ConstraintLayout vwFeeContainer, ConstraintLayout vwJoiningFee,
      LinearLayout vwMoreBenefitContainer, ConstraintLayout vwRenewalFee, NestedScrollView vwScroll,
      ConstraintLayout vwScrollContainer, ConstraintLayout vwSuggestionBox) {
    // The base class must be set up first; after that each field is written exactly once, which
    // the final modifiers enforce.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardDetailCta = cardDetailCta;
    this.cbTnc = cbTnc;
    this.clToolbar = clToolbar;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.gbDown = gbDown;
    this.ivBack = ivBack;
    this.ivBgGlow = ivBgGlow;
    this.ivCard = ivCard;
    this.ivSuggestion = ivSuggestion;
    this.ivToolbarBack = ivToolbarBack;
    this.layoutConsentError = layoutConsentError;
    this.rvBenefits = rvBenefits;
    this.rvMoreBenefits = rvMoreBenefits;
    this.toolbar = toolbar;
    this.tvBenefitsLabel = tvBenefitsLabel;
    this.tvCardTitle = tvCardTitle;
    this.tvChargesLabel = tvChargesLabel;
    this.tvConsentLabel = tvConsentLabel;
    this.tvConsentMessage = tvConsentMessage;
    this.tvJoiningFee = tvJoiningFee;
    this.tvJoiningFeeLabel = tvJoiningFeeLabel;
    this.tvMoreBenefitsLabel = tvMoreBenefitsLabel;
    this.tvMoreDetails = tvMoreDetails;
    this.tvRenewalFee = tvRenewalFee;
    this.tvRenewalFeeLabel = tvRenewalFeeLabel;
    this.tvSuggestionLabel = tvSuggestionLabel;
    this.tvSuggestionText = tvSuggestionText;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vwBlank = vwBlank;
    this.vwBlank2 = vwBlank2;
    this.vwCollapse = vwCollapse;
    this.vwConsent = vwConsent;
    this.vwFeeContainer = vwFeeContainer;
    this.vwJoiningFee = vwJoiningFee;
    this.vwMoreBenefitContainer = vwMoreBenefitContainer;
    this.vwRenewalFee = vwRenewalFee;
    this.vwScroll = vwScroll;
    this.vwScrollContainer = vwScrollContainer;
    this.vwSuggestionBox = vwSuggestionBox;
  }

  @NonNull
  public static FragmentCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so this and the four-argument overload yield
    // the same binding for the same inputs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which ends in inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels here or into the next method, so the layout id is named in
    // only these two places for inflation.
    return ViewDataBinding.<FragmentCreditCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_credit_card_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view has no layout params taken from a container and stays
    // detached.
    return ViewDataBinding.<FragmentCreditCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_credit_card_details, null, false, component);
  }

  public static FragmentCreditCardDetailsBinding bind(@NonNull View view) {
    // Uses the default component, matching what the inflate overloads pass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_credit_card_details; a view from
    // another layout does not yield this type.
    return (FragmentCreditCardDetailsBinding)bind(component, view, R.layout.fragment_credit_card_details);
  }
}
