/*
 * Binds the saving detail row layout to fifteen view references. These are text views for date,
 * spends, savings, benefit and month group, the plain Views circle, dottedVerticalLine and
 * horizontalLine, and three inner ConstraintLayouts. The ConstraintLayout root is also exposed as
 * parentCv. inflate builds the tree and hands it to bind. bind checks fourteen child IDs in field
 * order and throws on the first one it cannot find. Callers set text and visibility through the
 * public fields after bind returns.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SavingDetailItemOdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefit;

  /**
   * Typed as a plain View, so any view class under this ID binds, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View dottedVerticalLine;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ConstraintLayout monthGroup;

  @NonNull
  public final TextView monthGroupTv;

  /**
   * Holds the same object as rootView and getRoot(). bind takes it from the root rather than
   * searching for it, so it can never be reported absent.
   */
  @NonNull
  public final ConstraintLayout parentCv;

  @NonNull
  public final TextView savings;

  @NonNull
  public final TextView savingsTv;

  @NonNull
  public final TextView spends;

  @NonNull
  public final TextView spendsTv;

  @NonNull
  public final ConstraintLayout tvLayoutLower;

  @NonNull
  public final ConstraintLayout tvLayoutUpper;

  /**
   * Gets rootView and parentCv as one object, so changes made through either field act on the same
   * view.
   */
  private SavingDetailItemOdpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefit,
      @NonNull View circle, @NonNull TextView date, @NonNull TextView dateTv,
      @NonNull View dottedVerticalLine, @NonNull View horizontalLine,
      @NonNull ConstraintLayout monthGroup, @NonNull TextView monthGroupTv,
      @NonNull ConstraintLayout parentCv, @NonNull TextView savings, @NonNull TextView savingsTv,
      @NonNull TextView spends, @NonNull TextView spendsTv, @NonNull ConstraintLayout tvLayoutLower,
      @NonNull ConstraintLayout tvLayoutUpper) {
    this.rootView = rootView;
    this.benefit = benefit;
    this.circle = circle;
    this.date = date;
    this.dateTv = dateTv;
    this.dottedVerticalLine = dottedVerticalLine;
    this.horizontalLine = horizontalLine;
    this.monthGroup = monthGroup;
    this.monthGroupTv = monthGroupTv;
    this.parentCv = parentCv;
    this.savings = savings;
    this.savingsTv = savingsTv;
    this.spends = spends;
    this.spendsTv = spendsTv;
    this.tvLayoutLower = tvLayoutLower;
    this.tvLayoutUpper = tvLayoutUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingDetailItemOdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingDetailItemOdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is always the layout's own root, which bind
    // needs. Attaching, when asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.saving_detail_item_odp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingDetailItemOdpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so the exception names the first absent view.
    // For example, a row lacking both month_group_tv and spends reports month_group_tv, and spends
    // is never searched.
    missingId: {
      id = R.id.benefit;
      TextView benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dotted_vertical_line;
      View dottedVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedVerticalLine == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.month_group;
      ConstraintLayout monthGroup = ViewBindings.findChildViewById(rootView, id);
      if (monthGroup == null) {
        break missingId;
      }

      id = R.id.month_group_tv;
      TextView monthGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (monthGroupTv == null) {
        break missingId;
      }

      // Taken by cast with no lookup or null check, because ViewBindings.findChildViewById
      // searches only beneath rootView and never matches the root. If the root is not a
      // ConstraintLayout this throws ClassCastException before the remaining lookups run. id is
      // left unchanged, and each later lookup sets it before any break.
      ConstraintLayout parentCv = (ConstraintLayout) rootView;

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

      id = R.id.spends;
      TextView spends = ViewBindings.findChildViewById(rootView, id);
      if (spends == null) {
        break missingId;
      }

      id = R.id.spends_tv;
      TextView spendsTv = ViewBindings.findChildViewById(rootView, id);
      if (spendsTv == null) {
        break missingId;
      }

      id = R.id.tv_layout_lower;
      ConstraintLayout tvLayoutLower = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutLower == null) {
        break missingId;
      }

      id = R.id.tv_layout_upper;
      ConstraintLayout tvLayoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutUpper == null) {
        break missingId;
      }

      // Both the rootView argument and parentCv come from casting the same root.
      return new SavingDetailItemOdpBinding((ConstraintLayout) rootView, benefit, circle, date,
          dateTv, dottedVerticalLine, horizontalLine, monthGroup, monthGroupTv, parentCv, savings,
          savingsTv, spends, spendsTv, tvLayoutLower, tvLayoutUpper);
    }
    // Only the first absent ID is named, since the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
