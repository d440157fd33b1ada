/*
 * Holds typed references to the views of the offer_detail_fragment layout, so callers read fields
 * instead of repeating id lookups. inflate builds the layout from its resource and hands the root
 * to bind. bind resolves each child id in a fixed order, wraps the two included sub-layouts in
 * their own binding objects, and passes everything to the private constructor. If the root is not
 * a CoordinatorLayout, or any listed id fails to resolve, bind throws before an instance exists. A
 * returned binding therefore always has every field filled, and its fields are final and set once.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.OdpFeedbackView;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the layout root. Instances
 * come only from bind, directly or through either inflate overload, because the constructor is
 * private.
 */
public final class OfferDetailFragmentBinding implements ViewBinding {
  /**
   * This is the same object as parentCl, since bind passes the cast root for both. It is private
   * and exposed through getRoot, which returns it already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching id at construction time.
   * Fields are final, so replacing a view in the hierarchy later leaves the old reference here.
   */
  @NonNull
  public final ImageView activatedCtaImage;

  @NonNull
  public final TextView activeCouponTv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout backCl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout buttonLl;

  @NonNull
  public final ImageView buttonProgressIv;

  /**
   * Declared as plain View, like couponDividerV, gradientV, innerBg and savingDividerV. Only View
   * methods are available on it without a cast, and bind accepts any view class under this id.
   */
  @NonNull
  public final View circleView;

  /**
   * A Lottie animation view. bind only locates it; nothing here loads or starts an animation.
   */
  @NonNull
  public final LottieAnimationView confettiLav;

  @NonNull
  public final ImageView congratsIV;

  @NonNull
  public final ImageView copyIV;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ConstraintLayout couponCard;

  @NonNull
  public final CardView couponCardLayout;

  @NonNull
  public final ConstraintLayout couponCl;

  @NonNull
  public final View couponDividerV;

  @NonNull
  public final TextView couponExpiry;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final TextView couponNoTv;

  @NonNull
  public final ConstraintLayout couponsCard;

  @NonNull
  public final TextView couponsTV;

  @NonNull
  public final ConstraintLayout coverCl;

