/*
 * Holds direct view references for the credit form layout. These include bindings for its four
 * included forms, the included loader, and a progress view from the app's stories package. inflate
 * builds the tree detached, attaches it to the parent itself when asked, and hands the root to
 * bind. bind resolves each required child by id in a fixed order and wraps each included layout in
 * its own binding as soon as it is found. It returns a holder only when every lookup succeeds;
 * otherwise it throws with the first missing id's name. The root must be a ConstraintLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.stories.StoriesProgressView;

public final class FragmentCreditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included employment form; its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutEmploymentFormBinding creditEmployment;

  @NonNull
  public final LayoutCreditOtpFormBinding creditOtp;

  @NonNull
  public final LayoutCreditScoreFormBinding creditScoreForm;

  @NonNull
  public final CardView cvTabIndicators;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivBgGlow;

  /**
   * Binding of the included loader layout, separate from the loading container declared below.
   */
  @NonNull
  public final LoadingWithLottieBinding layoutLoader;

  /**
   * A container found by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final LayoutProfileFormBinding profileForm;

  /**
   * Progress view type from the app's stories package, looked up by the camel-case id
   * tabProgressIndicator rather than a snake_case id like the others.
   */
  @NonNull
  public final StoriesProgressView tabProgressIndicator;

  @NonNull
  public final TextView tvSubmit;

  private FragmentCreditFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmploymentFormBinding creditEmployment,
      @NonNull LayoutCreditOtpFormBinding creditOtp,
      @NonNull LayoutCreditScoreFormBinding creditScoreForm, @NonNull CardView cvTabIndicators,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivBgGlow,
      @NonNull LoadingWithLottieBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull LayoutProfileFormBinding profileForm,
      @NonNull StoriesProgressView tabProgressIndicator, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.creditEmployment = creditEmployment;
    this.creditOtp = creditOtp;
    this.creditScoreForm = creditScoreForm;
    this.cvTabIndicators = cvTabIndicators;
    this.frameContainer = frameContainer;
    this.ivBgGlow = ivBgGlow;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.profileForm = profileForm;
    this.tabProgressIndicator = tabProgressIndicator;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true it must be non-null,
    // since the addView call below dereferences it.
    View root = inflater.inflate(R.layout.fragment_credit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the view that failed. For
    // example, if credit_employment, credit_otp and credit_score_form are found but
    // cv_tab_indicators is not, the message reports cv_tab_indicators.
    missingId: {
      id = R.id.credit_employment;
      View creditEmployment = ViewBindings.findChildViewById(rootView, id);
      if (creditEmployment == null) {
        break missingId;
      }
      // Each included layout is bound right after its root is found. A failure inside an included
      // layout's own bind therefore surfaces before the remaining lookups run.
      LayoutEmploymentFormBinding binding_creditEmployment = LayoutEmploymentFormBinding.bind(creditEmployment);

      id = R.id.credit_otp;
      View creditOtp = ViewBindings.findChildViewById(rootView, id);
      if (creditOtp == null) {
        break missingId;
      }
      LayoutCreditOtpFormBinding binding_creditOtp = LayoutCreditOtpFormBinding.bind(creditOtp);

      id = R.id.credit_score_form;
      View creditScoreForm = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreForm == null) {
        break missingId;
      }
      LayoutCreditScoreFormBinding binding_creditScoreForm = LayoutCreditScoreFormBinding.bind(creditScoreForm);

      id = R.id.cv_tab_indicators;
      CardView cvTabIndicators = ViewBindings.findChildViewById(rootView, id);
      if (cvTabIndicators == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The loader include is wrapped the same way, so its inner views are resolved before the
      // loading container is looked up.
      LoadingWithLottieBinding binding_layoutLoader = LoadingWithLottieBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.profile_form;
      View profileForm = ViewBindings.findChildViewById(rootView, id);
      if (profileForm == null) {
        break missingId;
      }
      LayoutProfileFormBinding binding_profileForm = LayoutProfileFormBinding.bind(profileForm);

      id = R.id.tabProgressIndicator;
      StoriesProgressView tabProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabProgressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast enforces the ConstraintLayout requirement. A root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentCreditFormBinding((ConstraintLayout) rootView, binding_creditEmployment,
          binding_creditOtp, binding_creditScoreForm, cvTabIndicators, frameContainer, ivBgGlow,
          binding_layoutLoader, loading, binding_profileForm, tabProgressIndicator, tvSubmit);
    }
    // Lookups stop at the first miss, so only one missing view is reported even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
