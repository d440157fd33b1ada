/*
 * Gives typed access to the views of the tp_exclusive_card_layout tree, whose root is a CardView.
 * Both inflate overloads inflate that layout and hand the result to bind. bind casts the root,
 * looks up fourteen child views by ID in a fixed order, and constructs the binding only if every
 * one is found. The first absent ID stops binding with a NullPointerException that carries its
 * resource name.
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

public final class TpExclusiveCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, because bind takes it from the root cast and not from a
   * child lookup.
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
  public final View secondaryGradientV;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView subHeaderTv;

  /**
   * Private, so instances come only from bind, after each looked-up view has been checked for
   * null.
   */
  private TpExclusiveCardLayoutBinding(@NonNull CardView rootView, @NonNull CardView frontCv,
      @NonNull View gradientV, @NonNull TextView membershipTv,
      @NonNull ConstraintLayout missedCl, @NonNull TextView missedTv,
      @NonNull TextView offerHeaderTv, @NonNull ImageView offerIconIv,
      @NonNull ImageView offerIv, @NonNull TextView offerTv1, @NonNull TextView offerTv2,
      @NonNull TextView offerTv3, @NonNull ConstraintLayout offerValueCl,
      @NonNull View secondaryGradientV, @NonNull TextView statusTv,
      @NonNull TextView subHeaderTv) {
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
    this.secondaryGradientV = secondaryGradientV;
    this.statusTv = statusTv;
    this.subHeaderTv = subHeaderTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes do not become layout parameters until the view
   * is added to a container.
   */
  @NonNull
  public static TpExclusiveCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added to parent
   * afterwards, and parent must then be non-null. bind runs after that add, so a missing view
   * throws while the root is already inside parent.
   */
  @NonNull
  public static TpExclusiveCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tp_exclusive_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpExclusiveCardLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a CardView.
    CardView frontCv = (CardView) rootView;

    int id;
    // id is reassigned before each search, so breaking out on a null result leaves id pointing at
    // the missing view. Order matters for reporting: with both missed_tv and status_tv absent,
    // only missed_tv is named.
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

      id = R.id.secondary_gradient_v;
      View secondaryGradientV = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGradientV == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.subHeaderTv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view; rootView is cast a second time
      // for the private root field.
      return new TpExclusiveCardLayoutBinding((CardView) rootView, frontCv, gradientV, membershipTv,
          missedCl, missedTv, offerHeaderTv, offerIconIv, offerIv, offerTv1, offerTv2, offerTv3,
          offerValueCl, secondaryGradientV, statusTv, subHeaderTv);
    }
    // getResourceName gives the package:type/entry form, which makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
