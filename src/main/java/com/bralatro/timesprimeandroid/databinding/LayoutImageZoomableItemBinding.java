/*
 * Wraps a layout whose sole view, the root, is a RoundedCornerZoomableImageView. bind performs no
 * id lookups; it only checks for null and casts. Both the root field and imageView therefore point
 * to that one view.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.RoundedCornerZoomableImageView;

public final class LayoutImageZoomableItemBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerZoomableImageView rootView;

  @NonNull
  public final RoundedCornerZoomableImageView imageView;

  private LayoutImageZoomableItemBinding(@NonNull RoundedCornerZoomableImageView rootView,
      @NonNull RoundedCornerZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundedCornerZoomableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageZoomableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageZoomableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation itself; addView below is the only place
    // attaching happens, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_zoomable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageZoomableItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, because the
    // annotation does not enforce this at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type; otherwise the same object
    // fills both fields.
    RoundedCornerZoomableImageView imageView = (RoundedCornerZoomableImageView) rootView;

    return new LayoutImageZoomableItemBinding((RoundedCornerZoomableImageView) rootView, imageView);
  }
}
