/*
 * Wraps an inflated offer-item layout so that callers reach its image, title, subtitle and card
 * views through typed fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and builds the holder only when every lookup
 * succeeds. The first missing id stops the search, and its resource name goes into the thrown
 * exception. getRoot returns the same ConstraintLayout that bind received, and that is the view
 * callers place on screen.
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
 * Holds the views of new_recommended_rectanglular_offer_item that its users touch. bind fails if any is missing.
 */
public final class NewRecommendedRectanglularOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendedT3OfferIv;

  @NonNull
  public final TextView recommendedT3Title;

  @NonNull
  public final TextView recommendedT3Subtitle;

  @NonNull
  public final CardView newRecommendedOfferItemCardContainer;

  private NewRecommendedRectanglularOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendedT3OfferIv,
      @NonNull TextView recommendedT3Title,
      @NonNull TextView recommendedT3Subtitle,
      @NonNull CardView newRecommendedOfferItemCardContainer) {
    this.rootView = rootView;
    this.recommendedT3OfferIv = recommendedT3OfferIv;
    this.recommendedT3Title = recommendedT3Title;
    this.recommendedT3Subtitle = recommendedT3Subtitle;
    this.newRecommendedOfferItemCardContainer = newRecommendedOfferItemCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecommendedRectanglularOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecommendedRectanglularOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes. Attaching is left to the explicit addView below, so attachToParent true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.new_recommended_rectanglular_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecommendedRectanglularOfferItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names exactly the view that was
    // absent. For example, if the title is missing, the image lookup has already passed and the
    // subtitle and card are never searched.
    missingId: {
      id = R.id.recommended_t3_offer_iv;
      ImageView recommendedT3OfferIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT3OfferIv == null) {
        break missingId;
      }

      id = R.id.recommended_t3_title;
      TextView recommendedT3Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT3Title == null) {
        break missingId;
      }

      id = R.id.recommended_t3_subtitle;
      TextView recommendedT3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT3Subtitle == null) {
        break missingId;
      }

      id = R.id.new_recommended_offer_item_card_container;
      CardView newRecommendedOfferItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedOfferItemCardContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NewRecommendedRectanglularOfferItemBinding((ConstraintLayout) rootView, recommendedT3OfferIv, recommendedT3Title, recommendedT3Subtitle, newRecommendedOfferItemCardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
