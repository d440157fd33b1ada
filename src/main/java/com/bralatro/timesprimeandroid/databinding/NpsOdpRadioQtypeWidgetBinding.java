/*
 * Binds nps_odp_radio_qtype_widget, a ConstraintLayout root holding three text views and a
 * RecyclerView. inflate creates the tree and passes it to bind, which checks four IDs in the order
 * footer, questionTv, radioQuestioniar, subHeader. The private constructor runs only once all four
 * lookups succeed. The root is kept only in the private rootView and is reached through getRoot().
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

public final class NpsOdpRadioQtypeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView questionTv;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView radioQuestioniar;

  @NonNull
  public final TextView subHeader;

  private NpsOdpRadioQtypeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footer, @NonNull TextView questionTv,
      @NonNull RecyclerView radioQuestioniar, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.footer = footer;
    this.questionTv = questionTv;
    this.radioQuestioniar = radioQuestioniar;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsOdpRadioQtypeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsOdpRadioQtypeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching happens through addView below,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.nps_odp_radio_qtype_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsOdpRadioQtypeWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.radioQuestioniar;
      RecyclerView radioQuestioniar = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestioniar == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another type passes all four
      // checks and then throws ClassCastException.
      return new NpsOdpRadioQtypeWidgetBinding((ConstraintLayout) rootView, footer, questionTv,
          radioQuestioniar, subHeader);
    }
    // Example: if questionTv is absent, footer has already been found, id holds R.id.questionTv,
    // and radioQuestioniar and subHeader are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
