/*
 * Binds event_section_widget_layout, a LinearLayout holding a RecyclerView and a title TextView,
 * into a holder whose three fields are set once. inflate builds the tree and passes its root to
 * bind. bind finds both children by id, throws on the first missing one, and casts the root to
 * LinearLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class EventSectionWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventSectionOfferRv;

  @NonNull
  public final TextView eventSectionWidgetTitle;

  private EventSectionWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eventSectionOfferRv, @NonNull TextView eventSectionWidgetTitle) {
    this.rootView = rootView;
    this.eventSectionOfferRv = eventSectionOfferRv;
    this.eventSectionWidgetTitle = eventSectionWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSectionWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSectionWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout itself because attach is false here. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_section_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSectionWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked first, so if both children are missing the message names
    // event_section_offer_rv.
    missingId: {
      id = R.id.event_section_offer_rv;
      RecyclerView eventSectionOfferRv = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionOfferRv == null) {
        break missingId;
      }

      id = R.id.event_section_widget_title;
      TextView eventSectionWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSectionWidgetTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new EventSectionWidgetLayoutBinding((LinearLayout) rootView, eventSectionOfferRv,
          eventSectionWidgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
