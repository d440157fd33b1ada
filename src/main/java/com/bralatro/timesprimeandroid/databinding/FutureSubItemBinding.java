/*
 * Wraps the future_sub_item layout in typed references to a description text and two card/image
 * pairs under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind
 * resolves five children in a fixed order and builds the holder only after all five are found;
 * otherwise it throws naming the first absent one.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FutureSubItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final CardView offerCv1;

  @NonNull
  public final CardView offerCv2;

  @NonNull
  public final ImageView offerIv1;

  @NonNull
  public final ImageView offerIv2;

  private FutureSubItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTv,
      @NonNull CardView offerCv1, @NonNull CardView offerCv2, @NonNull ImageView offerIv1,
      @NonNull ImageView offerIv2) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.offerCv1 = offerCv1;
    this.offerCv2 = offerCv2;
    this.offerIv1 = offerIv1;
    this.offerIv2 = offerIv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root as the inflated view, since
    // attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.future_sub_item, parent, false);
    // parent must be non-null whenever attachToParent is true; the nullable parameter is only
    // meant to be null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureSubItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id set to the
    // child that was not found.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.offer_cv_1;
      CardView offerCv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerCv1 == null) {
        break missingId;
      }

      id = R.id.offer_cv_2;
      CardView offerCv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerCv2 == null) {
        break missingId;
      }

      id = R.id.offer_iv_1;
      ImageView offerIv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerIv1 == null) {
        break missingId;
      }

      id = R.id.offer_iv_2;
      ImageView offerIv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerIv2 == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException after all five lookups have succeeded.
      return new FutureSubItemBinding((ConstraintLayout) rootView, descriptionTv, offerCv1, offerCv2,
          offerIv1, offerIv2);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the child
    // that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
