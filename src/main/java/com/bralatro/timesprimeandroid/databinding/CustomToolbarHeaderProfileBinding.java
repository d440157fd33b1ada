/*
 * Binds the custom_toolbar_header_profile layout: a ConstraintLayout root, exposed again as
 * customToolbarHeaderContainer, with a back view and a title TextView inside it. bind checks
 * back_view first and title second, so when both are absent the exception names back_view.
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

import com.bralatro.timesprimeandroid.R;

public final class CustomToolbarHeaderProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only what View offers, such as click listeners, and no
   * typed widget API.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout customToolbarHeaderContainer;

  @NonNull
  public final TextView title;

  private CustomToolbarHeaderProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backView, @NonNull ConstraintLayout customToolbarHeaderContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backView = backView;
    this.customToolbarHeaderContainer = customToolbarHeaderContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarHeaderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarHeaderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent true the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_toolbar_header_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarHeaderProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a missing back_view is reported before a
      // wrong root type.
      ConstraintLayout customToolbarHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomToolbarHeaderProfileBinding((ConstraintLayout) rootView, backView,
          customToolbarHeaderContainer, title);
    }
    // The id left set by the failing step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
