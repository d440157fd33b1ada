/*
 * Wraps a layout rooted at a ConstraintLayout and exposes two TextViews, an AppCompatButton and
 * two ImageViews as final fields. inflate builds the view tree and hands its root to bind. bind
 * looks the five children up by id in a fixed order and builds the instance only when every one is
 * found. The first missing view ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of mystery_thankyou_layout that its users touch. bind fails if any is missing.
 */
public final class MysteryThankyouLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView subtitleTv;

  /**
   * Typed as AppCompatButton, so a view under proceed_btn of another type makes bind fail with
   * ClassCastException rather than a null.
   */
  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView3;

  /**
   * Private, so only bind creates instances, each with all five views non-null.
   */
  private MysteryThankyouLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTv,
      @NonNull TextView subtitleTv,
      @NonNull AppCompatButton proceedBtn, @NonNull ImageView imageView9,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.subtitleTv = subtitleTv;
    this.proceedBtn = proceedBtn;
    this.imageView9 = imageView9;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysteryThankyouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysteryThankyouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view itself, so the inflated root, not the
    // parent, reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mystery_thankyou_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryThankyouLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.proceed_btn;
      AppCompatButton proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MysteryThankyouLayoutBinding((ConstraintLayout) rootView, headerTv, subtitleTv, proceedBtn,
          imageView9, imageView3);
    }
    // Reached only by a break. For example, with the first four views present and imageView3
    // absent, id is R.id.imageView3 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
