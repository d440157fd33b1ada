/*
 * Gives typed references to the views of the activity_savings_detail_new layout, so callers need
 * no repeated id lookups or casts. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id and binds the included card header through
 * SavingsCardNewBinding. Only then does it call the private constructor. If an id is absent, bind
 * throws a NullPointerException naming that id, so callers either get a fully filled binding or
 * none; they then read the public fields and display getRoot().
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding refers to a view that was present under the root when bind ran.
 */
public final class ActivitySavingsDetailNewBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final View backView;

  @NonNull
  public final RelativeLayout buttonRl;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatButton errorButton;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final CoordinatorLayout layoutAboveBottomSheet;

  /**
   * Holds a nested binding for the included card header rather than a View; the views inside that
   * include are reached through this object.
   */
  @NonNull
  public final SavingsCardNewBinding layoutCardHeader;

  @NonNull
  public final ConstraintLayout quesAnsBox;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionOnly;

  @NonNull
  public final RecyclerView savingCards;

  @NonNull
  public final TextView savingsTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final AppCompatButton viewOffer;

  private ActivitySavingsDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answer, @NonNull ImageView backArrow, @NonNull View backView,
      @NonNull RelativeLayout buttonRl, @NonNull RelativeLayout cardHeader,
      @NonNull ImageView chevron, @NonNull FrameLayout container,
      @NonNull AppCompatButton errorButton, @NonNull ImageView errorIv,
      @NonNull LinearLayout errorLl, @NonNull TextView errorTv, @NonNull ImageView headerIv,
      @NonNull CoordinatorLayout layoutAboveBottomSheet,
      @NonNull SavingsCardNewBinding layoutCardHeader, @NonNull ConstraintLayout quesAnsBox,
      @NonNull TextView question, @NonNull TextView questionOnly,
      @NonNull RecyclerView savingCards, @NonNull TextView savingsTv, @NonNull View shadowView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull AppCompatButton viewOffer) {
    this.rootView = rootView;
    this.answer = answer;
    this.backArrow = backArrow;
    this.backView = backView;
    this.buttonRl = buttonRl;
    this.cardHeader = cardHeader;
    this.chevron = chevron;
    this.container = container;
    this.errorButton = errorButton;
    this.errorIv = errorIv;
    this.errorLl = errorLl;
    this.errorTv = errorTv;
    this.headerIv = headerIv;
    this.layoutAboveBottomSheet = layoutAboveBottomSheet;
    this.layoutCardHeader = layoutCardHeader;
    this.quesAnsBox = quesAnsBox;
    this.question = question;
    this.questionOnly = questionOnly;
    this.savingCards = savingCards;
    this.savingsTv = savingsTv;
    this.shadowView = shadowView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.viewOffer = viewOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingsDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingsDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's root rather than
    // parent. Passing parent still lets the inflater derive layout parameters for that root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_savings_detail_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing id throws while the tree is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySavingsDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name and id is reassigned before each one, so when
    // several views are absent the error names the earliest; with both error_tv and question
    // missing, the break happens at error_tv.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.button_rl;
      RelativeLayout buttonRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonRl == null) {
        break missingId;
      }

      id = R.id.card_header;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_button;
      AppCompatButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_ll;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.layout_above_bottom_sheet;
      CoordinatorLayout layoutAboveBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboveBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_card_header;
      // Only checked for presence here; SavingsCardNewBinding.bind on the next line works on this
      // view, and its result replaces the raw view in the constructor call.
      View layoutCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHeader == null) {
        break missingId;
      }
      SavingsCardNewBinding binding_layoutCardHeader = SavingsCardNewBinding.bind(layoutCardHeader);

      id = R.id.ques_ans_box;
      ConstraintLayout quesAnsBox = ViewBindings.findChildViewById(rootView, id);
      if (quesAnsBox == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_only;
      TextView questionOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionOnly == null) {
        break missingId;
      }

      id = R.id.saving_cards;
      RecyclerView savingCards = ViewBindings.findChildViewById(rootView, id);
      if (savingCards == null) {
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

      id = R.id.view_offer;
      AppCompatButton viewOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewOffer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast requires the layout's root to be a
      // ConstraintLayout, and a root of another class would throw ClassCastException here instead
      // of the missing-id error.
      return new ActivitySavingsDetailNewBinding((ConstraintLayout) rootView, answer, backArrow,
          backView, buttonRl, cardHeader, chevron, container, errorButton, errorIv, errorLl,
          errorTv, headerIv, layoutAboveBottomSheet, binding_layoutCardHeader, quesAnsBox, question,
          questionOnly, savingCards, savingsTv, shadowView, shimmerViewContainer, viewOffer);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
