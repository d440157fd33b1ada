/*
 * Turns the referral widget layout into one object with a typed field for each view. The inflate
 * overloads always inflate the layout detached, add it to the parent only when asked, and then
 * pass the root to bind. bind takes the root as clContainer, then looks up the twelve child views
 * by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException with that id's resource name, so a binding exists only when every view was
 * found. getRoot() and clContainer return the same ConstraintLayout instance.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class LayoutReferralWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind gets it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clReferNow;

  @NonNull
  public final ConstraintLayout clRewards;

  @NonNull
  public final AppCompatImageView ivRightPointer;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvClaimCta;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvReferCta;

  @NonNull
  public final TextView tvRewardUnlocked;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYourCodeLabel;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private LayoutReferralWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clReferNow,
      @NonNull ConstraintLayout clRewards, @NonNull AppCompatImageView ivRightPointer,
      @NonNull ImageView ivUnderline, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvClaimCta, @NonNull TextView tvCode, @NonNull TextView tvReferCta,
      @NonNull TextView tvRewardUnlocked, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvYourCodeLabel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clReferNow = clReferNow;
    this.clRewards = clRewards;
    this.ivRightPointer = ivRightPointer;
    this.ivUnderline = ivUnderline;
    this.rvRewards = rvRewards;
    this.tvClaimCta = tvClaimCta;
    this.tvCode = tvCode;
    this.tvReferCta = tvReferCta;
    this.tvRewardUnlocked = tvRewardUnlocked;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvYourCodeLabel = tvYourCodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, because inflating with true would return the parent
    // instead of the layout root. Here the parent only supplies layout params. When attachToParent
    // is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_referral_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralWidgetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root view is not a ConstraintLayout, before any child
      // lookup is attempted.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_refer_now;
      // findChildViewById returns null when no descendant of the root has this id. The break then
      // skips the remaining lookups and the return, and jumps to the throw below the block.
      ConstraintLayout clReferNow = ViewBindings.findChildViewById(rootView, id);
      if (clReferNow == null) {
        break missingId;
      }

      id = R.id.cl_rewards;
      ConstraintLayout clRewards = ViewBindings.findChildViewById(rootView, id);
      if (clRewards == null) {
        break missingId;
      }

      id = R.id.iv_right_pointer;
      AppCompatImageView ivRightPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPointer == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_claim_cta;
      TextView tvClaimCta = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimCta == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_refer_cta;
      TextView tvReferCta = ViewBindings.findChildViewById(rootView, id);
      if (tvReferCta == null) {
        break missingId;
      }

      id = R.id.tv_reward_unlocked;
      TextView tvRewardUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardUnlocked == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_code_label;
      TextView tvYourCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCodeLabel == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned a view. The root cast repeats the one
      // made for clContainer.
      return new LayoutReferralWidgetBinding((ConstraintLayout) rootView, clContainer, clReferNow,
          clRewards, ivRightPointer, ivUnderline, rvRewards, tvClaimCta, tvCode, tvReferCta,
          tvRewardUnlocked, tvSubtitle, tvTitle, tvYourCodeLabel);
    }
    // Example: if tv_code is absent, id still holds R.id.tv_code, so the message ends with that
    // id's full resource name. The lookups for tv_refer_cta and the views after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
