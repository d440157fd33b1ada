/*
 * Binds the four children of the missing_offer_widget layout under its ConstraintLayout root into
 * final fields. The inflate overloads build the tree and pass its root to bind. bind finds each
 * child by id and returns the binding only when all four exist. Otherwise it throws with the name
 * of the first one missing.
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

public final class MissingOfferWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missingOfferCta;

  /**
   * This class only locates the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView missingOfferRv;

  @NonNull
  public final TextView offerTitleTv;

  @NonNull
  public final TextView subHeaderTv;

  /**
   * Private, so the only way to get an instance is through bind once all four lookups succeed.
   */
  private MissingOfferWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missingOfferCta, @NonNull RecyclerView missingOfferRv,
      @NonNull TextView offerTitleTv, @NonNull TextView subHeaderTv) {
    this.rootView = rootView;
    this.missingOfferCta = missingOfferCta;
    this.missingOfferRv = missingOfferRv;
    this.offerTitleTv = offerTitleTv;
    this.subHeaderTv = subHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingOfferWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingOfferWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for the root's layout params only; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.missing_offer_widget, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingOfferWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.missingOfferCta;
      TextView missingOfferCta = ViewBindings.findChildViewById(rootView, id);
      if (missingOfferCta == null) {
        break missingId;
      }

      id = R.id.missingOfferRv;
      RecyclerView missingOfferRv = ViewBindings.findChildViewById(rootView, id);
      if (missingOfferRv == null) {
        break missingId;
      }

      id = R.id.offer_title_tv;
      TextView offerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTv == null) {
        break missingId;
      }

      id = R.id.subHeaderTv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MissingOfferWidgetBinding((ConstraintLayout) rootView, missingOfferCta,
          missingOfferRv, offerTitleTv, subHeaderTv);
    }
    // With both missingOfferRv and subHeaderTv absent, the message names missingOfferRv, the first
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
