/*
 * Binds the credit score gauge layout, which holds a CustomGauge and three text views (label,
 * score and remark) in a ConstraintLayout container. Each factory overload that omits the
 * component fills in DataBindingUtil's default one and forwards to an overload that passes this
 * layout's id to ViewDataBinding. ViewDataBinding then inflates the layout or binds an existing
 * view. The class is abstract, so callers only ever receive an instance through these methods.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGauge;

public abstract class CreditScoreGauageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout creditScoreGauageContainer;

  @NonNull
  public final AppCompatTextView creditScoreLabel;

  @NonNull
  public final AppCompatTextView creditScoreRemarkText;

  @NonNull
  public final AppCompatTextView creditScoreText;

  /**
   * The gauge is a CustomGauge view, typed as such so callers can use its own API directly from
   * the binding.
   */
  @NonNull
  public final CustomGauge gauge2;

  /**
   * Stores the resolved views as final fields after ViewDataBinding has been set up with the
   * component, root and local field count.
   */
  protected CreditScoreGauageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout creditScoreGauageContainer,
      AppCompatTextView creditScoreLabel, AppCompatTextView creditScoreRemarkText,
      AppCompatTextView creditScoreText, CustomGauge gauge2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditScoreGauageContainer = creditScoreGauageContainer;
    this.creditScoreLabel = creditScoreLabel;
    this.creditScoreRemarkText = creditScoreRemarkText;
    this.creditScoreText = creditScoreText;
    this.gauge2 = gauge2;
  }

  @NonNull
  public static CreditScoreGauageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component via the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreGauageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag straight through, so the attach rules are those
    // of LayoutInflater with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditScoreGauageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditScoreGauageLayoutBinding>inflateInternal(inflater, R.layout.credit_score_gauage_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreditScoreGauageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root has no layout params
    // from a parent until it is added somewhere.
    return ViewDataBinding.<CreditScoreGauageLayoutBinding>inflateInternal(inflater, R.layout.credit_score_gauage_layout, null, false, component);
  }

  public static CreditScoreGauageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditScoreGauageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding the library produces for this view and layout id is cast to this type, so the
    // view should come from the credit score gauge layout.
    return (CreditScoreGauageLayoutBinding)bind(component, view, R.layout.credit_score_gauage_layout);
  }
}
