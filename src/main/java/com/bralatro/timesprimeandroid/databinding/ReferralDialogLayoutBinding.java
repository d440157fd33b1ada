/*
 * Gives typed access to the views of the referral dialog layout: a close image, a promo button and
 * text, an illustration image and two text views. inflate builds the tree from
 * R.layout.referral_dialog_layout and passes it to bind. bind takes the root as the container and
 * then finds each child by ID in a fixed order, throwing on the first absent child, so a returned
 * binding has no null fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind stores the root view here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView crossDialogIv;

  @NonNull
  public final AppCompatButton promoB;

  @NonNull
  public final TextView promoTv;

  @NonNull
  public final ImageView referralBoxDialogIv;

  @NonNull
  public final TextView referralDialogTv;

  @NonNull
  public final TextView tvTitle;

  private ReferralDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView crossDialogIv,
      @NonNull AppCompatButton promoB, @NonNull TextView promoTv,
      @NonNull ImageView referralBoxDialogIv, @NonNull TextView referralDialogTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.crossDialogIv = crossDialogIv;
    this.promoB = promoB;
    this.promoTv = promoTv;
    this.referralBoxDialogIv = referralBoxDialogIv;
    this.referralDialogTv = referralDialogTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ReferralDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout params. It is attached by the separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.referral_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any ID is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup. The Java compiler accepts id as unassigned
      // here because every break comes after an assignment to it.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // From here on id holds the ID being looked up, so a break reports that view.
      id = R.id.cross_dialog_iv;
      ImageView crossDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (crossDialogIv == null) {
        break missingId;
      }

      id = R.id.promo_b;
      AppCompatButton promoB = ViewBindings.findChildViewById(rootView, id);
      if (promoB == null) {
        break missingId;
      }

      id = R.id.promo_tv;
      TextView promoTv = ViewBindings.findChildViewById(rootView, id);
      if (promoTv == null) {
        break missingId;
      }

      id = R.id.referral_box_dialog_iv;
      ImageView referralBoxDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (referralBoxDialogIv == null) {
        break missingId;
      }

      id = R.id.referral_dialog_tv;
      TextView referralDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (referralDialogTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clContainer and the cast root are the same instance, so both fields point at one view.
      return new ReferralDialogLayoutBinding((ConstraintLayout) rootView, clContainer,
          crossDialogIv, promoB, promoTv, referralBoxDialogIv, referralDialogTv, tvTitle);
    }
    // For example, if cross_dialog_iv, promo_b and promo_tv are found but referral_box_dialog_iv
    // is not, the message names referral_box_dialog_iv and the checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
