/*
 * Gives typed access to the root ConstraintLayout of the nps_opd_yes_no_widget layout and its four
 * text views. Both inflate overloads funnel into bind, which resolves the ids in the order header,
 * noTv, questionTv, yesTv. It constructs the binding only when all four resolve, and otherwise
 * throws a NullPointerException carrying the resource name of the first id that failed.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsOpdYesNoWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TextView yesTv;

  private NpsOpdYesNoWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView noTv, @NonNull TextView questionTv, @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.header = header;
    this.noTv = noTv;
    this.questionTv = questionTv;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsOpdYesNoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsOpdYesNoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added to it only below,
    // after inflation has finished.
    View root = inflater.inflate(R.layout.nps_opd_yes_no_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsOpdYesNoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw; id still
    // holds the failed lookup, so if yesTv is missing after three views are found, the message
    // reports yesTv.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noTv;
      TextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.yesTv;
      TextView yesTv = ViewBindings.findChildViewById(rootView, id);
      if (yesTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the four text views are only children found
      // beneath it.
      return new NpsOpdYesNoWidgetBinding((ConstraintLayout) rootView, header, noTv, questionTv,
          yesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
