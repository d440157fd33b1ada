/*
 * Binds the odp_similar_offers layout, keeping its root, a nested ConstraintLayout and a
 * RecyclerView as final fields. inflate creates the layout and delegates to bind. bind looks up
 * similar_parent_cl and then similar_rv beneath the root and builds the instance only when both
 * exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpSimilarOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout similarParentCl;

  @NonNull
  public final RecyclerView similarRv;

  private OdpSimilarOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout similarParentCl, @NonNull RecyclerView similarRv) {
    this.rootView = rootView;
    this.similarParentCl = similarParentCl;
    this.similarRv = similarRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpSimilarOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches. The returned root
    // therefore has no parent, and no container's layout parameters are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpSimilarOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.odp_similar_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpSimilarOffersBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.similar_parent_cl;
      ConstraintLayout similarParentCl = ViewBindings.findChildViewById(rootView, id);
      if (similarParentCl == null) {
        break missingId;
      }

      id = R.id.similar_rv;
      RecyclerView similarRv = ViewBindings.findChildViewById(rootView, id);
      if (similarRv == null) {
        break missingId;
      }

      // similarParentCl is a separate child found by id, unlike the root. The root itself is cast,
      // so a layout whose top element is not a ConstraintLayout ends in a ClassCastException.
      return new OdpSimilarOffersBinding((ConstraintLayout) rootView, similarParentCl, similarRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
