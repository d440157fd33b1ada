/*
 * Binds the tp_exclusive_component layout, a ConstraintLayout holding a CircleIndicator2, a
 * RecyclerView and two TextViews, to typed fields. The inflate overloads build the tree and call
 * bind. bind looks up the four children by ID and throws with the first missing ID's resource
 * name.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

import me.relex.circleindicator.CircleIndicator2;

public final class TpExclusiveComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final TextView seeAllExclusiveTv;

  @NonNull
  public final RecyclerView tpExclusiveRv;

  @NonNull
  public final TextView tpExclusiveTitleTv;

  private TpExclusiveComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull TextView seeAllExclusiveTv,
      @NonNull RecyclerView tpExclusiveRv, @NonNull TextView tpExclusiveTitleTv) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.seeAllExclusiveTv = seeAllExclusiveTv;
    this.tpExclusiveRv = tpExclusiveRv;
    this.tpExclusiveTitleTv = tpExclusiveTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpExclusiveComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; a true attachToParent adds the root to parent by hand, so parent
   * must then be non-null.
   */
  @NonNull
  public static TpExclusiveComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tp_exclusive_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the card bindings, nothing is cast before the lookups; the root is cast to
   * ConstraintLayout only when the constructor is called, so a wrong root type surfaces after all
   * IDs are found.
   */
  @NonNull
  public static TpExclusiveComponentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID searched, so a null result breaks out with the missing view's ID,
    // checked in the order indicator, see_all_exclusive_tv, tp_exclusive_rv,
    // tp_exclusive_title_tv.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.see_all_exclusive_tv;
      TextView seeAllExclusiveTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllExclusiveTv == null) {
        break missingId;
      }

      id = R.id.tp_exclusive_rv;
      RecyclerView tpExclusiveRv = ViewBindings.findChildViewById(rootView, id);
      if (tpExclusiveRv == null) {
        break missingId;
      }

      id = R.id.tp_exclusive_title_tv;
      TextView tpExclusiveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tpExclusiveTitleTv == null) {
        break missingId;
      }

      return new TpExclusiveComponentBinding((ConstraintLayout) rootView, indicator,
          seeAllExclusiveTv, tpExclusiveRv, tpExclusiveTitleTv);
    }
    // Converts the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
