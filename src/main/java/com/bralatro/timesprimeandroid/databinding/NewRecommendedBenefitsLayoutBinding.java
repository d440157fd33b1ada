/*
 * Wraps a layout rooted at a ConstraintLayout that shows a title TextView, a RecyclerView and a
 * CircleIndicator2 exposed as final fields. inflate builds the views and hands the root to bind.
 * bind finds the three children by id in order and constructs the instance only when all exist. A
 * missing child stops the search and is reported by resource name in a NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator2;
import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of new_recommended_benefits_layout that its users touch. bind fails if any is missing.
 */
public final class NewRecommendedBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newRecommendedTitle;

  @NonNull
  public final RecyclerView newRecommendedOfferRv;

  @NonNull
  public final CircleIndicator2 indicator;

  /**
   * Private, so instances come only from bind with every view already checked for null.
   */
  private NewRecommendedBenefitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newRecommendedTitle,
      @NonNull RecyclerView newRecommendedOfferRv,
      @NonNull CircleIndicator2 indicator) {
    this.rootView = rootView;
    this.newRecommendedTitle = newRecommendedTitle;
    this.newRecommendedOfferRv = newRecommendedOfferRv;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecommendedBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecommendedBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches manually, so bind gets the inflated root and not the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_recommended_benefits_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecommendedBenefitsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.new_recommended_title;
      TextView newRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedTitle == null) {
        break missingId;
      }

      id = R.id.new_recommended_offer_rv;
      RecyclerView newRecommendedOfferRv = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedOfferRv == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new NewRecommendedBenefitsLayoutBinding((ConstraintLayout) rootView, newRecommendedTitle, newRecommendedOfferRv, indicator);
    }
    // Reached only by a break. For example, if the title is found but new_recommended_offer_rv is
    // not, id holds R.id.new_recommended_offer_rv and indicator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
