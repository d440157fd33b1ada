/*
 * Binds exit_address_frament_layout, a ConstraintLayout with two AppCompatButton views and a
 * subtitle TextView, into a holder of final fields. Either inflate overload creates the tree and
 * calls bind. bind finds no_button, sub_title_tv and yes_button in that order and throws a
 * NullPointerException naming the first one it cannot find. On success all three fields are
 * non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ExitAddressFramentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final AppCompatButton yesButton;

  private ExitAddressFramentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton noButton, @NonNull TextView subTitleTv,
      @NonNull AppCompatButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.subTitleTv = subTitleTv;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAddressFramentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitAddressFramentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so root is this layout itself. attachToParent true adds it to parent
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_address_frament_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAddressFramentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_button;
      // A view with this id that is not an AppCompatButton fails at this assignment with
      // ClassCastException, not with the missing-view error.
      AppCompatButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.yes_button;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ExitAddressFramentLayoutBinding((ConstraintLayout) rootView, noButton, subTitleTv,
          yesButton);
    }
    // Reached only through a break. If only yes_button is absent, its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
