/*
 * Gives typed access to the views of the subscripton_selected_plan_activity layout, whose root is
 * a ConstraintLayout. inflate builds the tree and hands its root to bind. bind fills every field,
 * looking children up by ID in the same alphabetical order as the fields, and stops at the first
 * absent one with a NullPointerException that names it. Two fields are not plain lookups: parentCl
 * is the root itself, and layoutErrorContainer wraps the included error layout in its own
 * ErrorClBinding. getRoot returns the root to attach or display, and widgets are reached through
 * the public fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.bralatro.timesprimeandroid.R;

/**
 * Instances come only from bind through the private constructor, so each looked-up view in an
 * existing binding was found non-null.
 */
public final class SubscriptonSelectedPlanActivityBinding implements ViewBinding {
  /**
   * The same object as parentCl; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final MaterialCardView deleteBtn;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView durationLabelTv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final TextView lastBillTv;

  @NonNull
  public final TextView lastBillValueTv;

  /**
   * A nested binding rather than a view: the widgets of the included error layout are reached
   * through this object's fields instead of being looked up in this class.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nextBillTv;

  @NonNull
  public final TextView nextBillValueTv;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final ShimmerFrameLayout shimmerFl;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private SubscriptonSelectedPlanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull MaterialCardView cardView,
      @NonNull ImageView companyLogo, @NonNull ConstraintLayout constraintLayout10,
      @NonNull AppCompatButton ctaBtn, @NonNull ConstraintLayout ctaLayout,
      @NonNull MaterialCardView deleteBtn, @NonNull TextView deleteTv, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView durationLabelTv, @NonNull ConstraintLayout errorL,
      @NonNull TextView lastBillTv, @NonNull TextView lastBillValueTv,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ConstraintLayout loading,
      @NonNull TextView monthly, @NonNull TextView nameTv, @NonNull TextView nextBillTv,
      @NonNull TextView nextBillValueTv, @NonNull ConstraintLayout parentCl,
      @NonNull TextView priceTv, @NonNull ScrollView scrollView3,
      @NonNull ShimmerFrameLayout shimmerFl, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cardView = cardView;
    this.companyLogo = companyLogo;
    this.constraintLayout10 = constraintLayout10;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.deleteBtn = deleteBtn;
    this.deleteTv = deleteTv;
    this.divider = divider;
    this.divider2 = divider2;
    this.durationLabelTv = durationLabelTv;
    this.errorL = errorL;
    this.lastBillTv = lastBillTv;
    this.lastBillValueTv = lastBillValueTv;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.monthly = monthly;
    this.nameTv = nameTv;
    this.nextBillTv = nextBillTv;
    this.nextBillValueTv = nextBillValueTv;
    this.parentCl = parentCl;
    this.priceTv = priceTv;
    this.scrollView3 = scrollView3;
    this.shimmerFl = shimmerFl;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptonSelectedPlanActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptonSelectedPlanActivityBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back; parent, when given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.subscripton_selected_plan_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptonSelectedPlanActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this fixed order, and the first null breaks out with id naming that view. For
    // example, if both ctaBtn and titleTv are absent, only ctaBtn's ID is reported, because the
    // block is left before titleTv is searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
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

      id = R.id.deleteBtn;
      MaterialCardView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.durationLabelTv;
      TextView durationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelTv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.lastBillTv;
      TextView lastBillTv = ViewBindings.findChildViewById(rootView, id);
      if (lastBillTv == null) {
        break missingId;
      }

      id = R.id.lastBillValueTv;
      TextView lastBillValueTv = ViewBindings.findChildViewById(rootView, id);
      if (lastBillValueTv == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      // This only checks that the included view is present; its inner children are resolved by
      // ErrorClBinding.bind on the next line.
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nextBillTv;
      TextView nextBillTv = ViewBindings.findChildViewById(rootView, id);
      if (nextBillTv == null) {
        break missingId;
      }

      id = R.id.nextBillValueTv;
      TextView nextBillValueTv = ViewBindings.findChildViewById(rootView, id);
      if (nextBillValueTv == null) {
        break missingId;
      }

      // The root serves as parentCl without a lookup, so it cannot be missing and id still holds
      // the nextBillValueTv ID until the next lookup. A root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-ID message.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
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

      // Arguments must follow the constructor's parameter order exactly. rootView is passed twice,
      // once as the root and once through parentCl. Swapping two arguments of the same type, such
      // as two TextViews, would still compile but would bind the wrong widgets.
      return new SubscriptonSelectedPlanActivityBinding((ConstraintLayout) rootView, backIv,
          cardView, companyLogo, constraintLayout10, ctaBtn, ctaLayout, deleteBtn, deleteTv,
          divider, divider2, durationLabelTv, errorL, lastBillTv, lastBillValueTv,
          binding_layoutErrorContainer, loading, monthly, nameTv, nextBillTv, nextBillValueTv,
          parentCl, priceTv, scrollView3, shimmerFl, subTitleTv, titleTv);
    }
    // Resolves the ID left by the failed lookup to its resource name, so the message names the
    // view; an absent shimmerFl, for example, gives a name ending in id/shimmerFl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
