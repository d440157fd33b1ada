/*
 * Binds the splash screen layout: a Lottie animation, a progress bar, and an error group made of a
 * container, an icon, a message text and a button. inflate produces the view tree from
 * R.layout.activity_splash and passes the root to bind. bind looks up each child by id and either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it could not find. The root here is a RelativeLayout, so getRoot, the private rootView
 * field and rootRl are all typed RelativeLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootRl holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton errorButton;

  @NonNull
  public final ImageView errorIv;

  /**
   * errorRl is found by id below the root, so it is a separate RelativeLayout from rootView and
   * rootRl.
   */
  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final LottieAnimationView splashscreenImage;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton errorButton, @NonNull ImageView errorIv,
      @NonNull RelativeLayout errorRl, @NonNull TextView errorTv, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootRl, @NonNull LottieAnimationView splashscreenImage) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorIv = errorIv;
    this.errorRl = errorRl;
    this.errorTv = errorTv;
    this.progressBar = progressBar;
    this.rootRl = rootRl;
    this.splashscreenImage = splashscreenImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with the attach flag fixed to false, which gives the root layout params for
    // that parent without adding it. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name. The first one that comes back null breaks
    // out of this block to the throw.
    missingId: {
      id = R.id.error_button;
      AppCompatButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_rl;
      RelativeLayout errorRl = ViewBindings.findChildViewById(rootView, id);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only examines
      // descendants of rootView. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.splashscreen_image;
      LottieAnimationView splashscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (splashscreenImage == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, errorButton, errorIv, errorRl,
          errorTv, progressBar, rootRl, splashscreenImage);
    }
    // For example, a layout lacking error_tv leaves id equal to R.id.error_tv, and getResourceName
    // turns it into the full package:id/error_tv name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
