/*
 * Binds the story banner layout and exposes its progress view, category tabs and pager as typed
 * fields. Both inflate overloads inflate the layout and delegate to bind. bind looks up each child
 * in turn and constructs the holder only when all three are present; otherwise it throws with the
 * name of the missing ID. The fields are final, so a binding stays tied to the view tree it was
 * built from.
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

import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.stories.StoriesProgressView;

public final class StoryBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoriesProgressView storiesPv;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final ViewPager2 viewPager;

  private StoryBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoriesProgressView storiesPv, @NonNull TabLayout tlCategories,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.storiesPv = storiesPv;
    this.tlCategories = tlCategories;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so the root is added to parent only
    // when attachToParent is true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.story_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
    // itself, and returns null when rootView is not a ViewGroup, so such a root fails at the first
    // lookup.
    missingId: {
      id = R.id.stories_pv;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException instead of breaking out.
      StoriesProgressView storiesPv = ViewBindings.findChildViewById(rootView, id);
      if (storiesPv == null) {
        break missingId;
      }

      id = R.id.tl_categories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      // Because lookups run in this order, if tl_categories and viewPager are both absent, the
      // block is left while id still holds tl_categories, so only that ID is reported.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check; any root class other than ConstraintLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new StoryBannerLayoutBinding((ConstraintLayout) rootView, storiesPv, tlCategories,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
