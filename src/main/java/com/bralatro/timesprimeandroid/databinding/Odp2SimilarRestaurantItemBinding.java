/*
 * Holds the seven views of one similar-restaurant item in odp2_similar_restaurant_item. Four are
 * ImageViews (display icon, main image, logo, rating icon) and three are TextViews (rating,
 * subtitle, title). The inflate overloads build the view tree and hand its root to bind, which
 * looks each view up once. bind returns a holder only when all seven exist; the first absent id
 * stops the search and is reported in a NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of odp2_similar_restaurant_item that its users touch. bind fails if any is missing.
 */
public final class Odp2SimilarRestaurantItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView odp2SimilarRestaurantDisplayIcon;

  @NonNull
  public final ImageView odp2SimilarRestaurantImageView;

  @NonNull
  public final ImageView odp2SimilarRestaurantLogoImageView;

  @NonNull
  public final TextView odp2SimilarRestaurantRating;

  @NonNull
  public final ImageView odp2SimilarRestaurantRatingIcon;

  @NonNull
  public final TextView odp2SimilarRestaurantSubtitle;

  @NonNull
  public final TextView odp2SimilarRestaurantTitle;

  private Odp2SimilarRestaurantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView odp2SimilarRestaurantDisplayIcon,
      @NonNull ImageView odp2SimilarRestaurantImageView,
      @NonNull ImageView odp2SimilarRestaurantLogoImageView,
      @NonNull TextView odp2SimilarRestaurantRating,
      @NonNull ImageView odp2SimilarRestaurantRatingIcon,
      @NonNull TextView odp2SimilarRestaurantSubtitle,
      @NonNull TextView odp2SimilarRestaurantTitle) {
    this.rootView = rootView;
    this.odp2SimilarRestaurantDisplayIcon = odp2SimilarRestaurantDisplayIcon;
    this.odp2SimilarRestaurantImageView = odp2SimilarRestaurantImageView;
    this.odp2SimilarRestaurantLogoImageView = odp2SimilarRestaurantLogoImageView;
    this.odp2SimilarRestaurantRating = odp2SimilarRestaurantRating;
    this.odp2SimilarRestaurantRatingIcon = odp2SimilarRestaurantRatingIcon;
    this.odp2SimilarRestaurantSubtitle = odp2SimilarRestaurantSubtitle;
    this.odp2SimilarRestaurantTitle = odp2SimilarRestaurantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2SimilarRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2SimilarRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params. Attaching
    // separately keeps root as the item's own top view for bind.
    View root = inflater.inflate(R.layout.odp2_similar_restaurant_item, parent, false);
    // Needs a non-null parent when true; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2SimilarRestaurantItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order, and each stores id first. A break at the rating
    // TextView, for example, reports odp2_similar_restaurant_rating, and the rating icon, subtitle
    // and title are never searched.
    missingId: {
      id = R.id.odp2_similar_restaurant_display_icon;
      ImageView odp2SimilarRestaurantDisplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantDisplayIcon == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_image_view;
      ImageView odp2SimilarRestaurantImageView = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantImageView == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_logo_image_view;
      ImageView odp2SimilarRestaurantLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantLogoImageView == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_rating;
      TextView odp2SimilarRestaurantRating = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantRating == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_rating_icon;
      ImageView odp2SimilarRestaurantRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantRatingIcon == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_subtitle;
      TextView odp2SimilarRestaurantSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantSubtitle == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_title;
      TextView odp2SimilarRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (odp2SimilarRestaurantTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new Odp2SimilarRestaurantItemBinding((ConstraintLayout) rootView, odp2SimilarRestaurantDisplayIcon, odp2SimilarRestaurantImageView, odp2SimilarRestaurantLogoImageView, odp2SimilarRestaurantRating, odp2SimilarRestaurantRatingIcon, odp2SimilarRestaurantSubtitle, odp2SimilarRestaurantTitle);
    }
    // The message uses the resource name of id rather than its number, so a crash log shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
