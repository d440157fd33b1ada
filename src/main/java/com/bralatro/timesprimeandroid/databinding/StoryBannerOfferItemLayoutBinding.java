/*
 * Holds typed references for the story banner offer item layout: an offer image, a plain view with
 * the ID long_press_view, a Lottie animation view, and the root container under a second name. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves three children in
 * order and finishes with a cast of the root. If any child is absent, it throws a
 * NullPointerException naming the first absent ID.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class StoryBannerOfferItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final View longPressView;

  @NonNull
  public final LottieAnimationView offerLottie;

  @NonNull
  public final ConstraintLayout parentView;

  private StoryBannerOfferItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOffer, @NonNull View longPressView,
      @NonNull LottieAnimationView offerLottie, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.ivOffer = ivOffer;
    this.longPressView = longPressView;
    this.offerLottie = offerLottie;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryBannerOfferItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryBannerOfferItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether parent.addView runs afterwards; it must not be true when
    // parent is null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.story_banner_offer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryBannerOfferItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the code after this labeled block knows which
    // required view was absent.
    missingId: {
      id = R.id.iv_offer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.long_press_view;
      // longPressView is typed only as View, so any view class carrying this ID satisfies the
      // lookup; only a missing ID breaks out.
      View longPressView = ViewBindings.findChildViewById(rootView, id);
      if (longPressView == null) {
        break missingId;
      }

      id = R.id.offer_lottie;
      // If both iv_offer and offer_lottie are absent, the first check breaks out, so the message
      // names iv_offer and offer_lottie is never examined.
      LottieAnimationView offerLottie = ViewBindings.findChildViewById(rootView, id);
      if (offerLottie == null) {
        break missingId;
      }

      // parentView is the root cast again, so parentView and getRoot() are the same object.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new StoryBannerOfferItemLayoutBinding((ConstraintLayout) rootView, ivOffer,
          longPressView, offerLottie, parentView);
    }
    // The numeric ID is turned into its resource name here, so the message shows a readable
    // "package:id/name" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
