/*
 * Wraps an offer item layout rooted at a ConstraintLayout and exposes two ImageViews, two
 * TextViews and a CardView as final fields. inflate builds the views and hands the root to bind.
 * bind finds the five children by id in a fixed order and constructs the instance only after every
 * lookup succeeds. A missing child halts the search and is thrown, named by its resource, as a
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
 * Holds the views of new_recommended_oval_offer_item that its users touch. bind fails if any is missing.
 */
public final class NewRecommendedOvalOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendedT1OfferIv;

  @NonNull
  public final TextView recommendedT1Title;

  @NonNull
  public final TextView recommendedT1Subtitle;

  @NonNull
  public final CardView newRecommendedOfferItemCardContainer;

  @NonNull
  public final ImageView recommendedT1LabelIv;

  /**
   * Private, so bind is the only caller and all five views have passed a null check.
   */
  private NewRecommendedOvalOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendedT1OfferIv,
      @NonNull TextView recommendedT1Title,
      @NonNull TextView recommendedT1Subtitle,
      @NonNull CardView newRecommendedOfferItemCardContainer,
      @NonNull ImageView recommendedT1LabelIv) {
    this.rootView = rootView;
    this.recommendedT1OfferIv = recommendedT1OfferIv;
    this.recommendedT1Title = recommendedT1Title;
    this.recommendedT1Subtitle = recommendedT1Subtitle;
    this.newRecommendedOfferItemCardContainer = newRecommendedOfferItemCardContainer;
    this.recommendedT1LabelIv = recommendedT1LabelIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecommendedOvalOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecommendedOvalOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand, so bind receives the inflated root rather
    // than the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_recommended_oval_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecommendedOvalOfferItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out on a null leaves it holding the id that
    // was not found.
    missingId: {
      id = R.id.recommended_t1_offer_iv;
      ImageView recommendedT1OfferIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT1OfferIv == null) {
        break missingId;
      }

      id = R.id.recommended_t1_title;
      TextView recommendedT1Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT1Title == null) {
        break missingId;
      }

      id = R.id.recommended_t1_subtitle;
      TextView recommendedT1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT1Subtitle == null) {
        break missingId;
      }

      id = R.id.new_recommended_offer_item_card_container;
      // Throws ClassCastException if the view under this id is not a CardView.
      CardView newRecommendedOfferItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedOfferItemCardContainer == null) {
        break missingId;
      }

      id = R.id.recommended_t1_label_iv;
      ImageView recommendedT1LabelIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendedT1LabelIv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new NewRecommendedOvalOfferItemBinding((ConstraintLayout) rootView, recommendedT1OfferIv, recommendedT1Title, recommendedT1Subtitle, newRecommendedOfferItemCardContainer, recommendedT1LabelIv);
    }
    // Reached only by a break. For example, if everything but recommended_t1_label_iv is found, id
    // holds R.id.recommended_t1_label_iv and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
