/*
 * Looks up the views of one weekly offer row and holds them in final fields. inflate builds the
 * layout and hands its root to bind. bind looks up thirteen child views by id in a fixed order and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. Users of the
 * class then read the public fields or getRoot.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of weekly_offer_row_item_layout that its users touch. bind fails if any is missing.
 */
public final class WeeklyOfferRowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final ImageView icWidget;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final LottieAnimationView offerLottie;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tvCustomMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockedCount;

  @NonNull
  public final AppCompatButton weeklyCtaBtn;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * which is why every field can be NonNull.
   */
  private WeeklyOfferRowItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctaLayout,
      @NonNull ImageView icWidget,
      @NonNull ImageView ivOffer,
      @NonNull LottieAnimationView offerLottie,
      @NonNull ConstraintLayout parentView,
      @NonNull TextView tvCustomMessage,
      @NonNull TextView tvMessage,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTimer,
      @NonNull TextView tvTimerMessage,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUnlockedCount,
      @NonNull AppCompatButton weeklyCtaBtn) {
    this.rootView = rootView;
    this.ctaLayout = ctaLayout;
    this.icWidget = icWidget;
    this.ivOffer = ivOffer;
    this.offerLottie = offerLottie;
    this.parentView = parentView;
    this.tvCustomMessage = tvCustomMessage;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTimer = tvTimer;
    this.tvTimerMessage = tvTimerMessage;
    this.tvTitle = tvTitle;
    this.tvUnlockedCount = tvUnlockedCount;
    this.weeklyCtaBtn = weeklyCtaBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyOfferRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyOfferRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, and attaching is done with addView below,
    // so the inflated root is what gets bound. When attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.weekly_offer_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyOfferRowItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first id
    // that was not found. ViewBindings.findChildViewById searches rootView's children and their
    // descendants, not rootView itself.
    missingId: {
      id = R.id.cta_layout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      // From here on a missing view stops every later lookup, so only the first gap in the order
      // below is reported.
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.ic_widget;
      ImageView icWidget = ViewBindings.findChildViewById(rootView, id);
      if (icWidget == null) {
        break missingId;
      }

      id = R.id.iv_offer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.offer_lottie;
      LottieAnimationView offerLottie = ViewBindings.findChildViewById(rootView, id);
      if (offerLottie == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.tv_custom_message;
      TextView tvCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_message;
      TextView tvTimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlocked_count;
      TextView tvUnlockedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedCount == null) {
        break missingId;
      }

      id = R.id.weekly_cta_btn;
      AppCompatButton weeklyCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (weeklyCtaBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new WeeklyOfferRowItemLayoutBinding((ConstraintLayout) rootView, ctaLayout, icWidget, ivOffer, offerLottie, parentView, tvCustomMessage, tvMessage, tvSubtitle, tvTimer, tvTimerMessage, tvTitle, tvUnlockedCount, weeklyCtaBtn);
    }
    // This is reached only through a break. getResourceName gives the full name in the form
    // package:id/entry; for example, if tv_timer is missing, the message ends with id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
