/*
 * Binds the views of the odp_about layout to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind, which can also be
 * called directly on a root that is already inflated. bind finds each child by id in a fixed order
 * and calls the private constructor only when every lookup succeeds. The first failed lookup ends
 * it with a NullPointerException that names that id. The root view serves as both rootView and
 * aboutCl.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.bralatro.timesprimeandroid.R;

public final class OdpAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout aboutCl;

  @NonNull
  public final ImageView aboutControlIv;

  @NonNull
  public final ConstraintLayout aboutDesCl;

  @NonNull
  public final TextView aboutDesTv;

  @NonNull
  public final View aboutDividerV;

  @NonNull
  public final CardView aboutParentCv;

  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final YouTubePlayerView youtubePlayerV;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private OdpAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aboutCl,
      @NonNull ImageView aboutControlIv, @NonNull ConstraintLayout aboutDesCl,
      @NonNull TextView aboutDesTv, @NonNull View aboutDividerV, @NonNull CardView aboutParentCv,
      @NonNull TextView aboutTv, @NonNull YouTubePlayerView youtubePlayerV) {
    this.rootView = rootView;
    this.aboutCl = aboutCl;
    this.aboutControlIv = aboutControlIv;
    this.aboutDesCl = aboutDesCl;
    this.aboutDesTv = aboutDesTv;
    this.aboutDividerV = aboutDividerV;
    this.aboutParentCv = aboutParentCv;
    this.aboutTv = aboutTv;
    this.youtubePlayerV = youtubePlayerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so layout_
    // attributes on the layout's root are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent only supplies layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.odp_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException.
      ConstraintLayout aboutCl = (ConstraintLayout) rootView;

      id = R.id.about_control_iv;
      // Only views below the root are searched, so the root's own id never matches. The first null
      // breaks out, and later ids are never checked.
      ImageView aboutControlIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutControlIv == null) {
        break missingId;
      }

      id = R.id.about_des_cl;
      ConstraintLayout aboutDesCl = ViewBindings.findChildViewById(rootView, id);
      if (aboutDesCl == null) {
        break missingId;
      }

      id = R.id.about_des_tv;
      TextView aboutDesTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutDesTv == null) {
        break missingId;
      }

      id = R.id.about_divider_v;
      View aboutDividerV = ViewBindings.findChildViewById(rootView, id);
      if (aboutDividerV == null) {
        break missingId;
      }

      id = R.id.about_parent_cv;
      CardView aboutParentCv = ViewBindings.findChildViewById(rootView, id);
      if (aboutParentCv == null) {
        break missingId;
      }

      id = R.id.about_tv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.youtube_player_v;
      YouTubePlayerView youtubePlayerV = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerV == null) {
        break missingId;
      }

      return new OdpAboutBinding((ConstraintLayout) rootView, aboutCl, aboutControlIv, aboutDesCl,
          aboutDesTv, aboutDividerV, aboutParentCv, aboutTv, youtubePlayerV);
    }
    // Reached only through a break, with id still holding the lookup that returned null; the
    // message shows it as package:id/entry, e.g. com.bralatro.timesprimeandroid:id/about_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
