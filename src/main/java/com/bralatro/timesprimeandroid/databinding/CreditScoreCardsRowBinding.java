/*
 * Binds the credit score cards row layout, which shows a bank logo, bank name, card limit and card
 * number, placed against a guideline. The overloads without a component use DataBindingUtil's
 * default component and forward to the ones that take one. Those overloads pass this row's layout
 * id to ViewDataBinding, which inflates or binds it. Instances come only from these factory
 * methods, since the class is abstract.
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

public abstract class CreditScoreCardsRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBankLogo;

  /**
   * A ConstraintLayout Guideline is not drawn; it only serves as an anchor for positioning the
   * other views in the row.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvCardLimit;

  @NonNull
  public final AppCompatTextView tvCardNum;

  /**
   * The views arrive already resolved. The constructor only stores them and passes the component
   * and local field count to ViewDataBinding.
   */
  protected CreditScoreCardsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBankLogo, Guideline midGuideline, AppCompatTextView tvBankName,
      AppCompatTextView tvCardLimit, AppCompatTextView tvCardNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBankLogo = ivBankLogo;
    this.midGuideline = midGuideline;
    this.tvBankName = tvBankName;
    this.tvCardLimit = tvCardLimit;
    this.tvCardNum = tvCardNum;
  }

  @NonNull
  public static CreditScoreCardsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the row gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreCardsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditScoreCardsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this row layout under root, attaching only when attachToRoot is
    // true, and returns the binding for it.
    return ViewDataBinding.<CreditScoreCardsRowBinding>inflateInternal(inflater, R.layout.credit_score_cards_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreditScoreCardsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditScoreCardsRowBinding>inflateInternal(inflater, R.layout.credit_score_cards_row, null, false, component);
  }

  public static CreditScoreCardsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditScoreCardsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type. This relies on the view having been inflated from
    // the credit score cards row layout.
    return (CreditScoreCardsRowBinding)bind(component, view, R.layout.credit_score_cards_row);
  }
}
