/*
 * Binds the credit score form, whose three edit fields each sit with a title and an error text
 * view. inflate loads the layout, optionally adds it to a parent, and passes the root to bind;
 * bind resolves ten children by id in a fixed order and builds the instance only when all are
 * found. creditScoreFormContainer is the root itself, so it is the same object getRoot returns.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Only bind can construct an instance, as the constructor is private, so no instance exists with
 * an unset view.
 */
public final class LayoutCreditScoreFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view, not a separate child; no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout creditScoreFormContainer;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final TextView tvErrorFirstName;

  @NonNull
  public final TextView tvErrorLastName;

  @NonNull
  public final TextView tvErrorMobile;

  @NonNull
  public final TextView tvFirstNameTitle;

  @NonNull
  public final TextView tvLastNameTitle;

  @NonNull
  public final TextView tvMobileSubtitle;

  @NonNull
  public final TextView tvMobileTitle;

  private LayoutCreditScoreFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditScoreFormContainer, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etMobile,
      @NonNull TextView tvErrorFirstName, @NonNull TextView tvErrorLastName,
      @NonNull TextView tvErrorMobile, @NonNull TextView tvFirstNameTitle,
      @NonNull TextView tvLastNameTitle, @NonNull TextView tvMobileSubtitle,
      @NonNull TextView tvMobileTitle) {
    this.rootView = rootView;
    this.creditScoreFormContainer = creditScoreFormContainer;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvErrorMobile = tvErrorMobile;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvMobileSubtitle = tvMobileSubtitle;
    this.tvMobileTitle = tvMobileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditScoreFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditScoreFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching layout params; attachment is
    // left to the check below, which keeps the return value the layout root.
    View root = inflater.inflate(R.layout.layout_credit_score_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditScoreFormBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; the error path reads it to name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception.
    missingId: {
      // Cast first and unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout creditScoreFormContainer = (ConstraintLayout) rootView;

      id = R.id.et_first_name;
      // findChildViewById returns null when no descendant of the root has this id, which triggers
      // the break.
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      // The three error views are required as well as the inputs, so a layout without any of them
      // cannot be bound.
      id = R.id.tv_error_first_name;
      TextView tvErrorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFirstName == null) {
        break missingId;
      }

      id = R.id.tv_error_last_name;
      TextView tvErrorLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLastName == null) {
        break missingId;
      }

      id = R.id.tv_error_mobile;
      TextView tvErrorMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMobile == null) {
        break missingId;
      }

      id = R.id.tv_first_name_title;
      TextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_name_title;
      TextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_subtitle;
      TextView tvMobileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      // The root appears twice: once as rootView for getRoot and once as the container field.
      return new LayoutCreditScoreFormBinding((ConstraintLayout) rootView,
          creditScoreFormContainer, etFirstName, etLastName, etMobile, tvErrorFirstName,
          tvErrorLastName, tvErrorMobile, tvFirstNameTitle, tvLastNameTitle, tvMobileSubtitle,
          tvMobileTitle);
    }
    // Example: with et_mobile absent, et_first_name and et_last_name pass, the third check breaks,
    // and the message gives the resource name for et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
