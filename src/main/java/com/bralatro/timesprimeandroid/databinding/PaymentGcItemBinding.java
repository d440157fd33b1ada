/*
 * Binds the four text views of payment_gc_item to typed fields. inflate builds the tree and passes
 * its root to bind, which looks up each child by id in order. The first one it cannot find stops
 * bind with a NullPointerException naming that id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Instances hold only references to views in one inflated tree; the fields are final and assigned
 * once, in the private constructor.
 */
public final class PaymentGcItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyCoupon;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView tnc;

  private PaymentGcItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyCoupon, @NonNull TextView couponCode, @NonNull TextView infoText,
      @NonNull TextView tnc) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.couponCode = couponCode;
    this.infoText = infoText;
    this.tnc = tnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static PaymentGcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added with addView, so bind gets the layout's own
   * root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PaymentGcItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_gc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGcItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.applyCoupon;
      TextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tnc;
      TextView tnc = ViewBindings.findChildViewById(rootView, id);
      if (tnc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new PaymentGcItemBinding((ConstraintLayout) rootView, applyCoupon, couponCode,
          infoText, tnc);
    }
    // For example, if applyCoupon and couponCode are found but infoText is missing, id is
    // R.id.infoText here, the message names infoText, and tnc is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
