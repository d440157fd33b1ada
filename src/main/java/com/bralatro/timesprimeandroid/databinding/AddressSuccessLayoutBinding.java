/*
 * Binds the address-success screen. inflate builds R.layout.address_success_layout, and bind
 * resolves the success icon and three text views by id before calling the private constructor. The
 * ConstraintLayout root doubles as fragmentFrameContainer, so both fields reference the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class AddressSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root instead of by id lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final ImageView icSuccess;

  @NonNull
  public final TextView tvRedirecting;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private AddressSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentFrameContainer, @NonNull ImageView icSuccess,
      @NonNull TextView tvRedirecting, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.icSuccess = icSuccess;
    this.tvRedirecting = tvRedirecting;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.address_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuccessLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any
      // missing-view check.
      ConstraintLayout fragmentFrameContainer = (ConstraintLayout) rootView;

      id = R.id.ic_success;
      ImageView icSuccess = ViewBindings.findChildViewById(rootView, id);
      if (icSuccess == null) {
        break missingId;
      }

      id = R.id.tv_redirecting;
      TextView tvRedirecting = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirecting == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new AddressSuccessLayoutBinding((ConstraintLayout) rootView, fragmentFrameContainer,
          icSuccess, tvRedirecting, tvSubtitle, tvTitle);
    }
    // The reported name is the first absent id in the order ic_success, tv_redirecting,
    // tv_subtitle, tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
