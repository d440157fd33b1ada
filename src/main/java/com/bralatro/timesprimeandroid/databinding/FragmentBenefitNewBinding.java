/*
 * Gives typed access to the benefits screen layout rooted at a CoordinatorLayout: thirty views
 * such as the app bar, tab layouts, pager, shimmer containers and coupon card, plus an included
 * error layout held as its own ErrorClBinding. Collapsed and expanded variants of the toolbar,
 * tabs, back icon, profile row and user name are separate fields, and bind requires each of them.
 * The inflate overloads inflate the layout detached, optionally attach it, and pass the root to
 * bind. bind resolves every id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Fields are final and set once in the constructor, so a binding refers only to the views under
 * the one root it was built from; inflating again yields a new binding with new views.
 */
public final class FragmentBenefitNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The back icon exists twice, backIv and backIvCollapse; a listener set on one does not cover
   * the other.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView backIvCollapse;

  @NonNull
  public final TextView benefitsHeadingTv;

  @NonNull
  public final ShimmerFrameLayout benefitsShimmerFl;

  @NonNull
  public final ViewPager2 benefitsVp;

  @NonNull
  public final ConstraintLayout clCollapseContainer;

  @NonNull
  public final ConstraintLayout clCouponCard;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final NestedScrollView clMain;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * Separate from layoutError: this is a ConstraintLayout found under R.id.error_l, while
   * layoutError wraps the view found under R.id.layout_error.
   */
  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ShimmerFrameLayout filtersShimmerFl;

  @NonNull
  public final ConstraintLayout frameCollapse;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView ivBgGlow;

  @NonNull
  public final ImageView ivCouponImg;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Not a view but the binding built by ErrorClBinding.bind from the view that bind found under
   * R.id.layout_error.
   */
  @NonNull
  public final ErrorClBinding layoutError;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llProfileCollapse;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final ImageView searchBg;

  /**
   * tlCategories and tlCategoriesCollapsed are two distinct TabLayouts; nothing in this class
   * links their tabs or selection.
   */
  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final TabLayout tlCategoriesCollapsed;

  /**
   * toolbar and toolbarCollapsed are typed as ConstraintLayout, not as Toolbar widgets.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout toolbarCollapsed;

  @NonNull
  public final TextView tvCouponSubtitle;

  @NonNull
  public final TextView tvCouponTitle;

  /**
   * tvUserName and tvUserNameCollapse are separate TextViews; this class copies no text from one
   * to the other.
   */
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameCollapse;

  /**
   * Arguments are positional and many share a type: seven ImageViews, seven ConstraintLayouts and
   * five TextViews. Swapping two of the same type at the call in bind still compiles but wires the
   * wrong view to a field, so the order here and there must match.
   */
  private FragmentBenefitNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backIv, @NonNull ImageView backIvCollapse,
      @NonNull TextView benefitsHeadingTv, @NonNull ShimmerFrameLayout benefitsShimmerFl,
      @NonNull ViewPager2 benefitsVp, @NonNull ConstraintLayout clCollapseContainer,
      @NonNull ConstraintLayout clCouponCard, @NonNull ConstraintLayout clHeaderContainer,
      @NonNull NestedScrollView clMain, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull ConstraintLayout errorL, @NonNull ShimmerFrameLayout filtersShimmerFl,
      @NonNull ConstraintLayout frameCollapse, @NonNull ImageView imgProfile,
      @NonNull ImageView ivBgGlow, @NonNull ImageView ivCouponImg, @NonNull ImageView ivSearch,
      @NonNull ErrorClBinding layoutError, @NonNull LinearLayout llProfile,
      @NonNull LinearLayout llProfileCollapse, @NonNull LinearLayout llSearchbar,
      @NonNull ImageView searchBg, @NonNull TabLayout tlCategories,
      @NonNull TabLayout tlCategoriesCollapsed, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout toolbarCollapsed, @NonNull TextView tvCouponSubtitle,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameCollapse) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backIv = backIv;
    this.backIvCollapse = backIvCollapse;
    this.benefitsHeadingTv = benefitsHeadingTv;
    this.benefitsShimmerFl = benefitsShimmerFl;
    this.benefitsVp = benefitsVp;
    this.clCollapseContainer = clCollapseContainer;
    this.clCouponCard = clCouponCard;
    this.clHeaderContainer = clHeaderContainer;
    this.clMain = clMain;
    this.collapsing = collapsing;
    this.errorL = errorL;
    this.filtersShimmerFl = filtersShimmerFl;
    this.frameCollapse = frameCollapse;
    this.imgProfile = imgProfile;
    this.ivBgGlow = ivBgGlow;
    this.ivCouponImg = ivCouponImg;
    this.ivSearch = ivSearch;
    this.layoutError = layoutError;
    this.llProfile = llProfile;
    this.llProfileCollapse = llProfileCollapse;
    this.llSearchbar = llSearchbar;
    this.searchBg = searchBg;
    this.tlCategories = tlCategories;
    this.tlCategoriesCollapsed = tlCategoriesCollapsed;
    this.toolbar = toolbar;
    this.toolbarCollapsed = toolbarCollapsed;
    this.tvCouponSubtitle = tvCouponSubtitle;
    this.tvCouponTitle = tvCouponTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameCollapse = tvUserNameCollapse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout_ attributes on the root element of the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind then casts.
    // Attaching is left to addView and happens only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_benefit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so on any break the value left in id is the one that
    // failed. Order matters: if both back_iv and tv_user_name are absent, the message names
    // back_iv. Assigning a found view to its typed local throws ClassCastException if the layout
    // holds a different view type under that id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.back_iv_collapse;
      ImageView backIvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (backIvCollapse == null) {
        break missingId;
      }

      id = R.id.benefits_heading_tv;
      TextView benefitsHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsHeadingTv == null) {
        break missingId;
      }

      id = R.id.benefits_shimmer_fl;
      ShimmerFrameLayout benefitsShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (benefitsShimmerFl == null) {
        break missingId;
      }

      id = R.id.benefits_vp;
      ViewPager2 benefitsVp = ViewBindings.findChildViewById(rootView, id);
      if (benefitsVp == null) {
        break missingId;
      }

      id = R.id.cl_collapse_container;
      ConstraintLayout clCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCollapseContainer == null) {
        break missingId;
      }

      id = R.id.cl_coupon_card;
      ConstraintLayout clCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (clCouponCard == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cl_main;
      NestedScrollView clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.filters_shimmer_fl;
      ShimmerFrameLayout filtersShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (filtersShimmerFl == null) {
        break missingId;
      }

      id = R.id.frame_collapse;
      ConstraintLayout frameCollapse = ViewBindings.findChildViewById(rootView, id);
      if (frameCollapse == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.iv_coupon_img;
      ImageView ivCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponImg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Held as a plain View because the included layout is wrapped by ErrorClBinding.bind on the
      // next line. Any exception from that call propagates directly rather than through the
      // missingId path, so id plays no part in it.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutError = ErrorClBinding.bind(layoutError);

      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_profile_collapse;
      LinearLayout llProfileCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llProfileCollapse == null) {
        break missingId;
      }

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.search_bg;
      ImageView searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.tl_categories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = R.id.tl_categories_collapsed;
      TabLayout tlCategoriesCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tlCategoriesCollapsed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsed;
      ConstraintLayout toolbarCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsed == null) {
        break missingId;
      }

      id = R.id.tv_coupon_subtitle;
      TextView tvCouponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_collapse;
      TextView tvUserNameCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameCollapse == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view. A rootView whose class is not
      // CoordinatorLayout fails here with ClassCastException even though every id was found.
      return new FragmentBenefitNewBinding((CoordinatorLayout) rootView, appbar, backIv,
          backIvCollapse, benefitsHeadingTv, benefitsShimmerFl, benefitsVp, clCollapseContainer,
          clCouponCard, clHeaderContainer, clMain, collapsing, errorL, filtersShimmerFl,
          frameCollapse, imgProfile, ivBgGlow, ivCouponImg, ivSearch, binding_layoutError, llProfile,
          llProfileCollapse, llSearchbar, searchBg, tlCategories, tlCategoriesCollapsed, toolbar,
          toolbarCollapsed, tvCouponSubtitle, tvCouponTitle, tvUserName, tvUserNameCollapse);
    }
    // getResourceName converts the failing id to its package:id/name form, for example one ending
    // in id/tl_categories_collapsed when that tab layout is missing. The NullPointerException
    // message carries this name so the absent view can be traced to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
