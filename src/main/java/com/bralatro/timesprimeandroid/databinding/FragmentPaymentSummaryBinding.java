/*
 * Holds typed references to the views of the fragment_payment_summary layout, together with two
 * bindable variables: a product order detail response and a payment summary view model. Every
 * static inflate and bind method ends in ViewDataBinding, which creates the instance for
 * R.layout.fragment_payment_summary. The overloads without a component argument pass
 * DataBindingUtil's default component. The view references are fixed once the constructor runs.
 * The two variables are written through abstract setters that a concrete subclass supplies, and
 * are read back through the getters here.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse;
import com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel;

public abstract class FragmentPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardOrderDetails;

  @NonNull
  public final ConstraintLayout cardOrderSummary;

  @NonNull
  public final ConstraintLayout cardTermsCondition;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivSemiCircleLeft;

  @NonNull
  public final ImageView ivSemiCircleRight;

  @NonNull
  public final ImageView ivTnc;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * Wraps the included error layout in its own binding rather than a plain View, so its children
   * are reached through that object.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvOrderSummary;

  @NonNull
  public final RecyclerView rvProductDetail;

  @NonNull
  public final RecyclerView rvTermsCondition;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvSuccessSubtitle;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final View viewDashLine;

  @NonNull
  public final View viewLine;

  /**
   * Backing value for getProductDetailResponse; it stays null until the subclass setter stores
   * something, and the getter returns it directly with no check.
   */
  @Bindable
  protected ProductOrderDetailResponse mProductDetailResponse;

  @Bindable
  protected PaymentSummaryViewModel mViewModel;

  protected FragmentPaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardOrderDetails, ConstraintLayout cardOrderSummary,
      ConstraintLayout cardTermsCondition, ConstraintLayout errorL, ImageView ivCollapse,
      ImageView ivCross, ImageView ivSemiCircleLeft, ImageView ivSemiCircleRight, ImageView ivTnc,
      ConstraintLayout layoutContainer, ErrorClBinding layoutErrorContainer,
      ConstraintLayout loading, RecyclerView rvOrderSummary, RecyclerView rvProductDetail,
      RecyclerView rvTermsCondition, ImageView successIv, TextView tvOrderTitle,
      TextView tvSuccessSubtitle, TextView tvSuccessTitle, TextView tvSummaryTitle, TextView tvTnc,
      View viewDashLine, View viewLine) {
    // The superclass receives the binding component, root view and local field count first; the
    // final view fields below are then assigned once and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOrderDetails = cardOrderDetails;
    this.cardOrderSummary = cardOrderSummary;
    this.cardTermsCondition = cardTermsCondition;
    this.errorL = errorL;
    this.ivCollapse = ivCollapse;
    this.ivCross = ivCross;
    this.ivSemiCircleLeft = ivSemiCircleLeft;
    this.ivSemiCircleRight = ivSemiCircleRight;
    this.ivTnc = ivTnc;
    this.layoutContainer = layoutContainer;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.rvOrderSummary = rvOrderSummary;
    this.rvProductDetail = rvProductDetail;
    this.rvTermsCondition = rvTermsCondition;
    this.successIv = successIv;
    this.tvOrderTitle = tvOrderTitle;
    this.tvSuccessSubtitle = tvSuccessSubtitle;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTnc = tvTnc;
    this.viewDashLine = viewDashLine;
    this.viewLine = viewLine;
  }

  public abstract void setProductDetailResponse(
      @Nullable ProductOrderDetailResponse productDetailResponse);

  @Nullable
  public ProductOrderDetailResponse getProductDetailResponse() {
    return mProductDetailResponse;
  }

  public abstract void setViewModel(@Nullable PaymentSummaryViewModel viewModel);

  @Nullable
  public PaymentSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, which the two-argument overload turns into an
    // unattached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_payment_summary through ViewDataBinding, attaching the result to
    // root when attachToRoot is true; the explicit type argument fixes the return type without a
    // cast.
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the root view
    // comes back detached and without parent-derived layout params.
    return ViewDataBinding.<FragmentPaymentSummaryBinding>inflateInternal(inflater, R.layout.fragment_payment_summary, null, false, component);
  }

  public static FragmentPaymentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view
    // passed in should be the root of a fragment_payment_summary inflation.
    return (FragmentPaymentSummaryBinding)bind(component, view, R.layout.fragment_payment_summary);
  }
}
