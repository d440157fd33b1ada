/*
 * Binds a layout whose root is itself a RecyclerView, exposing that one view both as the root and
 * as rvData. inflate builds the layout and delegates to bind, which needs no child lookups and
 * only checks the root for null before casting.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;

public final class LayoutBenefitCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private LayoutBenefitCategoryItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBenefitCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBenefitCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other inflate methods here, attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_benefit_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBenefitCategoryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvData and rootView are the same object; the cast throws ClassCastException if the root is
    // not a RecyclerView.
    RecyclerView rvData = (RecyclerView) rootView;

    return new LayoutBenefitCategoryItemBinding((RecyclerView) rootView, rvData);
  }
}
