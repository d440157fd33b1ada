/*
 * Abstract data-binding holder for the loan widget layout: it keeps a recycler view, a title and a
 * separator view as public final fields. Every bind and inflate overload resolves to
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal for R.layout.loan_widget_layout.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent(). Each result is cast
 * to LoanWidgetLayoutBinding, so the object returned for that layout must be a subclass of it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;

public abstract class LoanWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView creditScoreItemRv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vwSeparator;

  /**
   * The constructor is protected, so subclasses build instances. The first three arguments go to
   * ViewDataBinding unchanged, and the remaining three are the view references.
   */
  protected LoanWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView creditScoreItemRv, TextView tvTitle, View vwSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditScoreItemRv = creditScoreItemRv;
    this.tvTitle = tvTitle;
    this.vwSeparator = vwSeparator;
  }

  public static LoanWidgetLayoutBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoanWidgetLayoutBinding bind(@NonNull View view, Object component) {
    // The view must be the root of loan_widget_layout. A binding of another type fails at this
    // cast.
    return (LoanWidgetLayoutBinding)ViewDataBinding.bind(component, view, R.layout.loan_widget_layout);
  }

  @NonNull
  public static LoanWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoanWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot are forwarded unchanged, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoanWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates and binds in one step. Whether the layout gets attached depends on
    // attachToRoot and on root being non-null.
    return (LoanWidgetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loan_widget_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoanWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with false inflates the layout detached, with no layout params taken from a
    // parent.
    return (LoanWidgetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loan_widget_layout, null, false, component);
  }
}
