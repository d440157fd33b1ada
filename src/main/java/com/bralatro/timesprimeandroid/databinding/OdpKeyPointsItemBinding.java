/*
 * Wraps one row of the odp_key_points_item layout, exposing its text view and marker view as final
 * fields. inflate builds the row and calls bind. bind resolves both children and throws with the
 * first missing id, so callers never get a partly bound row.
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

public final class OdpKeyPointsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyPointsItemTv;

  /**
   * Declared as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View markerV;

  private OdpKeyPointsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyPointsItemTv, @NonNull View markerV) {
    this.rootView = rootView;
    this.keyPointsItemTv = keyPointsItemTv;
    this.markerV = markerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpKeyPointsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row has no parent and no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpKeyPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater apply the parent's layout params
    // to the root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.odp_key_points_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpKeyPointsItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.key_points_item_tv;
      TextView keyPointsItemTv = ViewBindings.findChildViewById(rootView, id);
      if (keyPointsItemTv == null) {
        break missingId;
      }

      id = R.id.marker_v;
      View markerV = ViewBindings.findChildViewById(rootView, id);
      if (markerV == null) {
        break missingId;
      }

      return new OdpKeyPointsItemBinding((ConstraintLayout) rootView, keyPointsItemTv, markerV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // "com.bralatro.timesprimeandroid:id/marker_v".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
