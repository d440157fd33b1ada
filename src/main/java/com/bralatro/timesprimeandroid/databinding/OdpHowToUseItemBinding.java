/*
 * Binds the two text views of the odp_how_to_use_item layout, which has a ConstraintLayout root,
 * into one immutable holder. The inflate overloads build the tree and pass it to bind. bind checks
 * the children in a fixed order and throws for the first one it cannot find, so a returned binding
 * always has both views.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpHowToUseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView htuItemNoTv;

  @NonNull
  public final TextView htuItemTv;

  private OdpHowToUseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView htuItemNoTv, @NonNull TextView htuItemTv) {
    this.rootView = rootView;
    this.htuItemNoTv = htuItemNoTv;
    this.htuItemTv = htuItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpHowToUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpHowToUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.odp_how_to_use_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpHowToUseItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Children are checked in this order, so if both are absent the message names
      // htu_item_no_tv.
      id = R.id.htu_item_no_tv;
      TextView htuItemNoTv = ViewBindings.findChildViewById(rootView, id);
      if (htuItemNoTv == null) {
        break missingId;
      }

      id = R.id.htu_item_tv;
      TextView htuItemTv = ViewBindings.findChildViewById(rootView, id);
      if (htuItemTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new OdpHowToUseItemBinding((ConstraintLayout) rootView, htuItemNoTv, htuItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package-qualified resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
