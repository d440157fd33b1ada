/*
 * Binds a section made of a title, a subtitle, an underline image and a RecyclerView of banners
 * under a ConstraintLayout root. inflate produces the root and bind resolves the four children by
 * id, throwing if one is absent, so a returned instance has every field set; clFestiveContainer is
 * the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class LayoutDynamicViewportSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clFestiveContainer;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutDynamicViewportSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFestiveContainer, @NonNull ImageView ivUnderline,
      @NonNull RecyclerView rvBanners, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFestiveContainer = clFestiveContainer;
    this.ivUnderline = ivUnderline;
    this.rvBanners = rvBanners;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicViewportSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicViewportSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the addView below does the attaching,
    // so the inflater returns the layout root.
    View root = inflater.inflate(R.layout.layout_dynamic_viewport_section, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicViewportSectionBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which is the missing one once control leaves the block by break.
    int id;
    missingId: {
      ConstraintLayout clFestiveContainer = (ConstraintLayout) rootView;

      id = R.id.iv_underline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.rv_banners;
      // rvBanners must be a RecyclerView; a view of another class with this id fails the cast with
      // ClassCastException.
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDynamicViewportSectionBinding((ConstraintLayout) rootView,
          clFestiveContainer, ivUnderline, rvBanners, tvSubtitle, tvTitle);
    }
    // Resolves the numeric id to its full resource name for the message; lookups stop at the first
    // gap, so only one id is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
