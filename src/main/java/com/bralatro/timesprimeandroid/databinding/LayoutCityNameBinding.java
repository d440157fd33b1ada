/*
 * Gives typed access to the city-name layout: its root ConstraintLayout, a text view for the city
 * name and a drop image view. inflate creates the layout under an optional parent and passes the
 * root to bind. bind resolves the two children by ID and throws on the first one missing.
 * clContainer is not looked up, because it is the root view itself, so getRoot and clContainer
 * return the same object.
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

public final class LayoutCityNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivDrop;

  private LayoutCityNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivDrop) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.clContainer = clContainer;
    this.ivDrop = ivDrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_city_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // Cast from the root rather than found by ID; this step has no null check and cannot cause a
      // break.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      return new LayoutCityNameBinding((ConstraintLayout) rootView, cityName, clContainer, ivDrop);
    }
    // Example: if city_name exists but iv_drop does not, id holds R.id.iv_drop here and the
    // exception names iv_drop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
