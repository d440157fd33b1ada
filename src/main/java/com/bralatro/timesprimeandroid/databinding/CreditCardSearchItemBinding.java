/*
 * Binds the credit card search item layout: a ConstraintLayout root holding one image view and one
 * title text view. Both inflate overloads end in bind. bind looks up each child by id and stops
 * with an exception naming the first view it cannot find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class CreditCardSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  private CreditCardSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it. Attaching
    // is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up, so breaking out of this labeled block leaves
    // it naming the view that was missing.
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CreditCardSearchItemBinding((ConstraintLayout) rootView, ivCard, tvCardTitle);
    }
    // For example, if iv_card is found but tv_card_title is not, id still holds R.id.tv_card_title
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
