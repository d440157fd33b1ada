/*
 * Binds the odp_tnc layout, holding the root twice, as rootView and as tncCl, plus a divider View,
 * an ImageView, a CardView, a RecyclerView and a TextView. inflate builds the layout and hands its
 * root to bind, and only bind constructs instances. The root-level field needs no lookup, so only
 * the five child ids can trigger the missing-view exception. They are checked in the order
 * divider, image, card, list, text.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpTncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tncCl;

  @NonNull
  public final View tncDividerV;

  @NonNull
  public final ImageView tncIv;

  @NonNull
  public final CardView tncParentCv;

  @NonNull
  public final RecyclerView tncRv;

  @NonNull
  public final TextView tncTv;

  private OdpTncBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tncCl,
      @NonNull View tncDividerV, @NonNull ImageView tncIv, @NonNull CardView tncParentCv,
      @NonNull RecyclerView tncRv, @NonNull TextView tncTv) {
    this.rootView = rootView;
    this.tncCl = tncCl;
    this.tncDividerV = tncDividerV;
    this.tncIv = tncIv;
    this.tncParentCv = tncParentCv;
    this.tncRv = tncRv;
    this.tncTv = tncTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpTncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.odp_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpTncBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // The root doubles as tncCl, so it is taken directly. ViewBindings.findChildViewById
      // searches only beneath the root and would not return the root itself.
      ConstraintLayout tncCl = (ConstraintLayout) rootView;

      id = R.id.tnc_divider_v;
      View tncDividerV = ViewBindings.findChildViewById(rootView, id);
      if (tncDividerV == null) {
        break missingId;
      }

      id = R.id.tnc_iv;
      ImageView tncIv = ViewBindings.findChildViewById(rootView, id);
      if (tncIv == null) {
        break missingId;
      }

      id = R.id.tnc_parent_cv;
      CardView tncParentCv = ViewBindings.findChildViewById(rootView, id);
      if (tncParentCv == null) {
        break missingId;
      }

      id = R.id.tnc_rv;
      RecyclerView tncRv = ViewBindings.findChildViewById(rootView, id);
      if (tncRv == null) {
        break missingId;
      }

      id = R.id.tnc_tv;
      TextView tncTv = ViewBindings.findChildViewById(rootView, id);
      if (tncTv == null) {
        break missingId;
      }

      return new OdpTncBinding((ConstraintLayout) rootView, tncCl, tncDividerV, tncIv, tncParentCv,
          tncRv, tncTv);
    }
    // This is reached only through the break, with id holding the last lookup attempted. For
    // instance, if tnc_rv is absent, the divider, image and card lookups succeed first and the
    // message names tnc_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
