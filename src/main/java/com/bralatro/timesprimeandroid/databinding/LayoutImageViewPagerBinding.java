/*
 * Binds a layout that holds two pagers, a HeightWrappingViewPager and a ViewPager2, each paired
 * with its own indicator (a CircleIndicator and a CircleIndicator3) under a ConstraintLayout root.
 * The inflate overloads funnel into bind, which resolves all four children by id. The binding
 * exists only when every child is present; otherwise bind throws and names the first id that was
 * missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.HeightWrappingViewPager;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.CircleIndicator3;

public final class LayoutImageViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator indicator1;

  @NonNull
  public final CircleIndicator3 indicator2;

  @NonNull
  public final HeightWrappingViewPager viewPagerOne;

  @NonNull
  public final ViewPager2 viewPagerTwo;

  private LayoutImageViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator indicator1, @NonNull CircleIndicator3 indicator2,
      @NonNull HeightWrappingViewPager viewPagerOne, @NonNull ViewPager2 viewPagerTwo) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.viewPagerOne = viewPagerOne;
    this.viewPagerTwo = viewPagerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the parent only supplies layout params.
    // Attaching happens below, and only on request, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The lookups run in declaration order and stop at the first miss; for example, when
    // indicator_1 exists but indicator_2 does not, id holds R.id.indicator_2 when control leaves
    // the block.
    missingId: {
      id = R.id.indicator_1;
      CircleIndicator indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      CircleIndicator3 indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.view_pager_one;
      // The lookup result is assigned straight to the declared type, so a view with this id but a
      // different class fails with ClassCastException rather than returning null.
      HeightWrappingViewPager viewPagerOne = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOne == null) {
        break missingId;
      }

      id = R.id.view_pager_two;
      ViewPager2 viewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTwo == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutImageViewPagerBinding((ConstraintLayout) rootView, indicator1, indicator2,
          viewPagerOne, viewPagerTwo);
    }
    // The numeric id is converted to its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
