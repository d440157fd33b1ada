/*
 * Declares the data-binding class for the product detail item layout, exposing its key and value
 * TextViews and an item view model variable. Each static inflate and bind method funnels into a
 * ViewDataBinding helper with the layout id and a binding component, and the short overloads fill
 * in DataBindingUtil's default component. Setting the view model is left to a concrete subclass,
 * which stores it in mItemViewModel for getItemViewModel to read.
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
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductDetailItemViewModel;

public abstract class ProductDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Holds the model last passed to setItemViewModel; it stays null until a subclass sets it.
   */
  protected ProductDetailItemViewModel mItemViewModel;

  protected ProductDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvKey, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  /**
   * Abstract, so storing the model and any view refresh live in a subclass.
   */
  public abstract void setItemViewModel(ProductDetailItemViewModel itemViewModel);

  public ProductDetailItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProductDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProductDetailItemBinding>inflateInternal(inflater, R.layout.product_detail_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ProductDetailItemBinding>inflateInternal(inflater, R.layout.product_detail_item, null, false, component);
  }

  @Deprecated
  public static ProductDetailItemBinding bind(@NonNull View view, Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and narrows the result to
    // this type.
    return (ProductDetailItemBinding)bind(component, view, R.layout.product_detail_item);
  }
}
