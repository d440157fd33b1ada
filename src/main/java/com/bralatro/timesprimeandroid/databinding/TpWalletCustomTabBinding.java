/*
 * Binds the wallet tab-row layout, whose root is a LinearLayout, and exposes its icon, text items
 * and selection views as fields. inflate feeds bind, which looks up each id in alphabetical field
 * order and stops at the first absent one with a NullPointerException naming it.
 * TpWalletActivityLayoutBinding also calls bind directly on the tab row included in the wallet
 * screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TpWalletCustomTabBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object as llTabContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icTabGems;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  /**
   * Filled by casting the root view rather than by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final TextView select;

  @NonNull
  public final ConstraintLayout tabOne;

  @NonNull
  public final TextView tvUnSelectedBg;

  /**
   * Only bind calls this. Four parameters are TextViews, so swapping two of them would compile yet
   * bind the wrong view.
   */
  private TpWalletCustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView icTabGems,
      @NonNull TextView item1, @NonNull TextView item2, @NonNull LinearLayout llTabContainer,
      @NonNull TextView select, @NonNull ConstraintLayout tabOne,
      @NonNull TextView tvUnSelectedBg) {
    this.rootView = rootView;
    this.icTabGems = icTabGems;
    this.item1 = item1;
    this.item2 = item2;
    this.llTabContainer = llTabContainer;
    this.select = select;
    this.tabOne = tabOne;
    this.tvUnSelectedBg = tvUnSelectedBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpWalletCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpWalletCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; a null parent with attachToParent
    // true makes the addView below throw.
    View root = inflater.inflate(R.layout.tp_wallet_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpWalletCustomTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_tab_gems;
      ImageView icTabGems = ViewBindings.findChildViewById(rootView, id);
      if (icTabGems == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      // The root itself is this container, so it is cast; a root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups have passed.
      LinearLayout llTabContainer = (LinearLayout) rootView;

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tab_one;
      ConstraintLayout tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tv_un_selected_bg;
      TextView tvUnSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSelectedBg == null) {
        break missingId;
      }

      return new TpWalletCustomTabBinding((LinearLayout) rootView, icTabGems, item1, item2,
          llTabContainer, select, tabOne, tvUnSelectedBg);
    }
    // For example, if the first lookup fails, the message ends in id/ic_tab_gems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
