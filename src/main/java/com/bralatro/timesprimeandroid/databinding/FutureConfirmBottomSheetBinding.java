/*
 * Gives typed access to the views of the future_confirm_bottom_sheet layout: a title, a subtitle,
 * and two AppCompatButtons. inflate inflates the layout detached, optionally attaches it, and
 * calls bind. bind looks up the four ids in order and fails with a NullPointerException naming the
 * first one that is absent.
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

/**
 * Every public field is non-null in any instance, since bind builds one only after all four
 * lookups succeed.
 */
public final class FutureConfirmBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatButton yesButton;

  private FutureConfirmBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton noButton, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull AppCompatButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureConfirmBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureConfirmBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.future_confirm_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureConfirmBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // The generic lookup result is cast by this assignment, so a view of another type under
      // no_button throws ClassCastException. The ids run no_button, sub_title_tv, title_tv,
      // yes_button, and the first missing one is reported.
      id = R.id.no_button;
      AppCompatButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yes_button;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new FutureConfirmBottomSheetBinding((ConstraintLayout) rootView, noButton, subTitleTv,
          titleTv, yesButton);
    }
    // getResourceName resolves the id that was current at the break, giving a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
