/*
 * Gives typed access to the views of the bundle_section_banner_item resource, whose root must be a
 * CardView. bind casts the root into the cardBanner field, then looks up an image, a title
 * container and two text views by id. It builds the binding only when all four are found and
 * otherwise throws with the first missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class BundleSectionBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout llTitleContainer;

  @NonNull
  public final TextView tvBannerSubtitle;

  @NonNull
  public final TextView tvBannerTitle;

  private BundleSectionBannerItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardBanner, @NonNull ImageView ivBanner,
      @NonNull ConstraintLayout llTitleContainer, @NonNull TextView tvBannerSubtitle,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.ivBanner = ivBanner;
    this.llTitleContainer = llTitleContainer;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleSectionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleSectionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bundle_section_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleSectionBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and carries the failing id to the throw after it.
    missingId: {
      CardView cardBanner = (CardView) rootView;

      // If only iv_banner is missing, the first check breaks with id set to R.id.iv_banner and no
      // further lookups run.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      ConstraintLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only when ivBanner, llTitleContainer and both text views are non-null.
      return new BundleSectionBannerItemBinding((CardView) rootView, cardBanner, ivBanner,
          llTitleContainer, tvBannerSubtitle, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
