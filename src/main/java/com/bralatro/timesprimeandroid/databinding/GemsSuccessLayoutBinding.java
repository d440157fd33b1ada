/*
 * Binds the gems success layout to typed view references. Inflation hands the new tree to bind,
 * which looks up one Lottie animation view and three text views beneath the root in a fixed order.
 * It stops at the first one it cannot find. The result keeps the root and those four views as
 * final fields, so callers reach them without searching again.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class GemsSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieGems;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView tvCollectMsg;

  @NonNull
  public final TextView tvGemsTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view passed here was
   * found non-null.
   */
  private GemsSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieGems, @NonNull TextView successTitle,
      @NonNull TextView tvCollectMsg, @NonNull TextView tvGemsTitle) {
    this.rootView = rootView;
    this.lottieGems = lottieGems;
    this.successTitle = successTitle;
    this.tvCollectMsg = tvCollectMsg;
    this.tvGemsTitle = tvGemsTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the next step,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gems_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsSuccessLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; for example, if successTitle is absent, id still holds
    // R.id.successTitle at the break, tvCollectMsg and tvGemsTitle are never searched, and the
    // message names successTitle.
    missingId: {
      id = R.id.lottie_gems;
      LottieAnimationView lottieGems = ViewBindings.findChildViewById(rootView, id);
      if (lottieGems == null) {
        break missingId;
      }

      id = R.id.successTitle;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.tv_collect_msg;
      TextView tvCollectMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMsg == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new GemsSuccessLayoutBinding((ConstraintLayout) rootView, lottieGems, successTitle,
          tvCollectMsg, tvGemsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
