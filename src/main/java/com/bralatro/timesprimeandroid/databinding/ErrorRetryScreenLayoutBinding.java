/*
 * Declares the abstract data-binding holder for error_retry_screen_layout, exposing its six views
 * as public final fields set by the protected constructor. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with that layout id. Both bind overloads go through
 * ViewDataBinding's static bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class ErrorRetryScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView errorImg;

  @NonNull
  public final AppCompatTextView tvErrorSubtitle;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  @NonNull
  public final TextView tvRetryButton;

  @NonNull
  public final ConstraintLayout vwContainer;

  @NonNull
  public final Toolbar vwToolbar;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding's constructor,
   * and the view arguments are stored as given with no null check.
   */
  protected ErrorRetryScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView errorImg, AppCompatTextView tvErrorSubtitle,
      AppCompatTextView tvErrorTitle, TextView tvRetryButton, ConstraintLayout vwContainer,
      Toolbar vwToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImg = errorImg;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvRetryButton = tvRetryButton;
    this.vwContainer = vwContainer;
    this.vwToolbar = vwToolbar;
  }

  @NonNull
  public static ErrorRetryScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorRetryScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the inflated view keeps no parent.
    return ViewDataBinding.<ErrorRetryScreenLayoutBinding>inflateInternal(inflater, R.layout.error_retry_screen_layout, null, false, component);
  }

  @NonNull
  public static ErrorRetryScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorRetryScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ErrorRetryScreenLayoutBinding>inflateInternal(inflater, R.layout.error_retry_screen_layout, root, attachToRoot, component);
  }

  public static ErrorRetryScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorRetryScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast. It is tied to this layout
    // by the error_retry_screen_layout id passed along with the view.
    return (ErrorRetryScreenLayoutBinding)bind(component, view, R.layout.error_retry_screen_layout);
  }
}
