/*
 * Holds references to the nps_radio_qtype_widget_layout root ConstraintLayout and to its footer
 * text, question text and RecyclerView. Views are resolved once in bind, which both inflate
 * overloads call. The fields are final, so these references stay fixed for the life of the
 * binding.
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

public final class NpsRadioQtypeWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RecyclerView radioQuestioniarRv;

  private NpsRadioQtypeWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerTv, @NonNull TextView questionTv,
      @NonNull RecyclerView radioQuestioniarRv) {
    this.rootView = rootView;
    this.footerTv = footerTv;
    this.questionTv = questionTv;
    this.radioQuestioniarRv = radioQuestioniarRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsRadioQtypeWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the result is a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsRadioQtypeWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching happens only through addView below, and only when it
    // is requested.
    View root = inflater.inflate(R.layout.nps_radio_qtype_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsRadioQtypeWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run footerTv, questionTv, radioQuestioniarRv, and the first null leaves the block
    // with id still set to that view, so the thrown message names it: a layout that has both text
    // views but lacks the list reports radioQuestioniarRv.
    missingId: {
      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.radioQuestioniarRv;
      RecyclerView radioQuestioniarRv = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestioniarRv == null) {
        break missingId;
      }

      return new NpsRadioQtypeWidgetLayoutBinding((ConstraintLayout) rootView, footerTv,
          questionTv, radioQuestioniarRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
