/*
 * Binds the subscription plans screen, whose root is a CoordinatorLayout holding an app bar,
 * toolbar, header logos, a plan RecyclerView, a Facebook shimmer placeholder and an error area.
 * inflate inflates the layout resource and passes its root to bind, which resolves each required
 * child by ID in a fixed order. The error area is an included layout: it is resolved as a plain
 * View and wrapped in its own ErrorClBinding, so callers reach its children through that nested
 * binding. Any missing ID stops binding with a NullPointerException that names it, so a returned
 * instance has all fields set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;

public final class SubscriptionPlansLayoutBinding implements ViewBinding {
  /**
   * Same object as parentCl; getRoot exposes it under the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout backCl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout clHeaderLogo;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ConstraintLayout coverCl;

  @NonNull
  public final TextView ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ImageView ivCompanyToolbarLogo;

  /**
   * A nested binding rather than a view; its own root view is what the layout_error_container ID
   * found.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  /**
   * Set from the root view itself, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout parentCl;

  @NonNull
  public final RecyclerView planRv;

  @NonNull
  public final ShimmerFrameLayout shimmerFl;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarHeaderTv;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarV;

  private SubscriptionPlansLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout backCl, @NonNull ImageView backIv,
      @NonNull ConstraintLayout clHeaderLogo, @NonNull ImageView companyLogo,
      @NonNull ConstraintLayout coverCl, @NonNull TextView ctaBtn,
      @NonNull ConstraintLayout ctaLayout, @NonNull ConstraintLayout errorL,
      @NonNull ImageView ivCompanyToolbarLogo, @NonNull ErrorClBinding layoutErrorContainer,
      @NonNull CoordinatorLayout parentCl, @NonNull RecyclerView planRv,
      @NonNull ShimmerFrameLayout shimmerFl, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull ImageView toolbarBackIv, @NonNull TextView toolbarHeaderTv,
      @NonNull ConstraintLayout toolbarLayout, @NonNull Toolbar toolbarV) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backCl = backCl;
    this.backIv = backIv;
    this.clHeaderLogo = clHeaderLogo;
    this.companyLogo = companyLogo;
    this.coverCl = coverCl;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.errorL = errorL;
    this.ivCompanyToolbarLogo = ivCompanyToolbarLogo;
    this.layoutErrorContainer = layoutErrorContainer;
    this.parentCl = parentCl;
    this.planRv = planRv;
    this.shimmerFl = shimmerFl;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarHeaderTv = toolbarHeaderTv;
    this.toolbarLayout = toolbarLayout;
    this.toolbarV = toolbarV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the result to parent only when attachToParent is true. This way
   * inflate hands back the layout root that bind expects rather than the parent. A null parent is
   * allowed only with attachToParent false, since parent.addView runs otherwise.
   */
  @NonNull
  public static SubscriptionPlansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_plans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlansLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on break it still holds the ID that failed. If
    // app_bar and back_cl exist but back_iv does not, the message reports back_iv and the later
    // lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_cl;
      ConstraintLayout backCl = ViewBindings.findChildViewById(rootView, id);
      if (backCl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_header_logo;
      ConstraintLayout clHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLogo == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.coverCl;
      ConstraintLayout coverCl = ViewBindings.findChildViewById(rootView, id);
      if (coverCl == null) {
        break missingId;
      }

      id = R.id.ctaBtn;
      TextView ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.ivCompanyToolbarLogo;
      ImageView ivCompanyToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyToolbarLogo == null) {
        break missingId;
      }

      // Looked up as a plain View because the ID marks an included layout whose root type is
      // handled by ErrorClBinding, not by this class.
      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding is built only from a
      // view that was actually found.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      // The root doubles as parentCl; the cast throws ClassCastException if the tree's root is not
      // a CoordinatorLayout.
      CoordinatorLayout parentCl = (CoordinatorLayout) rootView;

      id = R.id.planRv;
      RecyclerView planRv = ViewBindings.findChildViewById(rootView, id);
      if (planRv == null) {
        break missingId;
      }

      id = R.id.shimmerFl;
      ShimmerFrameLayout shimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFl == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderTv;
      TextView toolbarHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_v;
      Toolbar toolbarV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for the private field and
      // ends up identical to parentCl.
      return new SubscriptionPlansLayoutBinding((CoordinatorLayout) rootView, appBar, backCl,
          backIv, clHeaderLogo, companyLogo, coverCl, ctaBtn, ctaLayout, errorL, ivCompanyToolbarLogo,
          binding_layoutErrorContainer, parentCl, planRv, shimmerFl, subTitleTv, titleTv,
          toolbarBackIv, toolbarHeaderTv, toolbarLayout, toolbarV);
    }
    // Converts the failing numeric ID to its resource name for a readable error, then throws
    // instead of returning a binding with gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
