/*
 * Gives typed access to the views of nps_share_feedback_bottom_sheet_odp. Its required views
 * (editText, feedbackTv, submitBtn, view5) match those of NpsShareFeedbackBottomSheetLayoutBinding
 * but come from a separate resource. Both inflate overloads end in bind, which resolves each id
 * under the ConstraintLayout root. bind either returns a fully filled binding whose fields never
 * change or throws a NullPointerException naming the missing id.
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

public final class NpsShareFeedbackBottomSheetOdpBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private NpsShareFeedbackBottomSheetOdpBinding(@NonNull ConstraintLayout rootView,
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
  public static NpsShareFeedbackBottomSheetOdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. When asked, the root
   * is attached afterwards through addView, which needs parent to be non-null.
   */
  @NonNull
  public static NpsShareFeedbackBottomSheetOdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_share_feedback_bottom_sheet_odp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsShareFeedbackBottomSheetOdpBinding bind(@NonNull View rootView) {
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

      return new NpsShareFeedbackBottomSheetOdpBinding((ConstraintLayout) rootView, editText,
          feedbackTv, submitBtn, view5);
    }
    // id keeps the value of the lookup that broke out. For example, a layout lacking submitBtn
    // yields a message with submitBtn's resource name, even if view5 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
