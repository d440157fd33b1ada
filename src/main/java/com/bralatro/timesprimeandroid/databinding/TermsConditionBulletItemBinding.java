/*
 * Declares the data-binding class for terms_condition_bullet_item, exposing its two TextViews and
 * a TermsConditionItemViewModel slot. The static inflate and bind methods delegate to
 * ViewDataBinding, which returns the concrete subclass for this layout; that subclass implements
 * setItemViewModel. The overloads without a component pass DataBindingUtil's default component.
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

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.paymentSummary.TermsConditionItemViewModel;

public abstract class TermsConditionBulletItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bulletDescriptionTv;

  @NonNull
  public final TextView bulletText;

  /**
   * Read by getItemViewModel; it stays null until a subclass assigns it.
   */
  protected TermsConditionItemViewModel mItemViewModel;

  protected TermsConditionBulletItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bulletDescriptionTv, TextView bulletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletDescriptionTv = bulletDescriptionTv;
    this.bulletText = bulletText;
  }

  /**
   * Implemented by the concrete binding; null is an accepted argument.
   */
  public abstract void setItemViewModel(@Nullable TermsConditionItemViewModel itemViewModel);

  @Nullable
  public TermsConditionItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static TermsConditionBulletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload below, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TermsConditionBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsConditionBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through component, returning the binding
    // type without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.terms_condition_bullet_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TermsConditionBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.terms_condition_bullet_item, null, false, component);
  }

  public static TermsConditionBulletItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsConditionBulletItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast; the layout ID decides
    // which binding class is built for view.
    return (TermsConditionBulletItemBinding)bind(component, view, R.layout.terms_condition_bullet_item);
  }
}
