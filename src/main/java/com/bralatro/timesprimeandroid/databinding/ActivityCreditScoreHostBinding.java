/*
 * Holds the data-binding handle for the R.layout.activity_credit_score_host layout and exposes its
 * FragmentContainerView as containerNavHost. Every factory method ends in
 * ViewDataBinding.inflateInternal or the base bind, and each of those two paths names the layout
 * resource in one place. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before they delegate.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bralatro.timesprimeandroid.R;

public abstract class ActivityCreditScoreHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView containerNavHost;

  /**
   * Subclasses pass the binding component, the root view and the count of observed local fields
   * straight to ViewDataBinding, and containerNavHost is set once here.
   */
  protected ActivityCreditScoreHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView containerNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNavHost = containerNavHost;
  }

  @NonNull
  public static ActivityCreditScoreHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreditScoreHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditScoreHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditScoreHostBinding>inflateInternal(inflater, R.layout.activity_credit_score_host, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCreditScoreHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned binding's root stays detached, so the caller
    // must add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityCreditScoreHostBinding>inflateInternal(inflater, R.layout.activity_credit_score_host, null, false, component);
  }

  public static ActivityCreditScoreHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditScoreHostBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is typed as ViewDataBinding, so the cast narrows it to this class for
    // callers.
    return (ActivityCreditScoreHostBinding)bind(component, view, R.layout.activity_credit_score_host);
  }
}
