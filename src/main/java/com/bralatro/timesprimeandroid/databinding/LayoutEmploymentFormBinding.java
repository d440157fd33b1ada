/*
 * Binds the employment form: a salary edit field, an employment RecyclerView, and label, info and
 * error text views. inflate loads the layout and hands the root to bind, which looks up seven
 * children by id in a fixed order and either returns an instance with every field set or throws
 * naming the first absent id. creditEmploymentContainer holds the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Cannot be constructed except through bind, since the constructor is private.
 */
public final class LayoutEmploymentFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view again, assigned in bind by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout creditEmploymentContainer;

  @NonNull
  public final AppCompatEditText etSalary;

  @NonNull
  public final RecyclerView rvEmployment;

  @NonNull
  public final TextView tvEmploymentLabel;

  @NonNull
  public final TextView tvErrorEmployment;

  @NonNull
  public final TextView tvErrorSalary;

  @NonNull
  public final TextView tvInfoSalary;

  @NonNull
  public final TextView tvSalaryLabel;

  private LayoutEmploymentFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditEmploymentContainer, @NonNull AppCompatEditText etSalary,
      @NonNull RecyclerView rvEmployment, @NonNull TextView tvEmploymentLabel,
      @NonNull TextView tvErrorEmployment, @NonNull TextView tvErrorSalary,
      @NonNull TextView tvInfoSalary, @NonNull TextView tvSalaryLabel) {
    // No validation here; bind guarantees each argument is non-null before calling.
    this.rootView = rootView;
    this.creditEmploymentContainer = creditEmploymentContainer;
    this.etSalary = etSalary;
    this.rvEmployment = rvEmployment;
    this.tvEmploymentLabel = tvEmploymentLabel;
    this.tvErrorEmployment = tvErrorEmployment;
    this.tvErrorSalary = tvErrorSalary;
    this.tvInfoSalary = tvInfoSalary;
    this.tvSalaryLabel = tvSalaryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmploymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmploymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while false keeps the inflater from attaching so
    // the returned view is the layout root.
    View root = inflater.inflate(R.layout.layout_employment_form, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmploymentFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the value left after a break identifies the one that failed.
    int id;
    missingId: {
      // The cast happens before any lookup; a root of another class throws ClassCastException, not
      // the missing-view error.
      ConstraintLayout creditEmploymentContainer = (ConstraintLayout) rootView;

      id = R.id.et_salary;
      AppCompatEditText etSalary = ViewBindings.findChildViewById(rootView, id);
      if (etSalary == null) {
        break missingId;
      }

      id = R.id.rv_employment;
      // The found view is cast to RecyclerView on assignment, so this id on a different widget
      // class fails here.
      RecyclerView rvEmployment = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployment == null) {
        break missingId;
      }

      id = R.id.tv_employment_label;
      TextView tvEmploymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmploymentLabel == null) {
        break missingId;
      }

      id = R.id.tv_error_employment;
      TextView tvErrorEmployment = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmployment == null) {
        break missingId;
      }

      id = R.id.tv_error_salary;
      TextView tvErrorSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSalary == null) {
        break missingId;
      }

      id = R.id.tv_info_salary;
      TextView tvInfoSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSalary == null) {
        break missingId;
      }

      id = R.id.tv_salary_label;
      TextView tvSalaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryLabel == null) {
        break missingId;
      }

      return new LayoutEmploymentFormBinding((ConstraintLayout) rootView, creditEmploymentContainer,
          etSalary, rvEmployment, tvEmploymentLabel, tvErrorEmployment, tvErrorSalary, tvInfoSalary,
          tvSalaryLabel);
    }
    // Example: if the layout lacks tv_error_salary, the first four lookups succeed, the fifth
    // breaks, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
