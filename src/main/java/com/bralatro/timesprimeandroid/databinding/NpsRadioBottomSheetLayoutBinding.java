/*
 * Binds the nps_radio_bottom_sheet_layout tree: a feedback text view, a RecyclerView and a plain
 * View named view5, all under a ConstraintLayout root. inflate delegates to bind, which finds the
 * three children in that order. If one cannot be found, bind throws a NullPointerException naming
 * the first such id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsRadioBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final RecyclerView radioQuestioniarRv;

  /**
   * Typed only as View, so any widget class carrying the id view5 satisfies the lookup.
   */
  @NonNull
  public final View view5;

  private NpsRadioBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackTv, @NonNull RecyclerView radioQuestioniarRv,
      @NonNull View view5) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
    this.radioQuestioniarRv = radioQuestioniarRv;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsRadioBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsRadioBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nps_radio_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsRadioBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.radioQuestioniarRv;
      // The found view is assigned straight to RecyclerView, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      RecyclerView radioQuestioniarRv = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestioniarRv == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new NpsRadioBottomSheetLayoutBinding((ConstraintLayout) rootView, feedbackTv,
          radioQuestioniarRv, view5);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout
    // child was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
