/*
 * Wraps a layout made of a single RoundedCornerImageView, with no children. The inflate overloads
 * lead to bind, which just casts the root. As a result, the binding's root and its imageView are
 * one and the same view.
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

public final class LayoutImageViewpagerItemOneBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerImageView rootView;

  @NonNull
  public final RoundedCornerImageView imageView;

  private LayoutImageViewpagerItemOneBinding(@NonNull RoundedCornerImageView rootView,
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
  public static LayoutImageViewpagerItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewpagerItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; addView runs afterwards, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_viewpager_item_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewpagerItemOneBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into an exception that names rootView, since the
    // annotation alone does not stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a RoundedCornerImageView, this cast throws ClassCastException.
    RoundedCornerImageView imageView = (RoundedCornerImageView) rootView;

    return new LayoutImageViewpagerItemOneBinding((RoundedCornerImageView) rootView, imageView);
  }
}
