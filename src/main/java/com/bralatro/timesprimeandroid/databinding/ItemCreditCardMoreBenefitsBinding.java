/*
 * Declares the data binding type for a credit card more-benefits row, exposing its icon,
 * expandable description and title views. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 * Those pass this row's layout id to ViewDataBinding's inflateInternal or bind. Because the class
 * is abstract, these calls return whatever binding the library maps to that layout, cast to this
 * type.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.ReadMoreTextView;

public abstract class ItemCreditCardMoreBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBenefitIcon;

  @NonNull
  public final ReadMoreTextView tvBenefitDescription;

  @NonNull
  public final AppCompatTextView tvBenefitTitle;

  protected ItemCreditCardMoreBenefitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBenefitIcon,
      ReadMoreTextView tvBenefitDescription, AppCompatTextView tvBenefitTitle) {
    // The superclass gets the root and the number of observable local fields it tracks, and the
    // child views are then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBenefitIcon = ivBenefitIcon;
    this.tvBenefitDescription = tvBenefitDescription;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @NonNull
  public static ItemCreditCardMoreBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreditCardMoreBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCreditCardMoreBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditCardMoreBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditCardMoreBenefitsBinding>inflateInternal(inflater, R.layout.item_credit_card_more_benefits, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCreditCardMoreBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditCardMoreBenefitsBinding>inflateInternal(inflater, R.layout.item_credit_card_more_benefits, null, false, component);
  }

  @Deprecated
  public static ItemCreditCardMoreBenefitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind, which takes the component first, and narrows its
    // general result to this type.
    return (ItemCreditCardMoreBenefitsBinding)bind(component, view, R.layout.item_credit_card_more_benefits);
  }
}
