/*
 * Gives typed access to the two TextViews of the ticket_booking_bullet_item layout, whose root is
 * a ConstraintLayout. Unlike the terms-condition bullet item, it holds no model and has no setter.
 * inflate builds the tree, and bind finds bullet_description_tv and then bullet_text, throwing a
 * NullPointerException that names whichever is absent first.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class TicketBookingBulletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletDescriptionTv;

  @NonNull
  public final TextView bulletText;

  private TicketBookingBulletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletDescriptionTv, @NonNull TextView bulletText) {
    this.rootView = rootView;
    this.bulletDescriptionTv = bulletDescriptionTv;
    this.bulletText = bulletText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBookingBulletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBookingBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item's own root is returned; parent only supplies layout params
    // unless the root is added to it below.
    View root = inflater.inflate(R.layout.ticket_booking_bullet_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBookingBulletItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If bullet_description_tv is missing, the block is left at once and bullet_text is never
    // searched.
    missingId: {
      id = R.id.bullet_description_tv;
      TextView bulletDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletDescriptionTv == null) {
        break missingId;
      }

      id = R.id.bullet_text;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-ID error, if the bound view is not a
      // ConstraintLayout.
      return new TicketBookingBulletItemBinding((ConstraintLayout) rootView, bulletDescriptionTv,
          bulletText);
    }
    // Builds the message from the ID that the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
