/*
 * Declares the data binding type for a subscription plan card, exposing the tick, price, currency,
 * savings, tag, duration and strike-off views together with their containers. It also carries the
 * plan shown in the card: mMPlan holds it and getMPlan reads it. setMPlan is abstract, so storing
 * and applying a plan is up to the concrete binding. Every factory method ends in ViewDataBinding
 * with this card's layout id, and the short overloads first fill in DataBindingUtil's default
 * component.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.subs.TpSubsPlan;

public abstract class ItemSubsPlanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPlanSelectedTick;

  @NonNull
  public final AppCompatTextView tvAmountCurrency;

  @NonNull
  public final AppCompatTextView tvGcSavings;

  @NonNull
  public final AppCompatTextView tvPgAmount;

  @NonNull
  public final AppCompatTextView tvPlanLabel;

  @NonNull
  public final AppCompatTextView tvPlanTag;

  @NonNull
  public final AppCompatTextView tvStrikeOffAmount;

  @NonNull
  public final AppCompatTextView tvSubsDuration;

  @NonNull
  public final ConstraintLayout vwPlanContainer;

  @NonNull
  public final CardView vwPlanDetailsContainer;

  @NonNull
  public final MaterialCardView vwPlanTag;

  @NonNull
  public final LinearLayout vwPriceTag;

  @NonNull
  public final CardView vwStrikeOff;

  /**
   * Starts null and is protected so the concrete binding's setMPlan can store into it.
   */
  protected TpSubsPlan mMPlan;

  protected ItemSubsPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPlanSelectedTick, AppCompatTextView tvAmountCurrency,
      AppCompatTextView tvGcSavings, AppCompatTextView tvPgAmount, AppCompatTextView tvPlanLabel,
      AppCompatTextView tvPlanTag, AppCompatTextView tvStrikeOffAmount,
      AppCompatTextView tvSubsDuration, ConstraintLayout vwPlanContainer,
      CardView vwPlanDetailsContainer, MaterialCardView vwPlanTag, LinearLayout vwPriceTag,
      CardView vwStrikeOff) {
    // The superclass takes the root and the number of observable local fields, and then each of
    // the thirteen child views is stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlanSelectedTick = ivPlanSelectedTick;
    this.tvAmountCurrency = tvAmountCurrency;
    this.tvGcSavings = tvGcSavings;
    this.tvPgAmount = tvPgAmount;
    this.tvPlanLabel = tvPlanLabel;
    this.tvPlanTag = tvPlanTag;
    this.tvStrikeOffAmount = tvStrikeOffAmount;
    this.tvSubsDuration = tvSubsDuration;
    this.vwPlanContainer = vwPlanContainer;
    this.vwPlanDetailsContainer = vwPlanDetailsContainer;
    this.vwPlanTag = vwPlanTag;
    this.vwPriceTag = vwPriceTag;
    this.vwStrikeOff = vwStrikeOff;
  }

  /**
   * Abstract, so the concrete binding decides how a new plan is stored and applied; null is
   * accepted per the annotation.
   */
  public abstract void setMPlan(@Nullable TpSubsPlan mPlan);

  @Nullable
  public TpSubsPlan getMPlan() {
    return mMPlan;
  }

  @NonNull
  public static ItemSubsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the card comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubsPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type parameter casts the library's result; root is still used for layout params when
    // attachToRoot is false.
    return ViewDataBinding.<ItemSubsPlanBinding>inflateInternal(inflater, R.layout.item_subs_plan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSubsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubsPlanBinding>inflateInternal(inflater, R.layout.item_subs_plan, null, false, component);
  }

  @Deprecated
  public static ItemSubsPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component first and returns a general ViewDataBinding, which is
    // narrowed here to this type.
    return (ItemSubsPlanBinding)bind(component, view, R.layout.item_subs_plan);
  }
}
