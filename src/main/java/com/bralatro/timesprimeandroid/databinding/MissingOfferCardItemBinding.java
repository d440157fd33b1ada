/*
 * Gathers the views of the missing_offer_card_item layout into one object whose public final
 * fields are all guaranteed non-null. The inflate overloads create the tree and pass its root to
 * bind. bind looks up ten children by id in a fixed order, returns the instance when all are
 * found, and otherwise stops at the first absent one. It then throws a NullPointerException naming
 * that view's resource. The root must be a ConstraintLayout, since bind casts it to that type.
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

public final class MissingOfferCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView child inside the root, not the root itself; getRoot returns the outer
   * ConstraintLayout.
   */
  @NonNull
  public final CardView frontCv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ImageView offerIv;

  /**
   * offerLogoCl, offerMainLogo and topPanel are ConstraintLayout children separate from the root;
   * each is found by its own id.
   */
  @NonNull
  public final ConstraintLayout offerLogoCl;

  @NonNull
  public final ImageView offerLogoIv;

  @NonNull
  public final ConstraintLayout offerMainLogo;

  @NonNull
  public final TextView offerTag;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Private and reached only from bind, so an instance exists only when all ten lookups succeeded;
   * the argument order must match the call at the end of bind.
   */
  private MissingOfferCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView frontCv, @NonNull ImageView lockIv, @NonNull ImageView offerIv,
      @NonNull ConstraintLayout offerLogoCl, @NonNull ImageView offerLogoIv,
      @NonNull ConstraintLayout offerMainLogo, @NonNull TextView offerTag,
      @NonNull TextView offerTitle, @NonNull TextView subHeader,
      @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.frontCv = frontCv;
    this.lockIv = lockIv;
    this.offerIv = offerIv;
    this.offerLogoCl = offerLogoCl;
    this.offerLogoIv = offerLogoIv;
    this.offerMainLogo = offerMainLogo;
    this.offerTag = offerTag;
    this.offerTitle = offerTitle;
    this.subHeader = subHeader;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingOfferCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingOfferCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout's
    // own root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.missing_offer_card_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingOfferCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      id = R.id.front_cv;
      CardView frontCv = ViewBindings.findChildViewById(rootView, id);
      if (frontCv == null) {
        break missingId;
      }

      // Some ids here are camel case and others snake case; each R.id constant must match the id
      // spelled in the layout, or that lookup finds nothing.
      id = R.id.lockIv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.offerIv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      id = R.id.offer_logo_cl;
      ConstraintLayout offerLogoCl = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoCl == null) {
        break missingId;
      }

      id = R.id.offerLogoIv;
      ImageView offerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoIv == null) {
        break missingId;
      }

      id = R.id.offer_main_logo;
      ConstraintLayout offerMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (offerMainLogo == null) {
        break missingId;
      }

      id = R.id.offerTag;
      TextView offerTag = ViewBindings.findChildViewById(rootView, id);
      if (offerTag == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all ten
      // lookups have passed.
      return new MissingOfferCardItemBinding((ConstraintLayout) rootView, frontCv, lockIv, offerIv,
          offerLogoCl, offerLogoIv, offerMainLogo, offerTag, offerTitle, subHeader, topPanel);
    }
    // id holds the first missing view: if both offerIv and subHeader are absent, the message names
    // offerIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
