/*
 * Gives typed access to the four views of the referral how-it-works dialog layout: a close image,
 * a heading, a RecyclerView and a line view. inflate builds the tree from
 * R.layout.referral_hiw_dialog and passes it to bind, which finds each child by ID in a fixed
 * order. bind throws NullPointerException naming the first missing ID, so a returned binding never
 * has a null field.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ReferralHiwDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView heading;

  /**
   * Only the RecyclerView is exposed here, and callers must give it its adapter and layout
   * manager, which bind does not set.
   */
  @NonNull
  public final RecyclerView hiwRv;

  @NonNull
  public final View line;

  private ReferralHiwDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull TextView heading, @NonNull RecyclerView hiwRv, @NonNull View line) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.heading = heading;
    this.hiwRv = hiwRv;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralHiwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralHiwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params. addView then attaches
    // it, and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.referral_hiw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralHiwDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it identifies the child that was not found when the labeled
    // block exits.
    int id;
    missingId: {
      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // This ID is spelled in camel case, unlike cross_iv and the other IDs in this method.
      id = R.id.hiwRv;
      RecyclerView hiwRv = ViewBindings.findChildViewById(rootView, id);
      if (hiwRv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, and a root of
      // another type throws ClassCastException.
      return new ReferralHiwDialogBinding((ConstraintLayout) rootView, crossIv, heading, hiwRv,
          line);
    }
    // For example, if cross_iv, heading and hiwRv are found but line is not, id is R.id.line, and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
