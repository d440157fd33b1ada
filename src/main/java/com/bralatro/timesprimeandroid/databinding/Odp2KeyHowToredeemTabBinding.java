/*
 * Wraps the redeem-steps tab layout, whose single required child is a RecyclerView under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks the list
 * up by id and throws a NullPointerException naming the resource when it is absent.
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

/**
 * Holds the views of odp2_key_how_toredeem_tab that its users touch. bind fails if any is missing.
 */
public final class Odp2KeyHowToredeemTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView odp2HowToRedeemRecyclerView;

  private Odp2KeyHowToredeemTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView odp2HowToRedeemRecyclerView) {
    this.rootView = rootView;
    this.odp2HowToRedeemRecyclerView = odp2HowToRedeemRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2KeyHowToredeemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2KeyHowToredeemTabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the explicit addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.odp2_key_how_toredeem_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2KeyHowToredeemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.odp2_how_to_redeem_recycler_view;
      RecyclerView odp2HowToRedeemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2HowToRedeemRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new Odp2KeyHowToredeemTabBinding((ConstraintLayout) rootView, odp2HowToRedeemRecyclerView);
    }
    // getResourceName turns the integer id held in id into its readable package:type/entry name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
