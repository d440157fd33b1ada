/*
 * Gives typed access to the views of nps_smilie_widget_layout: question and footer text and five
 * smilie images, with no view5 field. inflate creates the view tree and hands its root to bind.
 * bind resolves each child by id in turn, returning a binding only when all seven are present and
 * otherwise throwing with the resource name of the first missing id. Fields are final and set
 * once, so a binding never switches to views from another tree.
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

public final class NpsSmilieWidgetLayoutBinding implements ViewBinding {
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

  private NpsSmilieWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerTv, @NonNull TextView questionTv, @NonNull ImageView smilieFive,
      @NonNull ImageView smilieFour, @NonNull ImageView smilieOne, @NonNull ImageView smilieThree,
      @NonNull ImageView smilieTwo) {
    this.rootView = rootView;
    this.footerTv = footerTv;
    this.questionTv = questionTv;
    this.smilieFive = smilieFive;
    this.smilieFour = smilieFour;
    this.smilieOne = smilieOne;
    this.smilieThree = smilieThree;
    this.smilieTwo = smilieTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsSmilieWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so there are no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsSmilieWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so root is this layout's
    // view. When asked, attaching is done afterwards by addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.nps_smilie_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsSmilieWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup searches below rootView; a miss leaves the block at once, so later ids are not
    // checked.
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

      // The field smilieThree binds to the id smilie_three, whose spelling differs from the other
      // smilie ids.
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

      return new NpsSmilieWidgetLayoutBinding((ConstraintLayout) rootView, footerTv, questionTv,
          smilieFive, smilieFour, smilieOne, smilieThree, smilieTwo);
    }
    // Reached only through a break, with id holding the id that was not found; the failure
    // surfaces as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
