/*
 * Binds the nps_smilie_icon_bottom_sheet layout to typed fields: an edit text, feedback and footer
 * text, one smilie image, a submit TextView and view5. inflate creates the layout and passes its
 * root to bind. bind checks the six children in a fixed order and builds the binding only when all
 * are found; otherwise it throws with the name of the first missing id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsSmilieIconBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final ImageView smilieOne;

  /**
   * If the view with this id is not a TextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final View view5;

  private NpsSmilieIconBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView feedbackTv, @NonNull TextView footerTv,
      @NonNull ImageView smilieOne, @NonNull TextView submitBtn, @NonNull View view5) {
    this.rootView = rootView;
    this.editText = editText;
    this.feedbackTv = feedbackTv;
    this.footerTv = footerTv;
    this.smilieOne = smilieOne;
    this.submitBtn = submitBtn;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsSmilieIconBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsSmilieIconBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so root is the sheet's own
    // view; the addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nps_smilie_icon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsSmilieIconBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order sets which id is reported when more than one view is absent: with editText
    // and submitBtn both gone, the error names editText.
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

      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.smilieOne;
      ImageView smilieOne = ViewBindings.findChildViewById(rootView, id);
      if (smilieOne == null) {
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

      // Casting rootView assumes the top view of the layout is a ConstraintLayout; any other type
      // throws here.
      return new NpsSmilieIconBottomSheetBinding((ConstraintLayout) rootView, editText, feedbackTv,
          footerTv, smilieOne, submitBtn, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
