/*
 * Binds activity_odp2, whose root FrameLayout is also the fragment container, so bind needs no
 * child lookups and only casts the root.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;

public final class ActivityOdp2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentFrameContainer;

  private ActivityOdp2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentFrameContainer) {
    this.rootView = rootView;
    this.fragmentFrameContainer = fragmentFrameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOdp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOdp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_odp2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOdp2Binding bind(@NonNull View rootView) {
    // Needed because the cast below would let a null root through and produce a binding holding
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentFrameContainer and getRoot() are the same object; a root that is not a FrameLayout
    // throws ClassCastException.
    FrameLayout fragmentFrameContainer = (FrameLayout) rootView;

    return new ActivityOdp2Binding((FrameLayout) rootView, fragmentFrameContainer);
  }
}
