/*
 * Binds the loading layout that uses a Lottie animation: a glow image, a LottieAnimationView and a
 * message text inside a ConstraintLayout root. inflate creates the root detached, adds it to the
 * parent only when asked, and passes it to bind. bind uses the root as clLoaderContainer and then
 * looks up iv_bg_glow, lottie_loader and tv_loader_message in that order. The first id that is not
 * found aborts the lookups and is reported by name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class LoadingWithLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoaderContainer;

  @NonNull
  public final ImageView ivBgGlow;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final TextView tvLoaderMessage;

  private LoadingWithLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoaderContainer, @NonNull ImageView ivBgGlow,
      @NonNull LottieAnimationView lottieLoader, @NonNull TextView tvLoaderMessage) {
    this.rootView = rootView;
    this.clLoaderContainer = clLoaderContainer;
    this.ivBgGlow = ivBgGlow;
    this.lottieLoader = lottieLoader;
    this.tvLoaderMessage = tvLoaderMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWithLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWithLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. parent must not be null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.loading_with_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWithLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as clLoaderContainer. A root of any other class throws
      // ClassCastException here, before the child lookups.
      ConstraintLayout clLoaderContainer = (ConstraintLayout) rootView;

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      // The lookup is typed by the local variable: if a view with this id exists but is not a
      // LottieAnimationView, assigning it throws ClassCastException rather than taking the
      // missing-view path.
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.tv_loader_message;
      TextView tvLoaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoaderMessage == null) {
        break missingId;
      }

      // Reached only when all three children were found. rootView and clLoaderContainer hold the
      // same instance.
      return new LoadingWithLottieBinding((ConstraintLayout) rootView, clLoaderContainer, ivBgGlow,
          lottieLoader, tvLoaderMessage);
    }
    // Example: if iv_bg_glow is absent, id is still R.id.iv_bg_glow, so the message names it, and
    // lottie_loader and tv_loader_message are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
