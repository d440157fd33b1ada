/*
 * Binds the credit score fetching layout: a ConstraintLayout root containing one Lottie animation
 * view. inflate always ends in bind. bind resolves the animation view by id and throws, naming the
 * id, when it is not there.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class CreditScoreFetchingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView offerLottie;

  private CreditScoreFetchingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView offerLottie) {
    this.rootView = rootView;
    this.offerLottie = offerLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoreFetchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditScoreFetchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true calls addView on it, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.credit_score_fetching_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditScoreFetchingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the exception can ever report is offer_lottie.
    missingId: {
      id = R.id.offer_lottie;
      LottieAnimationView offerLottie = ViewBindings.findChildViewById(rootView, id);
      if (offerLottie == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is built.
      return new CreditScoreFetchingLayoutBinding((ConstraintLayout) rootView, offerLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
