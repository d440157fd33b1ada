/*
 * Gives typed access to one facility entry's views: an icon, the card that holds it, and a text
 * label. The inflate overloads build the view tree and pass it to bind. bind looks up all three
 * children by ID in a fixed order and constructs the binding only once each one is found.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class Odp2FacilityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facilityIcon;

  @NonNull
  public final CardView facilityIconContainer;

  @NonNull
  public final TextView facilityLable;

  private Odp2FacilityItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView facilityIcon, @NonNull CardView facilityIconContainer,
      @NonNull TextView facilityLable) {
    this.rootView = rootView;
    this.facilityIcon = facilityIcon;
    this.facilityIconContainer = facilityIconContainer;
    this.facilityLable = facilityLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2FacilityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2FacilityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout parameters apply.
    // Attachment happens on the next lines only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.odp2_facility_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2FacilityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the first missing
    // child. Children after it are not checked.
    missingId: {
      id = R.id.facility_icon;
      ImageView facilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (facilityIcon == null) {
        break missingId;
      }

      id = R.id.facility_icon_container;
      CardView facilityIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (facilityIconContainer == null) {
        break missingId;
      }

      id = R.id.facility_lable;
      TextView facilityLable = ViewBindings.findChildViewById(rootView, id);
      if (facilityLable == null) {
        break missingId;
      }

      return new Odp2FacilityItemLayoutBinding((ConstraintLayout) rootView, facilityIcon,
          facilityIconContainer, facilityLable);
    }
    // getResourceName turns the numeric ID into its resource name, so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
