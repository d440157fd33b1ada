/*
 * Binds the search_tab_item layout, a LinearLayoutCompat root holding one required image view.
 * inflate builds the layout and passes its root to bind, which looks up iv_title and throws with
 * that id's resource name if it is absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SearchTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Same object as the root; it is never looked up by id.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  private SearchTabItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTitle, @NonNull LinearLayoutCompat llContainer) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens through addView only when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Because this cast comes after the iv_title lookup, a missing image is reported before a
      // root of the wrong type shows up as ClassCastException.
      LinearLayoutCompat llContainer = (LinearLayoutCompat) rootView;

      return new SearchTabItemBinding((LinearLayoutCompat) rootView, ivTitle, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
