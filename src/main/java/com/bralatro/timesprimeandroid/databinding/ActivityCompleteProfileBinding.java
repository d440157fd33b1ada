/*
 * Binds the profile-completion layout: name and mobile inputs, each with a FrameLayout and an
 * error text, further text and image views, a GradientTextView, and two included sub-layouts. bind
 * resolves the views in a fixed order. For the two included layouts it hands the found view to the
 * child binding class, so ctaParentL and progressL are bindings rather than plain views. inflate
 * always ends in bind, and the root ConstraintLayout is reachable both through getRoot and the
 * rootRl field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.GradientTextView;

public final class ActivityCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final GradientTextView completeTv;

  /**
   * Binding of an included layout, built by CtaLayoutBinding.bind from the view with id
   * cta_parent_l. Its views are reached through this object.
   */
  @NonNull
  public final CtaLayoutBinding ctaParentL;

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
  public final ErrorLayoutBinding progressL;

  /**
   * Same object as rootView. bind assigns the root itself here instead of searching for it, so
   * this can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout rootRl;

  @NonNull
  public final ImageView smallTickIv;

  @NonNull
  public final TextView verifiedMobileTv;

  private ActivityCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTv, @NonNull GradientTextView completeTv,
      @NonNull CtaLayoutBinding ctaParentL, @NonNull TextView mobileErrorTv,
      @NonNull EditText mobileTie, @NonNull FrameLayout mobileTil, @NonNull TextView nameErrorTv,
      @NonNull EditText nameTie, @NonNull FrameLayout nameTil,
      @NonNull ErrorLayoutBinding progressL, @NonNull ConstraintLayout rootRl,
      @NonNull ImageView smallTickIv, @NonNull TextView verifiedMobileTv) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.completeTv = completeTv;
    this.ctaParentL = ctaParentL;
    this.mobileErrorTv = mobileErrorTv;
    this.mobileTie = mobileTie;
    this.mobileTil = mobileTil;
    this.nameErrorTv = nameErrorTv;
    this.nameTie = nameTie;
    this.nameTil = nameTil;
    this.progressL = progressL;
    this.rootRl = rootRl;
    this.smallTickIv = smallTickIv;
    this.verifiedMobileTv = verifiedMobileTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the call returns the layout root. addView
    // below then attaches it, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the error path with id still set to the view that was not
    // found. Reaching the return means all twelve looked-up views exist.
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      GradientTextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.cta_parent_l;
      // Kept as a plain View because the typed wrapper comes from the child binding on the next
      // line. The null check comes first so that an absent include is reported by its own id,
      // cta_parent_l.
      View ctaParentL = ViewBindings.findChildViewById(rootView, id);
      if (ctaParentL == null) {
        break missingId;
      }
      // An exception thrown inside the child bind propagates from this call, not through this
      // method's error path, and stops binding before the later views are checked.
      CtaLayoutBinding binding_ctaParentL = CtaLayoutBinding.bind(ctaParentL);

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

      id = R.id.progress_l;
      View progressL = ViewBindings.findChildViewById(rootView, id);
      if (progressL == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_progressL = ErrorLayoutBinding.bind(progressL);

      // No lookup happens here: the root serves as rootRl, so this step cannot break out. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootRl = (ConstraintLayout) rootView;

      id = R.id.small_tick_iv;
      ImageView smallTickIv = ViewBindings.findChildViewById(rootView, id);
      if (smallTickIv == null) {
        break missingId;
      }

      id = R.id.verified_mobile_tv;
      TextView verifiedMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (verifiedMobileTv == null) {
        break missingId;
      }

      return new ActivityCompleteProfileBinding((ConstraintLayout) rootView, agreementTv,
          completeTv, binding_ctaParentL, mobileErrorTv, mobileTie, mobileTil, nameErrorTv, nameTie,
          nameTil, binding_progressL, rootRl, smallTickIv, verifiedMobileTv);
    }
    // For example, if nameTie exists but name_til is absent, id was last set to R.id.name_til and
    // the message ends with id/name_til.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
