/*
 * Declares the typed handle for the coupon drawer call-to-action layout under Android data
 * binding: a set of view fields plus a bindable ODP2SharedViewModel variable. The class is
 * abstract. Its inflate and bind methods pass the layout ID and a binding component to
 * ViewDataBinding, and the data binding library returns the concrete subclass mapped to that
 * layout. Callers then supply the view model through setOdp2SharedViewModel so the layout's
 * expressions can read it. The overloads without a component fetch the default one and forward to
 * the component-taking overloads.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

public abstract class LayoutCouponDrawerCtaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCtaPartner;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final LinearLayout generateNextGemsLayout;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final ImageView ivCtaLoadingGif;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llMessageNextCode;

  @NonNull
  public final LinearLayout llShowBilling;

  @NonNull
  public final ConstraintLayout llSubsDateCta;

  @NonNull
  public final TextView tvCtaGemsTitle;

  @NonNull
  public final AppCompatTextView tvCtaNxtCode;

  @NonNull
  public final TextView tvCtaTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvMessageNextCode;

  @NonNull
  public final TextView tvShowBillingMessage;

  @NonNull
  public final TextView tvSmDateLabel;

  @NonNull
  public final ConstraintLayout vwCtaNxtCode;

  @NonNull
  public final ConstraintLayout vwDrawerCta;

  @NonNull
  public final ConstraintLayout vwPartnerCta;

  @NonNull
  public final ConstraintLayout vwSubsDateCta;

  @Bindable
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected LayoutCouponDrawerCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCtaPartner, ConstraintLayout ctaLayout,
      LinearLayout generateNextGemsLayout, ImageView icGems, AppCompatImageView ivCalendar,
      ImageView ivCtaLoadingGif, ImageView ivInfo, LinearLayout llMessageNextCode,
      LinearLayout llShowBilling, ConstraintLayout llSubsDateCta, TextView tvCtaGemsTitle,
      AppCompatTextView tvCtaNxtCode, TextView tvCtaTitle, TextView tvDate, TextView tvDateLabel,
      TextView tvMessageNextCode, TextView tvShowBillingMessage, TextView tvSmDateLabel,
      ConstraintLayout vwCtaNxtCode, ConstraintLayout vwDrawerCta, ConstraintLayout vwPartnerCta,
      ConstraintLayout vwSubsDateCta) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the layout's
    // expressions track; the view fields are stored only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCtaPartner = btnCtaPartner;
    this.ctaLayout = ctaLayout;
    this.generateNextGemsLayout = generateNextGemsLayout;
    this.icGems = icGems;
    this.ivCalendar = ivCalendar;
    this.ivCtaLoadingGif = ivCtaLoadingGif;
    this.ivInfo = ivInfo;
    this.llMessageNextCode = llMessageNextCode;
    this.llShowBilling = llShowBilling;
    this.llSubsDateCta = llSubsDateCta;
    this.tvCtaGemsTitle = tvCtaGemsTitle;
    this.tvCtaNxtCode = tvCtaNxtCode;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvMessageNextCode = tvMessageNextCode;
    this.tvShowBillingMessage = tvShowBillingMessage;
    this.tvSmDateLabel = tvSmDateLabel;
    this.vwCtaNxtCode = vwCtaNxtCode;
    this.vwDrawerCta = vwDrawerCta;
    this.vwPartnerCta = vwPartnerCta;
    this.vwSubsDateCta = vwSubsDateCta;
  }

  /**
   * Left abstract here; the concrete binding subclass supplies the body.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static LayoutCouponDrawerCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the app-wide DataBindingComponent, which is null
    // unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCouponDrawerCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCouponDrawerCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal, which inflates the layout and returns
    // the binding mapped to R.layout.layout_coupon_drawer_cta.
    return ViewDataBinding.<LayoutCouponDrawerCtaBinding>inflateInternal(inflater, R.layout.layout_coupon_drawer_cta, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCouponDrawerCtaBinding>inflateInternal(inflater, R.layout.layout_coupon_drawer_cta, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the data binding mapper which binding class to create for view, and the
    // cast narrows its ViewDataBinding result to this type.
    return (LayoutCouponDrawerCtaBinding)bind(component, view, R.layout.layout_coupon_drawer_cta);
  }
}
