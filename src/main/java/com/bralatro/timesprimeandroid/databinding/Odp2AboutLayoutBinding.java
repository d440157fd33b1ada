/*
 * Wraps odp2_about_layout, whose single required child is a ReadMoreTextView, so callers get it
 * typed instead of casting. inflate creates the layout and passes its root to bind, which returns
 * the binding or throws when that child is absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.ReadMoreTextView;

public final class Odp2AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with this id that is not a ReadMoreTextView makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView odp2AboutText;

  private Odp2AboutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReadMoreTextView odp2AboutText) {
    this.rootView = rootView;
    this.odp2AboutText = odp2AboutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2AboutLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even if asked, so root is the layout itself; addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.odp2_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2AboutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view when it is not found.
    int id;
    missingId: {
      id = R.id.odp2_about_text;
      ReadMoreTextView odp2AboutText = ViewBindings.findChildViewById(rootView, id);
      if (odp2AboutText == null) {
        break missingId;
      }

      return new Odp2AboutLayoutBinding((ConstraintLayout) rootView, odp2AboutText);
    }
    // id can only be odp2_about_text here, so the message always ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
