/*
 * Binds the hiw_card layout, whose root is a CardView, to a background view and two text views.
 * inflate builds the tree and passes it to bind. bind looks up the three children by id in order
 * and throws with the first one missing.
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

public final class HiwCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView number;

  /**
   * Private; bind supplies the three views only after each was found.
   */
  private HiwCardBinding(@NonNull CardView rootView, @NonNull View bgView, @NonNull TextView info,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.info = info;
    this.number = number;
  }

  /**
   * Returns rootView typed as CardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HiwCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiwCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root to parent only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hiw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiwCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null; for example, if info is absent, id holds R.id.info and
    // number is never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to succeed.
      return new HiwCardBinding((CardView) rootView, bgView, info, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
