/*
 * Holds typed references to the views of the nps_smilie_bottom_sheet_layout layout: question and
 * footer text, five smilie images and view5. Callers use inflate, which inflates the layout and
 * hands its root to bind, or they call bind directly on a root they already have. bind looks up
 * each required child by id. It then either returns a binding holding all of them or throws,
 * naming the first id it could not find. The private constructor only stores what bind found, so
 * every public field is non-null and fixed for the life of the object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsSmilieBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final ImageView smilieFive;

  @NonNull
  public final ImageView smilieFour;

  @NonNull
  public final ImageView smilieOne;

  @NonNull
  public final ImageView smilieThree;

  @NonNull
  public final ImageView smilieTwo;

  @NonNull
  public final View view5;

  private NpsSmilieBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerTv, @NonNull TextView questionTv, @NonNull ImageView smilieFive,
      @NonNull ImageView smilieFour, @NonNull ImageView smilieOne, @NonNull ImageView smilieThree,
      @NonNull ImageView smilieTwo, @NonNull View view5) {
    this.rootView = rootView;
    this.footerTv = footerTv;
    this.questionTv = questionTv;
    this.smilieFive = smilieFive;
    this.smilieFour = smilieFour;
    this.smilieOne = smilieOne;
    this.smilieThree = smilieThree;
    this.smilieTwo = smilieTwo;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsSmilieBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsSmilieBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so that root is the inflated layout
    // itself rather than the parent; parent is still used to build layout params. When
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.nps_smilie_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsSmilieBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      id = R.id.smilieFive;
      ImageView smilieFive = ViewBindings.findChildViewById(rootView, id);
      if (smilieFive == null) {
        break missingId;
      }

      id = R.id.smilieFour;
      ImageView smilieFour = ViewBindings.findChildViewById(rootView, id);
      if (smilieFour == null) {
        break missingId;
      }

      id = R.id.smilieOne;
      ImageView smilieOne = ViewBindings.findChildViewById(rootView, id);
      if (smilieOne == null) {
        break missingId;
      }

      // smilieThree is looked up under the id smilie_three, unlike the camel-case ids around it,
      // so renaming that id in the layout means changing this line.
      id = R.id.smilie_three;
      ImageView smilieThree = ViewBindings.findChildViewById(rootView, id);
      if (smilieThree == null) {
        break missingId;
      }

      id = R.id.smilieTwo;
      ImageView smilieTwo = ViewBindings.findChildViewById(rootView, id);
      if (smilieTwo == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new NpsSmilieBottomSheetLayoutBinding((ConstraintLayout) rootView, footerTv,
          questionTv, smilieFive, smilieFour, smilieOne, smilieThree, smilieTwo, view5);
    }
    // getResourceName gives the full package:type/entry name, so a missing question text ends the
    // message with something like id/questionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
