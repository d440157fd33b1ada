/*
 * Wraps the inflated activity_mystery_offer_layout view tree in one object that holds typed
 * references to its root and its named children. Both inflate overloads end in bind, which finds
 * each child by id and binds the included progress_l subtree through ErrorLayoutBinding. bind then
 * either builds the instance or throws, naming the first id it could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityMysteryOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself: bind assigns the cast root to this field, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding for the included layout rather than a view; reach the included layout's
   * children through it.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  private ActivityMysteryOfferLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull ErrorLayoutBinding progressL) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.progressL = progressL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMysteryOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMysteryOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params but returns
    // the layout's own root, which bind needs. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mystery_offer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMysteryOfferLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      return new ActivityMysteryOfferLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          container, fragmentContainer, binding_progressL);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing fragment_container yields "Missing required view with ID:
    // <package>:id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
