/*
 * Holds typed references to the activity_t_p_x_archive_listing layout: a header wrapped as a
 * ToolbarWithSearchBinding, a shimmer frame and a RecyclerView. inflate always inflates
 * unattached, optionally adds the root to the parent, and then calls bind. bind checks the three
 * children in order and throws, naming the first missing ID, before any holder is built.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityTPXArchiveListingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarWithSearchBinding header;

  @NonNull
  public final ShimmerFrameLayout shimmerFl;

  @NonNull
  public final RecyclerView tpxArchivesRv;

  /**
   * Private, so the only way to obtain an instance is through bind, after every lookup has
   * succeeded.
   */
  private ActivityTPXArchiveListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithSearchBinding header, @NonNull ShimmerFrameLayout shimmerFl,
      @NonNull RecyclerView tpxArchivesRv) {
    this.rootView = rootView;
    this.header = header;
    this.shimmerFl = shimmerFl;
    this.tpxArchivesRv = tpxArchivesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTPXArchiveListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTPXArchiveListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the root itself. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_t_p_x_archive_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTPXArchiveListingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is found as a plain View and then wrapped in its own binding type.
      ToolbarWithSearchBinding binding_header = ToolbarWithSearchBinding.bind(header);

      id = R.id.shimmer_fl;
      ShimmerFrameLayout shimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFl == null) {
        break missingId;
      }

      id = R.id.tpx_archives_rv;
      RecyclerView tpxArchivesRv = ViewBindings.findChildViewById(rootView, id);
      if (tpxArchivesRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTPXArchiveListingBinding((ConstraintLayout) rootView, binding_header,
          shimmerFl, tpxArchivesRv);
    }
    // If shimmer_fl is missing, id holds R.id.shimmer_fl at this point, and the header binding
    // already built is simply discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
