/*
 * Wraps a layout rooted at a ConstraintLayout and exposes eight of its children (five TextViews
 * and three ImageViews) as final fields. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only once all
 * eight are found, so a built instance never holds a null view. A gap stops the search at the
 * first missing view and becomes an exception that names its id.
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

/**
 * Holds the views of mystery_sorry_layout that its users touch. bind fails if any is missing.
 */
public final class MysterySorryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final ImageView correctOne;

  @NonNull
  public final ImageView correctTwo;

  @NonNull
  public final TextView detailTvTwo;

  @NonNull
  public final ImageView imageView3;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed a null
   * check.
   */
  private MysterySorryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTv,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView detailTv,
      @NonNull ImageView correctOne,
      @NonNull ImageView correctTwo,
      @NonNull TextView detailTvTwo,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.detailTv = detailTv;
    this.correctOne = correctOne;
    this.correctTwo = correctTwo;
    this.detailTvTwo = detailTvTwo;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysterySorryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysterySorryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // inflated root rather than the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mystery_sorry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysterySorryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before it searches, so when a lookup returns null and breaks out of
    // this block, id still holds the view that was not found.
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.correct_one;
      ImageView correctOne = ViewBindings.findChildViewById(rootView, id);
      if (correctOne == null) {
        break missingId;
      }

      id = R.id.correct_two;
      ImageView correctTwo = ViewBindings.findChildViewById(rootView, id);
      if (correctTwo == null) {
        break missingId;
      }

      id = R.id.detail_tv_two;
      TextView detailTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTvTwo == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MysterySorryLayoutBinding((ConstraintLayout) rootView, headerTv, textView3, textView4, detailTv, correctOne, correctTwo, detailTvTwo, imageView3);
    }
    // Reached only through a break. For example, if header_tv and text_view3 are found but
    // text_view4 is not, id holds R.id.text_view4, its resource name ends the message, and the
    // five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
