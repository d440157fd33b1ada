/*
 * Gives typed access to the views of the activity_payment_gratification layout: success, failure
 * and pending groups, a loading container, an error container and a gems section. inflate builds
 * the tree and passes it to bind, or callers can bind a tree that is already inflated. bind looks
 * up each required child in a fixed order and stops at the first one that is absent, throwing an
 * exception that names its resource id. Two children are wrapped in their own binding classes
 * instead of being kept as plain views. The code here only collects references, so showing or
 * hiding the state groups is left to whoever holds this binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityPaymentGratificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Kept as a plain View, so callers need a cast for anything beyond View methods. The same
   * applies to pendingDividerV.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final AppCompatButton failureB;

  @NonNull
  public final ConstraintLayout failureCl;

  @NonNull
  public final ImageView failureCrossIv;

  @NonNull
  public final ImageView failureIv;

  @NonNull
  public final TextView failureSubTv;

  @NonNull
  public final TextView failureTv;

  /**
   * Holds the binding that GemsSuccessReviewOrderBinding.bind builds for the child with id
   * gems_view, not that View itself.
   */
  @NonNull
  public final GemsSuccessReviewOrderBinding gemsView;

  /**
   * Holds the binding that ErrorClBinding.bind builds for the child with id
   * layout_error_container. It is separate from errorL, which is a plain ConstraintLayout found
   * under error_l.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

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
  public final ScrollView scrollView2;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final AppCompatButton successExploreB;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView successSubTv;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final ImageView bralaTroIv;

  private ActivityPaymentGratificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull View dividerV, @NonNull ConstraintLayout errorL,
      @NonNull AppCompatButton failureB, @NonNull ConstraintLayout failureCl,
      @NonNull ImageView failureCrossIv, @NonNull ImageView failureIv,
      @NonNull TextView failureSubTv, @NonNull TextView failureTv,
      @NonNull GemsSuccessReviewOrderBinding gemsView,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull ConstraintLayout loading,
      @NonNull ConstraintLayout pendingCl, @NonNull AppCompatButton pendingContinueB,
      @NonNull TextView pendingDesTv, @NonNull View pendingDividerV, @NonNull ImageView pendingIv,
      @NonNull TextView pendingSubTv, @NonNull TextView pendingTv, @NonNull ScrollView scrollView2,
      @NonNull ConstraintLayout successCl, @NonNull AppCompatButton successExploreB,
      @NonNull ImageView successIv, @NonNull TextView successSubTv, @NonNull TextView successTv,
      @NonNull ImageView bralaTroIv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.dividerV = dividerV;
    this.errorL = errorL;
    this.failureB = failureB;
    this.failureCl = failureCl;
    this.failureCrossIv = failureCrossIv;
    this.failureIv = failureIv;
    this.failureSubTv = failureSubTv;
    this.failureTv = failureTv;
    this.gemsView = gemsView;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.pendingCl = pendingCl;
    this.pendingContinueB = pendingContinueB;
    this.pendingDesTv = pendingDesTv;
    this.pendingDividerV = pendingDividerV;
    this.pendingIv = pendingIv;
    this.pendingSubTv = pendingSubTv;
    this.pendingTv = pendingTv;
    this.scrollView2 = scrollView2;
    this.successCl = successCl;
    this.successExploreB = successExploreB;
    this.successIv = successIv;
    this.successSubTv = successSubTv;
    this.successTv = successTv;
    this.bralaTroIv = bralaTroIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentGratificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentGratificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout root and not the
    // parent. parent only supplies the layout params here. Attaching happens by hand below, and it
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_payment_gratification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentGratificationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the first view that was absent.
    int id;
    // A missing child breaks out to the exception below. The return inside this block is reached
    // only when every lookup has succeeded.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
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

      id = R.id.gems_view;
      View gemsView = ViewBindings.findChildViewById(rootView, id);
      if (gemsView == null) {
        break missingId;
      }
      // The nested binding does its own lookups on the gems_view subtree. The views after it in
      // this method are searched only once it returns.
      GemsSuccessReviewOrderBinding binding_gemsView = GemsSuccessReviewOrderBinding.bind(gemsView);

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // Same pattern as gems_view: the included container is found as a plain View first, and only
      // then wrapped in its binding class.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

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

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.success_cl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.success_explore_b;
      AppCompatButton successExploreB = ViewBindings.findChildViewById(rootView, id);
      if (successExploreB == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.success_sub_tv;
      TextView successSubTv = ViewBindings.findChildViewById(rootView, id);
      if (successSubTv == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      // The field filled from this lookup is called bralaTroIv, while the id is times_prime_iv.
      // Edits to the layout must keep this id, whatever the field is named.
      id = R.id.times_prime_iv;
      ImageView bralaTroIv = ViewBindings.findChildViewById(rootView, id);
      if (bralaTroIv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a ConstraintLayout
      // therefore gets ClassCastException only when every child was found; otherwise the
      // missing-view exception comes first.
      return new ActivityPaymentGratificationBinding((ConstraintLayout) rootView, descriptionTv,
          dividerV, errorL, failureB, failureCl, failureCrossIv, failureIv, failureSubTv, failureTv,
          binding_gemsView, binding_layoutErrorContainer, loading, pendingCl, pendingContinueB,
          pendingDesTv, pendingDividerV, pendingIv, pendingSubTv, pendingTv, scrollView2, successCl,
          successExploreB, successIv, successSubTv, successTv, bralaTroIv);
    }
    // Example: if pending_iv is absent, every lookup through pending_divider_v succeeds. The break
    // leaves id equal to R.id.pending_iv, so the exception names that view, and pending_sub_tv and
    // the ones after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
