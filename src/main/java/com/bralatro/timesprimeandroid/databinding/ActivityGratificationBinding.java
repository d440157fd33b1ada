/*
 * Holds typed references to the activity_gratification layout: its root ConstraintLayout, several
 * TextViews, a LottieAnimationView, a GradientTextView and two nested bindings for included
 * sub-layouts. inflate builds the tree and delegates to bind, which checks each id in order. When
 * bind reaches the two container views, it wraps them in CtaLayoutBinding and ErrorLayoutBinding.
 * The root is stored twice, as the private rootView returned by getRoot and as the public rootRl
 * field. Any id not found ends the lookup with a NullPointerException naming that id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.GradientTextView;

public final class ActivityGratificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final LottieAnimationView congratsLav;

  @NonNull
  public final GradientTextView congratsTv;

  /**
   * A nested binding rather than a view: the children of the included layout are reached through
   * it, and its root is the view found under cta_parent_l.
   */
  @NonNull
  public final CtaLayoutBinding ctaParentL;

  @NonNull
  public final TextView expiryTv;

  @NonNull
  public final TextView ohTv;

  @NonNull
  public final TextView pendingTv;

  @NonNull
  public final ErrorLayoutBinding progressL;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * a child with this id.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final TextView subscriptionTv;

  private ActivityGratificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTv, @NonNull LottieAnimationView congratsLav,
      @NonNull GradientTextView congratsTv, @NonNull CtaLayoutBinding ctaParentL,
      @NonNull TextView expiryTv, @NonNull TextView ohTv, @NonNull TextView pendingTv,
      @NonNull ErrorLayoutBinding progressL, @NonNull ConstraintLayout rootRl,
      @NonNull TextView subscriptionTv) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.congratsLav = congratsLav;
    this.congratsTv = congratsTv;
    this.ctaParentL = ctaParentL;
    this.expiryTv = expiryTv;
    this.ohTv = ohTv;
    this.pendingTv = pendingTv;
    this.progressL = progressL;
    this.rootRl = rootRl;
    this.subscriptionTv = subscriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGratificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGratificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the next step. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gratification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGratificationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path after the labeled block can report
    // exactly which view was absent.
    int id;
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.congrats_lav;
      LottieAnimationView congratsLav = ViewBindings.findChildViewById(rootView, id);
      if (congratsLav == null) {
        break missingId;
      }

      id = R.id.congrats_tv;
      GradientTextView congratsTv = ViewBindings.findChildViewById(rootView, id);
      if (congratsTv == null) {
        break missingId;
      }

      id = R.id.cta_parent_l;
      // Found as a plain View because it is only used as the root handed to CtaLayoutBinding.bind,
      // which resolves the inner views itself.
      View ctaParentL = ViewBindings.findChildViewById(rootView, id);
      if (ctaParentL == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown while binding the included
      // layout surfaces ahead of a missing-id error for views checked later, from expiry_tv
      // onward.
      CtaLayoutBinding binding_ctaParentL = CtaLayoutBinding.bind(ctaParentL);

      id = R.id.expiry_tv;
      TextView expiryTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryTv == null) {
        break missingId;
      }

      id = R.id.oh_tv;
      TextView ohTv = ViewBindings.findChildViewById(rootView, id);
      if (ohTv == null) {
        break missingId;
      }

      id = R.id.pending_tv;
      TextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.progress_l;
      // Like cta_parent_l, this is fetched untyped and passed on whole to the nested binding for
      // the included layout.
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      // Called mid-sequence, so subscription_tv has not been checked yet if this throws.
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      // No lookup or null check here: the root is cast directly, and a root of any other type
      // would throw ClassCastException at this point.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

      id = R.id.subscription_tv;
      TextView subscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTv == null) {
        break missingId;
      }

      return new ActivityGratificationBinding((ConstraintLayout) rootView, agreementTv, congratsLav,
          congratsTv, binding_ctaParentL, expiryTv, ohTv, pendingTv, binding_progressL, rootRl,
          subscriptionTv);
    }
    // The message carries the resource name of the id that broke out, for example the name of
    // progress_l if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
