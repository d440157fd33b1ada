/*
 * Declares the data-binding class for the product summary item layout: two TextViews, tvKey and
 * tvValue, plus a ProductSummaryItemViewModel variable. Every inflate and bind overload ends in a
 * ViewDataBinding helper called with product_summary_item and a binding component, with the
 * shorter ones passing DataBindingUtil's default component. A concrete subclass implements
 * setItemViewModel and keeps the model in mItemViewModel, which getItemViewModel returns.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductSummaryItemViewModel;

public abstract class ProductSummaryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * getItemViewModel returns null until setItemViewModel has been called.
   */
  protected ProductSummaryItemViewModel mItemViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; only the two
   * TextViews are kept here.
   */
  protected ProductSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvKey, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  public abstract void setItemViewModel(ProductSummaryItemViewModel itemViewModel);

  public ProductSummaryItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProductSummaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProductSummaryItemBinding>inflateInternal(inflater, R.layout.product_summary_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProductSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is passed, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<ProductSummaryItemBinding>inflateInternal(inflater, R.layout.product_summary_item, null, false, component);
  }

  @Deprecated
  public static ProductSummaryItemBinding bind(@NonNull View view, Object component) {
    return (ProductSummaryItemBinding)bind(component, view, R.layout.product_summary_item);
  }
}
