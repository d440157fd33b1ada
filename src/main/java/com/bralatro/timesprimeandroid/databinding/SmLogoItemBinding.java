/*
 * Binds the sm_logo_item layout, exposing a CardView container and the image view inside it.
 * inflate creates the layout and calls bind, and bind also accepts a root inflated elsewhere. Both
 * children must be found, or bind throws naming the first one missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SmLogoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventSectionItemImgLogoContainer;

  @NonNull
  public final ImageView offerLogoIv;

  private SmLogoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView eventSectionItemImgLogoContainer, @NonNull ImageView offerLogoIv) {
    this.rootView = rootView;
    this.eventSectionItemImgLogoContainer = eventSectionItemImgLogoContainer;
    this.offerLogoIv = offerLogoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sm_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmLogoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is looked up before the image. If both are missing, the error names the
      // container id.
      id = R.id.event_section_item_img_logo_container;
      CardView eventSectionItemImgLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemImgLogoContainer == null) {
        break missingId;
      }

      id = R.id.offerLogoIv;
      ImageView offerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoIv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new SmLogoItemBinding((ConstraintLayout) rootView, eventSectionItemImgLogoContainer,
          offerLogoIv);
    }
    // id still holds the last id searched, so the message ends with the resource name of whichever
    // child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
