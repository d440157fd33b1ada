/*
 * Binds one timeline row layout: a title text and two image views under a ConstraintLayout root.
 * The root is also exposed as creditCardSuggestionContainer, so that field and getRoot return the
 * same object. For that reason bind takes the root by casting rather than by searching for it.
 * Passing the list as parent to the three-argument inflate with false lets each row take matching
 * layout parameters.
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

public final class CreditCardApplicationTimelineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardApplicationTimelineTitle;

  /**
   * Aliases rootView. bind assigns the root here without a lookup, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout creditCardSuggestionContainer;

  @NonNull
  public final AppCompatImageView creditCardTimelineIcon;

  @NonNull
  public final AppCompatImageView creditCardTimelineProgressImage;

  /**
   * Receives the root twice, once as rootView and once as creditCardSuggestionContainer.
   */
  private CreditCardApplicationTimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardApplicationTimelineTitle,
      @NonNull ConstraintLayout creditCardSuggestionContainer,
      @NonNull AppCompatImageView creditCardTimelineIcon,
      @NonNull AppCompatImageView creditCardTimelineProgressImage) {
    this.rootView = rootView;
    this.cardApplicationTimelineTitle = cardApplicationTimelineTitle;
    this.creditCardSuggestionContainer = creditCardSuggestionContainer;
    this.creditCardTimelineIcon = creditCardTimelineIcon;
    this.creditCardTimelineProgressImage = creditCardTimelineProgressImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardApplicationTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardApplicationTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off. addView below attaches the row only when the flag is true, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.credit_card_application_timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardApplicationTimelineItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // If the title is found but credit_card_timeline_icon is absent, id equals that icon's id at
    // the break, and the progress image is never searched.
    missingId: {
      id = R.id.card_application_timeline_title;
      TextView cardApplicationTimelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardApplicationTimelineTitle == null) {
        break missingId;
      }

      // No lookup and no null check here, since findChildViewById searches only below the root.
      // The cast is the only check. Because it comes after the title lookup, a root of the wrong
      // type that also lacks the title fails with the missing-view exception instead of
      // ClassCastException.
      ConstraintLayout creditCardSuggestionContainer = (ConstraintLayout) rootView;

      id = R.id.credit_card_timeline_icon;
      AppCompatImageView creditCardTimelineIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTimelineIcon == null) {
        break missingId;
      }

      // Last lookup. Its absence is reported only when the title and icon are both present.
      id = R.id.credit_card_timeline_progress_image;
      AppCompatImageView creditCardTimelineProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTimelineProgressImage == null) {
        break missingId;
      }

      return new CreditCardApplicationTimelineItemBinding((ConstraintLayout) rootView,
          cardApplicationTimelineTitle, creditCardSuggestionContainer, creditCardTimelineIcon,
          creditCardTimelineProgressImage);
    }
    // id still holds the last assigned lookup, because the cast of the root never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
