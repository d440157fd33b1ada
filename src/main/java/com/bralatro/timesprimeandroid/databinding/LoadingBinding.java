/*
 * Binds the loading layout, made of a progress bar and a message text inside a ConstraintLayout
 * root. inflate creates the root detached, adds it to the parent only when asked, and passes it to
 * bind. bind uses the root as clLoaderContainer, then looks up progress_bar and tv_loader_message.
 * It throws a NullPointerException naming the first of those ids that is not found.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoaderContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoaderMessage;

  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoaderContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoaderMessage) {
    this.rootView = rootView;
    this.clLoaderContainer = clLoaderContainer;
    this.progressBar = progressBar;
    this.tvLoaderMessage = tvLoaderMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so the layout root, not the parent, is returned. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clLoaderContainer. A root that is not a ConstraintLayout throws
      // ClassCastException here, before either child lookup.
      ConstraintLayout clLoaderContainer = (ConstraintLayout) rootView;

      // progress_bar is checked first: if both children are absent, the error names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loader_message;
      TextView tvLoaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoaderMessage == null) {
        break missingId;
      }

      // Reached only when both children were found. rootView and clLoaderContainer end up as the
      // same object.
      return new LoadingBinding((ConstraintLayout) rootView, clLoaderContainer, progressBar,
          tvLoaderMessage);
    }
    // Example: if progress_bar exists but tv_loader_message does not, id holds
    // R.id.tv_loader_message, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
