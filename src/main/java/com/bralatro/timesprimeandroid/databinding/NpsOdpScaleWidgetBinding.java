/*
 * Binds nps_odp_scale_widget: a ConstraintLayout root with questionTv, subHeader and footer text
 * views, five ImageView and TextView pairs named rateOne through rateFive, and an ImageView named
 * view4. inflate builds the tree and hands it to bind, which resolves all fourteen children. Only
 * then does the private constructor store them, so a caller gets either every reference or an
 * exception. All fields are public and final, fixed to the views found at bind time.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsOdpScaleWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView questionTv;

  /**
   * The pairs are declared and looked up alphabetically by ID, not by the number in their names:
   * Five, Four, One, Three, Two.
   */
  @NonNull
  public final ImageView rateFive;

  @NonNull
  public final TextView rateFiveTv;

  @NonNull
  public final ImageView rateFour;

  @NonNull
  public final TextView rateFourTv;

  @NonNull
  public final ImageView rateOne;

  @NonNull
  public final TextView rateOneTv;

  @NonNull
  public final ImageView rateThree;

  @NonNull
  public final TextView rateThreeTv;

  @NonNull
  public final ImageView rateTwo;

  @NonNull
  public final TextView rateTwoTv;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final ImageView view4;

  /**
   * Arguments are positional, and the constructor takes eight TextView and six ImageView
   * parameters after the root. Swapping two of the same type in bind's call would still compile
   * but store the wrong views.
   */
  private NpsOdpScaleWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
      @NonNull TextView questionTv, @NonNull ImageView rateFive, @NonNull TextView rateFiveTv,
      @NonNull ImageView rateFour, @NonNull TextView rateFourTv, @NonNull ImageView rateOne,
      @NonNull TextView rateOneTv, @NonNull ImageView rateThree, @NonNull TextView rateThreeTv,
      @NonNull ImageView rateTwo, @NonNull TextView rateTwoTv, @NonNull TextView subHeader,
      @NonNull ImageView view4) {
    this.rootView = rootView;
    this.footer = footer;
    this.questionTv = questionTv;
    this.rateFive = rateFive;
    this.rateFiveTv = rateFiveTv;
    this.rateFour = rateFour;
    this.rateFourTv = rateFourTv;
    this.rateOne = rateOne;
    this.rateOneTv = rateOneTv;
    this.rateThree = rateThree;
    this.rateThreeTv = rateThreeTv;
    this.rateTwo = rateTwo;
    this.rateTwoTv = rateTwoTv;
    this.subHeader = subHeader;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsOdpScaleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsOdpScaleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout; when attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.nps_odp_scale_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsOdpScaleWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // Because checks follow alphabetical ID order, if rateOne and rateTwo are both absent the
      // error names rateOne. If only rateOneTv is absent, rateFive through rateOne have already
      // been resolved.
      id = R.id.rateFive;
      ImageView rateFive = ViewBindings.findChildViewById(rootView, id);
      if (rateFive == null) {
        break missingId;
      }

      id = R.id.rateFiveTv;
      TextView rateFiveTv = ViewBindings.findChildViewById(rootView, id);
      if (rateFiveTv == null) {
        break missingId;
      }

      id = R.id.rateFour;
      ImageView rateFour = ViewBindings.findChildViewById(rootView, id);
      if (rateFour == null) {
        break missingId;
      }

      id = R.id.rateFourTv;
      TextView rateFourTv = ViewBindings.findChildViewById(rootView, id);
      if (rateFourTv == null) {
        break missingId;
      }

      id = R.id.rateOne;
      ImageView rateOne = ViewBindings.findChildViewById(rootView, id);
      if (rateOne == null) {
        break missingId;
      }

      id = R.id.rateOneTv;
      TextView rateOneTv = ViewBindings.findChildViewById(rootView, id);
      if (rateOneTv == null) {
        break missingId;
      }

      id = R.id.rateThree;
      ImageView rateThree = ViewBindings.findChildViewById(rootView, id);
      if (rateThree == null) {
        break missingId;
      }

      id = R.id.rateThreeTv;
      TextView rateThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (rateThreeTv == null) {
        break missingId;
      }

      id = R.id.rateTwo;
      ImageView rateTwo = ViewBindings.findChildViewById(rootView, id);
      if (rateTwo == null) {
        break missingId;
      }

      id = R.id.rateTwoTv;
      TextView rateTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTwoTv == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // view4 is the last check; once it is found, bind has no remaining path to the missing-ID
      // exception.
      id = R.id.view4;
      ImageView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is caught after all
      // fourteen lookups succeed.
      return new NpsOdpScaleWidgetBinding((ConstraintLayout) rootView, footer, questionTv, rateFive,
          rateFiveTv, rateFour, rateFourTv, rateOne, rateOneTv, rateThree, rateThreeTv, rateTwo,
          rateTwoTv, subHeader, view4);
    }
    // Example: with rateThreeTv absent, id holds R.id.rateThreeTv and the message names it, while
    // rateTwo, rateTwoTv, subHeader and view4 are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
