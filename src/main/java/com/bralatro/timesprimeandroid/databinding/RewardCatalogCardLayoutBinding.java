/*
 * Wraps the reward catalog card layout: a ConstraintLayout root holding a logo, an offer card, a
 * locked strip with its text, a company name and a description. inflate builds the tree from
 * R.layout.reward_catalog_card_layout and passes it to bind. bind finds each child by ID in a
 * fixed order. It returns a fully filled binding, or throws NullPointerException naming the first
 * absent view. No state is kept beyond the final view references.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class RewardCatalogCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound from R.id.iv_offer as a CardView. If another view type carries that ID, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CardView ivOffer;

  @NonNull
  public final LinearLayout llLockedStrip;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLockedStrip;

  private RewardCatalogCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull CardView ivOffer, @NonNull LinearLayout llLockedStrip,
      @NonNull TextView tvCompanyName, @NonNull TextView tvDesc, @NonNull TextView tvLockedStrip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivOffer = ivOffer;
    this.llLockedStrip = llLockedStrip;
    this.tvCompanyName = tvCompanyName;
    this.tvDesc = tvDesc;
    this.tvLockedStrip = tvLockedStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is already a child of parent when the binding is
   * returned. When false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static RewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_catalog_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCatalogCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: iv_logo, iv_offer, ll_locked_strip, tv_company_name, tv_desc,
    // tv_locked_strip. If tv_desc and tv_locked_strip are both absent, only tv_desc is reported,
    // because the break leaves id at tv_desc.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_offer;
      CardView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.ll_locked_strip;
      LinearLayout llLockedStrip = ViewBindings.findChildViewById(rootView, id);
      if (llLockedStrip == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_locked_strip;
      TextView tvLockedStrip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedStrip == null) {
        break missingId;
      }

      // All six lookups succeeded by this point, so the constructor gets no nulls. The cast throws
      // if the root is not a ConstraintLayout.
      return new RewardCatalogCardLayoutBinding((ConstraintLayout) rootView, ivLogo, ivOffer,
          llLockedStrip, tvCompanyName, tvDesc, tvLockedStrip);
    }
    // Runs only after a break. id names the lookup that returned null, and no later lookup was
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
