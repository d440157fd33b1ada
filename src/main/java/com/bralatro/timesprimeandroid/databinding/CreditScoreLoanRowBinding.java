/*
 * Gives typed access to the views of the credit_score_loan_row layout and to its isActiveLoan
 * binding variable. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or the base bind with that one layout id. When the caller gives no component, DataBindingUtil's
 * default component is used. getIsActiveLoan only returns mIsActiveLoan, which stays null unless
 * the concrete subclass behind setIsActiveLoan assigns it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class CreditScoreLoanRowBinding extends ViewDataBinding {
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvLoanStatus;

  @NonNull
  public final TextView tvLoanType;

  @NonNull
  public final TextView tvLoanValue;

  /**
   * Boxed Boolean, so null is a state of its own, separate from false.
   */
  protected Boolean mIsActiveLoan;

  protected CreditScoreLoanRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline midGuideline, TextView tvBankName, TextView tvLoanStatus, TextView tvLoanType,
      TextView tvLoanValue) {
    // The base class takes the component, root and observed-field count first; the final view
    // fields are then fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.midGuideline = midGuideline;
    this.tvBankName = tvBankName;
    this.tvLoanStatus = tvLoanStatus;
    this.tvLoanType = tvLoanType;
    this.tvLoanValue = tvLoanValue;
  }

  /**
   * No body here; what setting the flag does is decided entirely by the concrete subclass.
   */
  public abstract void setIsActiveLoan(@Nullable Boolean isActiveLoan);

  @Nullable
  public Boolean getIsActiveLoan() {
    return mIsActiveLoan;
  }

  @NonNull
  public static CreditScoreLoanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreLoanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditScoreLoanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditScoreLoanRowBinding>inflateInternal(inflater, R.layout.credit_score_loan_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditScoreLoanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row on its own, without layout params
    // from any parent.
    return ViewDataBinding.<CreditScoreLoanRowBinding>inflateInternal(inflater, R.layout.credit_score_loan_row, null, false, component);
  }

  public static CreditScoreLoanRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditScoreLoanRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from credit_score_loan_row, the layout id handed to
    // the base bind.
    return (CreditScoreLoanRowBinding)bind(component, view, R.layout.credit_score_loan_row);
  }
}
