/*
 * Binds the placeholder tree of an address-detail loading state. inflate builds
 * R.layout.address_detail_shimmer_layout, and bind resolves each placeholder view by id before
 * calling the private constructor. The root is a ShimmerFrameLayout and the placeholders are plain
 * Views, so callers get references for showing, hiding or sizing them rather than typed widgets.
 * bind throws at the first missing id, so a returned object holds every reference.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class AddressDetailShimmerLayoutBinding implements ViewBinding {
  /**
   * The ShimmerFrameLayout passed to bind; subscriptionDetailShimmer points to this same object.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * A descendant ConstraintLayout found by id, unlike the root.
   */
  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final View shimmerAdd1;

  @NonNull
  public final View shimmerAdd2;

  @NonNull
  public final View shimmerCity;

  @NonNull
  public final View shimmerCta;

  @NonNull
  public final View shimmerName;

  @NonNull
  public final View shimmerPincode;

  @NonNull
  public final View shimmerState;

  @NonNull
  public final View shimmerSubtitle;

  @NonNull
  public final View shimmerTitle;

  /**
   * Not looked up: bind fills it with the root itself, so it matches getRoot().
   */
  @NonNull
  public final ShimmerFrameLayout subscriptionDetailShimmer;

  /**
   * Plain field assignment; the null checks already happened in bind.
   */
  private AddressDetailShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout fragmentFrameContainer, @NonNull View shimmerAdd1,
      @NonNull View shimmerAdd2, @NonNull View shimmerCity, @NonNull View shimmerCta,
      @NonNull View shimmerName, @NonNull View shimmerPincode, @NonNull View shimmerState,
      @NonNull View shimmerSubtitle, @NonNull View shimmerTitle,
      @NonNull ShimmerFrameLayout subscriptionDetailShimmer) {
    this.rootView = rootView;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.shimmerAdd1 = shimmerAdd1;
    this.shimmerAdd2 = shimmerAdd2;
    this.shimmerCity = shimmerCity;
    this.shimmerCta = shimmerCta;
    this.shimmerName = shimmerName;
    this.shimmerPincode = shimmerPincode;
    this.shimmerState = shimmerState;
    this.shimmerSubtitle = shimmerSubtitle;
    this.shimmerTitle = shimmerTitle;
    this.subscriptionDetailShimmer = subscriptionDetailShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked; attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.address_detail_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailShimmerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run from fragmentFrameContainer through shimmer_title, and that order decides
    // which id is reported when several views are missing.
    missingId: {
      id = R.id.fragmentFrameContainer;
      ConstraintLayout fragmentFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_add1;
      View shimmerAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdd1 == null) {
        break missingId;
      }

      id = R.id.shimmer_add2;
      View shimmerAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdd2 == null) {
        break missingId;
      }

      id = R.id.shimmer_city;
      View shimmerCity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCity == null) {
        break missingId;
      }

      id = R.id.shimmer_cta;
      View shimmerCta = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCta == null) {
        break missingId;
      }

      id = R.id.shimmer_name;
      View shimmerName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerName == null) {
        break missingId;
      }

      id = R.id.shimmer_pincode;
      View shimmerPincode = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPincode == null) {
        break missingId;
      }

      id = R.id.shimmer_state;
      View shimmerState = ViewBindings.findChildViewById(rootView, id);
      if (shimmerState == null) {
        break missingId;
      }

      id = R.id.shimmer_subtitle;
      View shimmerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubtitle == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      View shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; a root that is not a ShimmerFrameLayout throws
      // ClassCastException here, after every id check has passed.
      ShimmerFrameLayout subscriptionDetailShimmer = (ShimmerFrameLayout) rootView;

      return new AddressDetailShimmerLayoutBinding((ShimmerFrameLayout) rootView,
          fragmentFrameContainer, shimmerAdd1, shimmerAdd2, shimmerCity, shimmerCta, shimmerName,
          shimmerPincode, shimmerState, shimmerSubtitle, shimmerTitle, subscriptionDetailShimmer);
    }
    // Example: with both shimmer_city and shimmer_state absent, the break comes at shimmer_city,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
