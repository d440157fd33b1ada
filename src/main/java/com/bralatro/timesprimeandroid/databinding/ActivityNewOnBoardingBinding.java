/*
 * Binds the activity_new_on_boarding layout, which holds a ViewPager, a PageIndicatorView from the
 * com.rd library, an included layout bound through
 * LayoutNewOnboardingViewWithLottieAnimationBinding, a login button and a skip label. Both inflate
 * overloads pass the freshly inflated root to bind. bind checks each child id in turn and either
 * builds the binding or throws with the name of the first absent id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.bralatro.timesprimeandroid.R;

public final class ActivityNewOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View because the layout gives it no more specific class that bind relies on;
   * cast it yourself if needed.
   */
  @NonNull
  public final View circleShape;

  @NonNull
  public final ConstraintLayout circleView;

  @NonNull
  public final PageIndicatorView indicator;

  /**
   * A nested binding for the included layout, not a view; its children are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutNewOnboardingViewWithLottieAnimationBinding layoutLottieView;

  @NonNull
  public final AppCompatButton loginB;

  @NonNull
  public final ViewPager onBoardingVp;

  /**
   * Holds the root view itself, set by casting in bind, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentRl;

  @NonNull
  public final TextView skipTv;

  private ActivityNewOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleShape, @NonNull ConstraintLayout circleView,
      @NonNull PageIndicatorView indicator,
      @NonNull LayoutNewOnboardingViewWithLottieAnimationBinding layoutLottieView,
      @NonNull AppCompatButton loginB, @NonNull ViewPager onBoardingVp,
      @NonNull ConstraintLayout parentRl, @NonNull TextView skipTv) {
    this.rootView = rootView;
    this.circleShape = circleShape;
    this.circleView = circleView;
    this.indicator = indicator;
    this.layoutLottieView = layoutLottieView;
    this.loginB = loginB;
    this.onBoardingVp = onBoardingVp;
    this.parentRl = parentRl;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the returned
    // view is the layout root. A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_new_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewOnBoardingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circle_shape;
      View circleShape = ViewBindings.findChildViewById(rootView, id);
      if (circleShape == null) {
        break missingId;
      }

      id = R.id.circle_view;
      ConstraintLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_lottie_view;
      View layoutLottieView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLottieView == null) {
        break missingId;
      }
      // Binding the included subtree now means missing views inside it also make this bind fail.
      LayoutNewOnboardingViewWithLottieAnimationBinding binding_layoutLottieView = LayoutNewOnboardingViewWithLottieAnimationBinding.bind(layoutLottieView);

      id = R.id.login_b;
      AppCompatButton loginB = ViewBindings.findChildViewById(rootView, id);
      if (loginB == null) {
        break missingId;
      }

      id = R.id.on_boarding_vp;
      ViewPager onBoardingVp = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingVp == null) {
        break missingId;
      }

      // Unlike the other fields, this one comes from a cast rather than a lookup, so a root that
      // is not a ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout parentRl = (ConstraintLayout) rootView;

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      return new ActivityNewOnBoardingBinding((ConstraintLayout) rootView, circleShape, circleView,
          indicator, binding_layoutLottieView, loginB, onBoardingVp, parentRl, skipTv);
    }
    // Only a break reaches this line. For example, if skip_tv is the first absent id, the message
    // ends with "<package>:id/skip_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
