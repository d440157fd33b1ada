/*
 * Binds the views of the odp_coupon_dialog layout to typed fields, including three nested bindings
 * for the single coupon layouts it contains. Both inflate overloads inflate the layout and pass
 * its root to bind, which can also be given a root that is already inflated. bind resolves each
 * child id in a fixed order, binds each nested layout as soon as its view is found, and calls the
 * private constructor only when nothing is absent. The first absent id ends it with a
 * NullPointerException that names that id. The root itself is cast to ConstraintLayout only at the
 * end.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class OdpCouponDialogBinding implements ViewBinding {
  /**
   * Unlike the about and faq bindings, no public field refers to the root, so getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RecyclerView couponsRv;

  @NonNull
  public final TextView couponsTv;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final CardView generateCv;

  @NonNull
  public final LinearLayout generateNextGemsLayout;

  @NonNull
  public final ConstraintLayout generateOrAvailableCl;

  @NonNull
  public final TextView generateTv;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView icUnlockedGems;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  @NonNull
  public final LottieAnimationView lottieGems;

  @NonNull
  public final ConstraintLayout mainCl;

  @NonNull
  public final CardView nextAvailableCv;

  @NonNull
  public final TextView nextAvailableTv;

  @NonNull
  public final ImageView progressIv;

  /**
   * A nested binding object rather than a view, created by SingleCouponLBinding.bind from the view
   * found under single_coupon_cl.
   */
  @NonNull
  public final SingleCouponLBinding singleCouponCl;

  /**
   * Nested binding built by SingleCardTypeCouponLBinding.bind from the view under
   * single_ct_coupon_cl.
   */
  @NonNull
  public final SingleCardTypeCouponLBinding singleCtCouponCl;

  /**
   * Nested binding built by SingleLinkTypeCouponLBinding.bind from the view under
   * single_lt_coupon_cl.
   */
  @NonNull
  public final SingleLinkTypeCouponLBinding singleLtCouponCl;

  @NonNull
  public final TextView tvCtaGemsTitle;

  @NonNull
  public final TextView tvCtaTitle;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockedGems;

  /**
   * Private and called only from bind, so every argument has already passed its null check. Many
   * neighbouring parameters share a type, so a swapped argument in the call in bind would still
   * compile. The order here and in that call must be kept in step.
   */
  private OdpCouponDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull RecyclerView couponsRv, @NonNull TextView couponsTv, @NonNull ImageView crossIv,
      @NonNull AppCompatButton ctaBtn, @NonNull ConstraintLayout ctaLayout,
      @NonNull View dividerV, @NonNull ConstraintLayout gemsLayout, @NonNull CardView generateCv,
      @NonNull LinearLayout generateNextGemsLayout,
      @NonNull ConstraintLayout generateOrAvailableCl, @NonNull TextView generateTv,
      @NonNull ImageView icGems, @NonNull ImageView icUnlockedGems,
      @NonNull ConstraintLayout loading, @NonNull LottieAnimationView lottieConfetti,
      @NonNull LottieAnimationView lottieGems, @NonNull ConstraintLayout mainCl,
      @NonNull CardView nextAvailableCv, @NonNull TextView nextAvailableTv,
      @NonNull ImageView progressIv, @NonNull SingleCouponLBinding singleCouponCl,
      @NonNull SingleCardTypeCouponLBinding singleCtCouponCl,
      @NonNull SingleLinkTypeCouponLBinding singleLtCouponCl, @NonNull TextView tvCtaGemsTitle,
      @NonNull TextView tvCtaTitle, @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlockedGems) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.couponsRv = couponsRv;
    this.couponsTv = couponsTv;
    this.crossIv = crossIv;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.dividerV = dividerV;
    this.gemsLayout = gemsLayout;
    this.generateCv = generateCv;
    this.generateNextGemsLayout = generateNextGemsLayout;
    this.generateOrAvailableCl = generateOrAvailableCl;
    this.generateTv = generateTv;
    this.icGems = icGems;
    this.icUnlockedGems = icUnlockedGems;
    this.loading = loading;
    this.lottieConfetti = lottieConfetti;
    this.lottieGems = lottieGems;
    this.mainCl = mainCl;
    this.nextAvailableCv = nextAvailableCv;
    this.nextAvailableTv = nextAvailableTv;
    this.progressIv = progressIv;
    this.singleCouponCl = singleCouponCl;
    this.singleCtCouponCl = singleCtCouponCl;
    this.singleLtCouponCl = singleLtCouponCl;
    this.tvCtaGemsTitle = tvCtaGemsTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.tvUnlockedGems = tvUnlockedGems;
  }

  /**
   * Returns the ConstraintLayout that bind cast, which is the layout root whether the binding came
   * from inflate or from bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a ViewGroup and is not
    // attached anywhere. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpCouponDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and never parent. When
    // parent is given, it only supplies layout params for that root.
    View root = inflater.inflate(R.layout.odp_coupon_dialog, parent, false);
    // Attaching by hand means the same root is returned either way. With attachToParent true, a
    // null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpCouponDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins: if arrow_iv and coupons_rv were
      // both absent, only arrow_iv would be named.
      id = R.id.arrow_iv;
      // findChildViewById searches only below the root, so the root's own id never matches. It
      // returns null rather than throwing when no view carries the id.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.coupons_rv;
      RecyclerView couponsRv = ViewBindings.findChildViewById(rootView, id);
      if (couponsRv == null) {
        break missingId;
      }

      id = R.id.coupons_tv;
      TextView couponsTv = ViewBindings.findChildViewById(rootView, id);
      if (couponsTv == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.cta_btn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.cta_layout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.generate_cv;
      CardView generateCv = ViewBindings.findChildViewById(rootView, id);
      if (generateCv == null) {
        break missingId;
      }

      id = R.id.generate_next_gems_layout;
      LinearLayout generateNextGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (generateNextGemsLayout == null) {
        break missingId;
      }

      id = R.id.generate_or_available_cl;
      ConstraintLayout generateOrAvailableCl = ViewBindings.findChildViewById(rootView, id);
      if (generateOrAvailableCl == null) {
        break missingId;
      }

      id = R.id.generate_tv;
      TextView generateTv = ViewBindings.findChildViewById(rootView, id);
      if (generateTv == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_unlocked_gems;
      ImageView icUnlockedGems = ViewBindings.findChildViewById(rootView, id);
      if (icUnlockedGems == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie_confetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.lottie_gems;
      LottieAnimationView lottieGems = ViewBindings.findChildViewById(rootView, id);
      if (lottieGems == null) {
        break missingId;
      }

      id = R.id.main_cl;
      ConstraintLayout mainCl = ViewBindings.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.next_available_cv;
      CardView nextAvailableCv = ViewBindings.findChildViewById(rootView, id);
      if (nextAvailableCv == null) {
        break missingId;
      }

      id = R.id.next_available_tv;
      TextView nextAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (nextAvailableTv == null) {
        break missingId;
      }

      id = R.id.progress_iv;
      ImageView progressIv = ViewBindings.findChildViewById(rootView, id);
      if (progressIv == null) {
        break missingId;
      }

      id = R.id.single_coupon_cl;
      // Kept as a plain View because the typed views inside it are resolved by the nested bind
      // call that follows.
      View singleCouponCl = ViewBindings.findChildViewById(rootView, id);
      if (singleCouponCl == null) {
        break missingId;
      }
      // The nested layout is bound right away. Any exception from SingleCouponLBinding.bind
      // therefore propagates from here, before single_ct_coupon_cl or any later id is looked up,
      // and without this method's missing-view message.
      SingleCouponLBinding binding_singleCouponCl = SingleCouponLBinding.bind(singleCouponCl);

      id = R.id.single_ct_coupon_cl;
      View singleCtCouponCl = ViewBindings.findChildViewById(rootView, id);
      if (singleCtCouponCl == null) {
        break missingId;
      }
      // Same pattern for the card-type coupon: find the included view, then bind it before moving
      // on to single_lt_coupon_cl.
      SingleCardTypeCouponLBinding binding_singleCtCouponCl = SingleCardTypeCouponLBinding.bind(singleCtCouponCl);

      id = R.id.single_lt_coupon_cl;
      View singleLtCouponCl = ViewBindings.findChildViewById(rootView, id);
      if (singleLtCouponCl == null) {
        break missingId;
      }
      // Last nested binding; after it the remaining lookups are plain TextViews.
      SingleLinkTypeCouponLBinding binding_singleLtCouponCl = SingleLinkTypeCouponLBinding.bind(singleLtCouponCl);

      id = R.id.tv_cta_gems_title;
      TextView tvCtaGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_cta_title;
      TextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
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

      id = R.id.tv_unlocked_gems;
      TextView tvUnlockedGems = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedGems == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and nested bind and then throws ClassCastException.
      return new OdpCouponDialogBinding((ConstraintLayout) rootView, arrowIv, couponsRv, couponsTv,
          crossIv, ctaBtn, ctaLayout, dividerV, gemsLayout, generateCv, generateNextGemsLayout,
          generateOrAvailableCl, generateTv, icGems, icUnlockedGems, loading, lottieConfetti,
          lottieGems, mainCl, nextAvailableCv, nextAvailableTv, progressIv, binding_singleCouponCl,
          binding_singleCtCouponCl, binding_singleLtCouponCl, tvCtaGemsTitle, tvCtaTitle,
          tvGemsTitle, tvTitle, tvUnlockedGems);
    }
    // id still holds the lookup that returned null; getResourceName gives it as package:id/entry,
    // e.g. com.bralatro.timesprimeandroid:id/arrow_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so the NullPointerException reaches whoever called bind or inflate. If
    // inflate was called with attachToParent true, the root has already been added to parent by
    // then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
