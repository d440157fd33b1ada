/*
 * Binds the views of the multi_benefits_single_card_item layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up each required child by ID and throws a NullPointerException naming the
 * first absent one. Otherwise it builds an instance holding the root and every child. The private
 * constructor is the only place the fields are written.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class MultiBenefitsSingleCardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as multiSingleCl, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chevronCl;

  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final TextView multiBenefitsHeaderTv;

  /**
   * Refers to the root layout itself rather than to a child; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout multiSingleCl;

  @NonNull
  public final ImageView multiSingleExclusiveGiftIv;

  @NonNull
  public final ImageView multiSingleMembershipIv;

  @NonNull
  public final ConstraintLayout multiSingleTagCl;

  @NonNull
  public final ImageView multiSingleTagIv;

  @NonNull
  public final TextView multiSingleTagTv;

  private MultiBenefitsSingleCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chevronCl, @NonNull ImageView chevronIv,
      @NonNull TextView multiBenefitsHeaderTv, @NonNull ConstraintLayout multiSingleCl,
      @NonNull ImageView multiSingleExclusiveGiftIv, @NonNull ImageView multiSingleMembershipIv,
      @NonNull ConstraintLayout multiSingleTagCl, @NonNull ImageView multiSingleTagIv,
      @NonNull TextView multiSingleTagTv) {
    this.rootView = rootView;
    this.chevronCl = chevronCl;
    this.chevronIv = chevronIv;
    this.multiBenefitsHeaderTv = multiBenefitsHeaderTv;
    this.multiSingleCl = multiSingleCl;
    this.multiSingleExclusiveGiftIv = multiSingleExclusiveGiftIv;
    this.multiSingleMembershipIv = multiSingleMembershipIv;
    this.multiSingleTagCl = multiSingleTagCl;
    this.multiSingleTagIv = multiSingleTagIv;
    this.multiSingleTagTv = multiSingleTagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBenefitsSingleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout
    // parameters, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiBenefitsSingleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; the parent only supplies matching layout parameters.
    // Attaching is done by hand below, because an inflater that attaches returns the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.multi_benefits_single_card_item, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiBenefitsSingleCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the ID of the
    // lookup that failed when control reaches the throw.
    missingId: {
      id = R.id.chevron_cl;
      ConstraintLayout chevronCl = ViewBindings.findChildViewById(rootView, id);
      if (chevronCl == null) {
        break missingId;
      }

      id = R.id.chevron_iv;
      ImageView chevronIv = ViewBindings.findChildViewById(rootView, id);
      if (chevronIv == null) {
        break missingId;
      }

      id = R.id.multi_benefits_header_tv;
      TextView multiBenefitsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsHeaderTv == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is cast to fill this field
      // instead of being looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining IDs are checked.
      ConstraintLayout multiSingleCl = (ConstraintLayout) rootView;

      id = R.id.multi_single_exclusive_gift_iv;
      ImageView multiSingleExclusiveGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (multiSingleExclusiveGiftIv == null) {
        break missingId;
      }

      id = R.id.multi_single_membership_iv;
      ImageView multiSingleMembershipIv = ViewBindings.findChildViewById(rootView, id);
      if (multiSingleMembershipIv == null) {
        break missingId;
      }

      id = R.id.multi_single_tag_cl;
      ConstraintLayout multiSingleTagCl = ViewBindings.findChildViewById(rootView, id);
      if (multiSingleTagCl == null) {
        break missingId;
      }

      id = R.id.multi_single_tag_iv;
      ImageView multiSingleTagIv = ViewBindings.findChildViewById(rootView, id);
      if (multiSingleTagIv == null) {
        break missingId;
      }

      id = R.id.multi_single_tag_tv;
      TextView multiSingleTagTv = ViewBindings.findChildViewById(rootView, id);
      if (multiSingleTagTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so every @NonNull field receives a real
      // view.
      return new MultiBenefitsSingleCardItemBinding((ConstraintLayout) rootView, chevronCl,
          chevronIv, multiBenefitsHeaderTv, multiSingleCl, multiSingleExclusiveGiftIv,
          multiSingleMembershipIv, multiSingleTagCl, multiSingleTagIv, multiSingleTagTv);
    }
    // Turns the numeric ID into a name of the form package:id/entry. If chevron_iv and
    // multi_single_tag_tv were both absent, the checks stop at chevron_iv and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
