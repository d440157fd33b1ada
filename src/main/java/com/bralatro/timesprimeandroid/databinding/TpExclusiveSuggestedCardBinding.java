/*
 * Gives typed access to the views of the tp_exclusive_suggested_card layout, whose root is a
 * CardView. It follows the same inflate-then-bind path as the other card bindings but resolves
 * twelve children. It has no secondary gradient or sub-header view. A missing child aborts bind
 * with a NullPointerException naming that view's resource, and frontCv and getRoot() return the
 * same CardView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TpExclusiveSuggestedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, taken from the root cast in bind instead of from a child lookup.
   */
  @NonNull
  public final CardView frontCv;

  @NonNull
  public final View gradientV;

  @NonNull
  public final TextView membershipTv;

  @NonNull
  public final ConstraintLayout missedCl;

  @NonNull
  public final TextView missedTv;

  @NonNull
  public final TextView offerHeaderTv;

  @NonNull
  public final ImageView offerIconIv;

  @NonNull
  public final ImageView offerIv;

  @NonNull
  public final TextView offerTv1;

  @NonNull
  public final TextView offerTv2;

  @NonNull
  public final TextView offerTv3;

  @NonNull
  public final ConstraintLayout offerValueCl;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so the only way to get an instance is bind, which passes in views it has already
   * checked for null.
   */
  private TpExclusiveSuggestedCardBinding(@NonNull CardView rootView,
      @NonNull CardView frontCv, @NonNull View gradientV, @NonNull TextView membershipTv,
      @NonNull ConstraintLayout missedCl, @NonNull TextView missedTv,
      @NonNull TextView offerHeaderTv, @NonNull ImageView offerIconIv,
      @NonNull ImageView offerIv, @NonNull TextView offerTv1, @NonNull TextView offerTv2,
      @NonNull TextView offerTv3, @NonNull ConstraintLayout offerValueCl,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.frontCv = frontCv;
    this.gradientV = gradientV;
    this.membershipTv = membershipTv;
    this.missedCl = missedCl;
    this.missedTv = missedTv;
    this.offerHeaderTv = offerHeaderTv;
    this.offerIconIv = offerIconIv;
    this.offerIv = offerIv;
    this.offerTv1 = offerTv1;
    this.offerTv2 = offerTv2;
    this.offerTv3 = offerTv3;
    this.offerValueCl = offerValueCl;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not turned into layout parameters at
   * inflation time.
   */
  @NonNull
  public static TpExclusiveSuggestedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false. With attachToParent true the root is added to parent
   * before bind, so parent must be non-null, and a failed bind leaves the root already attached.
   */
  @NonNull
  public static TpExclusiveSuggestedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tp_exclusive_suggested_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpExclusiveSuggestedCardBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a CardView.
    CardView frontCv = (CardView) rootView;

    int id;
    // Each search first writes its ID to id, so a null result breaks out with id naming the
    // missing view. Only the first absent view in this order is reported: if both offer_tv_2 and
    // status_tv are missing, offer_tv_2 is named.
    missingId: {
      id = R.id.gradient_v;
      View gradientV = ViewBindings.findChildViewById(rootView, id);
      if (gradientV == null) {
        break missingId;
      }

      id = R.id.membership_tv;
      TextView membershipTv = ViewBindings.findChildViewById(rootView, id);
      if (membershipTv == null) {
        break missingId;
      }

      id = R.id.missed_cl;
      ConstraintLayout missedCl = ViewBindings.findChildViewById(rootView, id);
      if (missedCl == null) {
        break missingId;
      }

      id = R.id.missed_tv;
      TextView missedTv = ViewBindings.findChildViewById(rootView, id);
      if (missedTv == null) {
        break missingId;
      }

      id = R.id.offer_header_tv;
      TextView offerHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (offerHeaderTv == null) {
        break missingId;
      }

      id = R.id.offer_icon_iv;
      ImageView offerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIconIv == null) {
        break missingId;
      }

      id = R.id.offer_iv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      id = R.id.offer_tv_1;
      TextView offerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv1 == null) {
        break missingId;
      }

      id = R.id.offer_tv_2;
      TextView offerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv2 == null) {
        break missingId;
      }

      id = R.id.offer_tv_3;
      TextView offerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (offerTv3 == null) {
        break missingId;
      }

      id = R.id.offer_value_cl;
      ConstraintLayout offerValueCl = ViewBindings.findChildViewById(rootView, id);
      if (offerValueCl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new TpExclusiveSuggestedCardBinding((CardView) rootView, frontCv, gradientV,
          membershipTv, missedCl, missedTv, offerHeaderTv, offerIconIv, offerIv, offerTv1, offerTv2,
          offerTv3, offerValueCl, statusTv);
    }
    // Resolves the numeric ID to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
