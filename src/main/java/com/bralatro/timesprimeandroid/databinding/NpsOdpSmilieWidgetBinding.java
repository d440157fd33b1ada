/*
 * Holds typed references to the root ConstraintLayout of the nps_odp_smilie_widget layout and to
 * its three text views and five image views. Both inflate overloads end in bind, and callers can
 * also hand an existing view tree to bind directly. bind looks up each child id in a fixed order
 * and builds the instance only once all eight are found, so every public field is non-null after
 * construction. If a child is missing, bind throws a NullPointerException naming the first absent
 * id.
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

public final class NpsOdpSmilieWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView header;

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

  private NpsOdpSmilieWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
      @NonNull TextView header, @NonNull TextView questionTv, @NonNull ImageView smilieFive,
      @NonNull ImageView smilieFour, @NonNull ImageView smilieOne, @NonNull ImageView smilieThree,
      @NonNull ImageView smilieTwo) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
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
  public static NpsOdpSmilieWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsOdpSmilieWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nps_odp_smilie_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsOdpSmilieWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and after a break it still names the view that was
    // not found: if header is absent, id equals R.id.header and the message ends with that id's
    // full resource name.
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The cast requires the given view to be a ConstraintLayout; any other root type throws
      // ClassCastException here even if all children exist.
      return new NpsOdpSmilieWidgetBinding((ConstraintLayout) rootView, footer, header, questionTv,
          smilieFive, smilieFour, smilieOne, smilieThree, smilieTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
