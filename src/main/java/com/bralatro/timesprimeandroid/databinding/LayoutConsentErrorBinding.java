/*
 * Binds the consent error layout, exposing its root ConstraintLayout (also published as
 * clConsentError), an exclamation image and a message text view. inflate creates the views and
 * hands the root to bind. bind casts the root, then resolves ivExclamation and tvMsg by ID in that
 * order and throws a NullPointerException naming the first one absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class LayoutConsentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConsentError;

  @NonNull
  public final AppCompatImageView ivExclamation;

  @NonNull
  public final TextView tvMsg;

  private LayoutConsentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConsentError, @NonNull AppCompatImageView ivExclamation,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.clConsentError = clConsentError;
    this.ivExclamation = ivExclamation;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is added to it
    // afterwards, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_consent_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsentErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // instead of reaching the missing-view message.
      ConstraintLayout clConsentError = (ConstraintLayout) rootView;

      id = R.id.iv_exclamation;
      AppCompatImageView ivExclamation = ViewBindings.findChildViewById(rootView, id);
      if (ivExclamation == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when both children are found; clConsentError and the root argument are the
      // same view.
      return new LayoutConsentErrorBinding((ConstraintLayout) rootView, clConsentError,
          ivExclamation, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
