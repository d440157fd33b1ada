/*
 * Binds the views of the savings_ledger_cell layout into one object whose public fields give typed
 * access to each child. Callers can use either inflate overload, both of which end in bind, or
 * they can hand an already inflated root to bind directly. bind looks up each required child by id
 * in a fixed order and fails on the first one it cannot find, so every field of a constructed
 * instance is non-null. The root is used as a CardView, and savingsCv refers to that same root
 * object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SavingsLedgerCellBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is also exposed as
   * savingsCv.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View dividerV;

  @NonNull
  public final TextView rupeesTv;

  @NonNull
  public final TextView savingsAmountTv;

  @NonNull
  public final ImageView savingsClickIv;

  /**
   * Same object as rootView, cast from the root in bind rather than looked up by id.
   */
  @NonNull
  public final CardView savingsCv;

  @NonNull
  public final TextView savingsHeaderTv;

  @NonNull
  public final ImageView savingsIv;

  @NonNull
  public final TextView subscriptionStatusTv;

  @NonNull
  public final TextView subscriptionTypeFullTv;

  @NonNull
  public final TextView subscriptionTypeTv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private SavingsLedgerCellBinding(@NonNull CardView rootView, @NonNull View dividerV,
      @NonNull TextView rupeesTv, @NonNull TextView savingsAmountTv,
      @NonNull ImageView savingsClickIv, @NonNull CardView savingsCv,
      @NonNull TextView savingsHeaderTv, @NonNull ImageView savingsIv,
      @NonNull TextView subscriptionStatusTv, @NonNull TextView subscriptionTypeFullTv,
      @NonNull TextView subscriptionTypeTv) {
    this.rootView = rootView;
    this.dividerV = dividerV;
    this.rupeesTv = rupeesTv;
    this.savingsAmountTv = savingsAmountTv;
    this.savingsClickIv = savingsClickIv;
    this.savingsCv = savingsCv;
    this.savingsHeaderTv = savingsHeaderTv;
    this.savingsIv = savingsIv;
    this.subscriptionStatusTv = subscriptionStatusTv;
    this.subscriptionTypeFullTv = subscriptionTypeFullTv;
    this.subscriptionTypeTv = subscriptionTypeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and asks for no attaching, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SavingsLedgerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true. parent must be non-null in that case or addView throws.
   * Either way the root goes through bind.
   */
  @NonNull
  public static SavingsLedgerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.savings_ledger_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if the root is
   * not a CardView.
   */
  @NonNull
  public static SavingsLedgerCellBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.rupees_tv;
      TextView rupeesTv = ViewBindings.findChildViewById(rootView, id);
      if (rupeesTv == null) {
        break missingId;
      }

      id = R.id.savings_amount_tv;
      TextView savingsAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmountTv == null) {
        break missingId;
      }

      id = R.id.savings_click_iv;
      ImageView savingsClickIv = ViewBindings.findChildViewById(rootView, id);
      if (savingsClickIv == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root that is not a CardView throws here, but
      // only after the four lookups above have passed.
      CardView savingsCv = (CardView) rootView;

      id = R.id.savings_header_tv;
      TextView savingsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeaderTv == null) {
        break missingId;
      }

      id = R.id.savings_iv;
      ImageView savingsIv = ViewBindings.findChildViewById(rootView, id);
      if (savingsIv == null) {
        break missingId;
      }

      id = R.id.subscription_status_tv;
      TextView subscriptionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusTv == null) {
        break missingId;
      }

      id = R.id.subscription_type_full_tv;
      TextView subscriptionTypeFullTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeFullTv == null) {
        break missingId;
      }

      id = R.id.subscription_type_tv;
      TextView subscriptionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeTv == null) {
        break missingId;
      }

      return new SavingsLedgerCellBinding((CardView) rootView, dividerV, rupeesTv,
          savingsAmountTv, savingsClickIv, savingsCv, savingsHeaderTv, savingsIv,
          subscriptionStatusTv, subscriptionTypeFullTv, subscriptionTypeTv);
    }
    // Example: with rupees_tv absent, the second check breaks out while id still holds
    // R.id.rupees_tv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
