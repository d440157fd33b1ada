/*
 * Wraps one inflated archive widget layout, holding its root and typed references to a see-all
 * label, a title label and a list. Both inflate overloads build the view tree and pass it to bind,
 * which looks the three children up by id and either returns a binding holding them or throws
 * naming the first one absent.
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

public final class TpxArchiveWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveSeeAllTv;

  @NonNull
  public final TextView archiveTitleTv;

  @NonNull
  public final RecyclerView archivesRv;

  private TpxArchiveWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveSeeAllTv, @NonNull TextView archiveTitleTv,
      @NonNull RecyclerView archivesRv) {
    this.rootView = rootView;
    this.archiveSeeAllTv = archiveSeeAllTv;
    this.archiveTitleTv = archiveTitleTv;
    this.archivesRv = archivesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpxArchiveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpxArchiveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // returned view the inflated root, which is then attached by hand; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.tpx_archive_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpxArchiveWidgetBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.archive_see_all_tv;
      TextView archiveSeeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveSeeAllTv == null) {
        break missingId;
      }

      id = R.id.archive_title_tv;
      TextView archiveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveTitleTv == null) {
        break missingId;
      }

      id = R.id.archives_rv;
      RecyclerView archivesRv = ViewBindings.findChildViewById(rootView, id);
      if (archivesRv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new TpxArchiveWidgetBinding((ConstraintLayout) rootView, archiveSeeAllTv,
          archiveTitleTv, archivesRv);
    }
    // The message carries the full resource name, for example the package name followed by
    // :id/archives_rv when the list is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
