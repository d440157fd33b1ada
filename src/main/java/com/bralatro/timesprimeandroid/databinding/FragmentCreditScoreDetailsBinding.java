/*
 * Gives typed access to the views of the credit score details layout and to four nullable label
 * strings for it. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Every overload without a component argument passes DataBindingUtil.getDefaultComponent() on to
 * the overload that takes one. The constructor receives the views already found and only stores
 * them. The label setters are abstract, so a concrete subclass decides how a label is stored and
 * shown, while the getters here only read the protected fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bralatro.timesprimeandroid.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Abstract, so instances exist only as a subclass; callers get one from inflate or bind, whose
 * results are typed as this class.
 */
public abstract class FragmentCreditScoreDetailsBinding extends ViewDataBinding {
  /**
   * Backs getCreditCardLabel; nothing in this class assigns it, so it stays null until a subclass
   * writes it. The same holds for the three label fields below.
   */
  @Bindable
  protected String mCreditCardLabel;

  @Bindable
  protected String mDelayedPaymentsLabel;

  @Bindable
  protected String mLoansLabel;

  @Bindable
  protected String mReportSummaryLabel;

  /**
   * Each view field is public and final and is assigned exactly once in the constructor from the
   * argument of the same name, so a binding refers to the same view objects for its whole life.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnEligibleCreditCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Toolbar creditToolbar;

  @NonNull
  public final ImageView icCreditCardHolder;

  @NonNull
  public final AppCompatImageView ivBackToolbar;

  @NonNull
  public final AppCompatImageView ivBureauLogo;

  @NonNull
  public final AppCompatImageView ivCreditBureauLogo;

  @NonNull
  public final TextView refreshCtaLabel;

  @NonNull
  public final AppCompatImageView refreshImg;

  @NonNull
  public final RecyclerView rvCreditCards;

  @NonNull
  public final RecyclerView rvDelayedPayments;

  @NonNull
  public final RecyclerView rvLoans;

  @NonNull
  public final RecyclerView rvReportSummary;

  @NonNull
  public final TextView tvApplyCreditCardLabel;

  @NonNull
  public final TextView tvApplyCreditCardMessage;

  @NonNull
  public final AppCompatTextView tvCreditApply;

  @NonNull
  public final AppCompatTextView tvCreditBureauLabel;

  @NonNull
  public final TextView tvCreditCardLabel;

  @NonNull
  public final AppCompatTextView tvCreditReportTitle;

  @NonNull
  public final TextView tvDelayedPaymentsLabel;

  @NonNull
  public final TextView tvEligibleCard;

  @NonNull
  public final AppCompatTextView tvGrievanceAction;

  @NonNull
  public final AppCompatTextView tvGrievanceLabel;

  @NonNull
  public final TextView tvLoanLabel;

  @NonNull
  public final AppCompatTextView tvPoweredByLabel;

  @NonNull
  public final TextView tvSummaryLabel;

  @NonNull
  public final AppCompatTextView tvToolbarTitleLabel;

  @NonNull
  public final AppCompatTextView tvToolbarTitleLabelExpanded;

  @NonNull
  public final AppCompatTextView tvToolbarTitleScore;

  @NonNull
  public final AppCompatTextView tvToolbarTitleScoreExpanded;

  @NonNull
  public final ConstraintLayout vwApplyCreditCardContainer;

  @NonNull
  public final ConstraintLayout vwBureauContainer;

  @NonNull
  public final ConstraintLayout vwCollapsingContainer;

  @NonNull
  public final ConstraintLayout vwContainer;

  @NonNull
  public final LinearLayout vwCreditBureauDetails;

  @NonNull
  public final ConstraintLayout vwCreditCardContainer;

  @NonNull
  public final ConstraintLayout vwDelayedPaymentsContainer;

  @NonNull
  public final LinearLayout vwGrievanceContainer;

  @NonNull
  public final CircleIndicator3 vwIndicator;

  @NonNull
  public final ConstraintLayout vwLoanContainer;

  @NonNull
  public final NestedScrollView vwMainContainer;

  @NonNull
  public final ConstraintLayout vwRefreshCta;

  @NonNull
  public final ConstraintLayout vwReportSummaryContainer;

  @NonNull
  public final ViewPager2 vwScoreGraphPager;

  @NonNull
  public final View vwSeparatorCards;

  @NonNull
  public final View vwSeparatorCreditCard;

  @NonNull
  public final View vwSeparatorDelayedPayments;

  @NonNull
  public final View vwSeparatorLoans;

  @NonNull
  public final ConstraintLayout vwToolbar;

  @NonNull
  public final ConstraintLayout vwToolbarExpanded;

  /**
   * Views must be passed in the declared order, because many parameters share a type (several
   * ConstraintLayout, TextView and AppCompatTextView arguments) and could be swapped without a
   * compile error.
   */
  protected FragmentCreditScoreDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ConstraintLayout btnEligibleCreditCard,
      CollapsingToolbarLayout collapsingToolbarLayout, Toolbar creditToolbar,
      ImageView icCreditCardHolder, AppCompatImageView ivBackToolbar,
      AppCompatImageView ivBureauLogo, AppCompatImageView ivCreditBureauLogo,
      TextView refreshCtaLabel, AppCompatImageView refreshImg, RecyclerView rvCreditCards,
      RecyclerView rvDelayedPayments, RecyclerView rvLoans, RecyclerView rvReportSummary,
      TextView tvApplyCreditCardLabel, TextView tvApplyCreditCardMessage,
      AppCompatTextView tvCreditApply, AppCompatTextView tvCreditBureauLabel,
      TextView tvCreditCardLabel, AppCompatTextView tvCreditReportTitle,
      TextView tvDelayedPaymentsLabel, TextView tvEligibleCard, AppCompatTextView tvGrievanceAction,
      AppCompatTextView tvGrievanceLabel, TextView tvLoanLabel, AppCompatTextView tvPoweredByLabel,
      TextView tvSummaryLabel, AppCompatTextView tvToolbarTitleLabel,
      AppCompatTextView tvToolbarTitleLabelExpanded, AppCompatTextView tvToolbarTitleScore,
      AppCompatTextView tvToolbarTitleScoreExpanded,
      ConstraintLayout vwApplyCreditCardContainer, ConstraintLayout vwBureauContainer,
      ConstraintLayout vwCollapsingContainer, ConstraintLayout vwContainer,
      LinearLayout vwCreditBureauDetails, ConstraintLayout vwCreditCardContainer,
      ConstraintLayout vwDelayedPaymentsContainer, LinearLayout vwGrievanceContainer,
      CircleIndicator3 vwIndicator, ConstraintLayout vwLoanContainer,
      NestedScrollView vwMainContainer, ConstraintLayout vwRefreshCta,
      ConstraintLayout vwReportSummaryContainer, ViewPager2 vwScoreGraphPager, View vwSeparatorCards,
      View vwSeparatorCreditCard, View vwSeparatorDelayedPayments, View vwSeparatorLoans,
      ConstraintLayout vwToolbar, ConstraintLayout vwToolbarExpanded) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed local
    // fields; Java requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnEligibleCreditCard = btnEligibleCreditCard;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.creditToolbar = creditToolbar;
    this.icCreditCardHolder = icCreditCardHolder;
    this.ivBackToolbar = ivBackToolbar;
    this.ivBureauLogo = ivBureauLogo;
    this.ivCreditBureauLogo = ivCreditBureauLogo;
    this.refreshCtaLabel = refreshCtaLabel;
    this.refreshImg = refreshImg;
    this.rvCreditCards = rvCreditCards;
    this.rvDelayedPayments = rvDelayedPayments;
    this.rvLoans = rvLoans;
    this.rvReportSummary = rvReportSummary;
    this.tvApplyCreditCardLabel = tvApplyCreditCardLabel;
    this.tvApplyCreditCardMessage = tvApplyCreditCardMessage;
    this.tvCreditApply = tvCreditApply;
    this.tvCreditBureauLabel = tvCreditBureauLabel;
    this.tvCreditCardLabel = tvCreditCardLabel;
    this.tvCreditReportTitle = tvCreditReportTitle;
    this.tvDelayedPaymentsLabel = tvDelayedPaymentsLabel;
    this.tvEligibleCard = tvEligibleCard;
    this.tvGrievanceAction = tvGrievanceAction;
    this.tvGrievanceLabel = tvGrievanceLabel;
    this.tvLoanLabel = tvLoanLabel;
    this.tvPoweredByLabel = tvPoweredByLabel;
    this.tvSummaryLabel = tvSummaryLabel;
    this.tvToolbarTitleLabel = tvToolbarTitleLabel;
    this.tvToolbarTitleLabelExpanded = tvToolbarTitleLabelExpanded;
    this.tvToolbarTitleScore = tvToolbarTitleScore;
    this.tvToolbarTitleScoreExpanded = tvToolbarTitleScoreExpanded;
    this.vwApplyCreditCardContainer = vwApplyCreditCardContainer;
    this.vwBureauContainer = vwBureauContainer;
    this.vwCollapsingContainer = vwCollapsingContainer;
    this.vwContainer = vwContainer;
    this.vwCreditBureauDetails = vwCreditBureauDetails;
    this.vwCreditCardContainer = vwCreditCardContainer;
    this.vwDelayedPaymentsContainer = vwDelayedPaymentsContainer;
    this.vwGrievanceContainer = vwGrievanceContainer;
    this.vwIndicator = vwIndicator;
    this.vwLoanContainer = vwLoanContainer;
    this.vwMainContainer = vwMainContainer;
    this.vwRefreshCta = vwRefreshCta;
    this.vwReportSummaryContainer = vwReportSummaryContainer;
    this.vwScoreGraphPager = vwScoreGraphPager;
    this.vwSeparatorCards = vwSeparatorCards;
    this.vwSeparatorCreditCard = vwSeparatorCreditCard;
    this.vwSeparatorDelayedPayments = vwSeparatorDelayedPayments;
    this.vwSeparatorLoans = vwSeparatorLoans;
    this.vwToolbar = vwToolbar;
    this.vwToolbarExpanded = vwToolbarExpanded;
  }

  /**
   * Abstract; getCreditCardLabel returns mCreditCardLabel, so it reflects a new value only if the
   * implementation assigns that field.
   */
  public abstract void setCreditCardLabel(@Nullable String creditCardLabel);

  @Nullable
  public String getCreditCardLabel() {
    return mCreditCardLabel;
  }

  /**
   * Like setCreditCardLabel, this setter and the two below are abstract, each paired with the
   * m-prefixed field its getter reads.
   */
  public abstract void setDelayedPaymentsLabel(@Nullable String delayedPaymentsLabel);

  @Nullable
  public String getDelayedPaymentsLabel() {
    return mDelayedPaymentsLabel;
  }

  public abstract void setLoansLabel(@Nullable String loansLabel);

  @Nullable
  public String getLoansLabel() {
    return mLoansLabel;
  }

  public abstract void setReportSummaryLabel(@Nullable String reportSummaryLabel);

  @Nullable
  public String getReportSummaryLabel() {
    return mReportSummaryLabel;
  }

  /**
   * Forwards to the four-argument overload with the default binding component, so the layout is
   * inflated the same way without a caller-supplied component.
   */
  @NonNull
  public static FragmentCreditScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, through the two-argument overload; with no parent,
   * LayoutInflater does not apply the root's layout parameters, so the caller attaches the root
   * later.
   */
  @NonNull
  public static FragmentCreditScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_credit_score_details under root and returns its
    // binding; when attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentCreditScoreDetailsBinding>inflateInternal(inflater, R.layout.fragment_credit_score_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreditScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot false, so the returned
    // binding's root is detached.
    return ViewDataBinding.<FragmentCreditScoreDetailsBinding>inflateInternal(inflater, R.layout.fragment_credit_score_details, null, false, component);
  }

  /**
   * Binds an existing view with the default component; the view is expected to be the root
   * inflated from fragment_credit_score_details.
   */
  public static FragmentCreditScoreDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditScoreDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind resolves a binding for the view against this layout ID and returns it as
    // a ViewDataBinding; the cast narrows it to this type.
    return (FragmentCreditScoreDetailsBinding)bind(component, view, R.layout.fragment_credit_score_details);
  }
}
