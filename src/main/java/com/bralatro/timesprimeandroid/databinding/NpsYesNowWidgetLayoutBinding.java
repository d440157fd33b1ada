/*
 * Binds nps_yes_now_widget_layout, four TextViews named btnNo, btnYes, footerTv and textView, to
 * final fields of one object. inflate creates the view and calls bind, which looks up all four by
 * id and either returns the binding or throws with the first id it misses.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class NpsYesNowWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNo and btnYes are plain TextView fields; no click handling is set on them here.
   */
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView textView;

  private NpsYesNowWidgetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull TextView footerTv, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.footerTv = footerTv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsYesNowWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsYesNowWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's own view instead of the parent; when
    // attachToParent is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.nps_yes_now_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsYesNowWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of lookups decides the reported id: with footerTv and textView both absent, the
    // message names footerTv.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast of rootView throws if the top view of the layout is not a ConstraintLayout.
      return new NpsYesNowWidgetLayoutBinding((ConstraintLayout) rootView, btnNo, btnYes, footerTv,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
