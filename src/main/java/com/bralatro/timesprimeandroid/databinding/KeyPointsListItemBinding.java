/*
 * Gives typed access to the single text view of a key-point list row, created by inflate from its
 * layout or by bind on an existing view; bind throws if the text view is not under the root.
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

public final class KeyPointsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyPointTv;

  private KeyPointsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyPointTv) {
    this.rootView = rootView;
    this.keyPointTv = keyPointTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyPointsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyPointsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the row root, which bind needs, while the parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.key_points_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyPointsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key_point_tv;
      TextView keyPointTv = ViewBindings.findChildViewById(rootView, id);
      if (keyPointTv == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout makes this cast throw ClassCastException.
      return new KeyPointsListItemBinding((ConstraintLayout) rootView, keyPointTv);
    }
    // Reached only after the lookup fails, when id still holds key_point_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
