/*
 * Wraps the future_subscription_widget layout in typed references to fourteen children: four offer
 * card/image pairs, the offer container, three text views and two corner images. inflate builds
 * the tree and always finishes through bind. bind looks each child up among the root's descendants
 * and constructs the holder only after every lookup succeeds. The first miss instead ends in a
 * NullPointerException naming that child.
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

public final class FutureSubscriptionWidgetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other children it is obtained by casting, not by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomRightIv;

  @NonNull
  public final TextView congratsTv;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final CardView firstOfferCv;

  @NonNull
  public final ImageView firstOfferIv;

  @NonNull
  public final CardView fourthOfferCv;

  @NonNull
  public final ImageView fourthOfferIv;

  /**
   * Found by its own ID rather than taken from the root, so it is a descendant container distinct
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout offerCl;

  @NonNull
  public final CardView secondOfferCv;

  @NonNull
  public final ImageView secondOfferIv;

  @NonNull
  public final CardView thirdOfferCv;

  @NonNull
  public final ImageView thirdOfferIv;

  @NonNull
  public final ImageView topLeftIv;

  /**
   * Private so instances come only through bind, which guarantees every argument was found.
   */
  private FutureSubscriptionWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomRightIv, @NonNull TextView congratsTv, @NonNull TextView ctaTv,
      @NonNull TextView endDateTv, @NonNull CardView firstOfferCv, @NonNull ImageView firstOfferIv,
      @NonNull CardView fourthOfferCv, @NonNull ImageView fourthOfferIv,
      @NonNull ConstraintLayout offerCl, @NonNull CardView secondOfferCv,
      @NonNull ImageView secondOfferIv, @NonNull CardView thirdOfferCv,
      @NonNull ImageView thirdOfferIv, @NonNull ImageView topLeftIv) {
    this.rootView = rootView;
    this.bottomRightIv = bottomRightIv;
    this.congratsTv = congratsTv;
    this.ctaTv = ctaTv;
    this.endDateTv = endDateTv;
    this.firstOfferCv = firstOfferCv;
    this.firstOfferIv = firstOfferIv;
    this.fourthOfferCv = fourthOfferCv;
    this.fourthOfferIv = fourthOfferIv;
    this.offerCl = offerCl;
    this.secondOfferCv = secondOfferCv;
    this.secondOfferIv = secondOfferIv;
    this.thirdOfferCv = thirdOfferCv;
    this.thirdOfferIv = thirdOfferIv;
    this.topLeftIv = topLeftIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureSubscriptionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a tree with no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureSubscriptionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the new view. Attachment, if requested, happens in
    // the next step so bind still receives the inflated layout.
    View root = inflater.inflate(R.layout.future_subscription_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureSubscriptionWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The checks run in alphabetical order of the IDs, so when several children are missing, the
    // alphabetically first is reported. For example, a layout lacking both cta_tv and top_left_iv
    // fails at cta_tv.
    missingId: {
      id = R.id.bottom_right_iv;
      ImageView bottomRightIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightIv == null) {
        break missingId;
      }

      id = R.id.congrats_tv;
      TextView congratsTv = ViewBindings.findChildViewById(rootView, id);
      if (congratsTv == null) {
        break missingId;
      }

      id = R.id.cta_tv;
      TextView ctaTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.first_offer_cv;
      CardView firstOfferCv = ViewBindings.findChildViewById(rootView, id);
      if (firstOfferCv == null) {
        break missingId;
      }

      id = R.id.first_offer_iv;
      ImageView firstOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (firstOfferIv == null) {
        break missingId;
      }

      id = R.id.fourth_offer_cv;
      CardView fourthOfferCv = ViewBindings.findChildViewById(rootView, id);
      if (fourthOfferCv == null) {
        break missingId;
      }

      id = R.id.fourth_offer_iv;
      ImageView fourthOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (fourthOfferIv == null) {
        break missingId;
      }

      // The only ConstraintLayout found by lookup here; if the layout gives it a different view
      // type, the assignment fails with a cast error rather than reaching the missing-ID path.
      id = R.id.offer_cl;
      ConstraintLayout offerCl = ViewBindings.findChildViewById(rootView, id);
      if (offerCl == null) {
        break missingId;
      }

      id = R.id.second_offer_cv;
      CardView secondOfferCv = ViewBindings.findChildViewById(rootView, id);
      if (secondOfferCv == null) {
        break missingId;
      }

      id = R.id.second_offer_iv;
      ImageView secondOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (secondOfferIv == null) {
        break missingId;
      }

      id = R.id.third_offer_cv;
      CardView thirdOfferCv = ViewBindings.findChildViewById(rootView, id);
      if (thirdOfferCv == null) {
        break missingId;
      }

      id = R.id.third_offer_iv;
      ImageView thirdOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdOfferIv == null) {
        break missingId;
      }

      id = R.id.top_left_iv;
      ImageView topLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIv == null) {
        break missingId;
      }

      // rootView is cast unchecked; the earlier null checks cover only the fourteen children, not
      // the root's type.
      return new FutureSubscriptionWidgetBinding((ConstraintLayout) rootView, bottomRightIv,
          congratsTv, ctaTv, endDateTv, firstOfferCv, firstOfferIv, fourthOfferCv, fourthOfferIv,
          offerCl, secondOfferCv, secondOfferIv, thirdOfferCv, thirdOfferIv, topLeftIv);
    }
    // id still holds the failing lookup's ID because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
