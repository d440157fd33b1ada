/*
 * Looks up the six views of the PAN number update layout and holds them in final fields, with the
 * root ConstraintLayout returned by getRoot. Both inflate overloads inflate without attaching and
 * end in bind. bind finds each child by ID in a fixed order and throws NullPointerException naming
 * the first ID it cannot find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentCreditScoreUpdatePanNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextPanNumber;

  @NonNull
  public final ImageView ivProceedButton;

  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final AppCompatTextView updatePanNumberLabel;

  @NonNull
  public final AppCompatTextView updatePanNumberTitle;

  /**
   * Same object as rootView: bind fills it by casting the root view itself, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout vwContainer;

  private FragmentCreditScoreUpdatePanNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextPanNumber, @NonNull ImageView ivProceedButton,
      @NonNull TextView proceedButton, @NonNull AppCompatTextView updatePanNumberLabel,
      @NonNull AppCompatTextView updatePanNumberTitle, @NonNull ConstraintLayout vwContainer) {
    this.rootView = rootView;
    this.editTextPanNumber = editTextPanNumber;
    this.ivProceedButton = ivProceedButton;
    this.proceedButton = proceedButton;
    this.updatePanNumberLabel = updatePanNumberLabel;
    this.updatePanNumberTitle = updatePanNumberTitle;
    this.vwContainer = vwContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditScoreUpdatePanNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditScoreUpdatePanNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is done by the addView call below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_credit_score_update_pan_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditScoreUpdatePanNumberBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was searched,
    // so the code after the block can name it. For example, if edit_text_pan_number is found but
    // iv_proceed_button is not, the message names iv_proceed_button and the later IDs are never
    // checked.
    missingId: {
      id = R.id.edit_text_pan_number;
      AppCompatEditText editTextPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPanNumber == null) {
        break missingId;
      }

      id = R.id.iv_proceed_button;
      ImageView ivProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (ivProceedButton == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      TextView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.update_pan_number_label;
      AppCompatTextView updatePanNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatePanNumberLabel == null) {
        break missingId;
      }

      id = R.id.update_pan_number_title;
      AppCompatTextView updatePanNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatePanNumberTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException; this
      // line is reached only after all five child lookups succeed.
      ConstraintLayout vwContainer = (ConstraintLayout) rootView;

      return new FragmentCreditScoreUpdatePanNumberBinding((ConstraintLayout) rootView,
          editTextPanNumber, ivProceedButton, proceedButton, updatePanNumberLabel,
          updatePanNumberTitle, vwContainer);
    }
    // Reached only through a break, so id is the missing one; getResourceName turns the numeric ID
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
