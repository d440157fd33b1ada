/*
 * Binds the views of the odp_faq layout to typed fields: the root ConstraintLayout, which also
 * serves as faqCl, and the card, header text, control image, divider, list and list container
 * beneath it. Both inflate overloads inflate the layout and pass its root to bind. bind casts the
 * root first, then resolves each child id in order. It builds the binding only when all are
 * present and otherwise throws a NullPointerException that names the first absent id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout faqCl;

  @NonNull
  public final ImageView faqControlIv;

  @NonNull
  public final View faqDividerV;

  @NonNull
  public final CardView faqParentCv;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final ConstraintLayout faqRvCl;

  @NonNull
  public final TextView faqTv;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private OdpFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout faqCl,
      @NonNull ImageView faqControlIv, @NonNull View faqDividerV, @NonNull CardView faqParentCv,
      @NonNull RecyclerView faqRv, @NonNull ConstraintLayout faqRvCl, @NonNull TextView faqTv) {
    this.rootView = rootView;
    this.faqCl = faqCl;
    this.faqControlIv = faqControlIv;
    this.faqDividerV = faqDividerV;
    this.faqParentCv = faqParentCv;
    this.faqRv = faqRv;
    this.faqRvCl = faqRvCl;
    this.faqTv = faqTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a ViewGroup and not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpFaqBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.odp_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // at once.
      ConstraintLayout faqCl = (ConstraintLayout) rootView;

      id = R.id.faq_control_iv;
      ImageView faqControlIv = ViewBindings.findChildViewById(rootView, id);
      if (faqControlIv == null) {
        break missingId;
      }

      id = R.id.faq_divider_v;
      View faqDividerV = ViewBindings.findChildViewById(rootView, id);
      if (faqDividerV == null) {
        break missingId;
      }

      id = R.id.faq_parent_cv;
      CardView faqParentCv = ViewBindings.findChildViewById(rootView, id);
      if (faqParentCv == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      // The first null ends the block: with faq_rv absent, faq_rv_cl and faq_tv are never looked
      // up.
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faq_rv_cl;
      ConstraintLayout faqRvCl = ViewBindings.findChildViewById(rootView, id);
      if (faqRvCl == null) {
        break missingId;
      }

      id = R.id.faq_tv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      return new OdpFaqBinding((ConstraintLayout) rootView, faqCl, faqControlIv, faqDividerV,
          faqParentCv, faqRv, faqRvCl, faqTv);
    }
    // id still holds the failed lookup, shown as package:id/entry, e.g.
    // com.bralatro.timesprimeandroid:id/faq_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
