/*
 * Binds no_reward_result_layout, whose NestedScrollView root is exposed both through getRoot() and
 * as clNoResultContainer, alongside one image and two text views. inflate builds the tree and bind
 * resolves the children in the order image, subtitle, title. The first child that is absent
 * decides which ID the exception reports. No instance exists until all three lookups succeed.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NoRewardResultLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView clNoResultContainer;

  @NonNull
  public final AppCompatImageView imgNoResult;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private NoRewardResultLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView clNoResultContainer, @NonNull AppCompatImageView imgNoResult,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNoResultContainer = clNoResultContainer;
    this.imgNoResult = imgNoResult;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRewardResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRewardResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so the returned root is always this layout; adding to
    // the parent happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.no_reward_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRewardResultLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another type throws ClassCastException before
      // any ID is checked.
      NestedScrollView clNoResultContainer = (NestedScrollView) rootView;

      id = R.id.img_no_result;
      AppCompatImageView imgNoResult = ViewBindings.findChildViewById(rootView, id);
      if (imgNoResult == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoRewardResultLayoutBinding((NestedScrollView) rootView, clNoResultContainer,
          imgNoResult, tvSubTitle, tvTitle);
    }
    // Example: if img_no_result and tv_title are both absent, only img_no_result is named, because
    // the block is left at the first failed check and tv_title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
