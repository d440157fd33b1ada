/*
 * Holds typed references to the views of the activity_refer_earn layout, whose outermost element
 * is a ScrollView. The inflate overloads build that layout and pass its root to bind. bind fetches
 * each child by id in declaration order and builds the holder only when none is missing. Otherwise
 * it throws a NullPointerException naming the first absent id. getRoot hands back the ScrollView
 * so the whole tree can be placed as one view.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityReferEarnBinding implements ViewBinding {
  /**
   * Field names equal the id names unchanged, e.g. backIV from R.id.backIV and hiwBox from
   * R.id.hiwBox.
   */
  @NonNull
    public final ImageView arrow;

  /**
   * Typed as plain View, so any view class with this id passes bind; hiwBox is the same.
   */
  @NonNull
    public final View back;

  @NonNull
    public final ImageView backIV;

  @NonNull
    public final TextView cashbackTv;

  @NonNull
    public final TextView cashbackValue;

  @NonNull
    public final TextView discountTv;

  @NonNull
    public final TextView discountValue;

  @NonNull
    public final TextView earningsTV;

  @NonNull
    public final TextView header;

  @NonNull
    public final View hiwBox;

  @NonNull
    public final ImageView hiwIV;

  @NonNull
    public final AppCompatButton invite;

  @NonNull
    public final ImageView referImage;

  @NonNull
    public final TextView referText;

  @NonNull
    public final ConstraintLayout referralBox;

  @NonNull
    public final TextView referralCode;

  @NonNull
    public final TextView savingsAmount;

  @NonNull
    public final TextView tnc;

  /**
   * The layout's root must be a ScrollView; the cast in bind throws ClassCastException for any
   * other class.
   */
  @NonNull
  private final ScrollView rootView;

  private ActivityReferEarnBinding(@NonNull ScrollView rootView, @NonNull ImageView arrow,
      @NonNull View back, @NonNull ImageView backIV, @NonNull TextView cashbackTv,
      @NonNull TextView cashbackValue, @NonNull TextView discountTv,
      @NonNull TextView discountValue, @NonNull TextView earningsTV, @NonNull TextView header,
      @NonNull View hiwBox, @NonNull ImageView hiwIV, @NonNull AppCompatButton invite,
      @NonNull ImageView referImage, @NonNull TextView referText,
      @NonNull ConstraintLayout referralBox, @NonNull TextView referralCode,
      @NonNull TextView savingsAmount, @NonNull TextView tnc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.back = back;
    this.backIV = backIV;
    this.cashbackTv = cashbackTv;
    this.cashbackValue = cashbackValue;
    this.discountTv = discountTv;
    this.discountValue = discountValue;
    this.earningsTV = earningsTV;
    this.header = header;
    this.hiwBox = hiwBox;
    this.hiwIV = hiwIV;
    this.invite = invite;
    this.referImage = referImage;
    this.referText = referText;
    this.referralBox = referralBox;
    this.referralCode = referralCode;
    this.savingsAmount = savingsAmount;
    this.tnc = tnc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind needs; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Runs after attaching, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReferEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the checks follow field order, if referImage and tnc are both missing the break
    // happens at referImage, and only R.id.referImage reaches the message.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.cashbackTv;
      TextView cashbackTv = ViewBindings.findChildViewById(rootView, id);
      if (cashbackTv == null) {
        break missingId;
      }

      id = R.id.cashbackValue;
      TextView cashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (cashbackValue == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.earningsTV;
      TextView earningsTV = ViewBindings.findChildViewById(rootView, id);
      if (earningsTV == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hiwBox;
      View hiwBox = ViewBindings.findChildViewById(rootView, id);
      if (hiwBox == null) {
        break missingId;
      }

      id = R.id.hiwIV;
      ImageView hiwIV = ViewBindings.findChildViewById(rootView, id);
      if (hiwIV == null) {
        break missingId;
      }

      id = R.id.invite;
      // If the inflated view with this id is not an AppCompatButton, the implicit cast on
      // assignment throws ClassCastException rather than reporting a missing view.
      AppCompatButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.referImage;
      ImageView referImage = ViewBindings.findChildViewById(rootView, id);
      if (referImage == null) {
        break missingId;
      }

      id = R.id.referText;
      TextView referText = ViewBindings.findChildViewById(rootView, id);
      if (referText == null) {
        break missingId;
      }

      id = R.id.referralBox;
      ConstraintLayout referralBox = ViewBindings.findChildViewById(rootView, id);
      if (referralBox == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.savingsAmount;
      TextView savingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmount == null) {
        break missingId;
      }

      id = R.id.tnc;
      TextView tnc = ViewBindings.findChildViewById(rootView, id);
      if (tnc == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, once every lookup has succeeded.
      return new ActivityReferEarnBinding((ScrollView) rootView, arrow, back, backIV, cashbackTv,
          cashbackValue, discountTv, discountValue, earningsTV, header, hiwBox, hiwIV, invite,
          referImage, referText, referralBox, referralCode, savingsAmount, tnc);
    }
    // Gives the full resource name, e.g. "com.bralatro.timesprimeandroid:id/tnc", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
