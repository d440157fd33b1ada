/*
 * Binds the view tree inflated from the activity_review_order layout to typed fields, so callers
 * reach each child view without repeated lookups. The inflate methods build the tree and pass its
 * root to bind. bind finds every required child by id, wraps the two included sub-layouts in their
 * own binding objects, and only then calls the private constructor. A binding therefore either
 * holds a non-null reference in every field or is never created, because a missing child ends bind
 * with a NullPointerException. All fields are final and fixed at construction, and getRoot returns
 * the same ConstraintLayout that parentLayout holds.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Instances come only from bind, since the constructor is private; holding one keeps every bound
 * view reachable for as long as the binding is referenced.
 */
public final class ActivityReviewOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object stored in
   * parentLayout, because bind casts one view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final TextView couponAmountTv;

  @NonNull
  public final TextView couponCodeTv;

  @NonNull
  public final ImageView couponCrossIv;

  @NonNull
  public final CardView couponCv;

  @NonNull
  public final ConstraintLayout ctaCl;

  @NonNull
  public final CardView ctaCv;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final View divider1V;

  @NonNull
  public final View divider2V;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ConstraintLayout haveCodeCl;

  @NonNull
  public final ConstraintLayout headerCl;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView inlineProgressIv;

  @NonNull
  public final ImageView ivInfoArrow;

  @NonNull
  public final ImageView ivWalletInfo;

  /**
   * Holds a nested binding rather than a View: bind finds the included layout's root by id and
   * wraps it with ErrorClBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  /**
   * A nested binding like layoutErrorContainer, built from the included root found under
   * layout_waiting and wrapped by WaitingBinding.bind.
   */
  @NonNull
  public final WaitingBinding layoutWaiting;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView netPayableAmountTv;

  /**
   * Filled without any id lookup: bind stores the root view itself here, so this field never
   * refers to a child and always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ScrollView paymentSv;

  @NonNull
  public final TextView referralAmountTv;

  @NonNull
  public final TextView referralCodeTv;

  @NonNull
  public final CardView referralCv;

  @NonNull
  public final View shadowTopV;

  @NonNull
  public final View shadowV;

  @NonNull
  public final TextView subscriptionAmountTv;

  @NonNull
  public final ConstraintLayout subscriptionCl;

  @NonNull
  public final TextView subscriptionMobileTv;

  @NonNull
  public final TextView subscriptionPlanTv;

  @NonNull
  public final TextView summaryTv;

  /**
   * Filled from the view with id times_prime_iv, not from an id matching this field's name, so
   * renaming either the id or the field needs the lookup in bind changed to match.
   */
  @NonNull
  public final ImageView bralaTroIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final TextView tvGemsInfo;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout waiting;

  /**
   * Parameters are positional and many share a type, so a TextView passed in the wrong slot still
   * compiles yet wires the wrong field; the argument list in bind must keep this order exactly.
   */
  private ActivityReviewOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull CardView cardView4, @NonNull TextView couponAmountTv,
      @NonNull TextView couponCodeTv, @NonNull ImageView couponCrossIv, @NonNull CardView couponCv,
      @NonNull ConstraintLayout ctaCl, @NonNull CardView ctaCv, @NonNull TextView ctaTv,
      @NonNull View divider1V, @NonNull View divider2V, @NonNull ConstraintLayout errorL,
      @NonNull ConstraintLayout gemsLayout, @NonNull ConstraintLayout haveCodeCl,
      @NonNull ConstraintLayout headerCl, @NonNull ImageView icGems,
      @NonNull ImageView inlineProgressIv, @NonNull ImageView ivInfoArrow,
      @NonNull ImageView ivWalletInfo, @NonNull ErrorClBinding layoutErrorContainer,
      @NonNull WaitingBinding layoutWaiting, @NonNull ConstraintLayout loading,
      @NonNull TextView mobileTv, @NonNull TextView netPayableAmountTv,
      @NonNull ConstraintLayout parentLayout, @NonNull ScrollView paymentSv,
      @NonNull TextView referralAmountTv, @NonNull TextView referralCodeTv,
      @NonNull CardView referralCv, @NonNull View shadowTopV, @NonNull View shadowV,
      @NonNull TextView subscriptionAmountTv, @NonNull ConstraintLayout subscriptionCl,
      @NonNull TextView subscriptionMobileTv, @NonNull TextView subscriptionPlanTv,
      @NonNull TextView summaryTv, @NonNull ImageView bralaTroIv, @NonNull TextView titleTv,
      @NonNull ConstraintLayout toolbarCl, @NonNull TextView tvGemsInfo,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle, @NonNull ConstraintLayout waiting) {
    // Each assignment stores the reference as received, with no lookup or check, so every null
    // check must already have happened in bind.
    this.rootView = rootView;
    this.backIv = backIv;
    this.cardView4 = cardView4;
    this.couponAmountTv = couponAmountTv;
    this.couponCodeTv = couponCodeTv;
    this.couponCrossIv = couponCrossIv;
    this.couponCv = couponCv;
    this.ctaCl = ctaCl;
    this.ctaCv = ctaCv;
    this.ctaTv = ctaTv;
    this.divider1V = divider1V;
    this.divider2V = divider2V;
    this.errorL = errorL;
    this.gemsLayout = gemsLayout;
    this.haveCodeCl = haveCodeCl;
    this.headerCl = headerCl;
    this.icGems = icGems;
    this.inlineProgressIv = inlineProgressIv;
    this.ivInfoArrow = ivInfoArrow;
    this.ivWalletInfo = ivWalletInfo;
    this.layoutErrorContainer = layoutErrorContainer;
    this.layoutWaiting = layoutWaiting;
    this.loading = loading;
    this.mobileTv = mobileTv;
    this.netPayableAmountTv = netPayableAmountTv;
    this.parentLayout = parentLayout;
    this.paymentSv = paymentSv;
    this.referralAmountTv = referralAmountTv;
    this.referralCodeTv = referralCodeTv;
    this.referralCv = referralCv;
    this.shadowTopV = shadowTopV;
    this.shadowV = shadowV;
    this.subscriptionAmountTv = subscriptionAmountTv;
    this.subscriptionCl = subscriptionCl;
    this.subscriptionMobileTv = subscriptionMobileTv;
    this.subscriptionPlanTv = subscriptionPlanTv;
    this.summaryTv = summaryTv;
    this.bralaTroIv = bralaTroIv;
    this.titleTv = titleTv;
    this.toolbarCl = toolbarCl;
    this.tvGemsInfo = tvGemsInfo;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.waiting = waiting;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use
   * layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent to build layout
   * params from and the root's layout_ attributes are dropped; the caller places the returned root
   * itself.
   */
  @NonNull
  public static ActivityReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root even though the
   * inflater never attaches. Attaching is done here with addView, so the view handed to bind is
   * the layout root rather than the parent. attachToParent true requires a non-null parent, or the
   * addView call throws.
   */
  @NonNull
  public static ActivityReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_review_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. The root must be a ConstraintLayout;
   * otherwise the parentLayout cast throws ClassCastException, unless an earlier lookup has
   * already failed and broken out to the missing-view throw.
   */
  @NonNull
  public static ActivityReviewOrderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the throw below with its id.
    int id;
    missingId: {
      // id is assigned before each lookup rather than passed as a constant, because after a break
      // its last value is the only record of which view was absent.
      id = R.id.back_iv;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when rootView is not a ViewGroup; with a plain View as root, this first
      // lookup fails and back_iv is the id reported.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.coupon_amount_tv;
      TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountTv == null) {
        break missingId;
      }

      id = R.id.coupon_code_tv;
      TextView couponCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeTv == null) {
        break missingId;
      }

      id = R.id.coupon_cross_iv;
      ImageView couponCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (couponCrossIv == null) {
        break missingId;
      }

      id = R.id.coupon_cv;
      CardView couponCv = ViewBindings.findChildViewById(rootView, id);
      if (couponCv == null) {
        break missingId;
      }

      id = R.id.cta_cl;
      ConstraintLayout ctaCl = ViewBindings.findChildViewById(rootView, id);
      if (ctaCl == null) {
        break missingId;
      }

      id = R.id.cta_cv;
      CardView ctaCv = ViewBindings.findChildViewById(rootView, id);
      if (ctaCv == null) {
        break missingId;
      }

      id = R.id.cta_tv;
      TextView ctaTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaTv == null) {
        break missingId;
      }

      id = R.id.divider_1_v;
      View divider1V = ViewBindings.findChildViewById(rootView, id);
      if (divider1V == null) {
        break missingId;
      }

      id = R.id.divider_2_v;
      View divider2V = ViewBindings.findChildViewById(rootView, id);
      if (divider2V == null) {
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

      id = R.id.have_code_cl;
      ConstraintLayout haveCodeCl = ViewBindings.findChildViewById(rootView, id);
      if (haveCodeCl == null) {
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

      id = R.id.inline_progress_iv;
      ImageView inlineProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (inlineProgressIv == null) {
        break missingId;
      }

      id = R.id.iv_info_arrow;
      ImageView ivInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoArrow == null) {
        break missingId;
      }

      id = R.id.iv_wallet_info;
      ImageView ivWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletInfo == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View and handed at once to
      // ErrorClBinding.bind, so whatever that binding checks on its own children runs before any
      // of the lookups that follow here.
      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      // Same pattern as the error container: only the absence of the include root itself is
      // reported here as layout_waiting, while its inner children are left to WaitingBinding.bind.
      id = R.id.layout_waiting;
      View layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }
      WaitingBinding binding_layoutWaiting = WaitingBinding.bind(layoutWaiting);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.net_payable_amount_tv;
      TextView netPayableAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (netPayableAmountTv == null) {
        break missingId;
      }

      // No lookup is needed because parentLayout is the root itself. The cast sits midway through
      // the checks, so a root that is not a ConstraintLayout but has all earlier children fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.payment_sv;
      ScrollView paymentSv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSv == null) {
        break missingId;
      }

      id = R.id.referral_amount_tv;
      TextView referralAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (referralAmountTv == null) {
        break missingId;
      }

      id = R.id.referral_code_tv;
      TextView referralCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTv == null) {
        break missingId;
      }

      id = R.id.referral_cv;
      CardView referralCv = ViewBindings.findChildViewById(rootView, id);
      if (referralCv == null) {
        break missingId;
      }

      id = R.id.shadow_top_v;
      View shadowTopV = ViewBindings.findChildViewById(rootView, id);
      if (shadowTopV == null) {
        break missingId;
      }

      id = R.id.shadow_v;
      View shadowV = ViewBindings.findChildViewById(rootView, id);
      if (shadowV == null) {
        break missingId;
      }

      id = R.id.subscription_amount_tv;
      TextView subscriptionAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAmountTv == null) {
        break missingId;
      }

      id = R.id.subscription_cl;
      ConstraintLayout subscriptionCl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCl == null) {
        break missingId;
      }

      id = R.id.subscription_mobile_tv;
      TextView subscriptionMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMobileTv == null) {
        break missingId;
      }

      id = R.id.subscription_plan_tv;
      TextView subscriptionPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlanTv == null) {
        break missingId;
      }

      id = R.id.summary_tv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      // Looked up under times_prime_iv but stored as bralaTroIv, so a missing-view message naming
      // times_prime_iv refers to that field.
      id = R.id.times_prime_iv;
      ImageView bralaTroIv = ViewBindings.findChildViewById(rootView, id);
      if (bralaTroIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_cl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      id = R.id.tv_gems_info;
      TextView tvGemsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsInfo == null) {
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

      // Last required lookup; only when it succeeds does control reach the constructor call
      // instead of breaking to the throw.
      id = R.id.waiting;
      ConstraintLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // Reached only after every lookup and both nested binds have succeeded. The root is cast
      // again here for the rootView field, and since both casts act on the same object, rootView
      // and parentLayout end up identical. Arguments must match the constructor's parameter list
      // slot for slot.
      return new ActivityReviewOrderBinding((ConstraintLayout) rootView, backIv, cardView4,
          couponAmountTv, couponCodeTv, couponCrossIv, couponCv, ctaCl, ctaCv, ctaTv, divider1V,
          divider2V, errorL, gemsLayout, haveCodeCl, headerCl, icGems, inlineProgressIv, ivInfoArrow,
          ivWalletInfo, binding_layoutErrorContainer, binding_layoutWaiting, loading, mobileTv,
          netPayableAmountTv, parentLayout, paymentSv, referralAmountTv, referralCodeTv, referralCv,
          shadowTopV, shadowV, subscriptionAmountTv, subscriptionCl, subscriptionMobileTv,
          subscriptionPlanTv, summaryTv, bralaTroIv, titleTv, toolbarCl, tvGemsInfo,
          tvGemsTitle, tvTitle, waiting);
    }
    // The numeric id becomes its full resource name for the message, for example
    // "com.bralatro.timesprimeandroid:id/back_iv" when back_iv is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The String named missingId does not clash with the block label of the same name, because
    // Java keeps statement labels apart from variable names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
