/*
 * Gives typed access to the views of the suggested_credit_card_layout layout, whose root is a
 * CardView. bind looks up three children by ID and throws a NullPointerException naming the first
 * one missing. It uses the root itself for creditCardSuggestionContainer, so that field and
 * getRoot point at the same card. inflate creates the tree from the resource and feeds it to bind.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGlowButton;

public final class SuggestedCreditCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomGlowButton cardStatusBtn;

  /**
   * Same object as rootView; it is never searched for by ID.
   */
  @NonNull
  public final CardView creditCardSuggestionContainer;

  @NonNull
  public final AppCompatImageView imgCardStatusIcon;

  @NonNull
  public final AppCompatImageView suggestedCreditCardImageView;

  private SuggestedCreditCardLayoutBinding(@NonNull CardView rootView,
      @NonNull CustomGlowButton cardStatusBtn, @NonNull CardView creditCardSuggestionContainer,
      @NonNull AppCompatImageView imgCardStatusIcon,
      @NonNull AppCompatImageView suggestedCreditCardImageView) {
    this.rootView = rootView;
    this.cardStatusBtn = cardStatusBtn;
    this.creditCardSuggestionContainer = creditCardSuggestionContainer;
    this.imgCardStatusIcon = imgCardStatusIcon;
    this.suggestedCreditCardImageView = suggestedCreditCardImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedCreditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated card is returned rather than the parent;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.suggested_credit_card_layout, parent, false);
    // parent must not be null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedCreditCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves the block with id still holding that view's ID, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.card_status_btn;
      CustomGlowButton cardStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusBtn == null) {
        break missingId;
      }

      // The root becomes the container without a search, so it cannot be missing; a root that is
      // not a CardView fails with ClassCastException instead.
      CardView creditCardSuggestionContainer = (CardView) rootView;

      id = R.id.img_card_status_icon;
      AppCompatImageView imgCardStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCardStatusIcon == null) {
        break missingId;
      }

      id = R.id.suggested_credit_card_image_view;
      AppCompatImageView suggestedCreditCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedCreditCardImageView == null) {
        break missingId;
      }

      return new SuggestedCreditCardLayoutBinding((CardView) rootView, cardStatusBtn,
          creditCardSuggestionContainer, imgCardStatusIcon, suggestedCreditCardImageView);
    }
    // For a missing status icon, the message ends with a name such as id/img_card_status_icon,
    // taken from the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
