/*
 * Holds typed references to the views of the activity_profile_edit layout, so callers reach each
 * card, label and image without their own id lookups. Either inflate overload builds that layout
 * and passes its root to bind. bind resolves each child by id in a fixed order and builds the
 * holder only when all of them are present. A missing id ends in a NullPointerException naming it,
 * so a holder that exists has every field set. The root view returned by getRoot is also exposed
 * as parentCl.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * Each public field is set once through bind and points at the view whose id is its name in
   * snake_case, e.g. cityHeadingTv comes from R.id.city_heading_tv; parentCl is the one field not
   * found by id.
   */
  @NonNull
    public final ImageView backIv;

  @NonNull
    public final CardView cityCv;

  @NonNull
    public final TextView cityHeadingTv;

  @NonNull
    public final ImageView cityIv;

  @NonNull
    public final TextView cityValueTv;

  /**
   * Typed as plain View, so any view class found under R.id.dashed_circle_v passes bind.
   */
  @NonNull
    public final View dashedCircleV;

  @NonNull
    public final ImageView editNameIv;

  @NonNull
    public final CardView emailCv;

  @NonNull
    public final TextView emailHeadingTv;

  @NonNull
    public final TextView emailValueTv;

  @NonNull
    public final CardView genderCv;

  @NonNull
    public final TextView genderHeadingTv;

  @NonNull
    public final ImageView genderIv;

  @NonNull
    public final TextView genderValueTv;

  @NonNull
    public final TextView headingTv;

  @NonNull
    public final View leftCircleV;

  @NonNull
    public final CardView mobileCv;

  @NonNull
    public final TextView mobileHeadingTv;

  @NonNull
    public final TextView mobileValueTv;

  @NonNull
    public final CardView nameCv;

  @NonNull
    public final TextView nameHeadingTv;

  @NonNull
    public final ConstraintLayout nameStaticCl;

  @NonNull
    public final TextView nameValueTv;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up, so this field
   * has no missing-id check of its own.
   */
  @NonNull
    public final ConstraintLayout parentCl;

  @NonNull
    public final CardView preferenceCv;

  @NonNull
    public final TextView preferenceHeadingTv;

  @NonNull
    public final TextView preferenceValueTv;

  @NonNull
    public final ConstraintLayout profileCl;

  @NonNull
    public final ImageView profilePictureIv;

  @NonNull
    public final View rightCircleV;

  @NonNull
    public final ConstraintLayout toolbarCl;

  /**
   * Kept private because getRoot exposes it; its type requires the layout's outermost element to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only caller shown and each argument has already passed its null check;
   * the constructor only stores references and does no lookups.
   */
  private ActivityProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull CardView cityCv, @NonNull TextView cityHeadingTv, @NonNull ImageView cityIv,
      @NonNull TextView cityValueTv, @NonNull View dashedCircleV, @NonNull ImageView editNameIv,
      @NonNull CardView emailCv, @NonNull TextView emailHeadingTv, @NonNull TextView emailValueTv,
      @NonNull CardView genderCv, @NonNull TextView genderHeadingTv, @NonNull ImageView genderIv,
      @NonNull TextView genderValueTv, @NonNull TextView headingTv, @NonNull View leftCircleV,
      @NonNull CardView mobileCv, @NonNull TextView mobileHeadingTv,
      @NonNull TextView mobileValueTv, @NonNull CardView nameCv, @NonNull TextView nameHeadingTv,
      @NonNull ConstraintLayout nameStaticCl, @NonNull TextView nameValueTv,
      @NonNull ConstraintLayout parentCl, @NonNull CardView preferenceCv,
      @NonNull TextView preferenceHeadingTv, @NonNull TextView preferenceValueTv,
      @NonNull ConstraintLayout profileCl, @NonNull ImageView profilePictureIv,
      @NonNull View rightCircleV, @NonNull ConstraintLayout toolbarCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cityCv = cityCv;
    this.cityHeadingTv = cityHeadingTv;
    this.cityIv = cityIv;
    this.cityValueTv = cityValueTv;
    this.dashedCircleV = dashedCircleV;
    this.editNameIv = editNameIv;
    this.emailCv = emailCv;
    this.emailHeadingTv = emailHeadingTv;
    this.emailValueTv = emailValueTv;
    this.genderCv = genderCv;
    this.genderHeadingTv = genderHeadingTv;
    this.genderIv = genderIv;
    this.genderValueTv = genderValueTv;
    this.headingTv = headingTv;
    this.leftCircleV = leftCircleV;
    this.mobileCv = mobileCv;
    this.mobileHeadingTv = mobileHeadingTv;
    this.mobileValueTv = mobileValueTv;
    this.nameCv = nameCv;
    this.nameHeadingTv = nameHeadingTv;
    this.nameStaticCl = nameStaticCl;
    this.nameValueTv = nameValueTv;
    this.parentCl = parentCl;
    this.preferenceCv = preferenceCv;
    this.preferenceHeadingTv = preferenceHeadingTv;
    this.preferenceValueTv = preferenceValueTv;
    this.profileCl = profileCl;
    this.profilePictureIv = profilePictureIv;
    this.rightCircleV = rightCircleV;
    this.toolbarCl = toolbarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the layout root that bind needs; parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported,
    // e.g. with back_iv present and city_cv and email_cv both absent, id is left at R.id.city_cv.
    missingId: {
      id = R.id.back_iv;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of the missing-view message.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.city_cv;
      CardView cityCv = ViewBindings.findChildViewById(rootView, id);
      if (cityCv == null) {
        break missingId;
      }

      id = R.id.city_heading_tv;
      TextView cityHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (cityHeadingTv == null) {
        break missingId;
      }

      id = R.id.city_iv;
      ImageView cityIv = ViewBindings.findChildViewById(rootView, id);
      if (cityIv == null) {
        break missingId;
      }

      id = R.id.city_value_tv;
      TextView cityValueTv = ViewBindings.findChildViewById(rootView, id);
      if (cityValueTv == null) {
        break missingId;
      }

      id = R.id.dashed_circle_v;
      View dashedCircleV = ViewBindings.findChildViewById(rootView, id);
      if (dashedCircleV == null) {
        break missingId;
      }

      id = R.id.edit_name_iv;
      ImageView editNameIv = ViewBindings.findChildViewById(rootView, id);
      if (editNameIv == null) {
        break missingId;
      }

      id = R.id.email_cv;
      CardView emailCv = ViewBindings.findChildViewById(rootView, id);
      if (emailCv == null) {
        break missingId;
      }

      id = R.id.email_heading_tv;
      TextView emailHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (emailHeadingTv == null) {
        break missingId;
      }

      id = R.id.email_value_tv;
      TextView emailValueTv = ViewBindings.findChildViewById(rootView, id);
      if (emailValueTv == null) {
        break missingId;
      }

      id = R.id.gender_cv;
      CardView genderCv = ViewBindings.findChildViewById(rootView, id);
      if (genderCv == null) {
        break missingId;
      }

      id = R.id.gender_heading_tv;
      TextView genderHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (genderHeadingTv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = ViewBindings.findChildViewById(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gender_value_tv;
      TextView genderValueTv = ViewBindings.findChildViewById(rootView, id);
      if (genderValueTv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.left_circle_v;
      View leftCircleV = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleV == null) {
        break missingId;
      }

      id = R.id.mobile_cv;
      CardView mobileCv = ViewBindings.findChildViewById(rootView, id);
      if (mobileCv == null) {
        break missingId;
      }

      id = R.id.mobile_heading_tv;
      TextView mobileHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileHeadingTv == null) {
        break missingId;
      }

      id = R.id.mobile_value_tv;
      TextView mobileValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileValueTv == null) {
        break missingId;
      }

      id = R.id.name_cv;
      CardView nameCv = ViewBindings.findChildViewById(rootView, id);
      if (nameCv == null) {
        break missingId;
      }

      id = R.id.name_heading_tv;
      TextView nameHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (nameHeadingTv == null) {
        break missingId;
      }

      id = R.id.name_static_cl;
      ConstraintLayout nameStaticCl = ViewBindings.findChildViewById(rootView, id);
      if (nameStaticCl == null) {
        break missingId;
      }

      id = R.id.name_value_tv;
      TextView nameValueTv = ViewBindings.findChildViewById(rootView, id);
      if (nameValueTv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException here, after the
      // earlier lookups but before preference_cv is checked.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.preference_cv;
      CardView preferenceCv = ViewBindings.findChildViewById(rootView, id);
      if (preferenceCv == null) {
        break missingId;
      }

      id = R.id.preference_heading_tv;
      TextView preferenceHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (preferenceHeadingTv == null) {
        break missingId;
      }

      id = R.id.preference_value_tv;
      TextView preferenceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (preferenceValueTv == null) {
        break missingId;
      }

      id = R.id.profile_cl;
      ConstraintLayout profileCl = ViewBindings.findChildViewById(rootView, id);
      if (profileCl == null) {
        break missingId;
      }

      id = R.id.profile_picture_iv;
      ImageView profilePictureIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureIv == null) {
        break missingId;
      }

      id = R.id.right_circle_v;
      View rightCircleV = ViewBindings.findChildViewById(rootView, id);
      if (rightCircleV == null) {
        break missingId;
      }

      id = R.id.toolbar_cl;
      // Last check; reaching the constructor below means every looked-up view was found.
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      return new ActivityProfileEditBinding((ConstraintLayout) rootView, backIv, cityCv,
          cityHeadingTv, cityIv, cityValueTv, dashedCircleV, editNameIv, emailCv, emailHeadingTv,
          emailValueTv, genderCv, genderHeadingTv, genderIv, genderValueTv, headingTv, leftCircleV,
          mobileCv, mobileHeadingTv, mobileValueTv, nameCv, nameHeadingTv, nameStaticCl,
          nameValueTv, parentCl, preferenceCv, preferenceHeadingTv, preferenceValueTv, profileCl,
          profilePictureIv, rightCircleV, toolbarCl);
    }
    // Converts the numeric id into its full resource name, e.g.
    // "com.bralatro.timesprimeandroid:id/city_cv", so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
