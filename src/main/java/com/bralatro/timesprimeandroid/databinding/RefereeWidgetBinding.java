/*
 * Gives typed access to the five required views of the referee widget layout: a button, two text
 * views, a card and an image. inflate builds the tree from R.layout.referee_widget and passes it
 * to bind, which finds each child by ID in a fixed order. bind returns a binding only when all
 * five are present and otherwise throws, naming the first missing ID.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class RefereeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyB;

  @NonNull
  public final TextView haveCodeTv;

  @NonNull
  public final CardView haveReferralLayout;

  @NonNull
  public final ImageView refereeIv;

  @NonNull
  public final TextView useTv;

  private RefereeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyB, @NonNull TextView haveCodeTv,
      @NonNull CardView haveReferralLayout, @NonNull ImageView refereeIv,
      @NonNull TextView useTv) {
    this.rootView = rootView;
    this.applyB = applyB;
    this.haveCodeTv = haveCodeTv;
    this.haveReferralLayout = haveReferralLayout;
    this.refereeIv = refereeIv;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefereeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefereeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching is done separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.referee_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefereeWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it set to the ID that failed.
    missingId: {
      id = R.id.apply_b;
      AppCompatButton applyB = ViewBindings.findChildViewById(rootView, id);
      if (applyB == null) {
        break missingId;
      }

      id = R.id.have_code_tv;
      TextView haveCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (haveCodeTv == null) {
        break missingId;
      }

      // This ID is looked up exactly as spelled, in camel case, unlike the other snake-case IDs
      // here.
      id = R.id.haveReferralLayout;
      CardView haveReferralLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveReferralLayout == null) {
        break missingId;
      }

      id = R.id.referee_iv;
      ImageView refereeIv = ViewBindings.findChildViewById(rootView, id);
      if (refereeIv == null) {
        break missingId;
      }

      id = R.id.use_tv;
      TextView useTv = ViewBindings.findChildViewById(rootView, id);
      if (useTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all five children are found.
      return new RefereeWidgetBinding((ConstraintLayout) rootView, applyB, haveCodeTv,
          haveReferralLayout, refereeIv, useTv);
    }
    // For example, if apply_b and have_code_tv are found but haveReferralLayout is not, the
    // message names haveReferralLayout and no later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
