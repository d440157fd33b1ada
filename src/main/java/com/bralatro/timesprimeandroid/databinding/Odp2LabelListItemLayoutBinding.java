/*
 * Wraps a list row made of a bullet icon and a label under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the icon first and then the label. bind returns the holder
 * only when both views exist.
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
 * Holds the views of odp2_label_list_item_layout that its users touch. bind fails if any is missing.
 */
public final class Odp2LabelListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBulletIcon;

  @NonNull
  public final TextView tvLabel;

  private Odp2LabelListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBulletIcon,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivBulletIcon = ivBulletIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2LabelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2LabelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.odp2_label_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2LabelListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the icon is absent, the label is never looked up, and the exception names the icon
      // because id still holds its value.
      id = R.id.iv_bullet_icon;
      ImageView ivBulletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBulletIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new Odp2LabelListItemLayoutBinding((ConstraintLayout) rootView, ivBulletIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not as a null
    // field in the returned holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
