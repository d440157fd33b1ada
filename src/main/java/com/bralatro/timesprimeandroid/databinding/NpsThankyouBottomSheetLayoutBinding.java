/*
 * Holds the three views of nps_thankyou_bottom_sheet_layout, a terminating text, a thank-you icon
 * and view5, behind final non-null fields. inflate builds the layout and passes its root to bind.
 * bind finds each child by id in that order and either constructs the binding or throws, naming
 * the first absent id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsThankyouBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView terminatingTv;

  @NonNull
  public final ImageView thankyouIcon;

  /**
   * Typed only as View, so any kind of view with the id view5 satisfies the lookup.
   */
  @NonNull
  public final View view5;

  private NpsThankyouBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView terminatingTv, @NonNull ImageView thankyouIcon, @NonNull View view5) {
    this.rootView = rootView;
    this.terminatingTv = terminatingTv;
    this.thankyouIcon = thankyouIcon;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsThankyouBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsThankyouBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so root is the inflated layout itself; attaching happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.nps_thankyou_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsThankyouBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both thankyouIcon and view5 are missing, the error names thankyouIcon, since the block
    // exits at the first miss.
    missingId: {
      id = R.id.terminatingTv;
      TextView terminatingTv = ViewBindings.findChildViewById(rootView, id);
      if (terminatingTv == null) {
        break missingId;
      }

      id = R.id.thankyouIcon;
      ImageView thankyouIcon = ViewBindings.findChildViewById(rootView, id);
      if (thankyouIcon == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the layout is not a ConstraintLayout.
      return new NpsThankyouBottomSheetLayoutBinding((ConstraintLayout) rootView, terminatingTv,
          thankyouIcon, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
