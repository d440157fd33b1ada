/*
 * Holds typed references to the children of a dialog layout: an image, a claim button, a header
 * and sub-header text pair, and a CardView. Both inflate overloads funnel into bind. bind checks
 * all five children against the root and only then builds the instance, so a partly filled binding
 * is never returned.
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

public final class CouponSuccessDialogBinding implements ViewBinding {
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
   * Reached only from bind, after all five lookups have succeeded.
   */
  private CouponSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView box,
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
  public static CouponSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root element until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from it without adding the
    // view. The addView below attaches it only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSuccessDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order box, claim, header, parent_cv, subHeader. When several children are
    // absent, only the earliest one is named.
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

      // The resource id is parent_cv while the field is parentCv, so an error message shows the
      // resource form.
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

      return new CouponSuccessDialogBinding((ConstraintLayout) rootView, box, claim, header,
          parentCv, subHeader);
    }
    // getResourceName gives the qualified package:type/entry name. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
