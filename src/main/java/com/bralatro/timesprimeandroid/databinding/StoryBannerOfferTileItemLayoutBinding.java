/*
 * Binds the offer tile item layout, exposing a banner image, a nested logo container, a title text
 * view, and the root container under the name tileItem. inflate inflates the layout, optionally
 * attaches it by hand, and delegates to bind. bind checks the three children in order and builds
 * the holder only when all are found. Otherwise, it throws naming the first ID that could not be
 * found beneath the root.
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

public final class StoryBannerOfferTileItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout offerLogoCl;

  @NonNull
  public final ConstraintLayout tileItem;

  @NonNull
  public final TextView tvBannerTitle;

  private StoryBannerOfferTileItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull ConstraintLayout offerLogoCl,
      @NonNull ConstraintLayout tileItem, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.offerLogoCl = offerLogoCl;
    this.tileItem = tileItem;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryBannerOfferTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryBannerOfferTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.story_banner_offer_tile_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryBannerOfferTileItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error code with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.offer_logo_cl;
      // offerLogoCl is a ConstraintLayout found among the root's descendants, so it is a different
      // object from the root container.
      ConstraintLayout offerLogoCl = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoCl == null) {
        break missingId;
      }

      // tileItem is the root itself; placing this cast between two lookups leaves id unchanged, so
      // error reporting is unaffected, but a non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout tileItem = (ConstraintLayout) rootView;

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      // Only a missing tv_banner_title reaches this break; a view with that ID but of a
      // non-TextView class fails earlier, at the assignment cast.
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new StoryBannerOfferTileItemLayoutBinding((ConstraintLayout) rootView, ivBanner,
          offerLogoCl, tileItem, tvBannerTitle);
    }
    // The message carries the resource name of whichever ID was last stored in id before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
