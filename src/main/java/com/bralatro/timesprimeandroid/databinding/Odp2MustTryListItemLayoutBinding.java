/*
 * Holds the three views of one list row from odp2_must_try_list_item_layout: an ImageView and two
 * TextViews. Either inflate path ends in bind, which searches the root for the image, the first
 * label and the second label in that order. It returns a holder only when every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the resource name of the first gap.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Holds the views of odp2_must_try_list_item_layout that its users touch. bind fails if any is missing.
 */
public final class Odp2MustTryListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mustTryItemImg;

  @NonNull
  public final TextView mustTryItemLabel;

  @NonNull
  public final TextView mustTryItemLabel2;

  private Odp2MustTryListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mustTryItemImg,
      @NonNull TextView mustTryItemLabel,
      @NonNull TextView mustTryItemLabel2) {
    this.rootView = rootView;
    this.mustTryItemImg = mustTryItemImg;
    this.mustTryItemLabel = mustTryItemLabel;
    this.mustTryItemLabel2 = mustTryItemLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2MustTryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2MustTryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below, so the binding's root is
    // always the row itself.
    View root = inflater.inflate(R.layout.odp2_must_try_list_item_layout, parent, false);
    // With attachToParent true a null parent makes addView throw, so that combination needs a real
    // ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2MustTryListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the throw with id still set to the failed
    // lookup. For example, it holds R.id.must_try_item_label2 when only the second label is
    // missing.
    missingId: {
      id = R.id.must_try_item_img;
      ImageView mustTryItemImg = ViewBindings.findChildViewById(rootView, id);
      if (mustTryItemImg == null) {
        break missingId;
      }

      id = R.id.must_try_item_label;
      TextView mustTryItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (mustTryItemLabel == null) {
        break missingId;
      }

      id = R.id.must_try_item_label2;
      TextView mustTryItemLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mustTryItemLabel2 == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root element is a ConstraintLayout.
      return new Odp2MustTryListItemLayoutBinding((ConstraintLayout) rootView, mustTryItemImg, mustTryItemLabel, mustTryItemLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
