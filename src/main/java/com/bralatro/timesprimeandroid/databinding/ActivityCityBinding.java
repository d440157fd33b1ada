/*
 * Looks up each required child view of the city-selection layout once and keeps it in a public
 * final field, so callers reach views without repeated findViewById calls. Callers get an instance
 * either by inflating the layout through inflate or by passing an existing root to bind. Both
 * routes end in bind, which checks every id in a fixed order and either returns a fully populated
 * binding or throws. The layout root is a ConstraintLayout, returned by getRoot.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityCityBinding implements ViewBinding {
  /**
   * The bound root itself, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allCityHeaderTv;

  @NonNull
  public final RecyclerView allCityRv;

  @NonNull
  public final RecyclerView cityGv;

  @NonNull
  public final CardView citySearchCv;

  @NonNull
  public final NestedScrollView citySelectionSv;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ConstraintLayout searchParentRl;

  @NonNull
  public final TextView selectCityTv;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView skipTv;

  private ActivityCityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allCityHeaderTv,
      @NonNull RecyclerView allCityRv, @NonNull RecyclerView cityGv, @NonNull CardView citySearchCv,
      @NonNull NestedScrollView citySelectionSv, @NonNull View divider,
      @NonNull ConstraintLayout loading, @NonNull TextView noResultTv, @NonNull EditText searchEt,
      @NonNull ImageView searchIv, @NonNull ConstraintLayout searchParentRl,
      @NonNull TextView selectCityTv, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.allCityHeaderTv = allCityHeaderTv;
    this.allCityRv = allCityRv;
    this.cityGv = cityGv;
    this.citySearchCv = citySearchCv;
    this.citySelectionSv = citySelectionSv;
    this.divider = divider;
    this.loading = loading;
    this.noResultTv = noResultTv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchParentRl = searchParentRl;
    this.selectCityTv = selectCityTv;
    this.shimmer = shimmer;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Parent is then used only for layout
    // parameters, and the call returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The single-argument inflate passes false, so it never takes this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break it therefore names the first view
    // that was not found.
    int id;
    // Labeled block used as a single exit for every missing view. Each null check breaks out to
    // the error path below, and only a run where all fourteen lookups succeed reaches the return
    // inside.
    missingId: {
      id = R.id.all_city_header_tv;
      // findChildViewById returns null when no matching descendant exists. The assignment target
      // fixes the expected type, so a view of another class with this id fails with
      // ClassCastException rather than returning null.
      TextView allCityHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (allCityHeaderTv == null) {
        break missingId;
      }

      id = R.id.all_city_rv;
      RecyclerView allCityRv = ViewBindings.findChildViewById(rootView, id);
      if (allCityRv == null) {
        break missingId;
      }

      id = R.id.city_gv;
      RecyclerView cityGv = ViewBindings.findChildViewById(rootView, id);
      if (cityGv == null) {
        break missingId;
      }

      id = R.id.city_search_cv;
      CardView citySearchCv = ViewBindings.findChildViewById(rootView, id);
      if (citySearchCv == null) {
        break missingId;
      }

      id = R.id.city_selection_sv;
      NestedScrollView citySelectionSv = ViewBindings.findChildViewById(rootView, id);
      if (citySelectionSv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_parent_rl;
      ConstraintLayout searchParentRl = ViewBindings.findChildViewById(rootView, id);
      if (searchParentRl == null) {
        break missingId;
      }

      id = R.id.select_city_tv;
      TextView selectCityTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTv == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityCityBinding((ConstraintLayout) rootView, allCityHeaderTv, allCityRv,
          cityGv, citySearchCv, citySelectionSv, divider, loading, noResultTv, searchEt, searchIv,
          searchParentRl, selectCityTv, shimmer, skipTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing city grid yields a
    // message ending in id/city_gv. The lookups stop at the first absent id, so only one name is
    // reported even if several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
