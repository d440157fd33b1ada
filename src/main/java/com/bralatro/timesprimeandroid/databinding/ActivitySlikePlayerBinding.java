/*
 * Gives typed access to the single player view of this screen. inflate builds the tree from
 * R.layout.activity_slike_player, and bind checks that the PlayerView child exists before
 * constructing the binding; otherwise it throws, naming the missing id.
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

import com.bralatro.timesprimeandroid.R;

import in.slike.player.ui.views.PlayerView;

public final class ActivitySlikePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView slikePlayerV;

  private ActivitySlikePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView slikePlayerV) {
    this.rootView = rootView;
    this.slikePlayerV = slikePlayerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlikePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlikePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The root is added to parent by hand only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_slike_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlikePlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, with id still set to R.id.slike_player_v, so the
    // message names that view.
    missingId: {
      id = R.id.slike_player_v;
      PlayerView slikePlayerV = ViewBindings.findChildViewById(rootView, id);
      if (slikePlayerV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySlikePlayerBinding((ConstraintLayout) rootView, slikePlayerV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
