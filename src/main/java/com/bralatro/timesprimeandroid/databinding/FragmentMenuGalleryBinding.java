/*
 * Wraps the fragment_menu_gallery layout. inflate loads the layout and hands its root to bind,
 * which looks up six required child views by id. bind either returns an instance holding all six
 * or throws with the name of the first id it could not find. The instance keeps the
 * ConstraintLayout root for getRoot and exposes the children as final public fields, so callers
 * reach the views without their own findViewById calls.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentMenuGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout frameImageContainer;

  @NonNull
  public final ImageView offerLogoImage;

  @NonNull
  public final RecyclerView rvMenuItems;

  @NonNull
  public final TextView tvMenuSubtitle;

  @NonNull
  public final TextView tvMenuTitle;

  private FragmentMenuGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout frameImageContainer, @NonNull ImageView offerLogoImage,
      @NonNull RecyclerView rvMenuItems, @NonNull TextView tvMenuSubtitle,
      @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.frameImageContainer = frameImageContainer;
    this.offerLogoImage = offerLogoImage;
    this.rvMenuItems = rvMenuItems;
    this.tvMenuSubtitle = tvMenuSubtitle;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root gets no layout params from a
    // parent and is added nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuGalleryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs. Parent still supplies layout params, and attaching is then
    // done by hand. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break fires it still holds the id that
      // failed. Lookups run in field order and stop at the first miss, so if several views are
      // absent only the first is reported.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.frame_image_container;
      FrameLayout frameImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameImageContainer == null) {
        break missingId;
      }

      id = R.id.offer_logo_image;
      ImageView offerLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoImage == null) {
        break missingId;
      }

      id = R.id.rv_menu_items;
      RecyclerView rvMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuItems == null) {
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

      // Reached only when all six lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example a root inflated from some other layout.
      return new FragmentMenuGalleryBinding((ConstraintLayout) rootView, backIv, frameImageContainer,
          offerLogoImage, rvMenuItems, tvMenuSubtitle, tvMenuTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view readably instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
