/*
 * Binds the activity_exclusive_rewards layout and exposes its app bar, collapsing toolbar, reward
 * list, gift and confetti images, pay CTA button and surrounding containers as final fields.
 * inflate builds the tree and passes its root to bind. bind resolves sixteen views by id in field
 * order, treats the root CoordinatorLayout as parentCl, and calls the private constructor only
 * after every lookup has succeeded. If any id is absent, bind stops at the first one and throws a
 * NullPointerException naming it, so callers never get a partly filled binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityExclusiveRewardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final ImageView confettiIv;

  @NonNull
  public final ConstraintLayout ctaCl;

  @NonNull
  public final RecyclerView erRv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final RelativeLayout headerRl;

  /**
   * This is the same object as the root returned by getRoot, and it is not found by id.
   */
  @NonNull
  public final CoordinatorLayout parentCl;

  @NonNull
  public final ConstraintLayout payCl;

  @NonNull
  public final AppCompatButton payCtaBtn;

  /**
   * It is typed as a plain View, so any view class under shadow_view satisfies the lookup.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final ImageView smallGiftIv;

  @NonNull
  public final RelativeLayout smallGiftRl;

  @NonNull
  public final TextView subTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private so that instances come only from bind, which ensures every argument
   * is non-null.
   */
  private ActivityExclusiveRewardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backIv,
      @NonNull ConstraintLayout bottomCl, @NonNull CollapsingToolbarLayout collapseToolbar,
      @NonNull ImageView confettiIv, @NonNull ConstraintLayout ctaCl, @NonNull RecyclerView erRv,
      @NonNull ImageView giftIv, @NonNull RelativeLayout headerRl,
      @NonNull CoordinatorLayout parentCl, @NonNull ConstraintLayout payCl,
      @NonNull AppCompatButton payCtaBtn, @NonNull View shadowView,
      @NonNull ImageView smallGiftIv, @NonNull RelativeLayout smallGiftRl,
      @NonNull TextView subTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backIv = backIv;
    this.bottomCl = bottomCl;
    this.collapseToolbar = collapseToolbar;
    this.confettiIv = confettiIv;
    this.ctaCl = ctaCl;
    this.erRv = erRv;
    this.giftIv = giftIv;
    this.headerRl = headerRl;
    this.parentCl = parentCl;
    this.payCl = payCl;
    this.payCtaBtn = payCtaBtn;
    this.shadowView = shadowView;
    this.smallGiftIv = smallGiftIv;
    this.smallGiftRl = smallGiftRl;
    this.subTv = subTv;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction, which is also the value of parentCl.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the new layout, not parent.
    // Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_exclusive_rewards, parent, false);
    // parent is nullable in the signature, but it must be non-null whenever attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns a generic type, so if the view under app_bar is not an
      // AppBarLayout, the assignment throws ClassCastException instead of breaking out. The same
      // holds for every typed lookup below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.confetti_iv;
      ImageView confettiIv = ViewBindings.findChildViewById(rootView, id);
      if (confettiIv == null) {
        break missingId;
      }

      id = R.id.cta_cl;
      ConstraintLayout ctaCl = ViewBindings.findChildViewById(rootView, id);
      if (ctaCl == null) {
        break missingId;
      }

      id = R.id.er_rv;
      RecyclerView erRv = ViewBindings.findChildViewById(rootView, id);
      if (erRv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step needs no id. A root other than a
      // CoordinatorLayout throws ClassCastException.
      CoordinatorLayout parentCl = (CoordinatorLayout) rootView;

      id = R.id.pay_cl;
      ConstraintLayout payCl = ViewBindings.findChildViewById(rootView, id);
      if (payCl == null) {
        break missingId;
      }

      id = R.id.pay_cta_btn;
      AppCompatButton payCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (payCtaBtn == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.small_gift_iv;
      ImageView smallGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (smallGiftIv == null) {
        break missingId;
      }

      id = R.id.small_gift_rl;
      RelativeLayout smallGiftRl = ViewBindings.findChildViewById(rootView, id);
      if (smallGiftRl == null) {
        break missingId;
      }

      id = R.id.sub_tv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityExclusiveRewardsBinding((CoordinatorLayout) rootView, appBar, backIv,
          bottomCl, collapseToolbar, confettiIv, ctaCl, erRv, giftIv, headerRl, parentCl, payCl,
          payCtaBtn, shadowView, smallGiftIv, smallGiftRl, subTv, toolbar);
    }
    // Only a break reaches here. For example, with sub_tv absent, the fourteen earlier lookups
    // succeed, id is left as R.id.sub_tv, and getResourceName turns it into the name used in the
    // message; toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
