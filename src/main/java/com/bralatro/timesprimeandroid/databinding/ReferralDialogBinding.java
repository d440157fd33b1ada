/*
 * Gives typed access to the three views of the referral dialog layout, whose root is a CardView:
 * an info text, a line view and an OK text view. inflate builds the tree from
 * R.layout.referral_dialog and calls bind, which finds each child by ID and throws, naming the
 * first one it cannot find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final View line;

  @NonNull
  public final TextView okButton;

  private ReferralDialogBinding(@NonNull CardView rootView, @NonNull TextView info,
      @NonNull View line, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.info = info;
    this.line = line;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_dialog, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error message can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.okButton;
      // okButton is typed as a TextView, not a Button, so callers get TextView methods through
      // this field.
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree whose root is some other type throws
      // ClassCastException once all three children are found.
      return new ReferralDialogBinding((CardView) rootView, info, line, okButton);
    }
    // If info is found but line is not, id is R.id.line when the block is left, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
