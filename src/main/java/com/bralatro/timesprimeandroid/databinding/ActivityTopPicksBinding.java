/*
 * Holds typed references to the activity_top_picks layout: a back view, a nested ConstraintLayout,
 * a frame container, a RecyclerView and a title text. inflate always inflates unattached, attaches
 * by hand when asked, and then delegates to bind. bind checks the five children in order and
 * throws, naming the first ID it cannot find, so a holder exists only when every child is present.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityTopPicksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so the only route to an instance is through bind after all five lookups succeed.
   */
  private ActivityTopPicksBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerview, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.recyclerview = recyclerview;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_top_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopPicksBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null result from any lookup breaks out of this labelled block to the throw below, without
    // building a holder.
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTopPicksBinding((ConstraintLayout) rootView, backView, constraintLayout2,
          container, recyclerview, toolbarTitle);
    }
    // id still holds the failing lookup's ID. For example, if toolbarTitle is absent, the message
    // names R.id.toolbarTitle, even though the earlier four views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
