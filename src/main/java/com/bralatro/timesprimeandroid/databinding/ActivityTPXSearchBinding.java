/*
 * Holds typed references to the activity_t_p_x_search layout: a toolbar with back, clear and
 * text-entry views, a no-result include, a heading and a RecyclerView. inflate inflates the layout
 * unattached, optionally adds it to a parent, and then calls bind. bind resolves each child in a
 * fixed order and either builds the holder or throws, naming the first missing ID. parentCl is the
 * root itself rather than a looked-up child.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityTPXSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView crossIv;

  /**
   * Typed as plain View, so bind applies no narrower type to this child.
   */
  @NonNull
  public final View etV;

  /**
   * Holds the included no-result layout through its own binding type, giving access to its inner
   * views.
   */
  @NonNull
  public final NoResultLayoutBinding noResultL;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it directly instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tagHeadingTv;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final RecyclerView tpxArchivesRv;

  /**
   * Private, so instances come only from bind once every lookup has returned non-null.
   */
  private ActivityTPXSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView crossIv, @NonNull View etV, @NonNull NoResultLayoutBinding noResultL,
      @NonNull ConstraintLayout parentCl, @NonNull EditText searchEt,
      @NonNull TextView tagHeadingTv, @NonNull ConstraintLayout toolbarCl,
      @NonNull RecyclerView tpxArchivesRv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.crossIv = crossIv;
    this.etV = etV;
    this.noResultL = noResultL;
    this.parentCl = parentCl;
    this.searchEt = searchEt;
    this.tagHeadingTv = tagHeadingTv;
    this.toolbarCl = toolbarCl;
    this.tpxArchivesRv = tpxArchivesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTPXSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTPXSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, parent must be
    // non-null, or the addView below fails.
    View root = inflater.inflate(R.layout.activity_t_p_x_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTPXSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.et_v;
      View etV = ViewBindings.findChildViewById(rootView, id);
      if (etV == null) {
        break missingId;
      }

      id = R.id.no_result_l;
      View noResultL = ViewBindings.findChildViewById(rootView, id);
      if (noResultL == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the remaining lookups run.
      NoResultLayoutBinding binding_noResultL = NoResultLayoutBinding.bind(noResultL);

      // No lookup and no null check happen here, and id is not updated; a non-ConstraintLayout
      // root fails this cast with ClassCastException rather than with the missing-view message.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tag_heading_tv;
      TextView tagHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (tagHeadingTv == null) {
        break missingId;
      }

      id = R.id.toolbar_cl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      id = R.id.tpx_archives_rv;
      RecyclerView tpxArchivesRv = ViewBindings.findChildViewById(rootView, id);
      if (tpxArchivesRv == null) {
        break missingId;
      }

      // Both the root argument and parentCl point at the same view.
      return new ActivityTPXSearchBinding((ConstraintLayout) rootView, backIv, crossIv, etV,
          binding_noResultL, parentCl, searchEt, tagHeadingTv, toolbarCl, tpxArchivesRv);
    }
    // id holds the last ID assigned before the break. For example, a missing search_et is reported
    // by that ID's resource name, never by the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
