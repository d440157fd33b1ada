/*
 * Binds the event_section_widget_item layout, whose root is a CardView, into a holder with one
 * final field per view. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand the root to bind. bind checks the six required descendants in a fixed order and throws
 * on the first absent one, so every returned field is non-null.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class EventSectionWidgetItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, because bind passes the root in both places.
   */
  @NonNull
  public final CardView eventSectionItemCardContainer;

  @NonNull
  public final AppCompatImageView eventSectionItemImg;

  @NonNull
  public final CardView eventSectionItemImgContainer;

  @NonNull
  public final CardView eventSectionItemImgLogoContainer;

  @NonNull
  public final ImageView eventSectionItemLogoIv;

  @NonNull
  public final TextView eventSectionItemSubTitle;

  @NonNull
  public final TextView eventSectionItemTitle;

  @NonNull
  public final ConstraintLayout newRecommendedOfferItemContainer;

  private EventSectionWidgetItemBinding(@NonNull CardView rootView,
      @NonNull CardView eventSectionItemCardContainer,
      @NonNull AppCompatImageView eventSectionItemImg,
      @NonNull CardView eventSectionItemImgContainer,
      @NonNull CardView eventSectionItemImgLogoContainer, @NonNull ImageView eventSectionItemLogoIv,
      @NonNull TextView eventSectionItemSubTitle, @NonNull TextView eventSectionItemTitle,
      @NonNull ConstraintLayout newRecommendedOfferItemContainer) {
    this.rootView = rootView;
    this.eventSectionItemCardContainer = eventSectionItemCardContainer;
    this.eventSectionItemImg = eventSectionItemImg;
    this.eventSectionItemImgContainer = eventSectionItemImgContainer;
    this.eventSectionItemImgLogoContainer = eventSectionItemImgLogoContainer;
    this.eventSectionItemLogoIv = eventSectionItemLogoIv;
    this.eventSectionItemSubTitle = eventSectionItemSubTitle;
    this.eventSectionItemTitle = eventSectionItemTitle;
    this.newRecommendedOfferItemContainer = newRecommendedOfferItemContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSectionWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSectionWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater returns the item root itself. When attachToParent is
    // set, the root is added afterwards, which needs parent non-null. Passing a parent with
    // attachToParent false still lets the inflater build layout params for that parent type while
    // leaving the view unattached.
    View root = inflater.inflate(R.layout.event_section_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSectionWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. After a break, id names exactly the first
    // missing view, and later views are never searched.
    missingId: {
      // The card container is the root itself, so it needs no lookup. A root that is not a
      // CardView throws ClassCastException here, before any id is checked.
      CardView eventSectionItemCardContainer = (CardView) rootView;

      id = R.id.event_section_item_img;
      // findChildViewById returns null when no descendant has the id, and the result is cast to
      // the declared type. A view with the right id but the wrong class therefore fails with
      // ClassCastException rather than the missing-view error.
      AppCompatImageView eventSectionItemImg = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemImg == null) {
        break missingId;
      }

      id = R.id.event_section_item_img_container;
      CardView eventSectionItemImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemImgContainer == null) {
        break missingId;
      }

      id = R.id.event_section_item_img_logo_container;
      CardView eventSectionItemImgLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemImgLogoContainer == null) {
        break missingId;
      }

      id = R.id.event_section_item_logo_iv;
      ImageView eventSectionItemLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemLogoIv == null) {
        break missingId;
      }

      id = R.id.event_section_item_sub_title;
      TextView eventSectionItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemSubTitle == null) {
        break missingId;
      }

      id = R.id.event_section_item_title;
      TextView eventSectionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionItemTitle == null) {
        break missingId;
      }

      id = R.id.new_recommended_offer_item_container;
      ConstraintLayout newRecommendedOfferItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (newRecommendedOfferItemContainer == null) {
        break missingId;
      }

      return new EventSectionWidgetItemBinding((CardView) rootView, eventSectionItemCardContainer,
          eventSectionItemImg, eventSectionItemImgContainer, eventSectionItemImgLogoContainer,
          eventSectionItemLogoIv, eventSectionItemSubTitle, eventSectionItemTitle,
          newRecommendedOfferItemContainer);
    }
    // Reached only by a break. If the first five views were found, the resource name of
    // event_section_item_title goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
