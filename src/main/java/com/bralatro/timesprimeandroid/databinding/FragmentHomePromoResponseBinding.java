/*
 * Holds typed references to the views of the fragment_home_promo_response layout, so callers can
 * skip repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * checks that the indicator and the pager exist, then wraps them and the root in an immutable
 * instance that getRoot exposes.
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

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomAnimationViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentHomePromoResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout bannerParentView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final CustomAnimationViewPager promotionViewPager;

  private FragmentHomePromoResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerParentView, @NonNull CircleIndicator indicator,
      @NonNull CustomAnimationViewPager promotionViewPager) {
    this.rootView = rootView;
    this.bannerParentView = bannerParentView;
    this.indicator = indicator;
    this.promotionViewPager = promotionViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePromoResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePromoResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens only in the next step, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_promo_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePromoResponseBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the constructor straight to the throw. id always
    // holds the last ID tried, so the message names the view that was missing.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout bannerParentView = (ConstraintLayout) rootView;

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.promotion_view_pager;
      CustomAnimationViewPager promotionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionViewPager == null) {
        break missingId;
      }

      return new FragmentHomePromoResponseBinding((ConstraintLayout) rootView, bannerParentView,
          indicator, promotionViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
