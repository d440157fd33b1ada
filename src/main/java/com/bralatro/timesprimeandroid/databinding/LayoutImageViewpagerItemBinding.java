/*
 * Wraps a layout whose root view is itself a RoundedCornerImageView, so bind needs no child
 * lookups. It can therefore fail only on a null root or a root of another type, never because an
 * id is missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.RoundedCornerImageView;

public final class LayoutImageViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerImageView rootView;

  @NonNull
  public final RoundedCornerImageView imageView;

  private LayoutImageViewpagerItemBinding(@NonNull RoundedCornerImageView rootView,
      @NonNull RoundedCornerImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundedCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent only when asked; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_image_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewpagerItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and imageView fields end up referring to the same view object.
    RoundedCornerImageView imageView = (RoundedCornerImageView) rootView;

    return new LayoutImageViewpagerItemBinding((RoundedCornerImageView) rootView, imageView);
  }
}
