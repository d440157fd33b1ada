/*
 * Holds the views of benefit_card_small_layout: the inflate overloads create the layout and pass
 * its root to bind, which requires the three children card_offer, iv_offer and tv_subtitle and
 * wraps them together with the ConstraintLayout root.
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

public final class BenefitCardSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card found under id card_offer; bind rejects the layout if it is absent, so this field is
   * never left null.
   */
  @NonNull
  public final CardView cardOffer;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Reachable only from bind, after all three lookups have succeeded.
   */
  private BenefitCardSmallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOffer, @NonNull ImageView ivOffer, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.cardOffer = cardOffer;
    this.ivOffer = ivOffer;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitCardSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitCardSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_card_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitCardSmallLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // card_offer is checked first, so a layout lacking every child reports
    // com.bralatro.timesprimeandroid:id/card_offer.
    missingId: {
      id = R.id.card_offer;
      CardView cardOffer = ViewBindings.findChildViewById(rootView, id);
      if (cardOffer == null) {
        break missingId;
      }

      id = R.id.iv_offer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the lookups and then fails at this cast.
      return new BenefitCardSmallLayoutBinding((ConstraintLayout) rootView, cardOffer, ivOffer,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
