/*
 * Binds the savings card layout to its date text, line, logo, amount, title and view-details text.
 * The layout's root is a CardView, which also serves as the parentCv field. inflate turns
 * R.layout.savings_card_new into a view tree and passes it to bind. bind checks six child IDs in
 * order. It either constructs the binding or throws NullPointerException naming the first one it
 * cannot find.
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

public final class SavingsCardNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lastUpdateDate;

  /**
   * A bare View, so only View-level operations are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView logo;

  /**
   * The same object as rootView and getRoot(). It is never looked up by ID.
   */
  @NonNull
  public final CardView parentCv;

  @NonNull
  public final TextView savingAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewSavingDetails;

  /**
   * Called only from bind once all six lookups have succeeded, so none of these arguments is null.
   */
  private SavingsCardNewBinding(@NonNull CardView rootView, @NonNull TextView lastUpdateDate,
      @NonNull View line, @NonNull ImageView logo, @NonNull CardView parentCv,
      @NonNull TextView savingAmount, @NonNull TextView title,
      @NonNull TextView viewSavingDetails) {
    this.rootView = rootView;
    this.lastUpdateDate = lastUpdateDate;
    this.line = line;
    this.logo = logo;
    this.parentCv = parentCv;
    this.savingAmount = savingAmount;
    this.title = title;
    this.viewSavingDetails = viewSavingDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. A non-null parent only provides layout params unless
   * attachToParent asks for addView, which then needs that parent to be non-null.
   */
  @NonNull
  public static SavingsCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.savings_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsCardNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.last_update_date;
      TextView lastUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateDate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because lookups only cover descendants. A root
      // of another class throws ClassCastException here, after last_update_date, line and logo
      // have already been found.
      CardView parentCv = (CardView) rootView;

      id = R.id.saving_amount;
      TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If this last lookup fails, the message names view_saving_details, even though every
      // earlier view was found.
      id = R.id.view_saving_details;
      TextView viewSavingDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingDetails == null) {
        break missingId;
      }

      // rootView is cast twice: once for the root field and once above for parentCv. Both casts
      // give the same reference.
      return new SavingsCardNewBinding((CardView) rootView, lastUpdateDate, line, logo, parentCv,
          savingAmount, title, viewSavingDetails);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
