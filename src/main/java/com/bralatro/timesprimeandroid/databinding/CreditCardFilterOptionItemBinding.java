/*
 * Binds one filter option row: a check box and a title text inside a ConstraintLayout root that is
 * also exposed as clContainer. bind first finds the check box, then aliases the root, then finds
 * the title, and builds the instance only when both children exist.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class CreditCardFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbOption;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by searching.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CreditCardFilterOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbOption, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbOption = cbOption;
    this.clContainer = clContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's LayoutParams. The row is added to it afterwards
   * only when attachToParent is true.
   */
  @NonNull
  public static CreditCardFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardFilterOptionItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // With cb_option present and tv_title absent, id is R.id.tv_title at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.cb_option;
      AppCompatCheckBox cbOption = ViewBindings.findChildViewById(rootView, id);
      if (cbOption == null) {
        break missingId;
      }

      // The root needs no null check, but this cast throws ClassCastException for a root that is
      // not a ConstraintLayout. That is only reached if cb_option was found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CreditCardFilterOptionItemBinding((ConstraintLayout) rootView, cbOption,
          clContainer, tvTitle);
    }
    // Resolves the failing id to its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
