/*
 * Binds the two views of payment_gc_tnc_item, a plain View and a text view, to typed fields. bind
 * looks up both ids in order and throws a NullPointerException naming the first one that is
 * missing.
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

public final class PaymentGcTncItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final TextView tncTV;

  private PaymentGcTncItemBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull TextView tncTV) {
    this.rootView = rootView;
    this.circle = circle;
    this.tncTV = tncTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentGcTncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added with addView when asked; parent must be non-null in
   * that case.
   */
  @NonNull
  public static PaymentGcTncItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_gc_tnc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentGcTncItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.tncTV;
      TextView tncTV = ViewBindings.findChildViewById(rootView, id);
      if (tncTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new PaymentGcTncItemBinding((ConstraintLayout) rootView, circle, tncTV);
    }
    // For example, if circle is found but tncTV is not, id is R.id.tncTV here and the message ends
    // with a name of the form package:id/tncTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
