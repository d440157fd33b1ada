/*
 * Binds the views of nps_scale_widget_layout. inflate reads the layout, and bind locates all 13
 * required child views by id. Only if every one is found does bind wrap them, together with the
 * ConstraintLayout root, in an instance whose fields never change. The views are five ImageViews
 * named rateOne through rateFive, five TextViews with the same names plus Tv, a question text, a
 * footer text and a plain View. If any one is missing, binding stops with a NullPointerException
 * naming its id.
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

public final class NpsScaleWidgetLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind fixes its type, so a layout whose root is another
   * view class fails at that cast with a ClassCastException, not during the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView questionTv;

  /**
   * The rate fields are declared alphabetically (Five, Four, One, Three, Two), not in numeric
   * order, so any code that maps a score to a view must pick fields by name.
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
  public final View view4;

  /**
   * Private, so instances come only from bind. The parameter order here must match the call in
   * bind, since neighbouring parameters of the same type would still compile if swapped.
   */
  private NpsScaleWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerTv, @NonNull TextView questionTv, @NonNull ImageView rateFive,
      @NonNull TextView rateFiveTv, @NonNull ImageView rateFour, @NonNull TextView rateFourTv,
      @NonNull ImageView rateOne, @NonNull TextView rateOneTv, @NonNull ImageView rateThree,
      @NonNull TextView rateThreeTv, @NonNull ImageView rateTwo, @NonNull TextView rateTwoTv,
      @NonNull View view4) {
    this.rootView = rootView;
    this.footerTv = footerTv;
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
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsScaleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is false, parent only supplies layout params during inflation. When
   * attachToParent is true, the root is added through addView, which needs a non-null parent.
   */
  @NonNull
  public static NpsScaleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_scale_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in turn and stops at the first null, leaving id set to it. For example, if
   * rateTwo and view4 were both absent, the message would name rateTwo only.
   */
  @NonNull
  public static NpsScaleWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new NpsScaleWidgetLayoutBinding((ConstraintLayout) rootView, footerTv, questionTv,
          rateFive, rateFiveTv, rateFour, rateFourTv, rateOne, rateOneTv, rateThree, rateThreeTv,
          rateTwo, rateTwoTv, view4);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
