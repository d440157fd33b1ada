/*
 * Holds typed references to the views of the nps_rating_feedback_bottom_sheet_layout resource, so
 * callers can reach them without doing their own id lookups. Either inflate overload reads the
 * layout and hands its root to bind. bind finds each required view by id in a fixed order and
 * builds the instance through the private constructor only if all 25 are present. A missing view
 * stops binding with a NullPointerException naming the absent id, so a half-filled instance is
 * never returned. All fields are final and set once, so the binding reflects the view tree as it
 * stood at bind time.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsRatingFeedbackBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. Its type is fixed by
   * the cast in bind, which fails with a ClassCastException if the layout's root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackTv;

  /**
   * rate1 through rate10 are ten RelativeLayouts and rateTv1 through rateTv10 are ten TextViews.
   * Both sets are declared in alphabetical order (1, 10, 2, ...), not numeric order, so code that
   * gathers them into an array must list them by name rather than copy this order.
   */
  @NonNull
  public final RelativeLayout rate1;

  @NonNull
  public final RelativeLayout rate10;

  @NonNull
  public final RelativeLayout rate2;

  @NonNull
  public final RelativeLayout rate3;

  @NonNull
  public final RelativeLayout rate4;

  @NonNull
  public final RelativeLayout rate5;

  @NonNull
  public final RelativeLayout rate6;

  @NonNull
  public final RelativeLayout rate7;

  @NonNull
  public final RelativeLayout rate8;

  @NonNull
  public final RelativeLayout rate9;

  @NonNull
  public final TextView rateHighTv;

  @NonNull
  public final TextView rateLowTv;

  @NonNull
  public final TextView rateTv1;

  @NonNull
  public final TextView rateTv10;

  @NonNull
  public final TextView rateTv2;

  @NonNull
  public final TextView rateTv3;

  @NonNull
  public final TextView rateTv4;

  @NonNull
  public final TextView rateTv5;

  @NonNull
  public final TextView rateTv6;

  @NonNull
  public final TextView rateTv7;

  @NonNull
  public final TextView rateTv8;

  @NonNull
  public final TextView rateTv9;

  @NonNull
  public final TextView ratingSubTitle;

  @NonNull
  public final View view5;

  /**
   * Reachable only through bind. It stores each argument unchanged and does no checks, relying on
   * bind having already rejected nulls. The parameter order must match the call in bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private NpsRatingFeedbackBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackTv, @NonNull RelativeLayout rate1, @NonNull RelativeLayout rate10,
      @NonNull RelativeLayout rate2, @NonNull RelativeLayout rate3, @NonNull RelativeLayout rate4,
      @NonNull RelativeLayout rate5, @NonNull RelativeLayout rate6, @NonNull RelativeLayout rate7,
      @NonNull RelativeLayout rate8, @NonNull RelativeLayout rate9, @NonNull TextView rateHighTv,
      @NonNull TextView rateLowTv, @NonNull TextView rateTv1, @NonNull TextView rateTv10,
      @NonNull TextView rateTv2, @NonNull TextView rateTv3, @NonNull TextView rateTv4,
      @NonNull TextView rateTv5, @NonNull TextView rateTv6, @NonNull TextView rateTv7,
      @NonNull TextView rateTv8, @NonNull TextView rateTv9, @NonNull TextView ratingSubTitle,
      @NonNull View view5) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
    this.rate1 = rate1;
    this.rate10 = rate10;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.rate5 = rate5;
    this.rate6 = rate6;
    this.rate7 = rate7;
    this.rate8 = rate8;
    this.rate9 = rate9;
    this.rateHighTv = rateHighTv;
    this.rateLowTv = rateLowTv;
    this.rateTv1 = rateTv1;
    this.rateTv10 = rateTv10;
    this.rateTv2 = rateTv2;
    this.rateTv3 = rateTv3;
    this.rateTv4 = rateTv4;
    this.rateTv5 = rateTv5;
    this.rateTv6 = rateTv6;
    this.rateTv7 = rateTv7;
    this.rateTv8 = rateTv8;
    this.rateTv9 = rateTv9;
    this.ratingSubTitle = ratingSubTitle;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() itself.
   */
  @NonNull
  public static NpsRatingFeedbackBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater with attachToRoot false, so it only supplies layout
   * params during inflation. Attachment, if requested, happens afterwards through addView. Calling
   * this with attachToParent true and a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static NpsRatingFeedbackBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_rating_feedback_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in declaration order. The first lookup that returns
   * null breaks out of the labeled block, with id still holding that view's id. Example: if both
   * rate3 and rateTv7 are absent, only rate3 is reported, because the search stops there.
   */
  @NonNull
  public static NpsRatingFeedbackBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw below; a pass where every
    // lookup succeeds returns from inside it.
    missingId: {
      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.rate1;
      RelativeLayout rate1 = ViewBindings.findChildViewById(rootView, id);
      if (rate1 == null) {
        break missingId;
      }

      id = R.id.rate10;
      RelativeLayout rate10 = ViewBindings.findChildViewById(rootView, id);
      if (rate10 == null) {
        break missingId;
      }

      id = R.id.rate2;
      RelativeLayout rate2 = ViewBindings.findChildViewById(rootView, id);
      if (rate2 == null) {
        break missingId;
      }

      id = R.id.rate3;
      RelativeLayout rate3 = ViewBindings.findChildViewById(rootView, id);
      if (rate3 == null) {
        break missingId;
      }

      id = R.id.rate4;
      RelativeLayout rate4 = ViewBindings.findChildViewById(rootView, id);
      if (rate4 == null) {
        break missingId;
      }

      id = R.id.rate5;
      RelativeLayout rate5 = ViewBindings.findChildViewById(rootView, id);
      if (rate5 == null) {
        break missingId;
      }

      id = R.id.rate6;
      RelativeLayout rate6 = ViewBindings.findChildViewById(rootView, id);
      if (rate6 == null) {
        break missingId;
      }

      id = R.id.rate7;
      RelativeLayout rate7 = ViewBindings.findChildViewById(rootView, id);
      if (rate7 == null) {
        break missingId;
      }

      id = R.id.rate8;
      RelativeLayout rate8 = ViewBindings.findChildViewById(rootView, id);
      if (rate8 == null) {
        break missingId;
      }

      id = R.id.rate9;
      RelativeLayout rate9 = ViewBindings.findChildViewById(rootView, id);
      if (rate9 == null) {
        break missingId;
      }

      id = R.id.rateHighTv;
      TextView rateHighTv = ViewBindings.findChildViewById(rootView, id);
      if (rateHighTv == null) {
        break missingId;
      }

      id = R.id.rateLowTv;
      TextView rateLowTv = ViewBindings.findChildViewById(rootView, id);
      if (rateLowTv == null) {
        break missingId;
      }

      id = R.id.rateTv1;
      TextView rateTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv1 == null) {
        break missingId;
      }

      id = R.id.rateTv10;
      TextView rateTv10 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv10 == null) {
        break missingId;
      }

      id = R.id.rateTv2;
      TextView rateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv2 == null) {
        break missingId;
      }

      id = R.id.rateTv3;
      TextView rateTv3 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv3 == null) {
        break missingId;
      }

      id = R.id.rateTv4;
      TextView rateTv4 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv4 == null) {
        break missingId;
      }

      id = R.id.rateTv5;
      TextView rateTv5 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv5 == null) {
        break missingId;
      }

      id = R.id.rateTv6;
      TextView rateTv6 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv6 == null) {
        break missingId;
      }

      id = R.id.rateTv7;
      TextView rateTv7 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv7 == null) {
        break missingId;
      }

      id = R.id.rateTv8;
      TextView rateTv8 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv8 == null) {
        break missingId;
      }

      id = R.id.rateTv9;
      TextView rateTv9 = ViewBindings.findChildViewById(rootView, id);
      if (rateTv9 == null) {
        break missingId;
      }

      id = R.id.ratingSubTitle;
      TextView ratingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new NpsRatingFeedbackBottomSheetLayoutBinding((ConstraintLayout) rootView, feedbackTv,
          rate1, rate10, rate2, rate3, rate4, rate5, rate6, rate7, rate8, rate9, rateHighTv,
          rateLowTv, rateTv1, rateTv10, rateTv2, rateTv3, rateTv4, rateTv5, rateTv6, rateTv7,
          rateTv8, rateTv9, ratingSubTitle, view5);
    }
    // id still holds the value assigned just before the failing lookup.
    // getResources().getResourceName turns it into the package:type/entry name used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
