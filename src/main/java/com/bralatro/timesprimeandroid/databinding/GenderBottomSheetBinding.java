/*
 * Binds the gender bottom sheet layout to a close image, three LinearLayout options, two text
 * views and the root. inflate builds the tree and hands it to bind. bind looks up six children by
 * id in order and throws with the first id it cannot find. parentLayout is not searched, because
 * it is the root view itself. The binding keeps every view as a final field.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class GenderBottomSheetBinding implements ViewBinding {
  /**
   * The view given to bind; parentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final LinearLayout female;

  @NonNull
  public final LinearLayout male;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nonBinary;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView selectGender;

  /**
   * Private; only bind constructs the binding, after confirming the six looked-up views are
   * non-null.
   */
  private GenderBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull LinearLayout female, @NonNull LinearLayout male, @NonNull TextView name,
      @NonNull LinearLayout nonBinary, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView selectGender) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.female = female;
    this.male = male;
    this.name = name;
    this.nonBinary = nonBinary;
    this.parentLayout = parentLayout;
    this.selectGender = selectGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below performs any attaching and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gender_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the view being looked up, so a break reports that one; for example, if nonBinary
    // is absent, cross_iv, female, male and name were found, id holds R.id.nonBinary, and
    // selectGender is never searched.
    missingId: {
      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.female;
      LinearLayout female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      LinearLayout male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nonBinary;
      LinearLayout nonBinary = ViewBindings.findChildViewById(rootView, id);
      if (nonBinary == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, not rootView itself, so the root is taken by
      // cast; id is not updated here, so no lookup can fail at this step.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.selectGender;
      TextView selectGender = ViewBindings.findChildViewById(rootView, id);
      if (selectGender == null) {
        break missingId;
      }

      // Both rootView and parentLayout receive the same cast root.
      return new GenderBottomSheetBinding((ConstraintLayout) rootView, crossIv, female, male, name,
          nonBinary, parentLayout, selectGender);
    }
    // The failing id is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
