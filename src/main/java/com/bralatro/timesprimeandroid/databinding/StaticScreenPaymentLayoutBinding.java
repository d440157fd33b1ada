/*
 * Wraps the payment static-screen layout so callers get typed references to its toolbar header,
 * its root container and its image view without repeated lookups. Callers either inflate the
 * layout through an inflate overload or pass an already inflated root to bind, and both paths end
 * in bind. bind resolves each required child in a fixed order and builds an immutable holder. The
 * header is exposed as its own nested binding rather than as a raw view.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class StaticScreenPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarHeaderProfileBinding header;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatImageView paymentStaticScreen;

  private StaticScreenPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarHeaderProfileBinding header, @NonNull ConstraintLayout parent,
      @NonNull AppCompatImageView paymentStaticScreen) {
    this.rootView = rootView;
    this.header = header;
    this.parent = parent;
    this.paymentStaticScreen = paymentStaticScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticScreenPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticScreenPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build matching
    // layout params, while attaching happens separately below; passing attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.static_screen_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticScreenPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this labeled block
    // leaves id naming the first absent view, which the lines after the block report.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is handed to the nested binding's bind, which resolves the header's own
      // children.
      CustomToolbarHeaderProfileBinding binding_header = CustomToolbarHeaderProfileBinding.bind(header);

      // parent is the root itself, cast rather than looked up, so parent and getRoot() return the
      // same object; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.payment_static_screen;
      AppCompatImageView paymentStaticScreen = ViewBindings.findChildViewById(rootView, id);
      if (paymentStaticScreen == null) {
        break missingId;
      }

      return new StaticScreenPaymentLayoutBinding((ConstraintLayout) rootView, binding_header,
          parent, paymentStaticScreen);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
