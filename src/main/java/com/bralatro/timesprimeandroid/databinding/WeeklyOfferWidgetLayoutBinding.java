/*
 * Holds the single ViewPager2 of a weekly offer widget layout. inflate builds the layout and
 * passes its root to bind, which looks up the pager and hands it, with the root cast to
 * ConstraintLayout, to the private constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of weekly_offer_widget_layout that its users touch. bind fails if any is missing.
 */
public final class WeeklyOfferWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private WeeklyOfferWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyOfferWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyOfferWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false; attaching happens through addView, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.weekly_offer_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyOfferWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is searched among rootView's descendants, so a root that is itself the pager is
      // not matched.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new WeeklyOfferWidgetLayoutBinding((ConstraintLayout) rootView, viewPager);
    }
    // Reached only when the pager is missing; the message carries the full resource name of
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
