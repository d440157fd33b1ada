/*
 * Wraps the fragment_location_search layout: a RecyclerView, a toolbar container, four images,
 * three text views, an EditText and the root ConstraintLayout. The root is stored twice, as
 * rootView and as parentCl. inflate builds the tree, optionally attaches it to a parent, and hands
 * it to bind. bind resolves ten child IDs in sequence and fails fast on the first absent one. The
 * resulting object is immutable and exposes every view as a public final field, so callers read
 * views directly instead of searching.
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

public final class FragmentLocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView citiesRv;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView etV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShadowHeader;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final TextView oopsTv;

  /**
   * Same object as rootView: bind assigns it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvClear;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * or taken it from the root.
   */
  private FragmentLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView citiesRv, @NonNull ConstraintLayout clToolbar, @NonNull ImageView etV,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull ImageView ivShadowHeader,
      @NonNull TextView noResultTv, @NonNull TextView oopsTv, @NonNull ConstraintLayout parentCl,
      @NonNull EditText searchEt, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.citiesRv = citiesRv;
    this.clToolbar = clToolbar;
    this.etV = etV;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.ivShadowHeader = ivShadowHeader;
    this.noResultTv = noResultTv;
    this.oopsTv = oopsTv;
    this.parentCl = parentCl;
    this.searchEt = searchEt;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out of this block to the throw below, with id still set to the ID
    // just searched.
    missingId: {
      id = R.id.cities_rv;
      RecyclerView citiesRv = ViewBindings.findChildViewById(rootView, id);
      if (citiesRv == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.et_v;
      ImageView etV = ViewBindings.findChildViewById(rootView, id);
      if (etV == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_shadow_header;
      ImageView ivShadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowHeader == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.oops_tv;
      TextView oopsTv = ViewBindings.findChildViewById(rootView, id);
      if (oopsTv == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only after the first eight children are found.
      // A root of another type then fails with ClassCastException, while an earlier missing child
      // still produces the missing-ID error.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.search_et;
      // Typed as EditText, so the view with ID search_et must be an EditText or a subclass for the
      // assignment to hold.
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Parameter order must match the constructor, since several neighbours share a type;
      // swapping two ImageViews or TextViews would still compile.
      return new FragmentLocationSearchBinding((ConstraintLayout) rootView, citiesRv, clToolbar,
          etV, ivClose, ivSearch, ivShadowHeader, noResultTv, oopsTv, parentCl, searchEt, tvClear);
    }
    // getResourceName turns the numeric ID into its full resource name, one ending in id/ and the
    // entry name, so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
