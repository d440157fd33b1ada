/*
 * Wraps the inflated fragment_coupon_drawer layout as a data-binding object. It exposes two
 * constraint containers, three bindings of included layouts, and a slot for an
 * ODP2SharedViewModel. Callers get an instance from an inflate overload or from bind. Every route
 * ends in a ViewDataBinding helper keyed by the same layout id, and the concrete subclass receives
 * the view model through setOdp2SharedViewModel.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

public abstract class FragmentCouponDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ConstraintLayout rlMainContainer;

  @NonNull
  public final LayoutCouponDrawerCtaBinding vwDrawerCta;

  @NonNull
  public final LoadingBinding vwLoading;

  @NonNull
  public final LayoutCouponDrawerScrollViewBinding vwScroll;

  /**
   * Only getOdp2SharedViewModel reads this field, and it stays null until an implementation of the
   * setter assigns it.
   */
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected FragmentCouponDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainContainer, ConstraintLayout rlMainContainer,
      LayoutCouponDrawerCtaBinding vwDrawerCta, LoadingBinding vwLoading,
      LayoutCouponDrawerScrollViewBinding vwScroll) {
    // The base class must be set up before the view fields are stored; _localFieldCount is handed
    // to ViewDataBinding and not used here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainContainer = clMainContainer;
    this.rlMainContainer = rlMainContainer;
    this.vwDrawerCta = vwDrawerCta;
    this.vwLoading = vwLoading;
    this.vwScroll = vwScroll;
  }

  /**
   * Left to the concrete binding; the getter below returns null unless that implementation writes
   * mOdp2SharedViewModel.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static FragmentCouponDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component filled in, so both
    // routes give the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCouponDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponDrawerBinding>inflateInternal(inflater, R.layout.fragment_coupon_drawer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCouponDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no parent-derived layout params and is not
    // attached; the caller must add it to a container.
    return ViewDataBinding.<FragmentCouponDrawerBinding>inflateInternal(inflater, R.layout.fragment_coupon_drawer, null, false, component);
  }

  public static FragmentCouponDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id; the cast relies on the view
    // having been inflated from fragment_coupon_drawer.
    return (FragmentCouponDrawerBinding)bind(component, view, R.layout.fragment_coupon_drawer);
  }
}
