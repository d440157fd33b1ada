/*
 * Gives typed access to a banner item layout holding an image view and a title text view under a
 * ConstraintLayout root. The inflate overloads inflate the layout detached, optionally attach it,
 * and hand the root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first one that is absent.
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

public final class FestiveBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerTitle;

  private FestiveBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FestiveBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FestiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.festive_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FestiveBannerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in order, so with both views missing the message names iv_banner, not
    // tv_banner_title.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new FestiveBannerItemBinding((ConstraintLayout) rootView, ivBanner, tvBannerTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message, for
    // example one ending in id/tv_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
