/*
 * Gives typed access to the two children of the fragment_timings layout, rv_timings and tv_title,
 * under a NestedScrollView root, and builds that binding only when both are present.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentTimingsBinding implements ViewBinding {
  /**
   * bind casts the layout root to NestedScrollView, so the layout must use that class, or a
   * subclass, at its top.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvTimings;

  @NonNull
  public final TextView tvTitle;

  private FragmentTimingsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvTimings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTimings = rvTimings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned for bind; attachment, if asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Example: if rv_timings is found but tv_title is not, id ends as R.id.tv_title and the
      // thrown message names tv_title.
      id = R.id.rv_timings;
      RecyclerView rvTimings = ViewBindings.findChildViewById(rootView, id);
      if (rvTimings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so the constructor never receives null.
      return new FragmentTimingsBinding((NestedScrollView) rootView, rvTimings, tvTitle);
    }
    // The integer id becomes its resource name, so the message reads as a name ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
