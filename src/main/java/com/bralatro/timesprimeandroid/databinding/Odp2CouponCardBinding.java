/*
 * Declares the data-binding type for odp2_coupon_card: typed fields for the coupon texts, image,
 * divider and two containers, plus a stored ODP2SharedViewModel. The class is abstract, so a
 * subclass must implement setOdp2SharedViewModel, and the static inflate and bind methods return
 * such a subclass obtained through ViewDataBinding. Every overload that takes no component falls
 * back to the default component from DataBindingUtil, while the deprecated overloads let the
 * caller pass one explicitly.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

public abstract class Odp2CouponCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeCouponTv;

  @NonNull
  public final ConstraintLayout couponCardContainer;

  @NonNull
  public final ConstraintLayout couponCl;

  @NonNull
  public final View couponDividerV;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final TextView couponNoTv;

  @NonNull
  public final TextView couponsTV;

  /**
   * Read back by getOdp2SharedViewModel; nothing in this class assigns it, so its value comes from
   * a subclass.
   */
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected Odp2CouponCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeCouponTv, ConstraintLayout couponCardContainer, ConstraintLayout couponCl,
      View couponDividerV, ImageView couponIv, TextView couponNoTv, TextView couponsTV) {
    // _bindingComponent, _root and _localFieldCount are passed through unchanged to
    // ViewDataBinding; this class keeps only the view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeCouponTv = activeCouponTv;
    this.couponCardContainer = couponCardContainer;
    this.couponCl = couponCl;
    this.couponDividerV = couponDividerV;
    this.couponIv = couponIv;
    this.couponNoTv = couponNoTv;
    this.couponsTV = couponsTV;
  }

  public abstract void setOdp2SharedViewModel(ODP2SharedViewModel odp2SharedViewModel);

  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static Odp2CouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Odp2CouponCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Odp2CouponCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and creates the binding for it; root and attachToRoot
    // are handed straight through, so the library, not this class, decides how attaching is done.
    return ViewDataBinding.<Odp2CouponCardBinding>inflateInternal(inflater, R.layout.odp2_coupon_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Odp2CouponCardBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<Odp2CouponCardBinding>inflateInternal(inflater, R.layout.odp2_coupon_card, null, false, component);
  }

  public static Odp2CouponCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Odp2CouponCardBinding bind(@NonNull View view, Object component) {
    // Passes the odp2_coupon_card layout id so the library can pick the binding for that layout;
    // the result is then cast to this type.
    return (Odp2CouponCardBinding)bind(component, view, R.layout.odp2_coupon_card);
  }
}
