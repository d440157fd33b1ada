/*
 * Holds direct references to the views of the activity_tp_xclusive layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which resolves each required id under that root in a fixed order and passes the
 * results to the private constructor. bind can also be called on a tree that was inflated
 * elsewhere. The root, a CoordinatorLayout, is returned by getRoot and is also stored as parentCl.
 * If any required view is absent, no binding is created and bind throws instead.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.TpxTextView;

public final class ActivityTpXclusiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot; the same object is also
   * published as parentCl.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout backCl;

  @NonNull
  public final ImageView backIv;

  /**
   * Held as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View circleView;

  @NonNull
  public final ImageView congratsIV;

  @NonNull
  public final ConstraintLayout coverCl;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final TpxTextView headerTv;

  @NonNull
  public final ImageView icGems;

  /**
   * A nested binding over the included error container rather than a single view, so that
   * container's child views are reached through this object instead of through fields here.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final ImageView offerIv;

  /**
   * Same object as the root, obtained by casting rather than by an id lookup, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final CoordinatorLayout parentCl;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView subHeaderTv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Typed as ImageView, so the view under toolbar_offer_name_tv must be an ImageView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final ImageView toolbarOfferNameTv;

  @NonNull
  public final Toolbar toolbarV;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final RecyclerView tpXclusiveRv;

  @NonNull
  public final ShimmerFrameLayout tpxShimmerFl;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the fields are final and never reassigned.
   */
  private ActivityTpXclusiveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout backCl, @NonNull ImageView backIv,
      @NonNull View circleView, @NonNull ImageView congratsIV, @NonNull ConstraintLayout coverCl,
      @NonNull AppCompatButton ctaBtn, @NonNull ConstraintLayout ctaLayout,
      @NonNull ConstraintLayout errorL, @NonNull ConstraintLayout gemsLayout,
      @NonNull TpxTextView headerTv, @NonNull ImageView icGems,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull LinearLayout llGemsTitle,
      @NonNull ImageView offerIv, @NonNull CoordinatorLayout parentCl, @NonNull ImageView playBtn,
      @NonNull TextView subHeaderTv, @NonNull ImageView toolbarBackIv,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ImageView toolbarOfferNameTv,
      @NonNull Toolbar toolbarV, @NonNull ConstraintLayout tpGemsLayout,
      @NonNull RecyclerView tpXclusiveRv, @NonNull ShimmerFrameLayout tpxShimmerFl,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backCl = backCl;
    this.backIv = backIv;
    this.circleView = circleView;
    this.congratsIV = congratsIV;
    this.coverCl = coverCl;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.errorL = errorL;
    this.gemsLayout = gemsLayout;
    this.headerTv = headerTv;
    this.icGems = icGems;
    this.layoutErrorContainer = layoutErrorContainer;
    this.llGemsTitle = llGemsTitle;
    this.offerIv = offerIv;
    this.parentCl = parentCl;
    this.playBtn = playBtn;
    this.subHeaderTv = subHeaderTv;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarLayout = toolbarLayout;
    this.toolbarOfferNameTv = toolbarOfferNameTv;
    this.toolbarV = toolbarV;
    this.tpGemsLayout = tpGemsLayout;
    this.tpXclusiveRv = tpXclusiveRv;
    this.tpxShimmerFl = tpxShimmerFl;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-derived layout params and stays detached until the
   * caller places it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityTpXclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because the attach step calls parent.addView.
   */
  @NonNull
  public static ActivityTpXclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params; attaching, if requested, happens just below as a separate step.
    View root = inflater.inflate(R.layout.activity_tp_xclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout containing all these ids, whether or not
   * it came from inflate; a found view of another type, or a root of another type, ends in
   * ClassCastException.
   */
  @NonNull
  public static ActivityTpXclusiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so the reported id is the first missing one: if app_bar and
      // back_cl are found but back_iv is not, id equals R.id.back_iv when the block is left.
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

      id = R.id.circleView;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.congratsIV;
      ImageView congratsIV = ViewBindings.findChildViewById(rootView, id);
      if (congratsIV == null) {
        break missingId;
      }

      id = R.id.cover_cl;
      ConstraintLayout coverCl = ViewBindings.findChildViewById(rootView, id);
      if (coverCl == null) {
        break missingId;
      }

      id = R.id.ctaBtn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TpxTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The included container's own children are resolved by ErrorClBinding.bind, and only after
      // this method has confirmed that the container root exists.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
        break missingId;
      }

      id = R.id.offer_iv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if rootView is not a
      // CoordinatorLayout.
      CoordinatorLayout parentCl = (CoordinatorLayout) rootView;

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.sub_header_tv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_offer_name_tv;
      ImageView toolbarOfferNameTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOfferNameTv == null) {
        break missingId;
      }

      id = R.id.toolbar_v;
      Toolbar toolbarV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
        break missingId;
      }

      id = R.id.tp_xclusive_rv;
      RecyclerView tpXclusiveRv = ViewBindings.findChildViewById(rootView, id);
      if (tpXclusiveRv == null) {
        break missingId;
      }

      id = R.id.tpx_shimmer_fl;
      ShimmerFrameLayout tpxShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (tpxShimmerFl == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all constructor arguments are non-null.
      return new ActivityTpXclusiveBinding((CoordinatorLayout) rootView, appBar, backCl, backIv,
          circleView, congratsIV, coverCl, ctaBtn, ctaLayout, errorL, gemsLayout, headerTv, icGems,
          binding_layoutErrorContainer, llGemsTitle, offerIv, parentCl, playBtn, subHeaderTv,
          toolbarBackIv, toolbarLayout, toolbarOfferNameTv, toolbarV, tpGemsLayout, tpXclusiveRv,
          tpxShimmerFl, tvGemsTitle, tvTitle);
    }
    // id is the last value assigned before the break; getResourceName turns it into a readable
    // name of the form package:id/entry, such as one ending in id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view through an unchecked exception, so callers of bind and inflate need
    // no throws clause and never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
