/*
 * Holds direct references to the views of the login_continue_or_edit_bottom_sheet layout so
 * callers never search for them by id. Both inflate overloads create the view tree and hand its
 * root to bind. bind finds each required child under that root and wraps the two nested layouts in
 * their own binding objects. It builds the instance only when every view is present; otherwise the
 * first absent view stops the search and is reported by resource name in a NullPointerException.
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

public final class LoginContinueOrEditBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so the children of the included layout are reached
   * through this object.
   */
  @NonNull
  public final CtaLayoutBinding ctaParentLayout;

  @NonNull
  public final TextView existingMobileTv;

  @NonNull
  public final OutlineCtaLayoutBinding layoutOutlineCta;

  @NonNull
  public final TextView newAccountTv;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup succeeded; no
   * field of an instance is ever null.
   */
  private LoginContinueOrEditBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CtaLayoutBinding ctaParentLayout, @NonNull TextView existingMobileTv,
      @NonNull OutlineCtaLayoutBinding layoutOutlineCta, @NonNull TextView newAccountTv,
      @NonNull TextView orTv, @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.ctaParentLayout = ctaParentLayout;
    this.existingMobileTv = existingMobileTv;
    this.layoutOutlineCta = layoutOutlineCta;
    this.newAccountTv = newAccountTv;
    this.orTv = orTv;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginContinueOrEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginContinueOrEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can use it to build the root's
    // layout params while attachment is left to the next lines; bind then receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.login_continue_or_edit_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginContinueOrEditBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.cta_parent_layout;
      View ctaParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaParentLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups, so if a later view is
      // missing, this bind has already run before the exception is thrown.
      CtaLayoutBinding binding_ctaParentLayout = CtaLayoutBinding.bind(ctaParentLayout);

      id = R.id.existing_mobile_tv;
      TextView existingMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (existingMobileTv == null) {
        break missingId;
      }

      id = R.id.layout_outline_cta;
      View layoutOutlineCta = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutlineCta == null) {
        break missingId;
      }
      OutlineCtaLayoutBinding binding_layoutOutlineCta = OutlineCtaLayoutBinding.bind(layoutOutlineCta);

      id = R.id.new_account_tv;
      TextView newAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (newAccountTv == null) {
        break missingId;
      }

      id = R.id.or_tv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LoginContinueOrEditBottomSheetBinding((ConstraintLayout) rootView,
          binding_ctaParentLayout, existingMobileTv, binding_layoutOutlineCta, newAccountTv, orTv,
          separator1, separator2);
    }
    // Reached only through a break, so id holds the first missing view in lookup order: if or_tv
    // and separator_2 are both absent, the message names or_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
