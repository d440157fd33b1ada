/*
 * Binds the credit card tooltip layout, whose ConstraintLayout root holds two card views, a close
 * icon and a Lottie animation view. Callers get an instance either by inflating the layout, which
 * then calls bind, or by calling bind on a view they already have. bind fills the fields in a
 * fixed order and throws on the first child id it cannot resolve. clContainer and the private root
 * field point at the same view.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class CreditCardToolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final CardView cvToolTip;

  @NonNull
  public final AppCompatImageView ivCloseTooltip;

  @NonNull
  public final LottieAnimationView lottieLoader;

  private CreditCardToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvGuide, @NonNull CardView cvToolTip,
      @NonNull AppCompatImageView ivCloseTooltip, @NonNull LottieAnimationView lottieLoader) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvGuide = cvGuide;
    this.cvToolTip = cvToolTip;
    this.ivCloseTooltip = ivCloseTooltip;
    this.lottieLoader = lottieLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which calls
    // addView on parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardToolTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so a break always reports the
    // child that failed.
    missingId: {
      // The container is the root itself, taken by cast rather than by lookup, so it can never be
      // the missing view; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cv_guide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.cv_tool_tip;
      CardView cvToolTip = ViewBindings.findChildViewById(rootView, id);
      if (cvToolTip == null) {
        break missingId;
      }

      id = R.id.iv_close_tooltip;
      AppCompatImageView ivCloseTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTooltip == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      return new CreditCardToolTipBinding((ConstraintLayout) rootView, clContainer, cvGuide,
          cvToolTip, ivCloseTooltip, lottieLoader);
    }
    // For example, if cv_guide is found but cv_tool_tip is absent, id holds R.id.cv_tool_tip, and
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
