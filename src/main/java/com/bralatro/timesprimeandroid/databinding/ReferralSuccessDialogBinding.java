/*
 * Holds the views of the referral success dialog layout, whose root is a ConstraintLayout, as
 * final fields. Inflation runs through either inflate overload into bind. bind resolves the box
 * image, claim button, header, card and sub-header in that order. It fails with the first ID it
 * cannot find. Callers read the public fields after construction, and getRoot returns the view to
 * place in a window or parent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final AppCompatButton claim;

  @NonNull
  public final TextView header;

  @NonNull
  public final CardView parentCv;

  @NonNull
  public final TextView subHeader;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ReferralSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView box,
      @NonNull AppCompatButton claim, @NonNull TextView header, @NonNull CardView parentCv,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.box = box;
    this.claim = claim;
    this.header = header;
    this.parentCv = parentCv;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so no parent supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means bind always gets the layout root. With
    // true, LayoutInflater.inflate would return the parent instead.
    View root = inflater.inflate(R.layout.referral_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView. A null result breaks out with id still set to that
    // lookup's ID, and every later lookup is skipped.
    missingId: {
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.claim;
      AppCompatButton claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.parent_cv;
      CardView parentCv = ViewBindings.findChildViewById(rootView, id);
      if (parentCv == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ReferralSuccessDialogBinding((ConstraintLayout) rootView, box, claim, header,
          parentCv, subHeader);
    }
    // Builds the error from the resource name of the ID that was not found, then throws, so bind
    // never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
