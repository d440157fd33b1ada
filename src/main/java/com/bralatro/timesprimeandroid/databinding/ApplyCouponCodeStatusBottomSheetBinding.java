/*
 * Wraps the coupon status bottom-sheet layout, whose root is a NestedScrollView holding a status
 * image, a title, a message and a got-it text view. inflate builds
 * R.layout.apply_coupon_code_status_bottom_sheet and passes it to bind. bind finds each child by
 * id and throws at the first absent one; otherwise it calls the private constructor.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ApplyCouponCodeStatusBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ApplyCouponCodeStatusBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView statusIv, @NonNull TextView tvGotIt, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.tvGotIt = tvGotIt;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponCodeStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponCodeStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.apply_coupon_code_status_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCouponCodeStatusBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups go status_iv, tv_got_it, tv_message, tv_title; if status_iv is absent, bind
    // throws naming it without checking the rest.
    missingId: {
      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all four lookups succeed; a root of another type
      // then throws ClassCastException.
      return new ApplyCouponCodeStatusBottomSheetBinding((NestedScrollView) rootView, statusIv,
          tvGotIt, tvMessage, tvTitle);
    }
    // Converts the id left in id to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
