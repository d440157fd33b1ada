/*
 * Binds the promotion sliding image layout, a CardView root containing one ImageView, to typed
 * fields. inflate passes the new root to bind, which looks up the image by id and throws
 * NullPointerException naming it if it is absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class PromotionSlidingImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set by bind to the root CardView itself, so card and getRoot refer to the same view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  private PromotionSlidingImageBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionSlidingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionSlidingImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView below runs only when requested; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.promotion_sliding_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionSlidingImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a CardView throws ClassCastException before
      // the image is searched for.
      CardView card = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new PromotionSlidingImageBinding((CardView) rootView, card, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
