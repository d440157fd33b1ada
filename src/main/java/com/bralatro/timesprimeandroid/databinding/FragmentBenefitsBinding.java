/*
 * Wraps the root of the benefits screen layout and holds typed references to its child views, so
 * callers use fields instead of repeated lookups. Instances come only from the static factories.
 * inflate builds the tree from R.layout.fragment_benefits and hands it to bind. bind looks up each
 * child by id, wraps the included error container with ErrorClBinding, and passes everything to
 * the private constructor. All fields are final, so a binding stays tied to one view tree, and a
 * new tree needs a new inflate or bind.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomViewPager;

public final class FragmentBenefitsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns the ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView benefitsHeadingTv;

  @NonNull
  public final ShimmerFrameLayout benefitsShimmerFl;

  @NonNull
  public final CustomViewPager benefitsVp;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ShimmerFrameLayout filtersShimmerFl;

  @NonNull
  public final ConstraintLayout headerCl;

  /**
   * Holds a nested binding, not a View: bind looks the included layout up as a plain View and then
   * wraps it with ErrorClBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ConstraintLayout payCl;

  @NonNull
  public final AppCompatButton payCtaBtn;

  @NonNull
  public final TabLayout quickFiltersTl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final View shadowV;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final SwitchCompat switchLockBenefit;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null; the constructor itself checks nothing and only stores the references.
   */
  private FragmentBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView benefitsHeadingTv, @NonNull ShimmerFrameLayout benefitsShimmerFl,
      @NonNull CustomViewPager benefitsVp, @NonNull ConstraintLayout errorL,
      @NonNull ShimmerFrameLayout filtersShimmerFl, @NonNull ConstraintLayout headerCl,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ImageView lockImage,
      @NonNull ConstraintLayout payCl, @NonNull AppCompatButton payCtaBtn,
      @NonNull TabLayout quickFiltersTl, @NonNull ImageView searchIv, @NonNull View shadowV,
      @NonNull ConstraintLayout switchLayout, @NonNull SwitchCompat switchLockBenefit) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.benefitsHeadingTv = benefitsHeadingTv;
    this.benefitsShimmerFl = benefitsShimmerFl;
    this.benefitsVp = benefitsVp;
    this.errorL = errorL;
    this.filtersShimmerFl = filtersShimmerFl;
    this.headerCl = headerCl;
    this.layoutErrorContainer = layoutErrorContainer;
    this.lockImage = lockImage;
    this.payCl = payCl;
    this.payCtaBtn = payCtaBtn;
    this.quickFiltersTl = quickFiltersTl;
    this.searchIv = searchIv;
    this.shadowV = shadowV;
    this.switchLayout = switchLayout;
    this.switchLockBenefit = switchLockBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // false so the returned view is the layout's own root, which bind casts to ConstraintLayout;
    // with true it would be the parent.
    View root = inflater.inflate(R.layout.fragment_benefits, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the throw below. id is reassigned before every lookup, so on exit it still holds
    // the id that came back null. If back_iv is found but benefits_heading_tv is not, the checks
    // stop there and the message names benefits_heading_tv.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // on the root would never be found by these lookups.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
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
      CustomViewPager benefitsVp = ViewBindings.findChildViewById(rootView, id);
      if (benefitsVp == null) {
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

      id = R.id.header_cl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // Wrapping happens right after the included root is found, so a failure inside
      // ErrorClBinding.bind would surface before lock_image and the later ids are checked.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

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

      id = R.id.quick_filters_tl;
      TabLayout quickFiltersTl = ViewBindings.findChildViewById(rootView, id);
      if (quickFiltersTl == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.shadow_v;
      View shadowV = ViewBindings.findChildViewById(rootView, id);
      if (shadowV == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switchLockBenefit;
      SwitchCompat switchLockBenefit = ViewBindings.findChildViewById(rootView, id);
      if (switchLockBenefit == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout makes
      // it throw ClassCastException even though every child was found.
      return new FragmentBenefitsBinding((ConstraintLayout) rootView, backIv, benefitsHeadingTv,
          benefitsShimmerFl, benefitsVp, errorL, filtersShimmerFl, headerCl,
          binding_layoutErrorContainer, lockImage, payCl, payCtaBtn, quickFiltersTl, searchIv,
          shadowV, switchLayout, switchLockBenefit);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
