/*
 * Binds the activity_deep_link_handler layout. inflate builds the view tree, and bind looks up
 * each required child by id, wraps the included layouts (error container, pay CTA, floating smart
 * CTA) in their own binding classes and passes everything to the private constructor. The root
 * itself must be a CoordinatorLayout, and it also serves as the coordinatorLayout field. Any
 * failed lookup stops construction with a NullPointerException that names the absent id, so a
 * returned binding always has every field set.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityDeepLinkHandlerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final PayCtaLayoutBinding payCtaLayout;

  @NonNull
  public final ConstraintLayout progressL;

  @NonNull
  public final LayoutFloatingSmartCtaBinding smartCta;

  @NonNull
  public final ConstraintLayout vwParentContainer;

  private ActivityDeepLinkHandlerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout errorLayout, @NonNull ErrorClBinding layoutErrorContainer,
      @NonNull PayCtaLayoutBinding payCtaLayout, @NonNull ConstraintLayout progressL,
      @NonNull LayoutFloatingSmartCtaBinding smartCta,
      @NonNull ConstraintLayout vwParentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.errorLayout = errorLayout;
    this.layoutErrorContainer = layoutErrorContainer;
    this.payCtaLayout = payCtaLayout;
    this.progressL = progressL;
    this.smartCta = smartCta;
    this.vwParentContainer = vwParentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepLinkHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepLinkHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. Inflating with true
    // would return the parent instead of the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_deep_link_handler, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepLinkHandlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step cannot fail by id. A root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The nested binding does its own lookups inside the included view, so a child missing there
      // fails in ErrorClBinding.bind, not in this block.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.pay_cta_layout;
      View payCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (payCtaLayout == null) {
        break missingId;
      }
      PayCtaLayoutBinding binding_payCtaLayout = PayCtaLayoutBinding.bind(payCtaLayout);

      id = R.id.progress_l;
      ConstraintLayout progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }

      id = R.id.smart_cta;
      View smartCta = ViewBindings.findChildViewById(rootView, id);
      if (smartCta == null) {
        break missingId;
      }
      LayoutFloatingSmartCtaBinding binding_smartCta = LayoutFloatingSmartCtaBinding.bind(smartCta);

      id = R.id.vw_parent_container;
      ConstraintLayout vwParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vwParentContainer == null) {
        break missingId;
      }

      return new ActivityDeepLinkHandlerBinding((CoordinatorLayout) rootView, container,
          coordinatorLayout, errorLayout, binding_layoutErrorContainer, binding_payCtaLayout,
          progressL, binding_smartCta, vwParentContainer);
    }
    // Only a break reaches here, and id holds the first lookup that failed. For example, if
    // progress_l is absent, the checks for container through pay_cta_layout pass, id is set to
    // R.id.progress_l, and getResourceName turns it into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
