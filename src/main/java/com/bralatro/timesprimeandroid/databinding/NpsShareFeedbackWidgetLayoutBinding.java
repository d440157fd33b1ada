/*
 * Binds nps_share_feedback_widget_layout. inflate reads the layout, and bind looks up three
 * required TextViews (skipTv, textView, textView2) under the ConstraintLayout root and stores them
 * with it in final fields. Binding either returns an instance with all three set or throws a
 * NullPointerException naming the first id it could not find.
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

public final class NpsShareFeedbackWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private NpsShareFeedbackWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skipTv, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.skipTv = skipTv;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached;
   * the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static NpsShareFeedbackWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsShareFeedbackWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_share_feedback_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsShareFeedbackWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the missing view when the
    // exception message is built.
    missingId: {
      id = R.id.skipTv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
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

      // Reached only when all three lookups succeeded; the cast fails if the layout's root is not
      // a ConstraintLayout.
      return new NpsShareFeedbackWidgetLayoutBinding((ConstraintLayout) rootView, skipTv, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
