/*
 * Binds a floating call-to-action layout whose ConstraintLayout root contains two ConstraintLayout
 * groups, fab_smart_cta and strip_smart_cta, two CustomGlowButton views and a label. inflate hands
 * the root to bind, which checks five ids and returns an instance only when all are present, so no
 * field is ever null; smartCtaContainer is the root itself.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.CustomGlowButton;

public final class LayoutFloatingSmartCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, unlike smartCtaContainer, which is the root view.
   */
  @NonNull
  public final ConstraintLayout fabSmartCta;

  @NonNull
  public final ConstraintLayout smartCtaContainer;

  @NonNull
  public final ConstraintLayout stripSmartCta;

  @NonNull
  public final CustomGlowButton tvCtaBtn;

  @NonNull
  public final AppCompatTextView tvCtaLabel;

  @NonNull
  public final CustomGlowButton tvSmartCta;

  private LayoutFloatingSmartCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fabSmartCta, @NonNull ConstraintLayout smartCtaContainer,
      @NonNull ConstraintLayout stripSmartCta, @NonNull CustomGlowButton tvCtaBtn,
      @NonNull AppCompatTextView tvCtaLabel, @NonNull CustomGlowButton tvSmartCta) {
    this.rootView = rootView;
    this.fabSmartCta = fabSmartCta;
    this.smartCtaContainer = smartCtaContainer;
    this.stripSmartCta = stripSmartCta;
    this.tvCtaBtn = tvCtaBtn;
    this.tvCtaLabel = tvCtaLabel;
    this.tvSmartCta = tvSmartCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingSmartCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingSmartCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; attaching happens below when asked.
    View root = inflater.inflate(R.layout.layout_floating_smart_cta, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingSmartCtaBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name the one that failed.
    int id;
    missingId: {
      // Here the fab lookup precedes the root cast, so a missing fab_smart_cta is reported even
      // when the root is not a ConstraintLayout.
      id = R.id.fab_smart_cta;
      ConstraintLayout fabSmartCta = ViewBindings.findChildViewById(rootView, id);
      if (fabSmartCta == null) {
        break missingId;
      }

      // Cast of the root; throws ClassCastException if it is another class.
      ConstraintLayout smartCtaContainer = (ConstraintLayout) rootView;

      id = R.id.strip_smart_cta;
      ConstraintLayout stripSmartCta = ViewBindings.findChildViewById(rootView, id);
      if (stripSmartCta == null) {
        break missingId;
      }

      id = R.id.tv_cta_btn;
      // Cast to CustomGlowButton on assignment; a view of another type under this id fails the
      // cast.
      CustomGlowButton tvCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaBtn == null) {
        break missingId;
      }

      id = R.id.tv_cta_label;
      AppCompatTextView tvCtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaLabel == null) {
        break missingId;
      }

      id = R.id.tv_smart_cta;
      CustomGlowButton tvSmartCta = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartCta == null) {
        break missingId;
      }

      return new LayoutFloatingSmartCtaBinding((ConstraintLayout) rootView, fabSmartCta,
          smartCtaContainer, stripSmartCta, tvCtaBtn, tvCtaLabel, tvSmartCta);
    }
    // Names only the first missing id in lookup order; if tv_cta_label and tv_smart_cta were both
    // absent, tv_cta_label would appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
