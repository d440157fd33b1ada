/*
 * Binds the gems success screen layout, whose root is a ConstraintLayout, to ten typed child
 * views. Those views are three Lottie animations, an image, a nested ConstraintLayout, a
 * ScrollView and four text views. inflate creates the tree and delegates to bind. bind resolves
 * each child by id in declaration order and stops at the first gap with a NullPointerException.
 * The binding holds every view as a final field, so after bind succeeds none of them can be null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class GemsSuccessScreenLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView confettiLav;

  @NonNull
  public final ImageView icSuccessBottom;

  @NonNull
  public final LottieAnimationView lottieBall;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  /**
   * A nested ConstraintLayout found by id beneath the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout primaryView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvCongratsTitle;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvPopSubstitle;

  @NonNull
  public final TextView tvSuccessSubtitle;

  /**
   * Private; bind is the only caller, and it supplies views it has already checked for null.
   */
  private GemsSuccessScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView confettiLav, @NonNull ImageView icSuccessBottom,
      @NonNull LottieAnimationView lottieBall, @NonNull LottieAnimationView lottieSuccess,
      @NonNull ConstraintLayout primaryView, @NonNull ScrollView scrollView2,
      @NonNull TextView tvCongratsTitle, @NonNull TextView tvGems, @NonNull TextView tvPopSubstitle,
      @NonNull TextView tvSuccessSubtitle) {
    this.rootView = rootView;
    this.confettiLav = confettiLav;
    this.icSuccessBottom = icSuccessBottom;
    this.lottieBall = lottieBall;
    this.lottieSuccess = lottieSuccess;
    this.primaryView = primaryView;
    this.scrollView2 = scrollView2;
    this.tvCongratsTitle = tvCongratsTitle;
    this.tvGems = tvGems;
    this.tvPopSubstitle = tvPopSubstitle;
    this.tvSuccessSubtitle = tvSuccessSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind was given, with its ConstraintLayout type kept.
    return rootView;
  }

  @NonNull
  public static GemsSuccessScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params come from the layout file
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsSuccessScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent below instead,
    // which needs parent non-null when attaching.
    View root = inflater.inflate(R.layout.gems_success_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsSuccessScreenLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups share one id variable, so its value at the break identifies the failure; for
    // example, if tv_gems is absent, the first seven lookups succeed, id is left as R.id.tv_gems,
    // and the two text views after it are never searched.
    missingId: {
      id = R.id.confetti_lav;
      LottieAnimationView confettiLav = ViewBindings.findChildViewById(rootView, id);
      if (confettiLav == null) {
        break missingId;
      }

      id = R.id.ic_success_bottom;
      ImageView icSuccessBottom = ViewBindings.findChildViewById(rootView, id);
      if (icSuccessBottom == null) {
        break missingId;
      }

      id = R.id.lottie_ball;
      LottieAnimationView lottieBall = ViewBindings.findChildViewById(rootView, id);
      if (lottieBall == null) {
        break missingId;
      }

      id = R.id.lottie_success;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.primary_view;
      ConstraintLayout primaryView = ViewBindings.findChildViewById(rootView, id);
      if (primaryView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tv_congrats_title;
      TextView tvCongratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsTitle == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tv_pop_substitle;
      TextView tvPopSubstitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopSubstitle == null) {
        break missingId;
      }

      id = R.id.tv_success_subtitle;
      TextView tvSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new GemsSuccessScreenLayoutBinding((ConstraintLayout) rootView, confettiLav,
          icSuccessBottom, lottieBall, lottieSuccess, primaryView, scrollView2, tvCongratsTitle,
          tvGems, tvPopSubstitle, tvSuccessSubtitle);
    }
    // The numeric id is turned into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
