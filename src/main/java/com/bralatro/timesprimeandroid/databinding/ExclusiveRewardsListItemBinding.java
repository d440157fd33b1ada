/*
 * Binds exclusive_rewards_list_item, a CardView-rooted layout, into a holder with one field per
 * view plus the root. inflate produces the tree and calls bind. bind looks up eight descendants in
 * order and stops at the first absent one, throwing a NullPointerException that names it;
 * otherwise it builds the binding. lightestBgCv is not looked up, because it is the root card
 * itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ExclusiveRewardsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView darkBgCv;

  @NonNull
  public final TextView erDesTv;

  @NonNull
  public final CardView erLogoCv;

  @NonNull
  public final ImageView erLogoIv;

  @NonNull
  public final TextView erNameTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RecyclerView keyPointsRv;

  @NonNull
  public final CardView lightBgCv;

  /**
   * Same object as rootView, assigned in bind from the root.
   */
  @NonNull
  public final CardView lightestBgCv;

  private ExclusiveRewardsListItemBinding(@NonNull CardView rootView, @NonNull CardView darkBgCv,
      @NonNull TextView erDesTv, @NonNull CardView erLogoCv, @NonNull ImageView erLogoIv,
      @NonNull TextView erNameTv, @NonNull TextView headerTv, @NonNull RecyclerView keyPointsRv,
      @NonNull CardView lightBgCv, @NonNull CardView lightestBgCv) {
    this.rootView = rootView;
    this.darkBgCv = darkBgCv;
    this.erDesTv = erDesTv;
    this.erLogoCv = erLogoCv;
    this.erLogoIv = erLogoIv;
    this.erNameTv = erNameTv;
    this.headerTv = headerTv;
    this.keyPointsRv = keyPointsRv;
    this.lightBgCv = lightBgCv;
    this.lightestBgCv = lightestBgCv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveRewardsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRewardsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the item card. It is added to parent afterwards only
    // when attachToParent is true, which then requires parent non-null.
    View root = inflater.inflate(R.layout.exclusive_rewards_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRewardsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dark_bg_cv;
      CardView darkBgCv = ViewBindings.findChildViewById(rootView, id);
      if (darkBgCv == null) {
        break missingId;
      }

      id = R.id.er_des_tv;
      TextView erDesTv = ViewBindings.findChildViewById(rootView, id);
      if (erDesTv == null) {
        break missingId;
      }

      id = R.id.er_logo_cv;
      CardView erLogoCv = ViewBindings.findChildViewById(rootView, id);
      if (erLogoCv == null) {
        break missingId;
      }

      id = R.id.er_logo_iv;
      ImageView erLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (erLogoIv == null) {
        break missingId;
      }

      id = R.id.er_name_tv;
      TextView erNameTv = ViewBindings.findChildViewById(rootView, id);
      if (erNameTv == null) {
        break missingId;
      }

      // header_tv is also used by ExclusiveRewardsWidgetBinding. findChildViewById searches only
      // below the given root, so the two bindings pick up each other's views only if one tree sits
      // inside the other.
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.key_points_rv;
      RecyclerView keyPointsRv = ViewBindings.findChildViewById(rootView, id);
      if (keyPointsRv == null) {
        break missingId;
      }

      id = R.id.light_bg_cv;
      CardView lightBgCv = ViewBindings.findChildViewById(rootView, id);
      if (lightBgCv == null) {
        break missingId;
      }

      // A cast, not a lookup, since the root is not among its own searched descendants. Coming
      // after the checks, it means a missing child is reported before a wrong root type is hit.
      CardView lightestBgCv = (CardView) rootView;

      return new ExclusiveRewardsListItemBinding((CardView) rootView, darkBgCv, erDesTv, erLogoCv,
          erLogoIv, erNameTv, headerTv, keyPointsRv, lightBgCv, lightestBgCv);
    }
    // Only a break reaches here. For example, if the first seven views exist but light_bg_cv does
    // not, the message ends with light_bg_cv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
