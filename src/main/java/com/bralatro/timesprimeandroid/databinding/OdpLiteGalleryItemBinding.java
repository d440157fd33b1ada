/*
 * Binds the odp_lite_gallery_item layout, whose root is a CardView holding one ImageView. inflate
 * creates the view and calls bind, which resolves that single child and throws naming its id if it
 * is absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteGalleryItemBinding implements ViewBinding {
  /**
   * Typed as CardView rather than ConstraintLayout, so getRoot returns a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryItemIv;

  private OdpLiteGalleryItemBinding(@NonNull CardView rootView, @NonNull ImageView galleryItemIv) {
    this.rootView = rootView;
    this.galleryItemIv = galleryItemIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true the root is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.odp_lite_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteGalleryItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gallery_item_iv;
      ImageView galleryItemIv = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemIv == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new OdpLiteGalleryItemBinding((CardView) rootView, galleryItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // gallery_item_iv is the only id checked, so it is the only one this message can name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
