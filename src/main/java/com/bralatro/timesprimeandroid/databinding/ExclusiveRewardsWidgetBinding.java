/*
 * Binds exclusive_rewards_widget, a ConstraintLayout with an image and two text views, into a
 * holder of final fields. inflate creates the tree and passes its root to bind. bind finds er_iv,
 * header_tv and sub_header_tv in that order and throws a NullPointerException naming the first one
 * absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ExclusiveRewardsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView erIv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView subHeaderTv;

  private ExclusiveRewardsWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView erIv,
      @NonNull TextView headerTv, @NonNull TextView subHeaderTv) {
    this.rootView = rootView;
    this.erIv = erIv;
    this.headerTv = headerTv;
    this.subHeaderTv = subHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRewardsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Adding to parent is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.exclusive_rewards_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRewardsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the missing view's id. For example, it is sub_header_tv when only the
    // image and header exist.
    missingId: {
      id = R.id.er_iv;
      ImageView erIv = ViewBindings.findChildViewById(rootView, id);
      if (erIv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.sub_header_tv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new ExclusiveRewardsWidgetBinding((ConstraintLayout) rootView, erIv, headerTv,
          subHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
