/*
 * Binds one row of the odp_lite_bullet_item layout, a ConstraintLayout holding two text views. The
 * inflate overloads build the row and pass it to bind. bind resolves both text views in order and
 * throws for the first one missing, and the binding keeps the root for getRoot.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteBulletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so its id is the one reported if both text views are absent.
   */
  @NonNull
  public final TextView bulletDescriptionTv;

  @NonNull
  public final TextView bulletText;

  private OdpLiteBulletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletDescriptionTv, @NonNull TextView bulletText) {
    this.rootView = rootView;
    this.bulletDescriptionTv = bulletDescriptionTv;
    this.bulletText = bulletText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteBulletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it right after
    // inflation.
    View root = inflater.inflate(R.layout.odp_lite_bullet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteBulletItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bullet_description_tv;
      TextView bulletDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletDescriptionTv == null) {
        break missingId;
      }

      id = R.id.bullet_text;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new OdpLiteBulletItemBinding((ConstraintLayout) rootView, bulletDescriptionTv,
          bulletText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing bullet_text gives "Missing required view with ID:
    // com.bralatro.timesprimeandroid:id/bullet_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
