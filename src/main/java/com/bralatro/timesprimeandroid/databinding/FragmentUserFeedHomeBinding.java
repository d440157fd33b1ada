/*
 * Gives typed access to the views of the fragment_user_feed_home layout, so callers can reach them
 * without looking up ids themselves. A caller gets an instance either from inflate, which builds
 * the view tree and hands its root to bind, or by calling bind on a tree it has already inflated.
 * bind resolves each required id under the root in a fixed order. If any is absent, it throws a
 * NullPointerException naming that id. The two included sub-layouts are exposed as their own
 * binding objects rather than as raw views. Every field is final and set once in the private
 * constructor, so an instance describes exactly the tree it was bound to.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Once bind returns, every public field is non-null, because bind throws instead of building an
 * instance with a gap.
 */
public final class FragmentUserFeedHomeBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts the incoming view to CoordinatorLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView appInbox;

  @NonNull
  public final ImageView appInboxBg;

  @NonNull
  public final TextView aroundYou;

  /**
   * This is built by LayoutCityNameBinding.bind on the view found under cl_city_name. The included
   * layout's children are reached through it, not through fields here.
   */
  @NonNull
  public final LayoutCityNameBinding clCityName;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout erTagCl;

  @NonNull
  public final ImageView erTagIv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ConstraintLayout floatingCta;

  @NonNull
  public final ImageView floatingIV;

  @NonNull
  public final FrameLayout frameStoryBanner;

  @NonNull
  public final ImageView ivBgGlow;

  /**
   * This wraps the view under layout_error_container through ErrorClBinding.bind, in the same way
   * as clCityName.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final RecyclerView parentLayout;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ImageView searchBg;

  @NonNull
  public final ImageView searchIc;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unreadCount;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentUserFeedHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView appInbox, @NonNull ImageView appInboxBg,
      @NonNull TextView aroundYou, @NonNull LayoutCityNameBinding clCityName,
      @NonNull CollapsingToolbarLayout collapseToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout erTagCl,
      @NonNull ImageView erTagIv, @NonNull ConstraintLayout errorL,
      @NonNull ConstraintLayout floatingCta, @NonNull ImageView floatingIV,
      @NonNull FrameLayout frameStoryBanner, @NonNull ImageView ivBgGlow,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull RecyclerView parentLayout,
      @NonNull RelativeLayout rootRl, @NonNull ImageView searchBg, @NonNull ImageView searchIc,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbar,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appInbox = appInbox;
    this.appInboxBg = appInboxBg;
    this.aroundYou = aroundYou;
    this.clCityName = clCityName;
    this.collapseToolbar = collapseToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.erTagCl = erTagCl;
    this.erTagIv = erTagIv;
    this.errorL = errorL;
    this.floatingCta = floatingCta;
    this.floatingIV = floatingIV;
    this.frameStoryBanner = frameStoryBanner;
    this.ivBgGlow = ivBgGlow;
    this.layoutErrorContainer = layoutErrorContainer;
    this.parentLayout = parentLayout;
    this.rootRl = rootRl;
    this.searchBg = searchBg;
    this.searchIc = searchIc;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create parent-specific layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached afterwards, so bind receives the
    // layout root itself. With attachToRoot true, inflate would return the parent instead. Passing
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_user_feed_home, parent, false);
    // Passing attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // The ids are checked in this order, so when several views are absent the error names the
      // first one in the sequence. For example, if both app_bar and toolbar are gone, it reports
      // app_bar.
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView, and its generic result is cast by
      // this assignment. A view of another type under this id throws ClassCastException here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_inbox;
      ImageView appInbox = ViewBindings.findChildViewById(rootView, id);
      if (appInbox == null) {
        break missingId;
      }

      id = R.id.app_inbox_bg;
      ImageView appInboxBg = ViewBindings.findChildViewById(rootView, id);
      if (appInboxBg == null) {
        break missingId;
      }

      id = R.id.around_you;
      TextView aroundYou = ViewBindings.findChildViewById(rootView, id);
      if (aroundYou == null) {
        break missingId;
      }

      id = R.id.cl_city_name;
      View clCityName = ViewBindings.findChildViewById(rootView, id);
      if (clCityName == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this point, before the ids further down
      // are checked.
      LayoutCityNameBinding binding_clCityName = LayoutCityNameBinding.bind(clCityName);

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      // The root needs no lookup. If all earlier lookups succeed, this cast is where a
      // non-CoordinatorLayout root fails.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.er_tag_cl;
      ConstraintLayout erTagCl = ViewBindings.findChildViewById(rootView, id);
      if (erTagCl == null) {
        break missingId;
      }

      id = R.id.er_tag_iv;
      ImageView erTagIv = ViewBindings.findChildViewById(rootView, id);
      if (erTagIv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.floatingCta;
      ConstraintLayout floatingCta = ViewBindings.findChildViewById(rootView, id);
      if (floatingCta == null) {
        break missingId;
      }

      id = R.id.floatingIV;
      ImageView floatingIV = ViewBindings.findChildViewById(rootView, id);
      if (floatingIV == null) {
        break missingId;
      }

      id = R.id.frame_story_banner;
      FrameLayout frameStoryBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameStoryBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // This nested binding is created only after the container view has been found, so
      // ErrorClBinding.bind never receives null from here.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.parent_layout;
      RecyclerView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.root_rl;
      RelativeLayout rootRl = ViewBindings.findChildViewById(rootView, id);
      if (rootRl == null) {
        break missingId;
      }

      id = R.id.search_bg;
      ImageView searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_ic;
      ImageView searchIc = ViewBindings.findChildViewById(rootView, id);
      if (searchIc == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned non-null. The root is cast again for the
      // private rootView field.
      return new FragmentUserFeedHomeBinding((CoordinatorLayout) rootView, appBar, appInbox,
          appInboxBg, aroundYou, binding_clCityName, collapseToolbar, coordinatorLayout, erTagCl,
          erTagIv, errorL, floatingCta, floatingIV, frameStoryBanner, ivBgGlow,
          binding_layoutErrorContainer, parentLayout, rootRl, searchBg, searchIc,
          shimmerViewContainer, toolbar, unreadCount);
    }
    // id still holds the value set just before the failing break. getResourceName turns it into a
    // package:type/entry string, such as com.bralatro.timesprimeandroid:id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives a NullPointerException whose message ends with that resource name, so
    // the failing view can be identified without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
