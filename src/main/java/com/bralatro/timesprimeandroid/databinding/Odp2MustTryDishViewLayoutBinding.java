/*
 * Wraps the odp2_must_try_dish_view_layout view tree, finding a title TextView, an ImageView and a
 * RecyclerView once and keeping them as fields so callers avoid repeated lookups. inflate builds
 * the tree from the layout resource and passes the new root to bind, while a caller that already
 * has an inflated root calls bind directly. bind looks the three views up in a fixed order. It
 * then either builds the holder through the private constructor or throws, naming the first id it
 * could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of odp2_must_try_dish_view_layout that its users touch. bind fails if any is missing.
 */
public final class Odp2MustTryDishViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mustTryDishTitle;

  @NonNull
  public final ImageView mustTryImg;

  @NonNull
  public final RecyclerView mustTryRv;

  private Odp2MustTryDishViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mustTryDishTitle,
      @NonNull ImageView mustTryImg,
      @NonNull RecyclerView mustTryRv) {
    this.rootView = rootView;
    this.mustTryDishTitle = mustTryDishTitle;
    this.mustTryImg = mustTryImg;
    this.mustTryRv = mustTryRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2MustTryDishViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2MustTryDishViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply layout params. The manual
    // addView below keeps root as the layout's own top view, which bind needs, instead of the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.odp2_must_try_dish_view_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws; the one-argument inflate
    // passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2MustTryDishViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id naming the
    // absent view; if the title is missing, the image and list are never searched.
    missingId: {
      id = R.id.must_try_dish_title;
      TextView mustTryDishTitle = ViewBindings.findChildViewById(rootView, id);
      if (mustTryDishTitle == null) {
        break missingId;
      }

      id = R.id.must_try_img;
      ImageView mustTryImg = ViewBindings.findChildViewById(rootView, id);
      if (mustTryImg == null) {
        break missingId;
      }

      id = R.id.must_try_rv;
      RecyclerView mustTryRv = ViewBindings.findChildViewById(rootView, id);
      if (mustTryRv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all three children exist.
      return new Odp2MustTryDishViewLayoutBinding((ConstraintLayout) rootView, mustTryDishTitle, mustTryImg, mustTryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
