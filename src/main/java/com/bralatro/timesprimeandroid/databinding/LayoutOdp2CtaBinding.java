/*
 * Binds the views of the layout_odp_2_cta layout to typed fields and holds an ODP2SharedViewModel
 * for data-binding expressions. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in ViewDataBinding.bind, each with R.layout.layout_odp_2_cta. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The class is abstract
 * and setOdp2SharedViewModel has no body, so the concrete instance returned from inflation decides
 * how a new model reaches the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

/**
 * Each view field is final and assigned once in the constructor, so a binding refers to the same
 * view objects for its whole life.
 */
public abstract class LayoutOdp2CtaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final TextView discountBiggerTv;

  @NonNull
  public final TextView discountSmallTv;

  @NonNull
  public final ConstraintLayout generateCodeBtn;

  @NonNull
  public final TextView generateCodeTv;

  @NonNull
  public final ImageView generatecodeCtaProgressIv;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout layoutGenerateCode;

  @NonNull
  public final TextView offerUnlockTv;

  @NonNull
  public final TextView popular;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvCtaHeaderMsg;

  @NonNull
  public final ImageView unlockIv;

  @NonNull
  public final LinearLayout vwCtaDiscountDetails;

  @Bindable
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  /**
   * Performs no view lookups itself: it receives views already found, hands _localFieldCount to
   * ViewDataBinding unchanged and only stores the rest.
   */
  protected LayoutOdp2CtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctaLayout, TextView discountBiggerTv, TextView discountSmallTv,
      ConstraintLayout generateCodeBtn, TextView generateCodeTv,
      ImageView generatecodeCtaProgressIv, ImageView imageView15,
      ConstraintLayout layoutGenerateCode, TextView offerUnlockTv, TextView popular,
      TextView subTitle, TextView tvCtaHeaderMsg, ImageView unlockIv,
      LinearLayout vwCtaDiscountDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaLayout = ctaLayout;
    this.discountBiggerTv = discountBiggerTv;
    this.discountSmallTv = discountSmallTv;
    this.generateCodeBtn = generateCodeBtn;
    this.generateCodeTv = generateCodeTv;
    this.generatecodeCtaProgressIv = generatecodeCtaProgressIv;
    this.imageView15 = imageView15;
    this.layoutGenerateCode = layoutGenerateCode;
    this.offerUnlockTv = offerUnlockTv;
    this.popular = popular;
    this.subTitle = subTitle;
    this.tvCtaHeaderMsg = tvCtaHeaderMsg;
    this.unlockIv = unlockIv;
    this.vwCtaDiscountDetails = vwCtaDiscountDetails;
  }

  /**
   * Accepts null; being abstract, it leaves storing the model and refreshing bound views to the
   * concrete class.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static LayoutOdp2CtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with no parent, so the result is attached to
    // nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOdp2CtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOdp2CtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and with attachToRoot true the inflated
    // tree is also added to it.
    return ViewDataBinding.<LayoutOdp2CtaBinding>inflateInternal(inflater, R.layout.layout_odp_2_cta, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutOdp2CtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutOdp2CtaBinding>inflateInternal(inflater, R.layout.layout_odp_2_cta, null, false, component);
  }

  public static LayoutOdp2CtaBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOdp2CtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this layout's type.
    return (LayoutOdp2CtaBinding)bind(component, view, R.layout.layout_odp_2_cta);
  }
}
