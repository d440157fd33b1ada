/*
 * Gives typed access to the city_list_view resource: a RelativeLayout root and one text view below
 * it, found by bind. With a single lookup there is no labeled block, and the missing-view check
 * throws directly.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class CityListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allCityParentRl;

  @NonNull
  public final TextView cityTv;

  private CityListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allCityParentRl, @NonNull TextView cityTv) {
    this.rootView = rootView;
    this.allCityParentRl = allCityParentRl;
    this.cityTv = cityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attaching afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.city_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListViewBinding bind(@NonNull View rootView) {
    // Cast rather than looked up, so this field is the root itself; a root of another type throws
    // ClassCastException.
    RelativeLayout allCityParentRl = (RelativeLayout) rootView;

    int id = R.id.city_tv;
    TextView cityTv = ViewBindings.findChildViewById(rootView, id);
    // city_tv is the only required child, so a null here is the only path to the missing-view
    // error.
    if (cityTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CityListViewBinding((RelativeLayout) rootView, allCityParentRl, cityTv);
  }
}
