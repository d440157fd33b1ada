/*
 * Typed handle under Android data binding for the coupon drawer scroll layout. It exposes
 * vwScroll, the RecyclerViews rvActiveCoupon and rvInactiveCoupon, their title and count text
 * views, and a bindable ODP2SharedViewModel. It follows the same flow as the call-to-action
 * binding: inflate and bind pass R.layout.layout_coupon_drawer_scroll_view and a binding component
 * to ViewDataBinding, which returns the concrete subclass. The view model is supplied afterwards
 * through the abstract setter.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

public abstract class LayoutCouponDrawerScrollViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icUnlockedGems;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ConstraintLayout layoutInactiveCoupon;

  @NonNull
  public final RecyclerView rvActiveCoupon;

  @NonNull
  public final RecyclerView rvInactiveCoupon;

  @NonNull
  public final TextView tvInactiveCnt;

  @NonNull
  public final TextView tvTitleActive;

  @NonNull
  public final TextView tvTitleInactive;

  @NonNull
  public final TextView tvUnlockedGems;

  @NonNull
  public final NestedScrollView vwScroll;

  @Bindable
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  protected LayoutCouponDrawerScrollViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icUnlockedGems, ImageView ivCollapse,
      ConstraintLayout layoutInactiveCoupon, RecyclerView rvActiveCoupon,
      RecyclerView rvInactiveCoupon, TextView tvInactiveCnt, TextView tvTitleActive,
      TextView tvTitleInactive, TextView tvUnlockedGems, NestedScrollView vwScroll) {
    // The base constructor receives the component, root and observed-field count before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.icUnlockedGems = icUnlockedGems;
    this.ivCollapse = ivCollapse;
    this.layoutInactiveCoupon = layoutInactiveCoupon;
    this.rvActiveCoupon = rvActiveCoupon;
    this.rvInactiveCoupon = rvInactiveCoupon;
    this.tvInactiveCnt = tvInactiveCnt;
    this.tvTitleActive = tvTitleActive;
    this.tvTitleInactive = tvTitleInactive;
    this.tvUnlockedGems = tvUnlockedGems;
    this.vwScroll = vwScroll;
  }

  /**
   * The concrete subclass mapped to this layout provides the implementation.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static LayoutCouponDrawerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the app-wide default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCouponDrawerScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree with no parent, so the root carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCouponDrawerScrollViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects both the resource to inflate and the binding class that
    // inflateInternal returns.
    return ViewDataBinding.<LayoutCouponDrawerScrollViewBinding>inflateInternal(inflater, R.layout.layout_coupon_drawer_scroll_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutCouponDrawerScrollViewBinding>inflateInternal(inflater, R.layout.layout_coupon_drawer_scroll_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCouponDrawerScrollViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the data binding mapper which binding to create for view; the cast
    // narrows the ViewDataBinding result to this type.
    return (LayoutCouponDrawerScrollViewBinding)bind(component, view, R.layout.layout_coupon_drawer_scroll_view);
  }
}
