/*
 * Binds no_suggested_credit_card_layout: two images, a text view and an included sub-layout, all
 * under a ConstraintLayout root. The included sub-layout is wrapped in its own
 * CreditCardTopCtaLabelLayoutBinding. inflate hands the new tree to bind, which resolves the plain
 * children, binds the included view through CreditCardTopCtaLabelLayoutBinding.bind, and only then
 * casts the root. The root is stored as both rootView and noSuggestedCreditCardLayout, so
 * getRoot() and that field return the same object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NoSuggestedCreditCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noCreditCardChipImg;

  @NonNull
  public final AppCompatImageView noCreditCardImg;

  @NonNull
  public final TextView noCreditCardLabelMsg;

  /**
   * A nested binding object rather than a View; its root is the view found under
   * no_credit_card_top_cta_label_layout, and its inner views are resolved by that binding's own
   * bind.
   */
  @NonNull
  public final CreditCardTopCtaLabelLayoutBinding noCreditCardTopCtaLabelLayout;

  @NonNull
  public final ConstraintLayout noSuggestedCreditCardLayout;

  private NoSuggestedCreditCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noCreditCardChipImg, @NonNull AppCompatImageView noCreditCardImg,
      @NonNull TextView noCreditCardLabelMsg,
      @NonNull CreditCardTopCtaLabelLayoutBinding noCreditCardTopCtaLabelLayout,
      @NonNull ConstraintLayout noSuggestedCreditCardLayout) {
    this.rootView = rootView;
    this.noCreditCardChipImg = noCreditCardChipImg;
    this.noCreditCardImg = noCreditCardImg;
    this.noCreditCardLabelMsg = noCreditCardLabelMsg;
    this.noCreditCardTopCtaLabelLayout = noCreditCardTopCtaLabelLayout;
    this.noSuggestedCreditCardLayout = noSuggestedCreditCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSuggestedCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSuggestedCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated layout; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.no_suggested_credit_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSuggestedCreditCardLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.no_credit_card_chip_img;
      AppCompatImageView noCreditCardChipImg = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardChipImg == null) {
        break missingId;
      }

      id = R.id.no_credit_card_img;
      AppCompatImageView noCreditCardImg = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardImg == null) {
        break missingId;
      }

      id = R.id.no_credit_card_label_msg;
      TextView noCreditCardLabelMsg = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardLabelMsg == null) {
        break missingId;
      }

      id = R.id.no_credit_card_top_cta_label_layout;
      // The include is fetched as a plain View because only its presence is checked here; its
      // typed contents come from the nested bind call that follows.
      View noCreditCardTopCtaLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardTopCtaLabelLayout == null) {
        break missingId;
      }
      // This runs only after the included view is found and before the root cast, so any exception
      // from the nested bind surfaces ahead of a type error on the root.
      CreditCardTopCtaLabelLayoutBinding binding_noCreditCardTopCtaLabelLayout = CreditCardTopCtaLabelLayoutBinding.bind(noCreditCardTopCtaLabelLayout);

      // The root cast comes after all lookups, so a root of the wrong type is reported only once
      // every child ID has been found.
      ConstraintLayout noSuggestedCreditCardLayout = (ConstraintLayout) rootView;

      return new NoSuggestedCreditCardLayoutBinding((ConstraintLayout) rootView, noCreditCardChipImg,
          noCreditCardImg, noCreditCardLabelMsg, binding_noCreditCardTopCtaLabelLayout,
          noSuggestedCreditCardLayout);
    }
    // Example: if no_credit_card_label_msg is absent, the message names it and neither the include
    // lookup nor the nested bind runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
