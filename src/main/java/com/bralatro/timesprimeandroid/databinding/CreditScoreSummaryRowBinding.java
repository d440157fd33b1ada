/*
 * Gives typed access to the image, text and container views of the credit_score_summary_row
 * layout, and exposes no binding variables. Callers get an instance through the inflate overloads,
 * which create the view tree, or through bind, which wraps a view that is already inflated. Both
 * paths end in the base ViewDataBinding methods with R.layout.credit_score_summary_row. The
 * overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated variants that take one.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;

public abstract class CreditScoreSummaryRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCloseHintIcon;

  @NonNull
  public final AppCompatImageView ivDelayedIcon;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleValue;

  @NonNull
  public final ConstraintLayout vwHintContainer;

  @NonNull
  public final ConstraintLayout vwSummaryContainer;

  protected CreditScoreSummaryRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCloseHintIcon,
      AppCompatImageView ivDelayedIcon, AppCompatImageView ivInfoIcon, AppCompatTextView tvHint,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleValue,
      ConstraintLayout vwHintContainer, ConstraintLayout vwSummaryContainer) {
    // The view fields are assigned only after the base constructor has run, and being final they
    // never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseHintIcon = ivCloseHintIcon;
    this.ivDelayedIcon = ivDelayedIcon;
    this.ivInfoIcon = ivInfoIcon;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.tvTitleValue = tvTitleValue;
    this.vwHintContainer = vwHintContainer;
    this.vwSummaryContainer = vwSummaryContainer;
  }

  @NonNull
  public static CreditScoreSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditScoreSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; otherwise root, if non-null, only
    // lends layout params.
    return ViewDataBinding.<CreditScoreSummaryRowBinding>inflateInternal(inflater, R.layout.credit_score_summary_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditScoreSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach return the row detached, so the caller must add it to a parent
    // itself.
    return ViewDataBinding.<CreditScoreSummaryRowBinding>inflateInternal(inflater, R.layout.credit_score_summary_row, null, false, component);
  }

  public static CreditScoreSummaryRowBinding bind(@NonNull View view) {
    // Delegates with the default component, the route that avoids the deprecated two-argument
    // form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditScoreSummaryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from credit_score_summary_row, the id passed to the
    // base bind.
    return (CreditScoreSummaryRowBinding)bind(component, view, R.layout.credit_score_summary_row);
  }
}
