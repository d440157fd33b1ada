/*
 * Binds the credit_selecter_item layout, whose root is itself a single TextView, so tvTitle and
 * getRoot return the same object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;

public final class CreditSelecterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private CreditSelecterItemBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditSelecterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditSelecterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_selecter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditSelecterItemBinding bind(@NonNull View rootView) {
    // An explicit null check makes a null view fail with the message rootView instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new CreditSelecterItemBinding((TextView) rootView, tvTitle);
  }
}
