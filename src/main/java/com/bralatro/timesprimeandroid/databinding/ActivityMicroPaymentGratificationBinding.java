/*
 * Binds activity_micro_payment_gratification, exposing 22 views under a root ConstraintLayout. The
 * views include ImageViews, TextViews, two plain divider Views, two AppCompatButtons and five
 * nested ConstraintLayouts whose names split them into success, pending, failure, error and
 * loading groups. inflate builds the tree and bind looks up all 22 ids one after another. bind
 * constructs the binding only after every lookup succeeds, and otherwise throws with the name of
 * the first absent id.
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

public final class ActivityMicroPaymentGratificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final AppCompatButton failureB;

  @NonNull
  public final ConstraintLayout failureCl;

  @NonNull
  public final ImageView failureCrossIv;

  @NonNull
  public final TextView failureDetailTv;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View failureDividerV;

  @NonNull
  public final ImageView failureIv;

  @NonNull
  public final TextView failureSubTv;

  @NonNull
  public final TextView failureTv;

  /**
   * One of five ConstraintLayouts held here, alongside errorL, failureCl, pendingCl and successCl;
   * bind looks each one up by its own id.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout pendingCl;

  @NonNull
  public final AppCompatButton pendingContinueB;

  @NonNull
  public final TextView pendingDesTv;

  @NonNull
  public final View pendingDividerV;

  @NonNull
  public final ImageView pendingIv;

  @NonNull
  public final TextView pendingSubTv;

  @NonNull
  public final TextView pendingTv;

  @NonNull
  public final TextView redirectTv;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final ImageView successIv;

  /**
   * Only bind calls this private constructor, and only after all 22 lookups return non-null, so no
   * field ends up null.
   */
  private ActivityMicroPaymentGratificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull TextView descriptionTv,
      @NonNull ConstraintLayout errorL, @NonNull AppCompatButton failureB,
      @NonNull ConstraintLayout failureCl, @NonNull ImageView failureCrossIv,
      @NonNull TextView failureDetailTv, @NonNull View failureDividerV,
      @NonNull ImageView failureIv, @NonNull TextView failureSubTv, @NonNull TextView failureTv,
      @NonNull ConstraintLayout loading, @NonNull ConstraintLayout pendingCl,
      @NonNull AppCompatButton pendingContinueB, @NonNull TextView pendingDesTv,
      @NonNull View pendingDividerV, @NonNull ImageView pendingIv, @NonNull TextView pendingSubTv,
      @NonNull TextView pendingTv, @NonNull TextView redirectTv, @NonNull ConstraintLayout successCl,
      @NonNull ImageView successIv) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.descriptionTv = descriptionTv;
    this.errorL = errorL;
    this.failureB = failureB;
    this.failureCl = failureCl;
    this.failureCrossIv = failureCrossIv;
    this.failureDetailTv = failureDetailTv;
    this.failureDividerV = failureDividerV;
    this.failureIv = failureIv;
    this.failureSubTv = failureSubTv;
    this.failureTv = failureTv;
    this.loading = loading;
    this.pendingCl = pendingCl;
    this.pendingContinueB = pendingContinueB;
    this.pendingDesTv = pendingDesTv;
    this.pendingDividerV = pendingDividerV;
    this.pendingIv = pendingIv;
    this.pendingSubTv = pendingSubTv;
    this.pendingTv = pendingTv;
    this.redirectTv = redirectTv;
    this.successCl = successCl;
    this.successIv = successIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroPaymentGratificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroPaymentGratificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params, and addView below does the attaching. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_micro_payment_gratification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroPaymentGratificationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Checks run in the order written, which only decides which id is reported when several are
    // absent. For example, if both failure_tv and pending_tv are missing, failure_tv is checked
    // first and named in the exception.
    missingId: {
      // This id is written in camelCase in the layout, so its constant is R.id.centerImage rather
      // than an underscored name; redirectTv below follows the same pattern.
      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.failure_b;
      AppCompatButton failureB = ViewBindings.findChildViewById(rootView, id);
      if (failureB == null) {
        break missingId;
      }

      id = R.id.failure_cl;
      ConstraintLayout failureCl = ViewBindings.findChildViewById(rootView, id);
      if (failureCl == null) {
        break missingId;
      }

      id = R.id.failure_cross_iv;
      ImageView failureCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (failureCrossIv == null) {
        break missingId;
      }

      id = R.id.failure_detail_tv;
      TextView failureDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (failureDetailTv == null) {
        break missingId;
      }

      id = R.id.failure_divider_v;
      // Looked up with the same generic call as the typed views but kept as a View, matching the
      // field type.
      View failureDividerV = ViewBindings.findChildViewById(rootView, id);
      if (failureDividerV == null) {
        break missingId;
      }

      id = R.id.failure_iv;
      ImageView failureIv = ViewBindings.findChildViewById(rootView, id);
      if (failureIv == null) {
        break missingId;
      }

      id = R.id.failure_sub_tv;
      TextView failureSubTv = ViewBindings.findChildViewById(rootView, id);
      if (failureSubTv == null) {
        break missingId;
      }

      id = R.id.failure_tv;
      TextView failureTv = ViewBindings.findChildViewById(rootView, id);
      if (failureTv == null) {
        break missingId;
      }

      // The id here is simply loading, so the constant and the field share the same name.
      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pending_cl;
      ConstraintLayout pendingCl = ViewBindings.findChildViewById(rootView, id);
      if (pendingCl == null) {
        break missingId;
      }

      id = R.id.pending_continue_b;
      AppCompatButton pendingContinueB = ViewBindings.findChildViewById(rootView, id);
      if (pendingContinueB == null) {
        break missingId;
      }

      id = R.id.pending_des_tv;
      TextView pendingDesTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingDesTv == null) {
        break missingId;
      }

      id = R.id.pending_divider_v;
      // The second divider, also kept as a plain View.
      View pendingDividerV = ViewBindings.findChildViewById(rootView, id);
      if (pendingDividerV == null) {
        break missingId;
      }

      id = R.id.pending_iv;
      ImageView pendingIv = ViewBindings.findChildViewById(rootView, id);
      if (pendingIv == null) {
        break missingId;
      }

      id = R.id.pending_sub_tv;
      TextView pendingSubTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingSubTv == null) {
        break missingId;
      }

      id = R.id.pending_tv;
      TextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.redirectTv;
      TextView redirectTv = ViewBindings.findChildViewById(rootView, id);
      if (redirectTv == null) {
        break missingId;
      }

      id = R.id.success_cl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all 22 lookups
      // and then throws ClassCastException.
      return new ActivityMicroPaymentGratificationBinding((ConstraintLayout) rootView, centerImage,
          descriptionTv, errorL, failureB, failureCl, failureCrossIv, failureDetailTv,
          failureDividerV, failureIv, failureSubTv, failureTv, loading, pendingCl, pendingContinueB,
          pendingDesTv, pendingDividerV, pendingIv, pendingSubTv, pendingTv, redirectTv, successCl,
          successIv);
    }
    // Reached only by a break, and getResourceName turns the recorded id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
