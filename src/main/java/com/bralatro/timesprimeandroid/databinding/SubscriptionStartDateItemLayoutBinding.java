/*
 * Gives typed access to the four child views of the subscription_start_date_item_layout layout,
 * whose root is a ConstraintLayout. The inflate overloads build the view tree from that resource
 * and pass its root to bind. bind finds each child by ID and returns a filled binding, or throws a
 * NullPointerException that names the first ID it could not find. getRoot then returns that root
 * for callers to place on screen.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SubscriptionStartDateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView haveUsedTv;

  @NonNull
  public final ImageView icCalender;

  @NonNull
  public final TextView lastBillValueTv;

  /**
   * Private, so bind is the only way to build an instance; every field it receives has already
   * passed a null check, or is the root.
   */
  private SubscriptionStartDateItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView haveUsedTv, @NonNull ImageView icCalender,
      @NonNull TextView lastBillValueTv) {
    this.rootView = rootView;
    this.date = date;
    this.haveUsedTv = haveUsedTv;
    this.icCalender = icCalender;
    this.lastBillValueTv = lastBillValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionStartDateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionStartDateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.subscription_start_date_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionStartDateItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's ID, so the
    // code after the block knows which one to report.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.have_used_tv;
      TextView haveUsedTv = ViewBindings.findChildViewById(rootView, id);
      if (haveUsedTv == null) {
        break missingId;
      }

      id = R.id.icCalender;
      ImageView icCalender = ViewBindings.findChildViewById(rootView, id);
      if (icCalender == null) {
        break missingId;
      }

      id = R.id.lastBillValueTv;
      TextView lastBillValueTv = ViewBindings.findChildViewById(rootView, id);
      if (lastBillValueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-ID error, if the bound view is not a
      // ConstraintLayout.
      return new SubscriptionStartDateItemLayoutBinding((ConstraintLayout) rootView, date,
          haveUsedTv, icCalender, lastBillValueTv);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so a missing date
    // view is reported by a name ending in id/date rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
