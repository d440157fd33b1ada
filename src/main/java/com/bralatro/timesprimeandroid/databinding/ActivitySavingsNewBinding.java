/*
 * Binds the views of the activity_savings_new layout to typed public fields, so code driving that
 * screen reads them without findViewById or casts. inflate builds the tree and delegates to bind.
 * bind finds each required id under the root and wraps the included error container in
 * ErrorClBinding. It constructs the binding only when every lookup has succeeded. If any id is
 * absent, the lookups stop at that point and a NullPointerException naming the resource is thrown,
 * so callers never receive a partly filled binding; getRoot returns the root typed as
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Cannot be constructed except through bind, so holding an instance means each public field was
 * found under the same root view.
 */
public final class ActivitySavingsNewBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out, and it is the very view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout buttonCl;

  /**
   * A different id from layout_error_container: this one is resolved directly as a
   * ConstraintLayout, while that one is wrapped in a nested binding.
   */
  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final ImageView icGems;

  /**
   * A nested binding, not a View; the contents of the included error layout are reached through
   * this object.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final LinearLayout noSavingsLayout;

  @NonNull
  public final TextView noSavingsTv;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final RecyclerView savingCards;

  /**
   * savings, savingsTv and totalSavingsTv come from three separate ids, each looked up on its own,
   * so every one of them must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView savings;

  @NonNull
  public final TextView savingsTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView subscriptionDuration;

  @NonNull
  public final TextView subscriptionPlan;

  @NonNull
  public final TextView subscriptionStatusHeader;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final TextView switchTv;

  @NonNull
  public final ConstraintLayout switchView;

  @NonNull
  public final LinearLayout switchViewLayout;

  @NonNull
  public final TextView totalSavingsTv;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind with arguments already null-checked. The parameter order must match the
   * call at the end of bind, because many neighbouring parameters share a type and a swapped pair
   * would still compile.
   */
  private ActivitySavingsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull View backView, @NonNull ConstraintLayout buttonCl,
      @NonNull ConstraintLayout errorL, @NonNull ConstraintLayout gemsLayout,
      @NonNull ConstraintLayout headerView, @NonNull ImageView icGems,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull LinearLayout llGemsTitle,
      @NonNull ConstraintLayout mainView, @NonNull LinearLayout noSavingsLayout,
      @NonNull TextView noSavingsTv, @NonNull AppCompatButton payButton,
      @NonNull RecyclerView savingCards, @NonNull TextView savings, @NonNull TextView savingsTv,
      @NonNull View shadowView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView subscriptionDuration, @NonNull TextView subscriptionPlan,
      @NonNull TextView subscriptionStatusHeader, @NonNull ImageView switchIv,
      @NonNull TextView switchTv, @NonNull ConstraintLayout switchView,
      @NonNull LinearLayout switchViewLayout, @NonNull TextView totalSavingsTv,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backView = backView;
    this.buttonCl = buttonCl;
    this.errorL = errorL;
    this.gemsLayout = gemsLayout;
    this.headerView = headerView;
    this.icGems = icGems;
    this.layoutErrorContainer = layoutErrorContainer;
    this.llGemsTitle = llGemsTitle;
    this.mainView = mainView;
    this.noSavingsLayout = noSavingsLayout;
    this.noSavingsTv = noSavingsTv;
    this.payButton = payButton;
    this.savingCards = savingCards;
    this.savings = savings;
    this.savingsTv = savingsTv;
    this.shadowView = shadowView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subscriptionDuration = subscriptionDuration;
    this.subscriptionPlan = subscriptionPlan;
    this.subscriptionStatusHeader = subscriptionStatusHeader;
    this.switchIv = switchIv;
    this.switchTv = switchTv;
    this.switchView = switchView;
    this.switchViewLayout = switchViewLayout;
    this.totalSavingsTv = totalSavingsTv;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout parameters and is not
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root and not parent, which is
    // what bind needs. parent is still passed so the inflater can derive layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.activity_savings_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      // Attaching happens before bind, so a missing id still leaves the view added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view in this
    // alphabetical order; with shadow_view and tv_title both missing, only shadow_view is named.
    missingId: {
      id = R.id.back_arrow;
      // findChildViewById is generic, so if the id exists but belongs to a view of another class,
      // the implicit cast on this assignment throws ClassCastException rather than the missing-id
      // error.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.button_cl;
      ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCl == null) {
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

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      // Only checked for presence here; ErrorClBinding.bind on the next line works on this view,
      // and its result replaces the raw View in the constructor call.
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
        break missingId;
      }

      id = R.id.main_view;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.no_savings_layout;
      LinearLayout noSavingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSavingsLayout == null) {
        break missingId;
      }

      id = R.id.no_savings_tv;
      TextView noSavingsTv = ViewBindings.findChildViewById(rootView, id);
      if (noSavingsTv == null) {
        break missingId;
      }

      id = R.id.pay_button;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.saving_cards;
      RecyclerView savingCards = ViewBindings.findChildViewById(rootView, id);
      if (savingCards == null) {
        break missingId;
      }

      id = R.id.savings;
      TextView savings = ViewBindings.findChildViewById(rootView, id);
      if (savings == null) {
        break missingId;
      }

      id = R.id.savings_tv;
      TextView savingsTv = ViewBindings.findChildViewById(rootView, id);
      if (savingsTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.subscription_duration;
      TextView subscriptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDuration == null) {
        break missingId;
      }

      id = R.id.subscription_plan;
      TextView subscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlan == null) {
        break missingId;
      }

      id = R.id.subscription_status_header;
      TextView subscriptionStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusHeader == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ConstraintLayout switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.switch_view_layout;
      LinearLayout switchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchViewLayout == null) {
        break missingId;
      }

      id = R.id.total_savings_tv;
      TextView totalSavingsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsTv == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivitySavingsNewBinding((ConstraintLayout) rootView, backArrow, backView,
          buttonCl, errorL, gemsLayout, headerView, icGems, binding_layoutErrorContainer,
          llGemsTitle, mainView, noSavingsLayout, noSavingsTv, payButton, savingCards, savings,
          savingsTv, shadowView, shimmerViewContainer, subscriptionDuration, subscriptionPlan,
          subscriptionStatusHeader, switchIv, switchTv, switchView, switchViewLayout,
          totalSavingsTv, tpGemsLayout, tvGemsTitle, tvTitle);
    }
    // Only reached by a break, so id is the missing view's id; getResourceName gives its full
    // package:type/entry name for the message, which ends in id/pay_button when pay_button is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
