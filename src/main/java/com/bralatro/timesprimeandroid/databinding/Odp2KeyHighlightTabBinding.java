/*
 * Wraps a tab page with a ConstraintLayout root whose only required child is a recycler view,
 * resolved by ID in bind. Both inflate overloads end in bind, so a layout missing that recycler
 * view always produces a NullPointerException naming its resource ID.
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

public final class Odp2KeyHighlightTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView odp2KeyHightlightRecyclerView;

  private Odp2KeyHighlightTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView odp2KeyHightlightRecyclerView) {
    this.rootView = rootView;
    this.odp2KeyHightlightRecyclerView = odp2KeyHightlightRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2KeyHighlightTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2KeyHighlightTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent. Attaching happens below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.odp2_key_highlight_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2KeyHighlightTabBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit, so id is always the recycler view's ID
    // when the break fires.
    missingId: {
      id = R.id.odp2_key_hightlight_recycler_view;
      RecyclerView odp2KeyHightlightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2KeyHightlightRecyclerView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level element to be a ConstraintLayout.
      return new Odp2KeyHighlightTabBinding((ConstraintLayout) rootView,
          odp2KeyHightlightRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
