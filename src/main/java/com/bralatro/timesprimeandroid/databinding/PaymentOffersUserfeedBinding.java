/*
 * Binds the views of payment_offers_userfeed to typed fields: a header, a list, a button, three
 * text views and an inner layout. inflate builds the tree and passes its root to bind. bind takes
 * fullCard from the root itself and looks up the other eight children by id in a fixed order. The
 * first missing child stops bind with a NullPointerException naming its id, so a binding is built
 * only when all eight are present.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class PaymentOffersUserfeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout fullCard;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView offersRv;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final TextView payTv1;

  @NonNull
  public final TextView payTv2;

  @NonNull
  public final TextView payTv3;

  @NonNull
  public final ConstraintLayout strikeThroughLayout;

  @NonNull
  public final TextView subHeader;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private PaymentOffersUserfeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullCard, @NonNull TextView header,
      @NonNull RecyclerView offersRv, @NonNull AppCompatButton payButton,
      @NonNull TextView payTv1, @NonNull TextView payTv2, @NonNull TextView payTv3,
      @NonNull ConstraintLayout strikeThroughLayout, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.fullCard = fullCard;
    this.header = header;
    this.offersRv = offersRv;
    this.payButton = payButton;
    this.payTv1 = payTv1;
    this.payTv2 = payTv2;
    this.payTv3 = payTv3;
    this.strikeThroughLayout = strikeThroughLayout;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is not attached until the caller adds it.
   */
  @NonNull
  public static PaymentOffersUserfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and calling addView afterwards keeps the layout's root for
   * bind while the parent supplies layout params; parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static PaymentOffersUserfeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_offers_userfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOffersUserfeedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException before any id is checked.
      ConstraintLayout fullCard = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.offers_rv;
      RecyclerView offersRv = ViewBindings.findChildViewById(rootView, id);
      if (offersRv == null) {
        break missingId;
      }

      id = R.id.pay_button;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_tv_1;
      TextView payTv1 = ViewBindings.findChildViewById(rootView, id);
      if (payTv1 == null) {
        break missingId;
      }

      id = R.id.pay_tv_2;
      TextView payTv2 = ViewBindings.findChildViewById(rootView, id);
      if (payTv2 == null) {
        break missingId;
      }

      id = R.id.pay_tv_3;
      TextView payTv3 = ViewBindings.findChildViewById(rootView, id);
      if (payTv3 == null) {
        break missingId;
      }

      id = R.id.strike_through_layout;
      ConstraintLayout strikeThroughLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughLayout == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // fullCard and the root argument are the same object, so getRoot and fullCard return the
      // same view.
      return new PaymentOffersUserfeedBinding((ConstraintLayout) rootView, fullCard, header,
          offersRv, payButton, payTv1, payTv2, payTv3, strikeThroughLayout, subHeader);
    }
    // For example, if header, offers_rv and pay_button are found but pay_tv_1 is missing, id is
    // R.id.pay_tv_1 here, the message names pay_tv_1, and pay_tv_2 through sub_header are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
