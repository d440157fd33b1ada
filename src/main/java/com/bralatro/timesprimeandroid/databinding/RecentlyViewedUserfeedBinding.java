/*
 * Binds the recently viewed feed layout, a ConstraintLayout root with a title TextView, a
 * RecyclerView and a background ImageView, to typed fields. inflate hands the new root to bind,
 * which casts it and then looks up the list, the title and the background image by id in that
 * order. The first lookup that returns null ends the search and is reported as a
 * NullPointerException naming its id; otherwise all four references go into one binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class RecentlyViewedUserfeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, stored by bind without a lookup, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fullCard;

  @NonNull
  public final RecyclerView recentlyViewedRv;

  @NonNull
  public final TextView recentlyViewedTv;

  @NonNull
  public final ImageView rvBackgroundIv;

  private RecentlyViewedUserfeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullCard, @NonNull RecyclerView recentlyViewedRv,
      @NonNull TextView recentlyViewedTv, @NonNull ImageView rvBackgroundIv) {
    this.rootView = rootView;
    this.fullCard = fullCard;
    this.recentlyViewedRv = recentlyViewedRv;
    this.recentlyViewedTv = recentlyViewedTv;
    this.rvBackgroundIv = rvBackgroundIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyViewedUserfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyViewedUserfeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by addView only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recently_viewed_userfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyViewedUserfeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout fullCard = (ConstraintLayout) rootView;

      id = R.id.recently_viewed_rv;
      RecyclerView recentlyViewedRv = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedRv == null) {
        break missingId;
      }

      id = R.id.recently_viewed_tv;
      TextView recentlyViewedTv = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedTv == null) {
        break missingId;
      }

      // Last lookup: if rv_background_iv alone is missing, the two earlier views have resolved and
      // the error names rv_background_iv.
      id = R.id.rv_background_iv;
      ImageView rvBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (rvBackgroundIv == null) {
        break missingId;
      }

      return new RecentlyViewedUserfeedBinding((ConstraintLayout) rootView, fullCard,
          recentlyViewedRv, recentlyViewedTv, rvBackgroundIv);
    }
    // getResourceName gives the full resource name; for an id unknown to these Resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
