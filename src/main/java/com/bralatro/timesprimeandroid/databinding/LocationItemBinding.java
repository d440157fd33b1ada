/*
 * Binds the location item layout: a rounded banner image, a tick icon, a title and a shadow
 * overlay inside a ConstraintLayout root. inflate creates the root detached, adds it to the parent
 * only when asked, and passes it to bind. bind looks up the four children in a fixed order and, at
 * the first absent id, throws a NullPointerException carrying that id's resource name. Unlike the
 * loading layouts, the root is not exposed as a separate container field.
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

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.RoundedCornerImageView;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView ivBanner;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final ImageView viewOverlayShadow;

  private LocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView ivBanner, @NonNull ImageView ivTick,
      @NonNull TextView tvBannerTitle, @NonNull ImageView viewOverlayShadow) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivTick = ivTick;
    this.tvBannerTitle = tvBannerTitle;
    this.viewOverlayShadow = viewOverlayShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw after the block reports exactly which
    // view was absent.
    int id;
    missingId: {
      id = R.id.iv_banner;
      // The banner must be a RoundedCornerImageView. A view with this id of another class makes
      // the assignment throw ClassCastException, not the missing-view error.
      RoundedCornerImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay_shadow;
      ImageView viewOverlayShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayShadow == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException after the children have been found.
      return new LocationItemBinding((ConstraintLayout) rootView, ivBanner, ivTick, tvBannerTitle,
          viewOverlayShadow);
    }
    // Example: if iv_tick is absent, id holds R.id.iv_tick, the message ends with its full
    // resource name, and tv_banner_title and view_overlay_shadow are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
