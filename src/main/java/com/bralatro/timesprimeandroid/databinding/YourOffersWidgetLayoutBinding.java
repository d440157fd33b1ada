/*
 * Holds the tab layout, pager and title of an offers widget layout. inflate builds the layout and
 * passes its root to bind. bind looks up the three views in a fixed order and passes them, with
 * the root cast to ConstraintLayout, to the private constructor, or throws naming the first
 * missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of your_offers_widget_layout that its users touch. bind fails if any is missing.
 */
public final class YourOffersWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout quickFiltersTl;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView yourOfferTitleTv;

  private YourOffersWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout quickFiltersTl,
      @NonNull ViewPager2 viewPager,
      @NonNull TextView yourOfferTitleTv) {
    this.rootView = rootView;
    this.quickFiltersTl = quickFiltersTl;
    this.viewPager = viewPager;
    this.yourOfferTitleTv = yourOfferTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourOffersWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourOffersWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.your_offers_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourOffersWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is looked up first, then the pager, then the title, and the first one
      // missing ends the search, leaving its id in id.
      id = R.id.quick_filters_tl;
      TabLayout quickFiltersTl = ViewBindings.findChildViewById(rootView, id);
      if (quickFiltersTl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.your_offer_title_tv;
      TextView yourOfferTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yourOfferTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws even after all three views are
      // found.
      return new YourOffersWidgetLayoutBinding((ConstraintLayout) rootView, quickFiltersTl, viewPager, yourOfferTitleTv);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
