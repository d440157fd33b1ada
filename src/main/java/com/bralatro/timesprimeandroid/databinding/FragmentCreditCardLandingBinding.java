/*
 * Declares the binding for the credit card landing layout. It holds public final references to
 * that layout's views, plus nested bindings for its included layouts, and static factories that
 * inflate or bind that one layout. Every bind and inflate overload ends in ViewDataBinding's bind
 * or inflateInternal with R.layout.fragment_credit_card_landing. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
 * Because the class is abstract, the object these factories return and cast is a concrete
 * subclass, so callers obtain instances only through the factories, never through the protected
 * constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;
import com.bralatro.timesprimeandroid.R;

public abstract class FragmentCreditCardLandingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cardLabelText;

  @NonNull
  public final AppCompatTextView cardPositionText;

  @NonNull
  public final RelativeLayout cardSuggestionDataContainer;

  @NonNull
  public final AppCompatImageView cardSuggestionImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatTextView cardValueText;

  @NonNull
  public final ConstraintLayout clFilterCategory;

  @NonNull
  public final ConstraintLayout clFilters;

  @NonNull
  public final NestedScrollView creditCardContainerView;

  /**
   * Binding of an included layout rather than a single view, so its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final BottomCtaLayoutBinding creditCardSuggestionCtaContainer;

  @NonNull
  public final ConstraintLayout creditCardSuggestionLayoutContainer;

  /**
   * Also an included layout's binding, holding the top label views as its own fields.
   */
  @NonNull
  public final CreditCardTopCtaLabelLayoutBinding creditCardTopCtaLabelLayoutContainer;

  @NonNull
  public final ConstraintLayout creditOverlapContainer;

  @NonNull
  public final CardView cvFilterDot;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView ivBgGlow;

  @NonNull
  public final ImageView ivBlurCardCover1;

  @NonNull
  public final ImageView ivBlurCardCover2;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivFilterIcon;

  /**
   * Included layout binding, distinct from noCardContainer below, which binds a different included
   * layout.
   */
  @NonNull
  public final NoFilteredCardLayoutBinding layoutNoFilterCards;

  /**
   * Included tooltip layout binding; its inner views are not fields of this class.
   */
  @NonNull
  public final CreditCardToolTipBinding layoutTooltip;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final NoSuggestedCreditCardLayoutBinding noCardContainer;

  /**
   * Carousel list from the jackandphantom carousel library, not a plain RecyclerView, unlike
   * rvCategories below.
   */
  @NonNull
  public final CarouselRecyclerview rvCards;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final AppCompatTextView tvChargesLabel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final AppCompatTextView tvJoiningFee;

  @NonNull
  public final AppCompatTextView tvJoiningFeeLabel;

  @NonNull
  public final AppCompatTextView tvRenewalFee;

  @NonNull
  public final AppCompatTextView tvRenewalFeeLabel;

  /**
   * Holds an AppCompatImageView despite its name, so it takes drawables, not text.
   */
  @NonNull
  public final AppCompatImageView tvSubheading;

  @NonNull
  public final ConstraintLayout vwFeeContainer;

  @NonNull
  public final ConstraintLayout vwJoiningFee;

  @NonNull
  public final ConstraintLayout vwRenewalFee;

  /**
   * Receives every view and nested binding already resolved and only stores them, with no lookups
   * or checks. _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding,
   * which keeps the root view, the binding component and the count of observed local fields.
   */
  protected FragmentCreditCardLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cardLabelText, AppCompatTextView cardPositionText,
      RelativeLayout cardSuggestionDataContainer, AppCompatImageView cardSuggestionImage,
      AppCompatTextView cardTitle, AppCompatTextView cardValueText, ConstraintLayout clFilterCategory,
      ConstraintLayout clFilters, NestedScrollView creditCardContainerView,
      BottomCtaLayoutBinding creditCardSuggestionCtaContainer,
      ConstraintLayout creditCardSuggestionLayoutContainer,
      CreditCardTopCtaLabelLayoutBinding creditCardTopCtaLabelLayoutContainer,
      ConstraintLayout creditOverlapContainer, CardView cvFilterDot, AppCompatImageView imgBack,
      ImageView ivBgGlow, ImageView ivBlurCardCover1, ImageView ivBlurCardCover2,
      AppCompatImageView ivEdit, AppCompatImageView ivFilterIcon,
      NoFilteredCardLayoutBinding layoutNoFilterCards, CreditCardToolTipBinding layoutTooltip,
      LinearLayoutCompat llEdit, NoSuggestedCreditCardLayoutBinding noCardContainer,
      CarouselRecyclerview rvCards, RecyclerView rvCategories, AppCompatTextView tvChargesLabel,
      TextView tvEdit, TextView tvFilterLabel, TextView tvHeading, AppCompatTextView tvJoiningFee,
      AppCompatTextView tvJoiningFeeLabel, AppCompatTextView tvRenewalFee,
      AppCompatTextView tvRenewalFeeLabel, AppCompatImageView tvSubheading,
      ConstraintLayout vwFeeContainer, ConstraintLayout vwJoiningFee,
      ConstraintLayout vwRenewalFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLabelText = cardLabelText;
    this.cardPositionText = cardPositionText;
    this.cardSuggestionDataContainer = cardSuggestionDataContainer;
    this.cardSuggestionImage = cardSuggestionImage;
    this.cardTitle = cardTitle;
    this.cardValueText = cardValueText;
    this.clFilterCategory = clFilterCategory;
    this.clFilters = clFilters;
    this.creditCardContainerView = creditCardContainerView;
    this.creditCardSuggestionCtaContainer = creditCardSuggestionCtaContainer;
    this.creditCardSuggestionLayoutContainer = creditCardSuggestionLayoutContainer;
    this.creditCardTopCtaLabelLayoutContainer = creditCardTopCtaLabelLayoutContainer;
    this.creditOverlapContainer = creditOverlapContainer;
    this.cvFilterDot = cvFilterDot;
    this.imgBack = imgBack;
    this.ivBgGlow = ivBgGlow;
    this.ivBlurCardCover1 = ivBlurCardCover1;
    this.ivBlurCardCover2 = ivBlurCardCover2;
    this.ivEdit = ivEdit;
    this.ivFilterIcon = ivFilterIcon;
    this.layoutNoFilterCards = layoutNoFilterCards;
    this.layoutTooltip = layoutTooltip;
    this.llEdit = llEdit;
    this.noCardContainer = noCardContainer;
    this.rvCards = rvCards;
    this.rvCategories = rvCategories;
    this.tvChargesLabel = tvChargesLabel;
    this.tvEdit = tvEdit;
    this.tvFilterLabel = tvFilterLabel;
    this.tvHeading = tvHeading;
    this.tvJoiningFee = tvJoiningFee;
    this.tvJoiningFeeLabel = tvJoiningFeeLabel;
    this.tvRenewalFee = tvRenewalFee;
    this.tvRenewalFeeLabel = tvRenewalFeeLabel;
    this.tvSubheading = tvSubheading;
    this.vwFeeContainer = vwFeeContainer;
    this.vwJoiningFee = vwJoiningFee;
    this.vwRenewalFee = vwRenewalFee;
  }

  /**
   * Binds an already inflated view tree with the default component. The view must come from
   * fragment_credit_card_landing, because the overload it calls fixes that layout id.
   */
  public static FragmentCreditCardLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreditCardLandingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so a null root with false gives a detached
    // tree, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardLandingBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind returns its general binding type, so the result is cast. The layout id
    // tells it which binding to build for the view.
    return (FragmentCreditCardLandingBinding)bind(component, view, R.layout.fragment_credit_card_landing);
  }

  @Deprecated
  @NonNull
  public static FragmentCreditCardLandingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and binds it in one step. Callers normally reach it
    // through the overloads without a component.
    return (FragmentCreditCardLandingBinding)inflateInternal(inflater, R.layout.fragment_credit_card_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditCardLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreditCardLandingBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and false mean the tree is not attached, and its root gets no layout
    // parameters from a parent until someone adds it.
    return (FragmentCreditCardLandingBinding)inflateInternal(inflater, R.layout.fragment_credit_card_landing, null, false, component);
  }
}
