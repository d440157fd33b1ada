/*
 * Gives typed access to a toolbar layout with a back view, a search icon and a title. The inflate
 * overloads load R.layout.toolbar_with_search, and bind looks up the three children in order. A
 * binding is returned only when all three are found; otherwise a NullPointerException names the
 * first missing id.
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

public final class ToolbarWithSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView title;

  private ToolbarWithSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ImageView searchIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.backView = backView;
    this.searchIv = searchIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below to succeed.
    View root = inflater.inflate(R.layout.toolbar_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the first missing view breaks out and is reported.
    int id;
    // A break leaves id holding the lookup that failed. For example, if search_iv is absent, the
    // message names R.id.search_iv rather than the first or last id.
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when all three children exist.
      return new ToolbarWithSearchBinding((ConstraintLayout) rootView, backView, searchIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
