/*
 * Binds the custom_toast layout: the ConstraintLayout root, also exposed as toastCl, and one
 * TextView, toastTv. bind requires toastTv within the root and otherwise throws
 * NullPointerException naming its id. Both inflate overloads end in that bind.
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

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toastCl;

  @NonNull
  public final TextView toastTv;

  private CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastCl, @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.toastCl = toastCl;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater gets false and the view is added by hand, attachToParent true with a
    // null parent throws from parent.addView.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The root doubles as toastCl; this cast throws ClassCastException for a root that is not a
    // ConstraintLayout.
    ConstraintLayout toastCl = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.toast_tv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      return new CustomToastBinding((ConstraintLayout) rootView, toastCl, toastTv);
    }
    // Reached only when toastTv is absent, so the message always names R.id.toast_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
