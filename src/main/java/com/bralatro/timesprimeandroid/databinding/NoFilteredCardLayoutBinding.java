/*
 * Gives typed access to the view tree of no_filtered_card_layout, whose ConstraintLayout root
 * holds a nested ConstraintLayout, an image and a text view. Both inflate overloads end in bind,
 * which finds the children and builds the instance through the private constructor. bind can also
 * be called on a view inflated elsewhere. The root is stored twice, as rootView and clContainer,
 * so getRoot() and clContainer are the same object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NoFilteredCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clNoCardLabel;

  @NonNull
  public final AppCompatImageView noCreditCardImg;

  @NonNull
  public final TextView noCreditCardLabelMsg;

  private NoFilteredCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clNoCardLabel,
      @NonNull AppCompatImageView noCreditCardImg, @NonNull TextView noCreditCardLabelMsg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clNoCardLabel = clNoCardLabel;
    this.noCreditCardImg = noCreditCardImg;
    this.noCreditCardLabelMsg = noCreditCardLabelMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFilteredCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout params from a parent, so
    // the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFilteredCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets the parent supply layout params while the inflated
    // layout, not the parent, stays the returned root; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.no_filtered_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFilteredCardLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-ID error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_no_card_label;
      ConstraintLayout clNoCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (clNoCardLabel == null) {
        break missingId;
      }

      id = R.id.no_credit_card_img;
      AppCompatImageView noCreditCardImg = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardImg == null) {
        break missingId;
      }

      id = R.id.no_credit_card_label_msg;
      TextView noCreditCardLabelMsg = ViewBindings.findChildViewById(rootView, id);
      if (noCreditCardLabelMsg == null) {
        break missingId;
      }

      return new NoFilteredCardLayoutBinding((ConstraintLayout) rootView, clContainer,
          clNoCardLabel, noCreditCardImg, noCreditCardLabelMsg);
    }
    // Example: if no_credit_card_img is absent, id still holds R.id.no_credit_card_img, the
    // message names that entry, and no_credit_card_label_msg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
