/*
 * Binds the two views of outline_cta_layout, an image and a button, to typed fields. inflate
 * builds the tree and passes its root to bind, which looks up both ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OutlineCtaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dottedProgressBarIv;

  @NonNull
  public final AppCompatButton editB;

  private OutlineCtaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dottedProgressBarIv, @NonNull AppCompatButton editB) {
    this.rootView = rootView;
    this.dottedProgressBarIv = dottedProgressBarIv;
    this.editB = editB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is not attached and must be added to a container
   * by the caller.
   */
  @NonNull
  public static OutlineCtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps the layout's own root for bind;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static OutlineCtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outline_cta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineCtaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dotted_progress_bar_iv;
      ImageView dottedProgressBarIv = ViewBindings.findChildViewById(rootView, id);
      if (dottedProgressBarIv == null) {
        break missingId;
      }

      id = R.id.edit_b;
      AppCompatButton editB = ViewBindings.findChildViewById(rootView, id);
      if (editB == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new OutlineCtaLayoutBinding((ConstraintLayout) rootView, dottedProgressBarIv, editB);
    }
    // For example, if dotted_progress_bar_iv is found but edit_b is not, id is R.id.edit_b here
    // and the message ends with a name of the form package:id/edit_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
