/*
 * Binds the four required views of nps_share_feedback_bottom_sheet_layout, which sit beneath a
 * ConstraintLayout root: an EditText, two TextViews and a plain View. inflate reads the layout and
 * passes its root to bind. bind looks each view up by id in order and builds the instance only
 * when none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsShareFeedbackBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final View view5;

  private NpsShareFeedbackBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView feedbackTv, @NonNull TextView submitBtn,
      @NonNull View view5) {
    this.rootView = rootView;
    this.editText = editText;
    this.feedbackTv = feedbackTv;
    this.submitBtn = submitBtn;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsShareFeedbackBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it; otherwise
   * parent is used only to supply layout params during inflation.
   */
  @NonNull
  public static NpsShareFeedbackBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_share_feedback_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order editText, feedbackTv, submitBtn, view5. The first null breaks out
   * with id set to that view's id, so only one missing view is reported even when several are
   * absent.
   */
  @NonNull
  public static NpsShareFeedbackBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new NpsShareFeedbackBottomSheetLayoutBinding((ConstraintLayout) rootView, editText,
          feedbackTv, submitBtn, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
