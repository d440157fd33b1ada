/*
 * Gives typed access to the feedback questionnaire layout and its one required child, a
 * FeedbackView. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent, and pass the root to bind. bind finds the child by id and throws a NullPointerException
 * naming the id if the child is absent. The root must be a ConstraintLayout, since bind casts it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.FeedbackView;

public final class FeedbackQuestionnaireLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedbackView feedbackView;

  private FeedbackQuestionnaireLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedbackView feedbackView) {
    this.rootView = rootView;
    this.feedbackView = feedbackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackQuestionnaireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackQuestionnaireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view, so bind always receives
    // this layout's root rather than the parent. Attaching happens only through the addView below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feedback_questionnaire_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackQuestionnaireLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.feedbackView;
      FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      return new FeedbackQuestionnaireLayoutBinding((ConstraintLayout) rootView, feedbackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
