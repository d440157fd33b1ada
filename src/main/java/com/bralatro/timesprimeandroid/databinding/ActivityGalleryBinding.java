/*
 * Wraps the inflated activity_gallery layout in an object holding typed references to its root
 * ConstraintLayout and three child views. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up each child by id in a fixed order, then either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralatro.timesprimeandroid.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView galleryCountTv;

  @NonNull
  public final ViewPager galleryVp;

  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull TextView galleryCountTv, @NonNull ViewPager galleryVp) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.galleryCountTv = galleryCountTv;
    this.galleryVp = galleryVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, so only a run where all three views are
    // found reaches the return inside it.
    missingId: {
      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.gallery_count_tv;
      TextView galleryCountTv = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountTv == null) {
        break missingId;
      }

      id = R.id.gallery_vp;
      ViewPager galleryVp = ViewBindings.findChildViewById(rootView, id);
      if (galleryVp == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((ConstraintLayout) rootView, crossIv, galleryCountTv,
          galleryVp);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:id/name
    // form for the message, so a failed cross_iv lookup is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
