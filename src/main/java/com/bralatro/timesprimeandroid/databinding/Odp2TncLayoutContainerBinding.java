/*
 * Wraps odp2_tnc_layout_container, whose only required child is the RecyclerView tncRv inside a
 * ConstraintLayout root. inflate creates the tree and defers to bind, which finds the list or
 * throws a NullPointerException naming its resource.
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
 * Holds the views of odp2_tnc_layout_container that its users touch. bind fails if any is missing.
 */
public final class Odp2TncLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tncRv;

  private Odp2TncLayoutContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tncRv) {
    this.rootView = rootView;
    this.tncRv = tncRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2TncLayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2TncLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, happens after inflation, so a true flag needs a non-null parent
    // and root stays the layout's own top view.
    View root = inflater.inflate(R.layout.odp2_tnc_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2TncLayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means tncRv was absent, and id still holds
    // R.id.tnc_rv for the message.
    missingId: {
      id = R.id.tnc_rv;
      RecyclerView tncRv = ViewBindings.findChildViewById(rootView, id);
      if (tncRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new Odp2TncLayoutContainerBinding((ConstraintLayout) rootView, tncRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
