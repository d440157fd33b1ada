/*
 * Binds the credit card top CTA label layout, which holds a glow button, a container and an icon
 * image, through the data binding library rather than by direct lookups. Each inflate and bind
 * overload that takes no component fills in DataBindingUtil's default component and forwards to
 * the overload that takes one. That overload hands the layout id to ViewDataBinding. The class is
 * abstract, so the instance returned is whichever binding the library maps to this layout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGlowButton;

public abstract class CreditCardTopCtaLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomGlowButton btnCtaHeader;

  @NonNull
  public final ConstraintLayout creditCardTopCtaLabelLayoutContainer;

  @NonNull
  public final AppCompatImageView imgCtaIcon;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding. The three views are supplied by
   * the caller and stored as final fields.
   */
  protected CreditCardTopCtaLabelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomGlowButton btnCtaHeader,
      ConstraintLayout creditCardTopCtaLabelLayoutContainer, AppCompatImageView imgCtaIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCtaHeader = btnCtaHeader;
    this.creditCardTopCtaLabelLayoutContainer = creditCardTopCtaLabelLayoutContainer;
    this.imgCtaIcon = imgCtaIcon;
  }

  @NonNull
  public static CreditCardTopCtaLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the layout is inflated
    // with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditCardTopCtaLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardTopCtaLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. The root and attachToRoot
    // arguments have the usual LayoutInflater meaning.
    return ViewDataBinding.<CreditCardTopCtaLabelLayoutBinding>inflateInternal(inflater, R.layout.credit_card_top_cta_label_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreditCardTopCtaLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditCardTopCtaLabelLayoutBinding>inflateInternal(inflater, R.layout.credit_card_top_cta_label_layout, null, false, component);
  }

  public static CreditCardTopCtaLabelLayoutBinding bind(@NonNull View view) {
    // Binding an existing view uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardTopCtaLabelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library binds the view against this layout id, and the result is cast to this type. The
    // view is expected to come from this layout.
    return (CreditCardTopCtaLabelLayoutBinding)bind(component, view, R.layout.credit_card_top_cta_label_layout);
  }
}
