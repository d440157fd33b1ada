/*
 * Binds the odp_tpxclusive_view layout, holding the root ConstraintLayout under two names,
 * rootView and howToUseCl, plus a CardView, a plain View, a RecyclerView and a TextView. inflate
 * builds the layout and defers to bind, the only place instances are made. bind takes the
 * root-level field by a cast and looks up the four children in a fixed order, throwing on the
 * first absent id, so a finished instance has every field set.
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

public final class OdpTpxclusiveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root itself, not a child: bind assigns the cast rootView, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout howToUseCl;

  @NonNull
  public final CardView htuCv;

  @NonNull
  public final View htuV;

  @NonNull
  public final RecyclerView seRv;

  @NonNull
  public final TextView seTv;

  private OdpTpxclusiveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout howToUseCl, @NonNull CardView htuCv, @NonNull View htuV,
      @NonNull RecyclerView seRv, @NonNull TextView seTv) {
    this.rootView = rootView;
    this.howToUseCl = howToUseCl;
    this.htuCv = htuCv;
    this.htuV = htuV;
    this.seRv = seRv;
    this.seTv = seTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpTpxclusiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpTpxclusiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters.
    // Attachment happens only through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.odp_tpxclusive_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpTpxclusiveViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with a
      // ClassCastException before the missing-view check can run.
      ConstraintLayout howToUseCl = (ConstraintLayout) rootView;

      id = R.id.htu_cv;
      CardView htuCv = ViewBindings.findChildViewById(rootView, id);
      if (htuCv == null) {
        break missingId;
      }

      id = R.id.htu_v;
      View htuV = ViewBindings.findChildViewById(rootView, id);
      if (htuV == null) {
        break missingId;
      }

      id = R.id.se_rv;
      RecyclerView seRv = ViewBindings.findChildViewById(rootView, id);
      if (seRv == null) {
        break missingId;
      }

      id = R.id.se_tv;
      TextView seTv = ViewBindings.findChildViewById(rootView, id);
      if (seTv == null) {
        break missingId;
      }

      return new OdpTpxclusiveViewBinding((ConstraintLayout) rootView, howToUseCl, htuCv, htuV,
          seRv, seTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
