/*
 * Gives typed access to the views of credit_score_user_detail_layout: three edit texts paired by
 * name with three error text views, a checkbox, a ReadMoreTextView, several labels, an image, a
 * scroll view and a toolbar. Instances come from the inflate overloads or from bind on a view that
 * is already inflated. Both routes end in the base ViewDataBinding methods with this one layout
 * id. No binding variables are declared, so code using it reads and writes these public fields
 * directly.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.ReadMoreTextView;

/**
 * Abstract, so inflate and bind hand back an instance of a concrete subclass.
 */
public abstract class CreditScoreUserDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbTnc;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final ImageView icExperianLogo;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Typed as the app's own ReadMoreTextView rather than a plain TextView, so callers reach its own
   * methods without a cast.
   */
  @NonNull
  public final ReadMoreTextView tvConsentMessage;

  /**
   * The error views are separate from the edit texts; each pairs with a field by name only, and
   * nothing here ties them together.
   */
  @NonNull
  public final TextView tvErrorFirstName;

  @NonNull
  public final TextView tvErrorLastName;

  @NonNull
  public final TextView tvErrorMobile;

  @NonNull
  public final TextView tvOtpMessage;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Toolbar vwToolbar;

  /**
   * Seventeen views are passed in declaration order, and any caller must keep that order. Several
   * parameters share the type TextView, so a swapped argument would still compile.
   */
  protected CreditScoreUserDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox cbTnc, AppCompatEditText etFirstName,
      AppCompatEditText etLastName, AppCompatEditText etMobile,
      ConstraintLayout fragmentFrameContainer, ImageView icExperianLogo, ScrollView scrollView2,
      ReadMoreTextView tvConsentMessage, TextView tvErrorFirstName, TextView tvErrorLastName,
      TextView tvErrorMobile, TextView tvOtpMessage, TextView tvPoweredBy, TextView tvSubmit,
      TextView tvSubtitle, TextView tvTitle, Toolbar vwToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTnc = cbTnc;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.icExperianLogo = icExperianLogo;
    this.scrollView2 = scrollView2;
    this.tvConsentMessage = tvConsentMessage;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvErrorMobile = tvErrorMobile;
    this.tvOtpMessage = tvOtpMessage;
    this.tvPoweredBy = tvPoweredBy;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vwToolbar = vwToolbar;
  }

  @NonNull
  public static CreditScoreUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditScoreUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates credit_score_user_detail_layout through the base class; attachToRoot decides
    // whether the result is already a child of root.
    return ViewDataBinding.<CreditScoreUserDetailLayoutBinding>inflateInternal(inflater, R.layout.credit_score_user_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditScoreUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach return the tree without a parent.
    return ViewDataBinding.<CreditScoreUserDetailLayoutBinding>inflateInternal(inflater, R.layout.credit_score_user_detail_layout, null, false, component);
  }

  public static CreditScoreUserDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditScoreUserDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from credit_score_user_detail_layout, the id the base
    // bind is given.
    return (CreditScoreUserDetailLayoutBinding)bind(component, view, R.layout.credit_score_user_detail_layout);
  }
}
