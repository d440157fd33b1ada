/*
 * Gives typed access to the image and three text views of the fragment_location_mode_selection
 * layout. The inflate overloads create the view tree and pass it to bind. bind looks up each
 * required child by ID in a fixed order. It either returns an instance holding them all or throws,
 * naming the first one absent. All fields are final, so a new inflation needs a new binding.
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

public final class FragmentLocationModeSelectionBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvModeGps;

  @NonNull
  public final TextView tvModeManual;

  @NonNull
  public final TextView tvTitle;

  private FragmentLocationModeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull TextView tvModeGps, @NonNull TextView tvModeManual,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvModeGps = tvModeGps;
    this.tvModeManual = tvModeManual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationModeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view itself. The
    // explicit addView below is the only attach, and it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationModeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Example: if iv_location is present
    // but tv_mode_gps is absent, the break leaves id equal to R.id.tv_mode_gps, which is what the
    // message reports, and tv_mode_manual and tv_title are never searched.
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_mode_gps;
      TextView tvModeGps = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGps == null) {
        break missingId;
      }

      id = R.id.tv_mode_manual;
      TextView tvModeManual = ViewBindings.findChildViewById(rootView, id);
      if (tvModeManual == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // ConstraintLayout throws ClassCastException instead of returning.
      return new FragmentLocationModeSelectionBinding((ConstraintLayout) rootView, ivLocation,
          tvModeGps, tvModeManual, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
