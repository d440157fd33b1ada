/*
 * Binds the odp_lite_bullets layout, whose ConstraintLayout root holds an ImageView, a
 * RecyclerView and a TextView. inflate creates the tree and hands it to bind. bind checks the
 * three ids in a fixed order and throws naming the first one not found. Otherwise it returns an
 * immutable binding that holds all three views plus the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteBulletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletsIv;

  /**
   * Bound as the RecyclerView only; nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView bulletsRv;

  @NonNull
  public final TextView bulletsTv;

  private OdpLiteBulletsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bulletsIv,
      @NonNull RecyclerView bulletsRv, @NonNull TextView bulletsTv) {
    this.rootView = rootView;
    this.bulletsIv = bulletsIv;
    this.bulletsRv = bulletsRv;
    this.bulletsTv = bulletsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteBulletsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteBulletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind runs on the bare root. addView follows only if
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.odp_lite_bullets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteBulletsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bullets_iv;
      ImageView bulletsIv = ViewBindings.findChildViewById(rootView, id);
      if (bulletsIv == null) {
        break missingId;
      }

      id = R.id.bullets_rv;
      RecyclerView bulletsRv = ViewBindings.findChildViewById(rootView, id);
      if (bulletsRv == null) {
        break missingId;
      }

      id = R.id.bullets_tv;
      TextView bulletsTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletsTv == null) {
        break missingId;
      }

      // All three lookups succeeded here; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new OdpLiteBulletsBinding((ConstraintLayout) rootView, bulletsIv, bulletsRv,
          bulletsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "Missing required view with ID:
    // com.bralatro.timesprimeandroid:id/bullets_iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
