/*
 * Declares the data binding type for a credit report row about delayed payments, exposing a bank
 * logo, header, count and detail text views plus a mid guideline. The short overloads supply
 * DataBindingUtil's default component and delegate to the overloads that take one. Those hand this
 * row's layout id to ViewDataBinding. The class is abstract, so the library supplies the concrete
 * instance for that layout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class ItemCreditReportDelayedPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBankLogo;

  /**
   * A ConstraintLayout Guideline is a positioning aid that draws nothing; it is exposed so code
   * can read or change the split it defines.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView tvDelayedPaymentCount;

  @NonNull
  public final AppCompatTextView tvDelayedPaymentDetail;

  @NonNull
  public final AppCompatTextView tvDelayedPaymentHeader;

  protected ItemCreditReportDelayedPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBankLogo, Guideline midGuideline,
      AppCompatTextView tvDelayedPaymentCount, AppCompatTextView tvDelayedPaymentDetail,
      AppCompatTextView tvDelayedPaymentHeader) {
    // The superclass receives the root view and the count of observable local fields it will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBankLogo = ivBankLogo;
    this.midGuideline = midGuideline;
    this.tvDelayedPaymentCount = tvDelayedPaymentCount;
    this.tvDelayedPaymentDetail = tvDelayedPaymentDetail;
    this.tvDelayedPaymentHeader = tvDelayedPaymentHeader;
  }

  @NonNull
  public static ItemCreditReportDelayedPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still lets the inflater build matching layout
    // params from that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreditReportDelayedPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCreditReportDelayedPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditReportDelayedPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditReportDelayedPaymentsBinding>inflateInternal(inflater, R.layout.item_credit_report_delayed_payments, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCreditReportDelayedPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditReportDelayedPaymentsBinding>inflateInternal(inflater, R.layout.item_credit_report_delayed_payments, null, false, component);
  }

  @Deprecated
  public static ItemCreditReportDelayedPaymentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, which is narrowed here to this type.
    return (ItemCreditReportDelayedPaymentsBinding)bind(component, view, R.layout.item_credit_report_delayed_payments);
  }
}
