/*
 * Wraps the inflated wallet screen layout, whose root is a CoordinatorLayout, and exposes its
 * views as final fields so callers need no repeated findViewById. Both inflate overloads lead into
 * bind. bind looks up every required view in a fixed order, hands three included sub-layouts to
 * their own binding classes, and only then calls the private constructor. The first missing view
 * stops the lookup and is reported by its resource name in a NullPointerException, so a returned
 * instance holds a non-null reference for each looked-up view. Instances keep no other state; they
 * only hold references into the inflated hierarchy.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bralatro.timesprimeandroid.R;

public final class TpWalletActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, handed back by getRoot; it is the same object as
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clTabContainer;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  /**
   * Not searched for by id: bind casts the root view itself into this field, so it and getRoot()
   * refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Binding for the included error layout, built by ErrorClBinding.bind on the included root, so
   * its inner views are reached through this object rather than as fields here.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ConstraintLayout gemsInfoLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icBackToolbar;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView icReward;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView34;

  /**
   * Binding for the included loading layout, built by LoadingBinding.bind on the view found under
   * layout_loader.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout redeemetRewardInfoLayout;

  /**
   * Binding for the included tab row; TpWalletCustomTabBinding.bind requires that included root to
   * be a LinearLayout holding all of the tab views.
   */
  @NonNull
  public final TpWalletCustomTabBinding tabLayout;

  @NonNull
  public final Toolbar toolbarV;

  @NonNull
  public final TextView tvAvailableRewards;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHeaderTitleToolbar;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this. Six parameters are ConstraintLayouts, six are ImageViews and seven are
   * TextViews, so swapping two arguments of the same type would still compile yet bind the wrong
   * view; keep the order aligned with the lookups in bind.
   */
  private TpWalletActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clTabContainer,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull ConstraintLayout constraintLayout14,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout errorL,
      @NonNull ErrorClBinding errorLayout, @NonNull ConstraintLayout gemsInfoLayout,
      @NonNull ImageView icBack, @NonNull ImageView icBackToolbar, @NonNull ImageView icGems,
      @NonNull ImageView icReward, @NonNull ImageView imageView17, @NonNull ImageView imageView34,
      @NonNull LoadingBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout redeemetRewardInfoLayout, @NonNull TpWalletCustomTabBinding tabLayout,
      @NonNull Toolbar toolbarV, @NonNull TextView tvAvailableRewards, @NonNull TextView tvGemsCount,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvHeaderTitleToolbar, @NonNull TextView tvRewardCount,
      @NonNull TextView tvRewardTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clTabContainer = clTabContainer;
    this.collapseToolbar = collapseToolbar;
    this.constraintLayout14 = constraintLayout14;
    this.coordinatorLayout = coordinatorLayout;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.gemsInfoLayout = gemsInfoLayout;
    this.icBack = icBack;
    this.icBackToolbar = icBackToolbar;
    this.icGems = icGems;
    this.icReward = icReward;
    this.imageView17 = imageView17;
    this.imageView34 = imageView34;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.redeemetRewardInfoLayout = redeemetRewardInfoLayout;
    this.tabLayout = tabLayout;
    this.toolbarV = toolbarV;
    this.tvAvailableRewards = tvAvailableRewards;
    this.tvGemsCount = tvGemsCount;
    this.tvGemsTitle = tvGemsTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHeaderTitleToolbar = tvHeaderTitleToolbar;
    this.tvRewardCount = tvRewardCount;
    this.tvRewardTitle = tvRewardTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout_ attributes have no
   * parent to be resolved against.
   */
  @NonNull
  public static TpWalletActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpWalletActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater still uses parent for the root's layout
    // params while any attach happens explicitly below; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tp_wallet_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static TpWalletActivityLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and the block never
    // falls through on success because it ends in a return.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches rootView's descendants by id. Lookups run in alphabetical field
      // order, so when several views are absent only the first in that order is named.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_tab_container;
      ConstraintLayout clTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTabContainer == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up; a root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after the four lookups above
      // succeed.
      CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootView;

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Included layouts are fetched as a plain View and handed to their own binding class; any
      // exception from that nested bind propagates out of this method unchanged.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.gems_info_layout;
      ConstraintLayout gemsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsInfoLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_back_toolbar;
      ImageView icBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icBackToolbar == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_reward;
      ImageView icReward = ViewBindings.findChildViewById(rootView, id);
      if (icReward == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.redeemet_reward_info_layout;
      ConstraintLayout redeemetRewardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemetRewardInfoLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // TpWalletCustomTabBinding.bind throws a NullPointerException naming the first tab view it
      // lacks, or a ClassCastException if this included root is not a LinearLayout.
      TpWalletCustomTabBinding binding_tabLayout = TpWalletCustomTabBinding.bind(tabLayout);

      id = R.id.toolbar_v;
      Toolbar toolbarV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV == null) {
        break missingId;
      }

      id = R.id.tv_available_rewards;
      TextView tvAvailableRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableRewards == null) {
        break missingId;
      }

      id = R.id.tv_gems_count;
      TextView tvGemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsCount == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title_toolbar;
      TextView tvHeaderTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; the same cast already succeeded
      // above, so it cannot fail here.
      return new TpWalletActivityLayoutBinding((CoordinatorLayout) rootView, appBar,
          clTabContainer, collapseToolbar, constraintLayout14, coordinatorLayout2, errorL,
          binding_errorLayout, gemsInfoLayout, icBack, icBackToolbar, icGems, icReward, imageView17,
          imageView34, binding_layoutLoader, loading, redeemetRewardInfoLayout, binding_tabLayout,
          toolbarV, tvAvailableRewards, tvGemsCount, tvGemsTitle, tvHeaderTitle,
          tvHeaderTitleToolbar, tvRewardCount, tvRewardTitle, viewPager);
    }
    // getResourceName gives the full package:type/entry form, so a layout lacking app_bar yields a
    // message ending in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
