/*
 * Wraps the gems_history_fragment_layout in typed references to its toolbar, gem value texts,
 * history list, loading and error areas, and root ConstraintLayout. bind walks the IDs in a fixed
 * order and stops at the first missing one. Two of the children are not stored as raw views: they
 * are handed on to ErrorClBinding.bind and AddressDetailShimmerLayoutBinding.bind, and the holder
 * keeps those wrappers. inflate always ends in bind, so a returned holder has every field
 * populated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class GemsHistoryFragmentLayoutBinding implements ViewBinding {
  /**
   * Same object as parentCl; bind assigns the root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Holds the result of ErrorClBinding.bind on the error_layout view, not that view itself.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final RecyclerView gemsHistoryRv;

  @NonNull
  public final ImageView icBackToolbar;

  @NonNull
  public final LottieAnimationView icGemsLogo;

  @NonNull
  public final ConstraintLayout parentCl;

  /**
   * Holds the result of AddressDetailShimmerLayoutBinding.bind on the view with ID shimmer; its
   * children are reached through this wrapper.
   */
  @NonNull
  public final AddressDetailShimmerLayoutBinding shimmer;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ShimmerFrameLayout tpxShimmerFl;

  @NonNull
  public final TextView tvGemsLedgerTitle;

  @NonNull
  public final TextView tvGemsValue;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHistoryTitle;

  /**
   * Typed as plain View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View viewDashed;

  private GemsHistoryFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull RecyclerView gemsHistoryRv, @NonNull ImageView icBackToolbar,
      @NonNull LottieAnimationView icGemsLogo, @NonNull ConstraintLayout parentCl,
      @NonNull AddressDetailShimmerLayoutBinding shimmer, @NonNull ConstraintLayout toolbarLayout,
      @NonNull ShimmerFrameLayout tpxShimmerFl, @NonNull TextView tvGemsLedgerTitle,
      @NonNull TextView tvGemsValue, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvHistoryTitle, @NonNull View viewDashed) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.gemsHistoryRv = gemsHistoryRv;
    this.icBackToolbar = icBackToolbar;
    this.icGemsLogo = icGemsLogo;
    this.parentCl = parentCl;
    this.shimmer = shimmer;
    this.toolbarLayout = toolbarLayout;
    this.tpxShimmerFl = tpxShimmerFl;
    this.tvGemsLedgerTitle = tvGemsLedgerTitle;
    this.tvGemsValue = tvGemsValue;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHistoryTitle = tvHistoryTitle;
    this.viewDashed = viewDashed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view rather than the parent. Attaching is
    // done separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.gems_history_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsHistoryFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order (error_l first, view_dashed last), so with several children
    // missing, the earliest in that sequence is the one reported.
    missingId: {
      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and anything it throws propagates directly
      // instead of passing through this method's missing-ID message.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.gems_history_rv;
      RecyclerView gemsHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (gemsHistoryRv == null) {
        break missingId;
      }

      id = R.id.ic_back_toolbar;
      ImageView icBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icBackToolbar == null) {
        break missingId;
      }

      id = R.id.ic_gems_logo;
      LottieAnimationView icGemsLogo = ViewBindings.findChildViewById(rootView, id);
      if (icGemsLogo == null) {
        break missingId;
      }

      // No lookup: the root is parentCl, and the cast fails with ClassCastException if the layout
      // root is another view type.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Same pattern as error_layout: the view found for shimmer is wrapped, and failures inside
      // that call bypass the missing-ID message below.
      AddressDetailShimmerLayoutBinding binding_shimmer = AddressDetailShimmerLayoutBinding.bind(shimmer);

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tpx_shimmer_fl;
      ShimmerFrameLayout tpxShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (tpxShimmerFl == null) {
        break missingId;
      }

      id = R.id.tv_gems_ledger_title;
      TextView tvGemsLedgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsLedgerTitle == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      TextView tvGemsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.view_dashed;
      View viewDashed = ViewBindings.findChildViewById(rootView, id);
      if (viewDashed == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and parentCl end up identical.
      return new GemsHistoryFragmentLayoutBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, gemsHistoryRv, icBackToolbar, icGemsLogo, parentCl, binding_shimmer,
          toolbarLayout, tpxShimmerFl, tvGemsLedgerTitle, tvGemsValue, tvHeaderTitle,
          tvHistoryTitle, viewDashed);
    }
    // For example, if tv_gems_value is absent, id equals R.id.tv_gems_value here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
