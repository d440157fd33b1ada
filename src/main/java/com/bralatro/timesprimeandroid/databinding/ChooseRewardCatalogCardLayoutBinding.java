/*
 * Gives typed access to the views of the choose_reward_catalog_card_layout resource. Inflation
 * creates the tree from that layout and passes its root to bind, which casts the root into
 * clContainer and then looks up eleven children by id. A binding is created only when every lookup
 * returns a view; the first null stops the search and bind throws, naming that id. Fields are
 * final and set once in the private constructor.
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

public final class ChooseRewardCatalogCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as CardView, so the view with id iv_offer must be a CardView or bind throws
   * ClassCastException.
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
  public final TextView tvExpiring;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvLockedStrip;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private ChooseRewardCatalogCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout gemsLayout,
      @NonNull ImageView icGems, @NonNull ImageView ivLogo, @NonNull CardView ivOffer,
      @NonNull LinearLayout llLockedStrip, @NonNull TextView tvCompanyName,
      @NonNull TextView tvDesc, @NonNull TextView tvExpiring, @NonNull TextView tvGemsCount,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvLockedStrip) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.ivLogo = ivLogo;
    this.ivOffer = ivOffer;
    this.llLockedStrip = llLockedStrip;
    this.tvCompanyName = tvCompanyName;
    this.tvDesc = tvDesc;
    this.tvExpiring = tvExpiring;
    this.tvGemsCount = tvGemsCount;
    this.tvGemsTitle = tvGemsTitle;
    this.tvLockedStrip = tvLockedStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRewardCatalogCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null; attaching is done separately below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.choose_reward_catalog_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRewardCatalogCardLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the throw after the block can report which view was absent.
    int id;
    missingId: {
      // First step, with no id involved: a root of another type throws ClassCastException before
      // any lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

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

      id = R.id.tv_expiring;
      TextView tvExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiring == null) {
        break missingId;
      }

      id = R.id.tv_gems_count;
      TextView tvGemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsCount == null) {
        break missingId;
      }

      // Example: with gems_layout through tv_gems_count present and tv_gems_title absent, id is
      // R.id.tv_gems_title at the break and tv_locked_strip is never checked.
      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_locked_strip;
      TextView tvLockedStrip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedStrip == null) {
        break missingId;
      }

      // All eleven lookups returned views; the root goes in twice, as rootView and as clContainer.
      return new ChooseRewardCatalogCardLayoutBinding((ConstraintLayout) rootView, clContainer,
          gemsLayout, icGems, ivLogo, ivOffer, llLockedStrip, tvCompanyName, tvDesc, tvExpiring,
          tvGemsCount, tvGemsTitle, tvLockedStrip);
    }
    // getResourceName yields the package-qualified name of the id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
