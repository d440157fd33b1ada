/*
 * Gives typed access to the views of the bundle_pack_card_item_card resource. Inflation builds the
 * tree and hands its root to bind. bind casts the root into the container field and then looks up
 * eleven children by id in a fixed order. The binding is built only when all eleven are found; the
 * first one missing ends the lookups and causes an exception naming its id. All fields are final
 * and set once by the private constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class BundlePackCardItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout discountView;

  @NonNull
  public final ConstraintLayout originalPriceView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout strikeThroughLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPerUnit;

  @NonNull
  public final TextView tvBundlePackDetail;

  @NonNull
  public final TextView tvDiscountedPercentage;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvStrikeThroughAmount;

  /**
   * Declared as plain View, so a view of any type under the view7 id satisfies bind.
   */
  @NonNull
  public final View view7;

  /**
   * Private; only bind calls it, after each argument has been found.
   */
  private BundlePackCardItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout discountView,
      @NonNull ConstraintLayout originalPriceView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout strikeThroughLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountPerUnit, @NonNull TextView tvBundlePackDetail,
      @NonNull TextView tvDiscountedPercentage, @NonNull TextView tvPriceSymbol,
      @NonNull TextView tvStrikeThroughAmount, @NonNull View view7) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.discountView = discountView;
    this.originalPriceView = originalPriceView;
    this.recyclerView = recyclerView;
    this.strikeThroughLayout = strikeThroughLayout;
    this.tvAmount = tvAmount;
    this.tvAmountPerUnit = tvAmountPerUnit;
    this.tvBundlePackDetail = tvBundlePackDetail;
    this.tvDiscountedPercentage = tvDiscountedPercentage;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvStrikeThroughAmount = tvStrikeThroughAmount;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundlePackCardItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundlePackCardItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can create layout params for it; attaching, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bundle_pack_card_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundlePackCardItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves the block with it naming the view that was not
    // found.
    int id;
    missingId: {
      // Runs before any lookup, so a root of the wrong type fails with ClassCastException before
      // any missing-view check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.discount_view;
      // Each result is cast to the declared local type, so a view found under the right id but of
      // another class also throws ClassCastException.
      ConstraintLayout discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.original_price_view;
      ConstraintLayout originalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.strike_through_layout;
      ConstraintLayout strikeThroughLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughLayout == null) {
        break missingId;
      }

      // Example: if tv_amount is absent, id equals R.id.tv_amount at the break, the later lookups
      // never run, and the message names tv_amount.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_per_unit;
      TextView tvAmountPerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPerUnit == null) {
        break missingId;
      }

      id = R.id.tv_bundle_pack_detail;
      TextView tvBundlePackDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBundlePackDetail == null) {
        break missingId;
      }

      id = R.id.tv_discounted_percentage;
      TextView tvDiscountedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPercentage == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_strike_through_amount;
      TextView tvStrikeThroughAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikeThroughAmount == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed both as rootView and,
      // through clContainer, as a public field.
      return new BundlePackCardItemCardBinding((ConstraintLayout) rootView, clContainer,
          discountView, originalPriceView, recyclerView, strikeThroughLayout, tvAmount,
          tvAmountPerUnit, tvBundlePackDetail, tvDiscountedPercentage, tvPriceSymbol,
          tvStrikeThroughAmount, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
