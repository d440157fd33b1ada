/*
 * Binds the views of the odp_how_to_use layout to typed fields, so callers reach them without
 * looking them up by hand. Both inflate overloads build the view tree and hand it to bind. bind
 * can also be called directly on a tree that is already inflated; it finds each required child by
 * id and throws at the first id it cannot find. The result is immutable and keeps the root, which
 * getRoot returns.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpHowToUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout howToUseCl;

  @NonNull
  public final CardView htuCv;

  @NonNull
  public final RecyclerView htuRv;

  @NonNull
  public final TextView htuTv;

  @NonNull
  public final View htuV;

  private OdpHowToUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout howToUseCl, @NonNull CardView htuCv, @NonNull RecyclerView htuRv,
      @NonNull TextView htuTv, @NonNull View htuV) {
    this.rootView = rootView;
    this.howToUseCl = howToUseCl;
    this.htuCv = htuCv;
    this.htuRv = htuRv;
    this.htuTv = htuTv;
    this.htuV = htuV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately below. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.odp_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpHowToUseBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself serves as this view, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout howToUseCl = (ConstraintLayout) rootView;

      id = R.id.htu_cv;
      CardView htuCv = ViewBindings.findChildViewById(rootView, id);
      if (htuCv == null) {
        break missingId;
      }

      id = R.id.htu_rv;
      RecyclerView htuRv = ViewBindings.findChildViewById(rootView, id);
      if (htuRv == null) {
        break missingId;
      }

      id = R.id.htu_tv;
      TextView htuTv = ViewBindings.findChildViewById(rootView, id);
      if (htuTv == null) {
        break missingId;
      }

      id = R.id.htu_v;
      View htuV = ViewBindings.findChildViewById(rootView, id);
      if (htuV == null) {
        break missingId;
      }

      return new OdpHowToUseBinding((ConstraintLayout) rootView, howToUseCl, htuCv, htuRv, htuTv,
          htuV);
    }
    // For example, a missing htu_cv gives "Missing required view with ID:
    // com.bralatro.timesprimeandroid:id/htu_cv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
