/*
 * Holds typed references to the views of the odp_key_points layout: a card, a list, a text view
 * and a plain view, all under a ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument form, which always hands the tree to bind. bind resolves each child by id, stops
 * at the first one missing and throws with its resource name. keyPointsCl is the root view itself,
 * not a separate child.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpKeyPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView kePointsCv;

  @NonNull
  public final ConstraintLayout keyPointsCl;

  @NonNull
  public final RecyclerView keyPointsRv;

  @NonNull
  public final TextView keyPointsTv;

  @NonNull
  public final View keyPointsV;

  private OdpKeyPointsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView kePointsCv,
      @NonNull ConstraintLayout keyPointsCl, @NonNull RecyclerView keyPointsRv,
      @NonNull TextView keyPointsTv, @NonNull View keyPointsV) {
    this.rootView = rootView;
    this.kePointsCv = kePointsCv;
    this.keyPointsCl = keyPointsCl;
    this.keyPointsRv = keyPointsRv;
    this.keyPointsTv = keyPointsTv;
    this.keyPointsV = keyPointsV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpKeyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree without parent layout params; the root must be added to a parent
    // afterwards if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpKeyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.odp_key_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpKeyPointsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The card is checked first, so its id is reported even when later children are also
      // missing.
      id = R.id.ke_points_cv;
      CardView kePointsCv = ViewBindings.findChildViewById(rootView, id);
      if (kePointsCv == null) {
        break missingId;
      }

      // Unlike the other children, this one is not looked up but reuses the root, and the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout keyPointsCl = (ConstraintLayout) rootView;

      id = R.id.key_points_rv;
      RecyclerView keyPointsRv = ViewBindings.findChildViewById(rootView, id);
      if (keyPointsRv == null) {
        break missingId;
      }

      id = R.id.key_points_tv;
      TextView keyPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (keyPointsTv == null) {
        break missingId;
      }

      id = R.id.key_points_v;
      View keyPointsV = ViewBindings.findChildViewById(rootView, id);
      if (keyPointsV == null) {
        break missingId;
      }

      return new OdpKeyPointsBinding((ConstraintLayout) rootView, kePointsCv, keyPointsCl,
          keyPointsRv, keyPointsTv, keyPointsV);
    }
    // For example, "com.bralatro.timesprimeandroid:id/key_points_rv" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
