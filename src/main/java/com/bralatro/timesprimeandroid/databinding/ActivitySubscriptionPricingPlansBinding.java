/*
 * Declares the data-binding holder for the activity_subscription_pricing_plans layout, exposing
 * the pricing screen's views as final fields. The class is abstract; a concrete subclass for this
 * layout is produced by the data-binding runtime when one of the static factories runs. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind. Each passes this layout's ID and uses DataBindingUtil's default component
 * when the caller gives none. Unlike the view-binding holders alongside it, this class does no
 * child lookups or null checks itself; those happen in the runtime before the constructor is
 * reached.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.tableview.TableView;

/**
 * Callers should obtain instances through the static inflate and bind methods, since the class
 * cannot be instantiated directly.
 */
public abstract class ActivitySubscriptionPricingPlansBinding extends ViewDataBinding {
  @NonNull
  public final TextView appliedTv;

  @NonNull
  public final ConstraintLayout applyCouponLayout;

  @NonNull
  public final ImageView couponArrowIv;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivWalletInfo;

  /**
   * The two included layouts, error and waiting, are held as their own binding types, so their
   * inner views are reached through these fields.
   */
  @NonNull
  public final ErrorClBinding layoutError;

  @NonNull
  public final WaitingBinding layoutWaiting;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout payCtaLayout;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView payableAmountTv;

  @NonNull
  public final TextView removeTv;

  @NonNull
  public final RecyclerView rvLogos;

  @NonNull
  public final RecyclerView rvSubsPlans;

  @NonNull
  public final TextView strikeOffAmountTv;

  @NonNull
  public final TableView tableSubsItems;

  @NonNull
  public final AppCompatTextView tvBenefitsSubtitle;

  @NonNull
  public final AppCompatTextView tvBenefitsTitle;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final TextView tvReferralCodeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vwCouponLayout;

  @NonNull
  public final ConstraintLayout vwCtaContainer;

  @NonNull
  public final ConstraintLayout vwGemsMsgContainer;

  @NonNull
  public final LinearLayout vwSubsPlan;

  @NonNull
  public final ConstraintLayout waiting;

  protected ActivitySubscriptionPricingPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appliedTv, ConstraintLayout applyCouponLayout,
      ImageView couponArrowIv, ImageView couponIv, TextView couponTv, ConstraintLayout errorL,
      ImageView icGems, AppCompatImageView ivBack, ImageView ivWalletInfo,
      ErrorClBinding layoutError, WaitingBinding layoutWaiting, ConstraintLayout loading,
      ConstraintLayout parentLayout, ConstraintLayout payCtaLayout, TextView payTv,
      TextView payableAmountTv, TextView removeTv, RecyclerView rvLogos,
      RecyclerView rvSubsPlans, TextView strikeOffAmountTv, TableView tableSubsItems,
      AppCompatTextView tvBenefitsSubtitle, AppCompatTextView tvBenefitsTitle,
      TextView tvGemsTitle, AppCompatTextView tvPlanTitle, TextView tvReferralCodeText,
      TextView tvTitle, LinearLayout vwCouponLayout, ConstraintLayout vwCtaContainer,
      ConstraintLayout vwGemsMsgContainer, LinearLayout vwSubsPlan, ConstraintLayout waiting) {
    // The base class receives the root view, the binding component and the count of observable
    // local fields it must track. This call has to come before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.appliedTv = appliedTv;
    this.applyCouponLayout = applyCouponLayout;
    this.couponArrowIv = couponArrowIv;
    this.couponIv = couponIv;
    this.couponTv = couponTv;
    this.errorL = errorL;
    this.icGems = icGems;
    this.ivBack = ivBack;
    this.ivWalletInfo = ivWalletInfo;
    this.layoutError = layoutError;
    this.layoutWaiting = layoutWaiting;
    this.loading = loading;
    this.parentLayout = parentLayout;
    this.payCtaLayout = payCtaLayout;
    this.payTv = payTv;
    this.payableAmountTv = payableAmountTv;
    this.removeTv = removeTv;
    this.rvLogos = rvLogos;
    this.rvSubsPlans = rvSubsPlans;
    this.strikeOffAmountTv = strikeOffAmountTv;
    this.tableSubsItems = tableSubsItems;
    this.tvBenefitsSubtitle = tvBenefitsSubtitle;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.tvGemsTitle = tvGemsTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvReferralCodeText = tvReferralCodeText;
    this.tvTitle = tvTitle;
    this.vwCouponLayout = vwCouponLayout;
    this.vwCtaContainer = vwCtaContainer;
    this.vwGemsMsgContainer = vwGemsMsgContainer;
    this.vwSubsPlan = vwSubsPlan;
    this.waiting = waiting;
  }

  @NonNull
  public static ActivitySubscriptionPricingPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default component, so the result matches what DataBindingUtil
    // would produce.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets a caller supply a specific binding component in place of the default; the
   * component is forwarded unchanged to the runtime.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionPricingPlansBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attach false means the inflated tree is returned detached, and its root
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<ActivitySubscriptionPricingPlansBinding>inflateInternal(inflater, R.layout.activity_subscription_pricing_plans, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionPricingPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the overload below, with the default component filled in for the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionPricingPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the view-binding classes here, attachToRoot is passed straight to the runtime, so any
    // attaching happens inside inflateInternal rather than through an explicit addView.
    return ViewDataBinding.<ActivitySubscriptionPricingPlansBinding>inflateInternal(inflater, R.layout.activity_subscription_pricing_plans, root, attachToRoot, component);
  }

  public static ActivitySubscriptionPricingPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionPricingPlansBinding bind(@NonNull View view, Object component) {
    // The inherited static bind returns a base ViewDataBinding, so the cast is needed to expose
    // this layout's fields. The layout ID tells the runtime which concrete subclass to build.
    return (ActivitySubscriptionPricingPlansBinding)bind(component, view, R.layout.activity_subscription_pricing_plans);
  }
}
