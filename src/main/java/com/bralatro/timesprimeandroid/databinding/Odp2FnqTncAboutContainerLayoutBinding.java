/*
 * Binds the tabbed container layout: a LinearLayout root holding a TabLayout and a ViewPager2. The
 * root is taken as the container field without a lookup. bind then requires the tab strip and the
 * pager by ID, and throws with the missing view's resource name if either is absent. Callers get
 * one object that exposes the root twice, through getRoot and through the container field.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;

public final class Odp2FnqTncAboutContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout odp2FnqTncAboutContainer;

  @NonNull
  public final TabLayout odp2FnqTncAboutTabLayout;

  @NonNull
  public final ViewPager2 odp2FnqTncAboutViewPager;

  private Odp2FnqTncAboutContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout odp2FnqTncAboutContainer,
      @NonNull TabLayout odp2FnqTncAboutTabLayout, @NonNull ViewPager2 odp2FnqTncAboutViewPager) {
    this.rootView = rootView;
    this.odp2FnqTncAboutContainer = odp2FnqTncAboutContainer;
    this.odp2FnqTncAboutTabLayout = odp2FnqTncAboutTabLayout;
    this.odp2FnqTncAboutViewPager = odp2FnqTncAboutViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2FnqTncAboutContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2FnqTncAboutContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.odp2_fnq_tnc_about_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2FnqTncAboutContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any children are checked.
      LinearLayout odp2FnqTncAboutContainer = (LinearLayout) rootView;

      // The tab strip is checked before the pager, so if both are missing the message names the
      // tab layout's ID.
      id = R.id.odp2_fnq_tnc_about_tab_layout;
      TabLayout odp2FnqTncAboutTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (odp2FnqTncAboutTabLayout == null) {
        break missingId;
      }

      id = R.id.odp2_fnq_tnc_about_view_pager;
      ViewPager2 odp2FnqTncAboutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (odp2FnqTncAboutViewPager == null) {
        break missingId;
      }

      return new Odp2FnqTncAboutContainerLayoutBinding((LinearLayout) rootView,
          odp2FnqTncAboutContainer, odp2FnqTncAboutTabLayout, odp2FnqTncAboutViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
