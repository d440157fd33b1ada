/*
 * Wraps the facilities section layout by inflating it and resolving its recycler view and title by
 * ID, so callers use typed fields instead of repeated lookups. Either inflate overload ends in
 * bind, which checks every required child before it builds the object. The root view also fills
 * the container field, so both point to the same LinearLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class Odp2FacilitiesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView odp2FacilitiesRecyclerView;

  @NonNull
  public final AppCompatTextView odp2FacilitiesTitle;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout odp2FnqTncAboutContainer;

  private Odp2FacilitiesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView odp2FacilitiesRecyclerView,
      @NonNull AppCompatTextView odp2FacilitiesTitle,
      @NonNull LinearLayout odp2FnqTncAboutContainer) {
    this.rootView = rootView;
    this.odp2FacilitiesRecyclerView = odp2FacilitiesRecyclerView;
    this.odp2FacilitiesTitle = odp2FacilitiesTitle;
    this.odp2FnqTncAboutContainer = odp2FnqTncAboutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2FacilitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2FacilitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot set to false so the parent can still supply layout
    // parameters. Attaching happens separately below, and that step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.odp2_facilities_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2FacilitiesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.odp2_facilities_recycler_view;
      RecyclerView odp2FacilitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2FacilitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.odp2_facilities_title;
      AppCompatTextView odp2FacilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (odp2FacilitiesTitle == null) {
        break missingId;
      }

      // Both casts assume the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      LinearLayout odp2FnqTncAboutContainer = (LinearLayout) rootView;

      return new Odp2FacilitiesLayoutBinding((LinearLayout) rootView, odp2FacilitiesRecyclerView,
          odp2FacilitiesTitle, odp2FnqTncAboutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
