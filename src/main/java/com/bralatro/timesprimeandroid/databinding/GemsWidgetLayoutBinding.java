/*
 * Binds the gems widget layout to twelve typed child views beneath a ConstraintLayout root. The
 * children are two nested ConstraintLayouts, a LinearLayout, two image views, a Lottie view and
 * six text views. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind searches for each child id in declaration order and builds the binding only once all twelve
 * exist. Otherwise it throws with the first id it could not find. The binding then exposes the
 * views as final fields and the root through getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class GemsWidgetLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout looked up by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout claimNowLayout;

  @NonNull
  public final LinearLayout footView;

  @NonNull
  public final ConstraintLayout gemsLayout;

  /**
   * Typed as AppCompatImageView, so the layout must use that class or a subclass for the field to
   * hold it.
   */
  @NonNull
  public final AppCompatImageView icDropDown;

  @NonNull
  public final ImageView icFooter;

  /**
   * Holds a LottieAnimationView, not a plain image view.
   */
  @NonNull
  public final LottieAnimationView icGems;

  @NonNull
  public final TextView tvClaimCta;

  @NonNull
  public final TextView tvClaimTile;

  @NonNull
  public final TextView tvFooterOne;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; reachable only through bind, which guarantees every argument is a found view.
   */
  private GemsWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout claimNowLayout, @NonNull LinearLayout footView,
      @NonNull ConstraintLayout gemsLayout, @NonNull AppCompatImageView icDropDown,
      @NonNull ImageView icFooter, @NonNull LottieAnimationView icGems,
      @NonNull TextView tvClaimCta, @NonNull TextView tvClaimTile, @NonNull TextView tvFooterOne,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.claimNowLayout = claimNowLayout;
    this.footView = footView;
    this.gemsLayout = gemsLayout;
    this.icDropDown = icDropDown;
    this.icFooter = icFooter;
    this.icGems = icGems;
    this.tvClaimCta = tvClaimCta;
    this.tvClaimTile = tvClaimTile;
    this.tvFooterOne = tvFooterOne;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * Returns rootView typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and the addView below does
    // the attaching, so a null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.gems_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each of the twelve lookups sets id first, so when one returns null the break leaves id
    // naming exactly that view; for example, if tv_claim_cta is absent, the first six views are
    // found, id holds R.id.tv_claim_cta, and the remaining five are skipped.
    missingId: {
      id = R.id.claim_now_layout;
      ConstraintLayout claimNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimNowLayout == null) {
        break missingId;
      }

      id = R.id.foot_view;
      LinearLayout footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.icDropDown;
      AppCompatImageView icDropDown = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown == null) {
        break missingId;
      }

      id = R.id.ic_footer;
      ImageView icFooter = ViewBindings.findChildViewById(rootView, id);
      if (icFooter == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      LottieAnimationView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.tv_claim_cta;
      TextView tvClaimCta = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimCta == null) {
        break missingId;
      }

      id = R.id.tv_claim_tile;
      TextView tvClaimTile = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimTile == null) {
        break missingId;
      }

      id = R.id.tv_footer_one;
      TextView tvFooterOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterOne == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is cast, so the layout's root must be a ConstraintLayout or this throws
      // ClassCastException.
      return new GemsWidgetLayoutBinding((ConstraintLayout) rootView, claimNowLayout, footView,
          gemsLayout, icDropDown, icFooter, icGems, tvClaimCta, tvClaimTile, tvFooterOne,
          tvGemsTitle, tvTitle, tvValue);
    }
    // Reports the first missing view by resource name, which makes a layout and binding mismatch
    // visible in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
