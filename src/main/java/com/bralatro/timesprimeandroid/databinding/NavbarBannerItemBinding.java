/*
 * Wraps a banner item layout rooted at a ConstraintLayout, with two ImageViews, a
 * LottieAnimationView and two TextViews exposed as final fields. inflate turns the layout into
 * views and passes the root to bind. bind resolves each child by id in a fixed order and only then
 * calls the private constructor. The first id that cannot be found ends the search and is thrown,
 * by resource name, as a NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of navbar_banner_item that its users touch. bind fails if any is missing.
 */
public final class NavbarBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LottieAnimationView lottieBanner;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerTag;

  @NonNull
  public final ImageView ivTriangularTop;

  /**
   * Private, so bind is the only caller and every view passed in is already non-null.
   */
  private NavbarBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner,
      @NonNull LottieAnimationView lottieBanner,
      @NonNull TextView tvBannerTitle,
      @NonNull TextView tvBannerTag,
      @NonNull ImageView ivTriangularTop) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.lottieBanner = lottieBanner;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerTag = tvBannerTag;
    this.ivTriangularTop = ivTriangularTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand, so bind always receives the inflated root
    // rather than the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.navbar_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out on a null leaves id naming the missing
    // view.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.lottie_banner;
      LottieAnimationView lottieBanner = ViewBindings.findChildViewById(rootView, id);
      if (lottieBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_tag;
      TextView tvBannerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTag == null) {
        break missingId;
      }

      id = R.id.iv_triangular_top;
      ImageView ivTriangularTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangularTop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new NavbarBannerItemBinding((ConstraintLayout) rootView, ivBanner, lottieBanner, tvBannerTitle, tvBannerTag, ivTriangularTop);
    }
    // Reached only through a break. For example, if iv_banner and lottie_banner are found but
    // tv_banner_title is not, id holds R.id.tv_banner_title and the last two views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
