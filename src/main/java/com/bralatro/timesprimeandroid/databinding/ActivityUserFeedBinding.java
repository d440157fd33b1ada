/*
 * Connects the activity_user_feed layout to typed references. bind finds every required child view
 * by id inside an already inflated root, then either returns a binding that holds them all or
 * throws naming the first id it could not find. The inflate overloads build the view tree from
 * R.layout.activity_user_feed and then hand it to bind, so both entry points go through the same
 * checks. Included sub-layouts are wrapped in their own binding classes rather than stored as
 * plain views. Every field is final, so the binding reflects the tree as it was when bind ran.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.BubbleNavigationLinearView;
import com.bralatro.timesprimeandroid.views.CustomToggleView;

/**
 * Holds one final reference per required view; instances come only from bind, which has checked
 * that none of them is null.
 */
public final class ActivityUserFeedBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot hands it back.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final ConstraintLayout appUpdateCl;

  @NonNull
  public final CustomToggleView benefits;

  @NonNull
  public final BubbleNavigationLinearView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object as rootView, because bind assigns it from a cast of the root rather
   * than from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final CustomToggleView home;

  @NonNull
  public final Button installB;

  @NonNull
  public final ImageView ivNavigationShadow;

  @NonNull
  public final ConstraintLayout layoutAboveBottomSheet;

  /**
   * A binding built over the view found under R.id.layout_error_container, so the included
   * layout's children are reached through this object rather than through findViewById.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final MCanvasLayoutBinding mCanvasLayout;

  @NonNull
  public final LinearLayout navigationShadowBg;

  @NonNull
  public final PayCtaLayoutBinding payCtaLayout;

  @NonNull
  public final TextView percentageTv;

  @NonNull
  public final CustomToggleView profile;

  @NonNull
  public final ProgressBar progressHorizontal;

  /**
   * Although named progressL, this holds an ErrorLayoutBinding wrapped around the view with id
   * progress_l; the type, not the name, decides which children it exposes.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LayoutFloatingSmartCtaBinding smartCta;

  @NonNull
  public final ConstraintLayout vwMainContainer;

  /**
   * Private so that bind is the only way to build an instance; it only stores its arguments and
   * performs no checks of its own.
   */
  private ActivityUserFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull View animView,
      @NonNull ConstraintLayout appUpdateCl, @NonNull CustomToggleView benefits,
      @NonNull BubbleNavigationLinearView bottomNavigation, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView downloadTv,
      @NonNull ConstraintLayout errorLayout, @NonNull CustomToggleView home,
      @NonNull Button installB, @NonNull ImageView ivNavigationShadow,
      @NonNull ConstraintLayout layoutAboveBottomSheet,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ConstraintLayout loading,
      @NonNull MCanvasLayoutBinding mCanvasLayout, @NonNull LinearLayout navigationShadowBg,
      @NonNull PayCtaLayoutBinding payCtaLayout, @NonNull TextView percentageTv,
      @NonNull CustomToggleView profile, @NonNull ProgressBar progressHorizontal,
      @NonNull ErrorLayoutBinding progressL, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LayoutFloatingSmartCtaBinding smartCta, @NonNull ConstraintLayout vwMainContainer) {
    this.rootView = rootView;
    this.animView = animView;
    this.appUpdateCl = appUpdateCl;
    this.benefits = benefits;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.downloadTv = downloadTv;
    this.errorLayout = errorLayout;
    this.home = home;
    this.installB = installB;
    this.ivNavigationShadow = ivNavigationShadow;
    this.layoutAboveBottomSheet = layoutAboveBottomSheet;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.mCanvasLayout = mCanvasLayout;
    this.navigationShadowBg = navigationShadowBg;
    this.payCtaLayout = payCtaLayout;
    this.percentageTv = percentageTv;
    this.profile = profile;
    this.progressHorizontal = progressHorizontal;
    this.progressL = progressL;
    this.shimmerViewContainer = shimmerViewContainer;
    this.smartCta = smartCta;
    this.vwMainContainer = vwMainContainer;
  }

  /**
   * Returns the root CoordinatorLayout received by bind, typed more narrowly than the View that
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUserFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityUserFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because inflating with attach set to true
    // returns the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_user_feed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order; the first missing one stops the search, so
   * later ids are not checked in that call.
   */
  @NonNull
  public static ActivityUserFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, and falls through
    // to the throw below with id still set to the view that was not found.
    missingId: {
      id = R.id.anim_view;
      // findChildViewById returns null rather than throwing when no view with the id exists, which
      // is what lets each check below break out.
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.app_update_cl;
      ConstraintLayout appUpdateCl = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateCl == null) {
        break missingId;
      }

      id = R.id.benefits;
      CustomToggleView benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BubbleNavigationLinearView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself fills this role, so there is no lookup here; a root that is not a
      // CoordinatorLayout fails with ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.download_tv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.home;
      CustomToggleView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.install_b;
      Button installB = ViewBindings.findChildViewById(rootView, id);
      if (installB == null) {
        break missingId;
      }

      id = R.id.iv_navigation_shadow;
      ImageView ivNavigationShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationShadow == null) {
        break missingId;
      }

      id = R.id.layout_above_bottom_sheet;
      ConstraintLayout layoutAboveBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboveBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The included view is wrapped in its binding only after it is found; the same pattern
      // repeats for mCanvasLayout, payCtaLayout, progressL and smartCta.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mCanvasLayout;
      View mCanvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasLayout == null) {
        break missingId;
      }
      MCanvasLayoutBinding binding_mCanvasLayout = MCanvasLayoutBinding.bind(mCanvasLayout);

      id = R.id.navigation_shadow_bg;
      LinearLayout navigationShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationShadowBg == null) {
        break missingId;
      }

      id = R.id.pay_cta_layout;
      View payCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (payCtaLayout == null) {
        break missingId;
      }
      PayCtaLayoutBinding binding_payCtaLayout = PayCtaLayoutBinding.bind(payCtaLayout);

      id = R.id.percentage_tv;
      TextView percentageTv = ViewBindings.findChildViewById(rootView, id);
      if (percentageTv == null) {
        break missingId;
      }

      id = R.id.profile;
      CustomToggleView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.smart_cta;
      View smartCta = ViewBindings.findChildViewById(rootView, id);
      if (smartCta == null) {
        break missingId;
      }
      LayoutFloatingSmartCtaBinding binding_smartCta = LayoutFloatingSmartCtaBinding.bind(smartCta);

      id = R.id.vw_main_container;
      ConstraintLayout vwMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (vwMainContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the private root
      // field, and coordinatorLayout receives that same object.
      return new ActivityUserFeedBinding((CoordinatorLayout) rootView, animView, appUpdateCl,
          benefits, bottomNavigation, container, coordinatorLayout, downloadTv, errorLayout, home,
          installB, ivNavigationShadow, layoutAboveBottomSheet, binding_layoutErrorContainer,
          loading, binding_mCanvasLayout, navigationShadowBg, binding_payCtaLayout, percentageTv,
          profile, progressHorizontal, binding_progressL, shimmerViewContainer, binding_smartCta,
          vwMainContainer);
    }
    // For example, if the home lookup failed, id still equals R.id.home, and getResourceName
    // yields a string in the package:type/entry form, such as
    // com.bralatro.timesprimeandroid:id/home, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
