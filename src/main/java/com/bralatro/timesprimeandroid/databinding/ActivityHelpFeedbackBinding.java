/*
 * Binds activity_help_feedback to typed fields for its root ConstraintLayout, an ImageView, a
 * TextView, a RecyclerView and a second ConstraintLayout. The inflate overloads create the tree
 * and call bind. bind resolves the four children in the order written and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException with the resource name of the
 * first absent id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final RecyclerView helpNFeedbackRv;

  /**
   * A child ConstraintLayout found by its own id, distinct from the root ConstraintLayout returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolbarCl;

  private ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView headingTv, @NonNull RecyclerView helpNFeedbackRv,
      @NonNull ConstraintLayout toolbarCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headingTv = headingTv;
    this.helpNFeedbackRv = helpNFeedbackRv;
    this.toolbarCl = toolbarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and attaching is done by hand so bind always receives the
    // inflated root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.help_n_feedback_rv;
      RecyclerView helpNFeedbackRv = ViewBindings.findChildViewById(rootView, id);
      if (helpNFeedbackRv == null) {
        break missingId;
      }

      id = R.id.toolbar_cl;
      // Last check in the sequence; if back_iv, heading_tv and help_n_feedback_rv all exist but
      // this does not, the error names toolbar_cl.
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, backIv, headingTv,
          helpNFeedbackRv, toolbarCl);
    }
    // Only a break leads here, so id is guaranteed to be one of the four ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
