/*
 * Binds nps_odp_share_feedback_widget, a ConstraintLayout root with four required text views:
 * skipTv, subHeader, textView and textView2. inflate builds the tree and bind resolves those IDs
 * in that order before the private constructor stores them. An instance therefore holds no null
 * field. getRoot() returns the same view that bind received.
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

public final class NpsOdpShareFeedbackWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private NpsOdpShareFeedbackWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skipTv, @NonNull TextView subHeader, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.skipTv = skipTv;
    this.subHeader = subHeader;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsOdpShareFeedbackWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsOdpShareFeedbackWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout, not the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.nps_odp_share_feedback_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsOdpShareFeedbackWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.skipTv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a root of another type throws ClassCastException
      // only once every child is found.
      return new NpsOdpShareFeedbackWidgetBinding((ConstraintLayout) rootView, skipTv, subHeader,
          textView, textView2);
    }
    // Example: if subHeader is absent, skipTv has already been found, the message names subHeader,
    // and textView and textView2 are not searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
