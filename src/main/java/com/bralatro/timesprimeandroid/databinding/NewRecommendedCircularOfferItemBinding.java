/*
 * Wraps an offer item layout rooted at a ConstraintLayout and exposes an ImageView, two TextViews
 * and a CardView as final fields. inflate builds the views and passes the root to bind. bind looks
 * up the four children by id in a fixed order and calls the private constructor only when all are
 * present. The first absent child ends the search, and its resource name goes into a
 * NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of new_recommended_circular_offer_item that its users touch. bind fails if any is missing.
 */
public final class NewRecommendedCircularOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendedT2OfferIv;

  @NonNull
  public final TextView recommendedT2Title;

  @NonNull
  public final TextView recommendedT2Subtitle;

  @NonNull
  public final CardView newRecommendedOfferItemCardContainer;

  /**
   * Private, so only bind creates instances and every view argument is non-null.
   */
  private NewRecommendedCircularOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendedT2OfferIv,
      @NonNull TextView recommendedT2Title,
      @NonNull TextView recommendedT2Subtitle,
      @NonNull CardView newRecommendedOfferItemCardContainer) {
    this.rootView = rootView;
    this.recommendedT2OfferIv = recommendedT2OfferIv;
    this.recommendedT2Title = recommendedT2Title;
    this.recommendedT2Subtitle = recommendedT2Subtitle;
    this.newRecommendedOfferItemCardContainer = newRecommendedOfferItemCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecommendedCircularOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecommendedCircularOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view manually, so the inflated root, not the parent,
    // reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_recommended_circular_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecommendedCircularOfferItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result that breaks out leaves id naming the
    // missing view.
    missingId: {
      id = R.id.recommended_t2_offer_iv;
      ImageView recommendedT2OfferIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT2OfferIv == null) {
        break missingId;
      }

      id = R.id.recommended_t2_title;
      TextView recommendedT2Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT2Title == null) {
        break missingId;
      }

      id = R.id.recommended_t2_subtitle;
      TextView recommendedT2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT2Subtitle == null) {
        break missingId;
      }

      id = R.id.new_recommended_offer_item_card_container;
      // A view under this id that is not a CardView causes a ClassCastException here rather than a
      // missing-view error.
      CardView newRecommendedOfferItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedOfferItemCardContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new NewRecommendedCircularOfferItemBinding((ConstraintLayout) rootView, recommendedT2OfferIv, recommendedT2Title, recommendedT2Subtitle, newRecommendedOfferItemCardContainer);
    }
    // Reached only via a break. For example, if the first three views exist but the card container
    // does not, id holds R.id.new_recommended_offer_item_card_container and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
