/*
 * Wraps the view tree of the top_up_item_card layout so callers reach its views through typed
 * final fields instead of repeated ID lookups. Both inflate overloads build the tree and pass it
 * to bind. bind resolves seven child views by ID, stops at the first one missing, and only then
 * calls the private constructor. The root ConstraintLayout is reachable both through getRoot() and
 * through clContainer.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TopUpItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child with this ID.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView ivOffer;

  @NonNull
  public final ImageView ivOfferBg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPerUnit;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDiscountedPercentage;

  @NonNull
  public final TextView tvStrikeThroughAmount;

  private TopUpItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView ivOffer,
      @NonNull ImageView ivOfferBg, @NonNull TextView tvAmount, @NonNull TextView tvAmountPerUnit,
      @NonNull TextView tvCompanyName, @NonNull TextView tvDiscountedPercentage,
      @NonNull TextView tvStrikeThroughAmount) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivOffer = ivOffer;
    this.ivOfferBg = ivOfferBg;
    this.tvAmount = tvAmount;
    this.tvAmountPerUnit = tvAmountPerUnit;
    this.tvCompanyName = tvCompanyName;
    this.tvDiscountedPercentage = tvDiscountedPercentage;
    this.tvStrikeThroughAmount = tvStrikeThroughAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters and attaching is done by hand afterwards. A true attachToParent needs a non-null
   * parent, since addView is called on it directly.
   */
  @NonNull
  public static TopUpItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_up_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpItemCardBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a ConstraintLayout; the root gets no
    // ID check.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID in id before the search, so a null result breaks out with id still
    // naming the missing view. Lookups run in field order, so when several views are absent only
    // the first one is reported, for example iv_offer before tv_amount.
    missingId: {
      id = R.id.iv_offer;
      CardView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.iv_offer_bg;
      ImageView ivOfferBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferBg == null) {
        break missingId;
      }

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

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_discounted_percentage;
      TextView tvDiscountedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPercentage == null) {
        break missingId;
      }

      id = R.id.tv_strike_through_amount;
      TextView tvStrikeThroughAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikeThroughAmount == null) {
        break missingId;
      }

      return new TopUpItemCardBinding((ConstraintLayout) rootView, clContainer, ivOffer, ivOfferBg,
          tvAmount, tvAmountPerUnit, tvCompanyName, tvDiscountedPercentage, tvStrikeThroughAmount);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
