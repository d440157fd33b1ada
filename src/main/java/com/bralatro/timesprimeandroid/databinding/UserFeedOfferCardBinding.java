/*
 * Gives typed access to the views of the user_feed_offer_card layout, so callers can reach the
 * parts of the card without repeated lookups. The inflate methods inflate
 * R.layout.user_feed_offer_card and pass its root to bind. Callers can also call bind directly on
 * a view already inflated from that layout. bind looks up eighteen descendant views by id in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find; otherwise it
 * passes them all to the private constructor, so each public field is non-null once an instance
 * exists.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

/**
 * Holds the root ConstraintLayout and its named descendants. Every field is final and is set once,
 * in the constructor.
 */
public final class UserFeedOfferCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backCv;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final LinearLayout claimB;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView frontCv;

  @NonNull
  public final View gradientV;

  @NonNull
  public final View gradientVerticalV;

  @NonNull
  public final TextView offerHeaderTv;

  @NonNull
  public final ImageView offerIv;

  @NonNull
  public final ConstraintLayout offerLogoCl;

  @NonNull
  public final ImageView offerLogoIv;

  @NonNull
  public final LottieAnimationView offerLottie;

  @NonNull
  public final TextView offerNameTv;

  @NonNull
  public final ImageView partitionImage;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagNameTv;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view before
   * calling this. The constructor only stores references and does no checks of its own.
   */
  private UserFeedOfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backCv,
      @NonNull LinearLayout bottomContent, @NonNull LinearLayout claimB,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView frontCv,
      @NonNull View gradientV, @NonNull View gradientVerticalV, @NonNull TextView offerHeaderTv,
      @NonNull ImageView offerIv, @NonNull ConstraintLayout offerLogoCl,
      @NonNull ImageView offerLogoIv, @NonNull LottieAnimationView offerLottie,
      @NonNull TextView offerNameTv, @NonNull ImageView partitionImage,
      @NonNull ImageView tagIcon, @NonNull TextView tagNameTv, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.backCv = backCv;
    this.bottomContent = bottomContent;
    this.claimB = claimB;
    this.constraintLayout = constraintLayout;
    this.frontCv = frontCv;
    this.gradientV = gradientV;
    this.gradientVerticalV = gradientVerticalV;
    this.offerHeaderTv = offerHeaderTv;
    this.offerIv = offerIv;
    this.offerLogoCl = offerLogoCl;
    this.offerLogoIv = offerLogoIv;
    this.offerLottie = offerLottie;
    this.offerNameTv = offerNameTv;
    this.partitionImage = partitionImage;
    this.tagIcon = tagIcon;
    this.tagNameTv = tagNameTv;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static UserFeedOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // but leaves attaching to the next step. The returned view is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.user_feed_offer_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedOfferCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds the missing id. For example, if back_cv is found but bottom_content is not, the break
    // at the second step leaves id equal to R.id.bottom_content, and that name ends up in the
    // exception message.
    missingId: {
      id = R.id.back_cv;
      // A null result means no view with this id was found under rootView. The result is typed by
      // the variable it is assigned to, so a view of an unrelated class at this id throws
      // ClassCastException on assignment.
      CardView backCv = ViewBindings.findChildViewById(rootView, id);
      if (backCv == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.claim_b;
      LinearLayout claimB = ViewBindings.findChildViewById(rootView, id);
      if (claimB == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.front_cv;
      CardView frontCv = ViewBindings.findChildViewById(rootView, id);
      if (frontCv == null) {
        break missingId;
      }

      id = R.id.gradient_v;
      View gradientV = ViewBindings.findChildViewById(rootView, id);
      if (gradientV == null) {
        break missingId;
      }

      id = R.id.gradient_vertical_v;
      View gradientVerticalV = ViewBindings.findChildViewById(rootView, id);
      if (gradientVerticalV == null) {
        break missingId;
      }

      id = R.id.offer_header_tv;
      TextView offerHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (offerHeaderTv == null) {
        break missingId;
      }

      id = R.id.offer_iv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      id = R.id.offer_logo_cl;
      ConstraintLayout offerLogoCl = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoCl == null) {
        break missingId;
      }

      id = R.id.offer_logo_iv;
      ImageView offerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoIv == null) {
        break missingId;
      }

      id = R.id.offerLottie;
      LottieAnimationView offerLottie = ViewBindings.findChildViewById(rootView, id);
      if (offerLottie == null) {
        break missingId;
      }

      id = R.id.offer_name_tv;
      TextView offerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (offerNameTv == null) {
        break missingId;
      }

      id = R.id.partition_image;
      ImageView partitionImage = ViewBindings.findChildViewById(rootView, id);
      if (partitionImage == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, after every lookup has succeeded.
      return new UserFeedOfferCardBinding((ConstraintLayout) rootView, backCv, bottomContent,
          claimB, constraintLayout, frontCv, gradientV, gradientVerticalV, offerHeaderTv, offerIv,
          offerLogoCl, offerLogoIv, offerLottie, offerNameTv, partitionImage, tagIcon, tagNameTv,
          view2, view3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, so a layout that lacks a required view surfaces as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
