/*
 * Wraps the fragment_menu_image_view layout, whose root is a NestedScrollView. inflate loads the
 * layout and passes its root to bind, which looks up three required children by id. bind returns
 * an instance holding them or throws with the name of the first missing id. The ids
 * frame_image_container, tv_menu_subtitle and tv_menu_title also appear in the gallery binding.
 * Each binding searches only under the root it is given, so the two never pick up each other's
 * views.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentMenuImageViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout frameImageContainer;

  @NonNull
  public final TextView tvMenuSubtitle;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Only bind calls this, after all three lookups succeeded, so every field is non-null for the
   * life of the instance.
   */
  private FragmentMenuImageViewBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameImageContainer, @NonNull TextView tvMenuSubtitle,
      @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.frameImageContainer = frameImageContainer;
    this.tvMenuSubtitle = tvMenuSubtitle;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuImageViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the NestedScrollView itself
    // rather than parent; parent only contributes layout params. addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so the break leaves the failing id in place for the
      // message below; order is frame container, subtitle, then title.
      id = R.id.frame_image_container;
      FrameLayout frameImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_menu_subtitle;
      TextView tvMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a NestedScrollView, even when
      // all three children are present.
      return new FragmentMenuImageViewBinding((NestedScrollView) rootView, frameImageContainer,
          tvMenuSubtitle, tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
