/*
 * Binds the views of the error_layout resource into one holder object with a field per view.
 * Callers either use one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by id and stops at the first
 * one that is absent, then throws. A returned binding therefore always holds every view non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * All fields are set once in the private constructor, so each binding refers to one inflated view
 * tree for its whole life.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton errorButton;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView rather than a separate child, because bind fills both from
   * the root.
   */
  @NonNull
  public final ConstraintLayout progressCl;

  @NonNull
  public final ImageView tickIv;

  private ErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton errorButton, @NonNull ImageView errorIv,
      @NonNull RelativeLayout errorRl, @NonNull TextView errorTv,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressCl,
      @NonNull ImageView tickIv) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorIv = errorIv;
    this.errorRl = errorRl;
    this.errorTv = errorTv;
    this.progressBar = progressBar;
    this.progressCl = progressCl;
    this.tickIv = tickIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps root as the inflated
    // layout itself. With attach true, LayoutInflater would return the parent instead and bind
    // would search the wrong tree. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's id,
    // and only the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.error_button;
      AppCompatButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = ViewBindings.findChildViewById(rootView, id);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout progressCl = (ConstraintLayout) rootView;

      id = R.id.tick_iv;
      ImageView tickIv = ViewBindings.findChildViewById(rootView, id);
      if (tickIv == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((ConstraintLayout) rootView, errorButton, errorIv, errorRl,
          errorTv, progressBar, progressCl, tickIv);
    }
    // Turns the numeric id into its resource name for the message, so a missing tick_iv is
    // reported in the package:id/tick_iv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
