/*
 * Binds the tpx_archive_view layout using the same six view ids, types and checks as
 * TpxArchiveItemBinding; the two differ only in which layout resource inflate loads. bind looks up
 * the views in alphabetical field order and stops at the first absent one with a
 * NullPointerException naming it. On success the private constructor stores the views as final
 * fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TpxArchiveViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a ConstraintLayout, or bind fails at its final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView archiveCv;

  @NonNull
  public final TextView archiveEventTv;

  @NonNull
  public final ImageView archiveIv;

  @NonNull
  public final ImageView archiveShareIv;

  @NonNull
  public final TextView metaTagTv;

  @NonNull
  public final ImageView playIv;

  /**
   * Only bind calls this; keep parameter order aligned with the lookups, because several
   * parameters share a type.
   */
  private TpxArchiveViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView archiveCv,
      @NonNull TextView archiveEventTv, @NonNull ImageView archiveIv,
      @NonNull ImageView archiveShareIv, @NonNull TextView metaTagTv, @NonNull ImageView playIv) {
    this.rootView = rootView;
    this.archiveCv = archiveCv;
    this.archiveEventTv = archiveEventTv;
    this.archiveIv = archiveIv;
    this.archiveShareIv = archiveShareIv;
    this.metaTagTv = metaTagTv;
    this.playIv = playIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpxArchiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpxArchiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads tpx_archive_view with attachToRoot false; the optional attach follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tpx_archive_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks only the six ids and the root type, not which layout was inflated, so it accepts
   * any ConstraintLayout root whose descendants carry all six ids.
   */
  @NonNull
  public static TpxArchiveViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.archive_cv;
      // Searched among the root's descendants only; a root without children fails here first,
      // naming archive_cv.
      CardView archiveCv = ViewBindings.findChildViewById(rootView, id);
      if (archiveCv == null) {
        break missingId;
      }

      id = R.id.archive_event_tv;
      TextView archiveEventTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveEventTv == null) {
        break missingId;
      }

      id = R.id.archive_iv;
      ImageView archiveIv = ViewBindings.findChildViewById(rootView, id);
      if (archiveIv == null) {
        break missingId;
      }

      id = R.id.archive_share_iv;
      ImageView archiveShareIv = ViewBindings.findChildViewById(rootView, id);
      if (archiveShareIv == null) {
        break missingId;
      }

      id = R.id.metaTagTv;
      TextView metaTagTv = ViewBindings.findChildViewById(rootView, id);
      if (metaTagTv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new TpxArchiveViewBinding((ConstraintLayout) rootView, archiveCv, archiveEventTv,
          archiveIv, archiveShareIv, metaTagTv, playIv);
    }
    // id holds whichever lookup failed. For example, if only play_iv is absent, all five earlier
    // lookups pass and the message ends in id/play_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
