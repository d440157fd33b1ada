/*
 * Wraps the gems_history_item_layout in typed references to a status image, date text, subtitle
 * text and title text under a ConstraintLayout root. inflate creates the tree and bind resolves
 * the four children. A holder is built only when all four are found; otherwise bind throws naming
 * the first absent child.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class GemsHistoryItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icGemsStatus;

  @NonNull
  public final TextView tvDateDetail;

  @NonNull
  public final TextView tvGemsSubtitle;

  @NonNull
  public final TextView tvOfferTitle;

  private GemsHistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icGemsStatus, @NonNull TextView tvDateDetail,
      @NonNull TextView tvGemsSubtitle, @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.icGemsStatus = icGemsStatus;
    this.tvDateDetail = tvDateDetail;
    this.tvGemsSubtitle = tvGemsSubtitle;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and no attachment, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the new view, which bind needs. The optional
    // attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.gems_history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go status image, date, subtitle, title; a break at any step skips the rest and the
    // constructor.
    missingId: {
      id = R.id.ic_gems_status;
      ImageView icGemsStatus = ViewBindings.findChildViewById(rootView, id);
      if (icGemsStatus == null) {
        break missingId;
      }

      id = R.id.tv_date_detail;
      TextView tvDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDetail == null) {
        break missingId;
      }

      id = R.id.tv_gems_subtitle;
      TextView tvGemsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // The root's type is never checked before this cast, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new GemsHistoryItemLayoutBinding((ConstraintLayout) rootView, icGemsStatus,
          tvDateDetail, tvGemsSubtitle, tvOfferTitle);
    }
    // For example, a layout missing only tv_date_detail reaches here with id ==
    // R.id.tv_date_detail, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
