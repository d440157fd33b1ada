/*
 * Wraps the mystery_claim_gift_layout view tree in an object whose final fields point at its
 * eleven required child views and its ConstraintLayout root. Callers obtain an instance through
 * either inflate overload, which both end in bind, or by calling bind on a root they inflated
 * themselves. bind checks the children in a fixed order and throws a NullPointerException naming
 * the first missing ID, so a returned binding has every field set. The private constructor is the
 * only place the fields are written.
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
import com.bralatro.timesprimeandroid.views.TpxTextView;

public final class MysteryClaimGiftLayoutBinding implements ViewBinding {
  /**
   * Not public like the child fields, so the root is reached only through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView claimBtn;

  @NonNull
  public final TpxTextView headerTv;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Declared as a ConstraintLayout, so if the element with this ID is another type, the assignment
   * in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout proceedBtn;

  @NonNull
  public final TextView textView8;

  /**
   * Held as a plain View, so a view of any type with the ID view8 satisfies bind.
   */
  @NonNull
  public final View view8;

  private MysteryClaimGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backBtn, @NonNull TextView claimBtn, @NonNull TpxTextView headerTv,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout proceedBtn, @NonNull TextView textView8, @NonNull View view8) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.claimBtn = claimBtn;
    this.headerTv = headerTv;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.proceedBtn = proceedBtn;
    this.textView8 = textView8;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysteryClaimGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not turn the root's layout attributes into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysteryClaimGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would then return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.mystery_claim_gift_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryClaimGiftLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves this block and lands on the throw below, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.backBtn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.claimBtn;
      TextView claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TpxTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      ConstraintLayout proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Here the root is cast after all the lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new MysteryClaimGiftLayoutBinding((ConstraintLayout) rootView, backBtn, claimBtn,
          headerTv, imageView3, imageView4, imageView6, imageView8, imageView9, proceedBtn,
          textView8, view8);
    }
    // If only imageView6 is absent, the checks from backBtn through imageView4 pass and the
    // message ends with a name of the form package:id/imageView6. With several absent, only the
    // earliest in the check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
