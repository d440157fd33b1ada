/*
 * Binds the cta_layout tree, a ConstraintLayout root holding an image and a button, and exposes
 * the root a second time as clContainer. bind looks up each required child by id and either builds
 * the binding or throws, naming the first id not found. inflate creates the tree and then goes
 * through the same bind.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class CtaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView dottedProgressBarIv;

  @NonNull
  public final AppCompatButton loginB;

  private CtaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView dottedProgressBarIv,
      @NonNull AppCompatButton loginB) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.dottedProgressBarIv = dottedProgressBarIv;
    this.loginB = loginB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added to parent by
    // hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.cta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtaLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    // Labelled block: any failed lookup breaks out and leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.dotted_progress_bar_iv;
      ImageView dottedProgressBarIv = ViewBindings.findChildViewById(rootView, id);
      if (dottedProgressBarIv == null) {
        break missingId;
      }

      id = R.id.login_b;
      AppCompatButton loginB = ViewBindings.findChildViewById(rootView, id);
      if (loginB == null) {
        break missingId;
      }

      return new CtaLayoutBinding((ConstraintLayout) rootView, clContainer, dottedProgressBarIv,
          loginB);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // the image is found but login_b is not, id still holds R.id.login_b and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