  /**
   * Typed as the AppCompat button, as is flipBackBtn. The view under ctaBtn must be an
   * AppCompatButton or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final FrameLayout easyFlipViewLayout;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final AppCompatButton flipBackBtn;

  @NonNull
  public final FrameLayout flipBackLayout;

  @NonNull
  public final FrameLayout flipFrontLayout;

  @NonNull
  public final TextView flipText;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final View gradientV;

  @NonNull
  public final ConstraintLayout headerCl;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final View innerBg;

  /**
   * Not a view but a nested binding that ErrorClBinding.bind built from the view found under
   * layout_error_container. Views inside that included layout are reached through this object's
   * own fields.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ImageView leftGif;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final TextView mysteryOdpTv;

  @NonNull
  public final ConstraintLayout mysteryOfferLayout;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView odpLiteChevron;

  @NonNull
  public final ConstraintLayout odpLiteCl;

  @NonNull
  public final TextView odpLiteTv;

  /**
   * Stored exactly as found. This class attaches no adapter or layout manager, so that setup
   * belongs to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView offerDetailRv;

  @NonNull
  public final TextView offerHeaderTv;

  @NonNull
  public final ImageView offerIconIv;

  @NonNull
  public final ImageView offerIv;

  @NonNull
  public final ImageView offerLogoIv;

  @NonNull
  public final TextView offerNameTv;

  @NonNull
  public final TextView offerSubHeaderTv;

  @NonNull
  public final TextView offerTv1;

  @NonNull
  public final TextView offerTv2;

  @NonNull
  public final TextView offerTv3;

  @NonNull
  public final ConstraintLayout offerValueCl;

  /**
   * Not looked up by id. It is the root itself cast to CoordinatorLayout, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout parentCl;

  @NonNull
  public final ImageView playBtn;

  /**
   * Despite the View-like name, this holds an ErrorLayoutBinding built from the view found under
   * progress_l. Reach that layout's inner views through it.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  /**
   * Typed as the app's OdpFeedbackView. The view under quesrionnaireContainer must be that class
   * or a subclass, otherwise bind fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final OdpFeedbackView quesrionnaireContainer;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView saleLogoIV;

  @NonNull
  public final ConstraintLayout savingCard;

  @NonNull
  public final View savingDividerV;

  @NonNull
  public final ImageView savingIv;

  @NonNull
  public final TextView savingNoTv;

  @NonNull
  public final CardView savingsCard;

  @NonNull
  public final ConstraintLayout savingsCl;

  @NonNull
  public final TextView savingsTV;

  @NonNull
  public final TextView subHeaderTV;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarOfferNameTv;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar under
   * toolbar_v would fail the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbarV;

  @NonNull
  public final TextView total;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvLabelCtaTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView useCouponTV;

  @NonNull
  public final TextView weAppreciateTv;

  /**
   * Takes every reference positionally. Many neighbouring parameters share a type (TextView,
   * ImageView, ConstraintLayout), so swapping two arguments in the call from bind would still
   * compile but bind the wrong views.
   */
  private OfferDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activatedCtaImage, @NonNull TextView activeCouponTv,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout backCl, @NonNull ImageView backIv,
      @NonNull LinearLayout buttonLl, @NonNull ImageView buttonProgressIv,
      @NonNull View circleView, @NonNull LottieAnimationView confettiLav,
      @NonNull ImageView congratsIV, @NonNull ImageView copyIV, @NonNull TextView coupon,
      @NonNull ConstraintLayout couponCard, @NonNull CardView couponCardLayout,
      @NonNull ConstraintLayout couponCl, @NonNull View couponDividerV,
      @NonNull TextView couponExpiry, @NonNull ImageView couponIv,
      @NonNull ConstraintLayout couponLayout, @NonNull TextView couponNoTv,
      @NonNull ConstraintLayout couponsCard, @NonNull TextView couponsTV,
      @NonNull ConstraintLayout coverCl, @NonNull AppCompatButton ctaBtn,
      @NonNull ConstraintLayout ctaLayout, @NonNull FrameLayout easyFlipViewLayout,
      @NonNull ConstraintLayout errorL, @NonNull AppCompatButton flipBackBtn,
      @NonNull FrameLayout flipBackLayout, @NonNull FrameLayout flipFrontLayout,
      @NonNull TextView flipText, @NonNull ConstraintLayout gemsLayout, @NonNull View gradientV,
      @NonNull ConstraintLayout headerCl, @NonNull ImageView icGems, @NonNull ImageView imageView,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull View innerBg,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ImageView leftGif,
      @NonNull ImageView leftIv, @NonNull LinearLayout llGemsTitle, @NonNull TextView mysteryOdpTv,
      @NonNull ConstraintLayout mysteryOfferLayout, @NonNull TextView number,
      @NonNull ImageView odpLiteChevron, @NonNull ConstraintLayout odpLiteCl,
      @NonNull TextView odpLiteTv, @NonNull RecyclerView offerDetailRv,
      @NonNull TextView offerHeaderTv, @NonNull ImageView offerIconIv, @NonNull ImageView offerIv,
      @NonNull ImageView offerLogoIv, @NonNull TextView offerNameTv,
      @NonNull TextView offerSubHeaderTv, @NonNull TextView offerTv1, @NonNull TextView offerTv2,
      @NonNull TextView offerTv3, @NonNull ConstraintLayout offerValueCl,
      @NonNull CoordinatorLayout parentCl, @NonNull ImageView playBtn,
      @NonNull ErrorLayoutBinding progressL, @NonNull OdpFeedbackView quesrionnaireContainer,
      @NonNull ImageView rightIv, @NonNull ImageView saleLogoIV,
      @NonNull ConstraintLayout savingCard, @NonNull View savingDividerV,
      @NonNull ImageView savingIv, @NonNull TextView savingNoTv, @NonNull CardView savingsCard,
      @NonNull ConstraintLayout savingsCl, @NonNull TextView savingsTV,
      @NonNull TextView subHeaderTV, @NonNull ImageView toolbarBackIv,
      @NonNull TextView toolbarOfferNameTv, @NonNull Toolbar toolbarV, @NonNull TextView total,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvLabelCtaTop, @NonNull TextView tvTitle, @NonNull TextView useCouponTV,
      @NonNull TextView weAppreciateTv) {
    // Plain assignments with no null checks. Non-null values are guaranteed only because bind
    // breaks out before construction whenever a lookup returns null.
    this.rootView = rootView;
    this.activatedCtaImage = activatedCtaImage;
    this.activeCouponTv = activeCouponTv;
    this.appBar = appBar;
    this.backCl = backCl;
    this.backIv = backIv;
    this.buttonLl = buttonLl;
    this.buttonProgressIv = buttonProgressIv;
    this.circleView = circleView;
    this.confettiLav = confettiLav;
    this.congratsIV = congratsIV;
    this.copyIV = copyIV;
    this.coupon = coupon;
    this.couponCard = couponCard;
    this.couponCardLayout = couponCardLayout;
    this.couponCl = couponCl;
    this.couponDividerV = couponDividerV;
    this.couponExpiry = couponExpiry;
    this.couponIv = couponIv;
    this.couponLayout = couponLayout;
    this.couponNoTv = couponNoTv;
    this.couponsCard = couponsCard;
    this.couponsTV = couponsTV;
    this.coverCl = coverCl;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.easyFlipViewLayout = easyFlipViewLayout;
    this.errorL = errorL;
    this.flipBackBtn = flipBackBtn;
    this.flipBackLayout = flipBackLayout;
    this.flipFrontLayout = flipFrontLayout;
    this.flipText = flipText;
    this.gemsLayout = gemsLayout;
    this.gradientV = gradientV;
    this.headerCl = headerCl;
    this.icGems = icGems;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.innerBg = innerBg;
    this.layoutErrorContainer = layoutErrorContainer;
    this.leftGif = leftGif;
    this.leftIv = leftIv;
    this.llGemsTitle = llGemsTitle;
    this.mysteryOdpTv = mysteryOdpTv;
    this.mysteryOfferLayout = mysteryOfferLayout;
    this.number = number;
    this.odpLiteChevron = odpLiteChevron;
    this.odpLiteCl = odpLiteCl;
    this.odpLiteTv = odpLiteTv;
    this.offerDetailRv = offerDetailRv;
    this.offerHeaderTv = offerHeaderTv;
    this.offerIconIv = offerIconIv;
    this.offerIv = offerIv;
    this.offerLogoIv = offerLogoIv;
    this.offerNameTv = offerNameTv;
    this.offerSubHeaderTv = offerSubHeaderTv;
    this.offerTv1 = offerTv1;
    this.offerTv2 = offerTv2;
    this.offerTv3 = offerTv3;
    this.offerValueCl = offerValueCl;
    this.parentCl = parentCl;
    this.playBtn = playBtn;
    this.progressL = progressL;
    this.quesrionnaireContainer = quesrionnaireContainer;
    this.rightIv = rightIv;
    this.saleLogoIV = saleLogoIV;
    this.savingCard = savingCard;
    this.savingDividerV = savingDividerV;
    this.savingIv = savingIv;
    this.savingNoTv = savingNoTv;
    this.savingsCard = savingsCard;
    this.savingsCl = savingsCl;
    this.savingsTV = savingsTV;
    this.subHeaderTV = subHeaderTV;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarOfferNameTv = toolbarOfferNameTv;
    this.toolbarV = toolbarV;
    this.total = total;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvLabelCtaTop = tvLabelCtaTop;
    this.tvTitle = tvTitle;
    this.useCouponTV = useCouponTV;
    this.weAppreciateTv = weAppreciateTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root, which is the same object as parentCl.
    return rootView;
  }

  @NonNull
  public static OfferDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The inflater then has no parent from which to build
    // layout params, so the root's layout_* attributes from the XML are not turned into params
    // until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but always with attachToRoot false. Layout params come from parent
    // when it is non-null, yet the returned view is always the layout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.offer_detail_fragment, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView throws NullPointerException. The root is added before bind runs, so a bind failure
    // leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates from inflate, and no binding is returned.
    return bind(root);
  }

  @NonNull
  public static OfferDetailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id whose lookup
    // failed.
    int id;
    // Labelled block used as a structured goto. Each failed lookup breaks out, skipping the return
    // at the end, and execution lands on the exception code below. For example, if
    // activatedCtaImage and active_coupon_tv resolve but app_bar does not, id holds R.id.app_bar
    // at the break.
    missingId: {
      id = R.id.activatedCtaImage;
      // findChildViewById searches the root's descendants and returns a result already typed to
      // the variable. A view that exists under this id but has a different class throws
      // ClassCastException here instead of reaching the missing-view path.
      ImageView activatedCtaImage = ViewBindings.findChildViewById(rootView, id);
      if (activatedCtaImage == null) {
        break missingId;
      }

      id = R.id.active_coupon_tv;
      TextView activeCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (activeCouponTv == null) {
        break missingId;
      }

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

      id = R.id.button_ll;
      LinearLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.button_progress_iv;
      ImageView buttonProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressIv == null) {
        break missingId;
      }

      id = R.id.circleView;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.confetti_lav;
      LottieAnimationView confettiLav = ViewBindings.findChildViewById(rootView, id);
      if (confettiLav == null) {
        break missingId;
      }

      id = R.id.congratsIV;
      ImageView congratsIV = ViewBindings.findChildViewById(rootView, id);
      if (congratsIV == null) {
        break missingId;
      }

      id = R.id.copyIV;
      ImageView copyIV = ViewBindings.findChildViewById(rootView, id);
      if (copyIV == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponCard;
      ConstraintLayout couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.coupon_card_layout;
      CardView couponCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponCardLayout == null) {
        break missingId;
      }

      id = R.id.coupon_cl;
      ConstraintLayout couponCl = ViewBindings.findChildViewById(rootView, id);
      if (couponCl == null) {
        break missingId;
      }

      id = R.id.coupon_divider_v;
      View couponDividerV = ViewBindings.findChildViewById(rootView, id);
      if (couponDividerV == null) {
        break missingId;
      }

      id = R.id.couponExpiry;
      TextView couponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiry == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_no_tv;
      TextView couponNoTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNoTv == null) {
        break missingId;
      }

      id = R.id.couponsCard;
      ConstraintLayout couponsCard = ViewBindings.findChildViewById(rootView, id);
      if (couponsCard == null) {
        break missingId;
      }

      id = R.id.couponsTV;
      TextView couponsTV = ViewBindings.findChildViewById(rootView, id);
      if (couponsTV == null) {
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

      id = R.id.easyFlipViewLayout;
      FrameLayout easyFlipViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyFlipViewLayout == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.flipBackBtn;
      AppCompatButton flipBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (flipBackBtn == null) {
        break missingId;
      }

      id = R.id.flipBackLayout;
      FrameLayout flipBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipBackLayout == null) {
        break missingId;
      }

      id = R.id.flipFrontLayout;
      FrameLayout flipFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipFrontLayout == null) {
        break missingId;
      }

      id = R.id.flipText;
      TextView flipText = ViewBindings.findChildViewById(rootView, id);
      if (flipText == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.gradient_v;
      View gradientV = ViewBindings.findChildViewById(rootView, id);
      if (gradientV == null) {
        break missingId;
      }

      id = R.id.header_cl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.inner_bg;
      View innerBg = ViewBindings.findChildViewById(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      // Looked up as plain View because only the nested binding is stored, not this view.
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the container was found. Its result is what the
      // constructor receives for layoutErrorContainer.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.leftGif;
      ImageView leftGif = ViewBindings.findChildViewById(rootView, id);
      if (leftGif == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
        break missingId;
      }

      id = R.id.mysteryOdpTv;
      TextView mysteryOdpTv = ViewBindings.findChildViewById(rootView, id);
      if (mysteryOdpTv == null) {
        break missingId;
      }

      id = R.id.mysteryOfferLayout;
      ConstraintLayout mysteryOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (mysteryOfferLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.odp_lite_chevron;
      ImageView odpLiteChevron = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteChevron == null) {
        break missingId;
      }

      id = R.id.odp_lite_cl;
      ConstraintLayout odpLiteCl = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteCl == null) {
        break missingId;
      }

      id = R.id.odp_lite_tv;
      TextView odpLiteTv = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteTv == null) {
        break missingId;
      }

      id = R.id.offer_detail_rv;
      RecyclerView offerDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailRv == null) {
        break missingId;
      }

      id = R.id.offer_header_tv;
      TextView offerHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (offerHeaderTv == null) {
        break missingId;
      }

      id = R.id.offer_icon_iv;
      ImageView offerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIconIv == null) {
        break missingId;
      }

      id = R.id.offer_iv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      id = R.id.offer_logo_iv;
      ImageView offerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoIv == null) {
        break missingId;
      }

      id = R.id.offer_name_tv;
      TextView offerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (offerNameTv == null) {
        break missingId;
      }

      id = R.id.offer_sub_header_tv;
      TextView offerSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (offerSubHeaderTv == null) {
        break missingId;
      }

      id = R.id.offer_tv_1;
      TextView offerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv1 == null) {
        break missingId;
      }

      id = R.id.offer_tv_2;
      TextView offerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv2 == null) {
        break missingId;
      }

      id = R.id.offer_tv_3;
      TextView offerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv3 == null) {
        break missingId;
      }

      id = R.id.offer_value_cl;
      ConstraintLayout offerValueCl = ViewBindings.findChildViewById(rootView, id);
      if (offerValueCl == null) {
        break missingId;
      }

      // No lookup, so this line cannot break out. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout, but only if all the earlier lookups succeeded. With a
      // non-coordinator root and a missing earlier view, the missing-view exception comes first.
      CoordinatorLayout parentCl = (CoordinatorLayout) rootView;

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      // Same pattern as layoutErrorContainer. Only the ErrorLayoutBinding built from the found
      // view is kept, and it is passed as progressL.
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      id = R.id.quesrionnaireContainer;
      // The found view is assigned as OdpFeedbackView, so a different class under this id fails
      // here with ClassCastException.
      OdpFeedbackView quesrionnaireContainer = ViewBindings.findChildViewById(rootView, id);
      if (quesrionnaireContainer == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.saleLogoIV;
      ImageView saleLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (saleLogoIV == null) {
        break missingId;
      }

      id = R.id.savingCard;
      ConstraintLayout savingCard = ViewBindings.findChildViewById(rootView, id);
      if (savingCard == null) {
        break missingId;
      }

      id = R.id.saving_divider_v;
      View savingDividerV = ViewBindings.findChildViewById(rootView, id);
      if (savingDividerV == null) {
        break missingId;
      }

      id = R.id.saving_iv;
      ImageView savingIv = ViewBindings.findChildViewById(rootView, id);
      if (savingIv == null) {
        break missingId;
      }

      id = R.id.saving_no_tv;
      TextView savingNoTv = ViewBindings.findChildViewById(rootView, id);
      if (savingNoTv == null) {
        break missingId;
      }

      id = R.id.savings_card;
      CardView savingsCard = ViewBindings.findChildViewById(rootView, id);
      if (savingsCard == null) {
        break missingId;
      }

      id = R.id.savings_cl;
      ConstraintLayout savingsCl = ViewBindings.findChildViewById(rootView, id);
      if (savingsCl == null) {
        break missingId;
      }

      id = R.id.savingsTV;
      TextView savingsTV = ViewBindings.findChildViewById(rootView, id);
      if (savingsTV == null) {
        break missingId;
      }

      id = R.id.subHeaderTV;
      TextView subHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTV == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_offer_name_tv;
      TextView toolbarOfferNameTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOfferNameTv == null) {
        break missingId;
      }

      id = R.id.toolbar_v;
      Toolbar toolbarV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_cta_top;
      TextView tvLabelCtaTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCtaTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.useCouponTV;
      TextView useCouponTV = ViewBindings.findChildViewById(rootView, id);
      if (useCouponTV == null) {
        break missingId;
      }

      id = R.id.we_appreciate_tv;
      TextView weAppreciateTv = ViewBindings.findChildViewById(rootView, id);
      if (weAppreciateTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast to CoordinatorLayout
      // again for the rootView slot, so the first two arguments are the same object. Argument
      // order must follow the constructor's parameter order exactly.
      return new OfferDetailFragmentBinding((CoordinatorLayout) rootView, activatedCtaImage,
          activeCouponTv, appBar, backCl, backIv, buttonLl, buttonProgressIv, circleView,
          confettiLav, congratsIV, copyIV, coupon, couponCard, couponCardLayout, couponCl,
          couponDividerV, couponExpiry, couponIv, couponLayout, couponNoTv, couponsCard, couponsTV,
          coverCl, ctaBtn, ctaLayout, easyFlipViewLayout, errorL, flipBackBtn, flipBackLayout,
          flipFrontLayout, flipText, gemsLayout, gradientV, headerCl, icGems, imageView,
          imageView10, imageView11, innerBg, binding_layoutErrorContainer, leftGif, leftIv,
          llGemsTitle, mysteryOdpTv, mysteryOfferLayout, number, odpLiteChevron, odpLiteCl,
          odpLiteTv, offerDetailRv, offerHeaderTv, offerIconIv, offerIv, offerLogoIv, offerNameTv,
          offerSubHeaderTv, offerTv1, offerTv2, offerTv3, offerValueCl, parentCl, playBtn,
          binding_progressL, quesrionnaireContainer, rightIv, saleLogoIV, savingCard,
          savingDividerV, savingIv, savingNoTv, savingsCard, savingsCl, savingsTV, subHeaderTV,
          toolbarBackIv, toolbarOfferNameTv, toolbarV, total, tpGemsLayout, tvGemsTitle,
          tvLabelCtaTop, tvTitle, useCouponTV, weAppreciateTv);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, for example "com.bralatro.timesprimeandroid:id/coupon" when the coupon lookup
    // failed. If id is not a known resource, this call throws Resources.NotFoundException instead
    // of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown in place of a partial binding, so callers never see an
    // instance with unset fields. The message joins the fixed prefix with the full resource name,
    // so only the first missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
