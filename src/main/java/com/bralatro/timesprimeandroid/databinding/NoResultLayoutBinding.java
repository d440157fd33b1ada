/*
 * Holds typed references to the CardView root of no_result_layout and its single required
 * TextView. inflate produces the tree and hands it to bind, which finds the text view and
 * constructs the instance; cvContainer and getRoot() refer to the same CardView.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NoResultLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final TextView noResultTv;

  private NoResultLayoutBinding(@NonNull CardView rootView, @NonNull CardView cvContainer,
      @NonNull TextView noResultTv) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.noResultTv = noResultTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.no_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultLayoutBinding bind(@NonNull View rootView) {
    CardView cvContainer = (CardView) rootView;

    int id = R.id.no_result_tv;
    TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
    // With one required child no labelled block is needed: a missing no_result_tv throws at once,
    // and getResourceName turns the integer ID into a readable name for the message.
    if (noResultTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NoResultLayoutBinding((CardView) rootView, cvContainer, noResultTv);
  }
}
