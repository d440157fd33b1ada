/*
 * Binds the activity_referral_and_reward_flow layout, whose ConstraintLayout root holds a
 * FrameLayout container, two ConstraintLayouts and two views handed to other binding classes. bind
 * finds each child by id, wraps those two in ErrorClBinding and LoadingBinding, and stores the
 * wrappers so callers reach their contents through errorLayout and layoutLoader. Any missing id
 * ends in a NullPointerException naming it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityReferralAndRewardFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Holds a nested binding, not a view; the view found under R.id.error_layout is reached only
   * through this object.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentFrameContainer;

  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  private ActivityReferralAndRewardFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull FrameLayout fragmentFrameContainer, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralAndRewardFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralAndRewardFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added only when asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_referral_and_reward_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralAndRewardFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Looked up as plain View, since it is only passed on to ErrorClBinding.bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ErrorClBinding.bind is never given null from here.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.fragmentFrameContainer;
      FrameLayout fragmentFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameContainer == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Same pattern as error_layout: the found view goes to LoadingBinding.bind only once it is
      // known to be present.
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityReferralAndRewardFlowBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, fragmentFrameContainer, binding_layoutLoader, loading);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/loading when that view is
    // absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
