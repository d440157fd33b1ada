/*
 * Holds typed references to the views of the sign-up screen layout, so screen code can reach them
 * without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_sign_up and pass its root to bind. bind finds each required child, wraps the
 * two included layouts in their own binding objects, and hands everything to the private
 * constructor. bind either returns an instance whose fields are all set or throws, so callers
 * never receive a binding with a null field. Fields are final and set once.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.GradientTextView;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; rootRl below refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ConstraintLayout completeCl;

  /**
   * Exposed as a nested binding for the included layout rather than as a raw View, so its inner
   * views are reached through ctaParentL.
   */
  @NonNull
  public final CtaLayoutBinding ctaParentL;

  @NonNull
  public final ImageView firstTickIv;

  @NonNull
  public final TextView mobileErrorTv;

  @NonNull
  public final EditText mobileTie;

  @NonNull
  public final FrameLayout mobileTil;

  @NonNull
  public final TextView nameErrorTv;

  @NonNull
  public final EditText nameTie;

  @NonNull
  public final FrameLayout nameTil;

  @NonNull
  public final TextView oneStepAwayTv;

  /**
   * Also a nested binding: the view found under R.id.progress_l is wrapped with
   * ErrorLayoutBinding.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  @NonNull
  public final View progressV;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final GradientTextView signUpTitle;

  @NonNull
  public final TextView unverifiedTv;

  @NonNull
  public final TextView verifiedTv;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementTv,
      @NonNull ConstraintLayout completeCl, @NonNull CtaLayoutBinding ctaParentL,
      @NonNull ImageView firstTickIv, @NonNull TextView mobileErrorTv, @NonNull EditText mobileTie,
      @NonNull FrameLayout mobileTil, @NonNull TextView nameErrorTv, @NonNull EditText nameTie,
      @NonNull FrameLayout nameTil, @NonNull TextView oneStepAwayTv,
      @NonNull ErrorLayoutBinding progressL, @NonNull View progressV,
      @NonNull ConstraintLayout rootRl, @NonNull GradientTextView signUpTitle,
      @NonNull TextView unverifiedTv, @NonNull TextView verifiedTv) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.completeCl = completeCl;
    this.ctaParentL = ctaParentL;
    this.firstTickIv = firstTickIv;
    this.mobileErrorTv = mobileErrorTv;
    this.mobileTie = mobileTie;
    this.mobileTil = mobileTil;
    this.nameErrorTv = nameErrorTv;
    this.nameTie = nameTie;
    this.nameTil = nameTil;
    this.oneStepAwayTv = oneStepAwayTv;
    this.progressL = progressL;
    this.progressV = progressV;
    this.rootRl = rootRl;
    this.signUpTitle = signUpTitle;
    this.unverifiedTv = unverifiedTv;
    this.verifiedTv = verifiedTv;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers can
   * use ConstraintLayout APIs without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params have no container to resolve against, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root. parent is still
    // passed so the root receives layout params for it. Attaching happens by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing view
    // in the error.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw. Lookups
    // run in alphabetical order of field name, so when several views are missing, only the first
    // in that order is reported.
    missingId: {
      id = R.id.agreement_tv;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing matches.
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.complete_cl;
      ConstraintLayout completeCl = ViewBindings.findChildViewById(rootView, id);
      if (completeCl == null) {
        break missingId;
      }

      id = R.id.cta_parent_l;
      View ctaParentL = ViewBindings.findChildViewById(rootView, id);
      if (ctaParentL == null) {
        break missingId;
      }
      // The included layout is located as a plain View and then wrapped by CtaLayoutBinding.bind
      // before the next lookup runs.
      CtaLayoutBinding binding_ctaParentL = CtaLayoutBinding.bind(ctaParentL);

      id = R.id.first_tick_iv;
      ImageView firstTickIv = ViewBindings.findChildViewById(rootView, id);
      if (firstTickIv == null) {
        break missingId;
      }

      id = R.id.mobile_error_tv;
      TextView mobileErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileErrorTv == null) {
        break missingId;
      }

      id = R.id.mobile_tie;
      EditText mobileTie = ViewBindings.findChildViewById(rootView, id);
      if (mobileTie == null) {
        break missingId;
      }

      id = R.id.mobile_til;
      FrameLayout mobileTil = ViewBindings.findChildViewById(rootView, id);
      if (mobileTil == null) {
        break missingId;
      }

      id = R.id.name_error_tv;
      TextView nameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = R.id.name_tie;
      EditText nameTie = ViewBindings.findChildViewById(rootView, id);
      if (nameTie == null) {
        break missingId;
      }

      id = R.id.name_til;
      FrameLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.one_step_away_tv;
      TextView oneStepAwayTv = ViewBindings.findChildViewById(rootView, id);
      if (oneStepAwayTv == null) {
        break missingId;
      }

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      id = R.id.progress_v;
      View progressV = ViewBindings.findChildViewById(rootView, id);
      if (progressV == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById does not examine
      // rootView itself. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

      id = R.id.sign_up_title;
      GradientTextView signUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpTitle == null) {
        break missingId;
      }

      id = R.id.unverified_tv;
      TextView unverifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedTv == null) {
        break missingId;
      }

      id = R.id.verified_tv;
      TextView verifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (verifiedTv == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((ConstraintLayout) rootView, agreementTv, completeCl,
          binding_ctaParentL, firstTickIv, mobileErrorTv, mobileTie, mobileTil, nameErrorTv, nameTie,
          nameTil, oneStepAwayTv, binding_progressL, progressV, rootRl, signUpTitle, unverifiedTv,
          verifiedTv);
    }
    // Example: if mobile_tie were absent, id would still equal R.id.mobile_tie here.
    // getResourceName would turn it into a full package:id/mobile_tie style name, and that name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
