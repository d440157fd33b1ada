/*
 * Gives typed access to the views of the layout_profile_form layout through plain view binding,
 * with no model or data-binding expressions. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id and returns a binding only when all of them are found;
 * otherwise it throws. The root view must be a ConstraintLayout, because it is cast to one and
 * exposed both through getRoot() and as profileFormContainer.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Final, and every view reference is set once by the private constructor, which only bind calls.
 */
public final class LayoutProfileFormBinding implements ViewBinding {
  /**
   * The view returned by getRoot(); bind passes the same object as profileFormContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPan;

  @NonNull
  public final AppCompatEditText etPan;

  @NonNull
  public final AppCompatEditText etPincode;

  @NonNull
  public final ConstraintLayout profileFormContainer;

  @NonNull
  public final RecyclerView rvGender;

  @NonNull
  public final AppCompatTextView tvDob;

  @NonNull
  public final TextView tvDobTitle;

  @NonNull
  public final TextView tvErrorDob;

  @NonNull
  public final TextView tvErrorGender;

  @NonNull
  public final TextView tvErrorPan;

  @NonNull
  public final TextView tvErrorPincode;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvPanLabel;

  @NonNull
  public final TextView tvPincodeLabel;

  private LayoutProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPan, @NonNull AppCompatEditText etPan,
      @NonNull AppCompatEditText etPincode, @NonNull ConstraintLayout profileFormContainer,
      @NonNull RecyclerView rvGender, @NonNull AppCompatTextView tvDob,
      @NonNull TextView tvDobTitle, @NonNull TextView tvErrorDob, @NonNull TextView tvErrorGender,
      @NonNull TextView tvErrorPan, @NonNull TextView tvErrorPincode,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvPanLabel,
      @NonNull TextView tvPincodeLabel) {
    this.rootView = rootView;
    this.clPan = clPan;
    this.etPan = etPan;
    this.etPincode = etPincode;
    this.profileFormContainer = profileFormContainer;
    this.rvGender = rvGender;
    this.tvDob = tvDob;
    this.tvDobTitle = tvDobTitle;
    this.tvErrorDob = tvErrorDob;
    this.tvErrorGender = tvErrorGender;
    this.tvErrorPan = tvErrorPan;
    this.tvErrorPincode = tvErrorPincode;
    this.tvGenderTitle = tvGenderTitle;
    this.tvPanLabel = tvPanLabel;
    this.tvPincodeLabel = tvPincodeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the form's root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent still supplies layout parameters, and
    // the call returns the form's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_profile_form, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching and breaks out on the first null. After the
    // block, id names the missing view, and ids after it are never checked.
    missingId: {
      id = R.id.cl_pan;
      ConstraintLayout clPan = ViewBindings.findChildViewById(rootView, id);
      if (clPan == null) {
        break missingId;
      }

      id = R.id.et_pan;
      AppCompatEditText etPan = ViewBindings.findChildViewById(rootView, id);
      if (etPan == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      AppCompatEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root of another type throws
      // ClassCastException here before any later lookup.
      ConstraintLayout profileFormContainer = (ConstraintLayout) rootView;

      id = R.id.rv_gender;
      RecyclerView rvGender = ViewBindings.findChildViewById(rootView, id);
      if (rvGender == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      AppCompatTextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_dob_title;
      TextView tvDobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDobTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_dob;
      TextView tvErrorDob = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDob == null) {
        break missingId;
      }

      id = R.id.tv_error_gender;
      TextView tvErrorGender = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGender == null) {
        break missingId;
      }

      id = R.id.tv_error_pan;
      TextView tvErrorPan = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPan == null) {
        break missingId;
      }

      id = R.id.tv_error_pincode;
      TextView tvErrorPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPincode == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_pan_label;
      TextView tvPanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPanLabel == null) {
        break missingId;
      }

      id = R.id.tv_pincode_label;
      TextView tvPincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPincodeLabel == null) {
        break missingId;
      }

      return new LayoutProfileFormBinding((ConstraintLayout) rootView, clPan, etPan, etPincode,
          profileFormContainer, rvGender, tvDob, tvDobTitle, tvErrorDob, tvErrorGender, tvErrorPan,
          tvErrorPincode, tvGenderTitle, tvPanLabel, tvPincodeLabel);
    }
    // getResourceName gives a full name. If tv_dob were missing, id would still hold R.id.tv_dob,
    // and the message would end with <package>:id/tv_dob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
