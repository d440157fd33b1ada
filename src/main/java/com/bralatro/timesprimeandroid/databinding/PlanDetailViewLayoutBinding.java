/*
 * Binds the plan detail layout, a ConstraintLayout root holding one RecyclerView, to typed fields.
 * Either inflate overload builds the view tree and hands its root to bind, which looks up the
 * RecyclerView by id and throws if it is absent. Callers then reach the list through recyclerview
 * and the root through getRoot.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class PlanDetailViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout rootView;

  private PlanDetailViewLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PlanDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters while attaching
    // is done below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.plan_detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, so the code after it can report the id that was
    // not found.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new PlanDetailViewLayoutBinding(layout, recyclerview, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
