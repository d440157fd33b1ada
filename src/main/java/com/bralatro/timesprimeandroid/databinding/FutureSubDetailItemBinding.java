/*
 * Wraps the future_sub_detail_item layout in typed references to its divider, title text, subtitle
 * list and root ConstraintLayout. Both inflate overloads end in bind. bind either builds the
 * holder or throws, so a returned instance has every field set.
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

public final class FutureSubDetailItemBinding implements ViewBinding {
  /**
   * Root of the tree that bind received; bind passes the same object as parentCl, so the two
   * fields hold one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final RecyclerView subtitleRv;

  @NonNull
  public final TextView titleTv;

  private FutureSubDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerV,
      @NonNull ConstraintLayout parentCl, @NonNull RecyclerView subtitleRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerV = dividerV;
    this.parentCl = parentCl;
    this.subtitleRv = subtitleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureSubDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureSubDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater returns the parent, not the new view, when it
    // attaches. Adding the view by hand keeps root pointing at the inflated layout for bind, and
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.future_sub_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureSubDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      // The root doubles as parentCl, so no lookup is needed; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.subtitle_rv;
      RecyclerView subtitleRv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FutureSubDetailItemBinding((ConstraintLayout) rootView, dividerV, parentCl,
          subtitleRv, titleTv);
    }
    // id holds the last ID tried. For example, a layout lacking subtitle_rv arrives here with id
    // == R.id.subtitle_rv, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
