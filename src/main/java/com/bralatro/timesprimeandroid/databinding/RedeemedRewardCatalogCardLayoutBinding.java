/*
 * Binds the redeemed reward catalog card layout to typed fields: a ConstraintLayout root holding a
 * logo ImageView, a CardView and four TextViews. inflate creates the view tree and sends its root
 * to bind, which casts the root and then resolves the six children by id one after another. Only
 * when all six are found does it build the binding; the first absent view ends the chain with a
 * NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class RedeemedRewardCatalogCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind with the root itself, so clContainer and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as CardView, not ImageView; because bind's lookup is generic, a view with id iv_offer of
   * another type fails with ClassCastException where the result is assigned.
   */
  @NonNull
  public final CardView ivOffer;

  @NonNull
  public final TextView tvClaimedOn;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpiring;

  private RedeemedRewardCatalogCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo, @NonNull CardView ivOffer,
      @NonNull TextView tvClaimedOn, @NonNull TextView tvCompanyName, @NonNull TextView tvDesc,
      @NonNull TextView tvExpiring) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.ivOffer = ivOffer;
    this.tvClaimedOn = tvClaimedOn;
    this.tvCompanyName = tvCompanyName;
    this.tvDesc = tvDesc;
    this.tvExpiring = tvExpiring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemedRewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemedRewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView attaches only on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.redeemed_reward_catalog_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemedRewardCatalogCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for instance, a root with iv_logo and iv_offer but no
    // tv_claimed_on breaks on the third lookup and reports tv_claimed_on without checking the
    // remaining three.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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

      id = R.id.tv_claimed_on;
      TextView tvClaimedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimedOn == null) {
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

      id = R.id.tv_expiring;
      TextView tvExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiring == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as clContainer.
      return new RedeemedRewardCatalogCardLayoutBinding((ConstraintLayout) rootView, clContainer,
          ivLogo, ivOffer, tvClaimedOn, tvCompanyName, tvDesc, tvExpiring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
