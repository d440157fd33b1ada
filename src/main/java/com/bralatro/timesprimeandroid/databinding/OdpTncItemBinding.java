/*
 * Binds the odp_tnc_item layout, a root ConstraintLayout that carries a heading TextView and a
 * RecyclerView, each stored as a public final field. inflate creates the layout and passes its
 * root to bind. bind resolves the heading first and the list second, and constructs the binding
 * only when both are present.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpTncItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tncHeadingTv;

  @NonNull
  public final RecyclerView tncListRv;

  private OdpTncItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tncHeadingTv,
      @NonNull RecyclerView tncListRv) {
    this.rootView = rootView;
    this.tncHeadingTv = tncHeadingTv;
    this.tncListRv = tncListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpTncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpTncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.odp_tnc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpTncItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.tnc_heading_tv;
      TextView tncHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (tncHeadingTv == null) {
        break missingId;
      }

      id = R.id.tnc_list_rv;
      RecyclerView tncListRv = ViewBindings.findChildViewById(rootView, id);
      if (tncListRv == null) {
        break missingId;
      }

      return new OdpTncItemBinding((ConstraintLayout) rootView, tncHeadingTv, tncListRv);
    }
    // The id is resolved to its full resource name only when a lookup fails. For example, it names
    // tnc_list_rv when the heading was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
