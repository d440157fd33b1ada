/*
 * Binds the benefits search layout. It holds a result list and its shimmer, a card, an EditText
 * with the etV and ivClose images and the tvClear text, and two included layouts, each wrapped in
 * its own nested binding. inflate reads R.layout.fragment_beneifts_search_new and forwards to
 * bind. bind resolves the children in a fixed order and aborts on the first one missing. parentCl
 * is not looked up by id but taken from the root itself, so parentCl and getRoot() return the same
 * object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class FragmentBeneiftsSearchNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitsRv;

  @NonNull
  public final ShimmerFrameLayout benefitsShimmerFl;

  @NonNull
  public final CardView cardToolbar;

  @NonNull
  public final ConstraintLayout errorCl;

  /**
   * errorLayout and noResultL are nested bindings built from included layouts, so their inner
   * views are reached through those objects rather than through fields here.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ImageView etV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NoResultLayoutBinding noResultL;

  /**
   * Same instance as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvClear;

  private FragmentBeneiftsSearchNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitsRv, @NonNull ShimmerFrameLayout benefitsShimmerFl,
      @NonNull CardView cardToolbar, @NonNull ConstraintLayout errorCl,
      @NonNull ErrorClBinding errorLayout, @NonNull ImageView etV, @NonNull ImageView ivClose,
      @NonNull NoResultLayoutBinding noResultL, @NonNull ConstraintLayout parentCl,
      @NonNull EditText searchEt, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.benefitsRv = benefitsRv;
    this.benefitsShimmerFl = benefitsShimmerFl;
    this.cardToolbar = cardToolbar;
    this.errorCl = errorCl;
    this.errorLayout = errorLayout;
    this.etV = etV;
    this.ivClose = ivClose;
    this.noResultL = noResultL;
    this.parentCl = parentCl;
    this.searchEt = searchEt;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneiftsSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneiftsSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own view; when attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_beneifts_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeneiftsSearchNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id on the lookup that failed, so the throw below names that view. A
    // missing no_result_l is reported by name even after the seven ids before it were found.
    missingId: {
      id = R.id.benefits_rv;
      RecyclerView benefitsRv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRv == null) {
        break missingId;
      }

      id = R.id.benefits_shimmer_fl;
      ShimmerFrameLayout benefitsShimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (benefitsShimmerFl == null) {
        break missingId;
      }

      id = R.id.card_toolbar;
      CardView cardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardToolbar == null) {
        break missingId;
      }

      id = R.id.error_cl;
      ConstraintLayout errorCl = ViewBindings.findChildViewById(rootView, id);
      if (errorCl == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error include is wrapped as soon as its root is found, before et_v is checked, so a
      // failure inside ErrorClBinding.bind would surface ahead of any later missing view.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.et_v;
      ImageView etV = ViewBindings.findChildViewById(rootView, id);
      if (etV == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.no_result_l;
      View noResultL = ViewBindings.findChildViewById(rootView, id);
      if (noResultL == null) {
        break missingId;
      }
      NoResultLayoutBinding binding_noResultL = NoResultLayoutBinding.bind(noResultL);

      // parentCl is not searched for; it is the root cast directly. This cast throws
      // ClassCastException for a root of another type before search_et and tv_clear are even
      // checked.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentCl, so both fields refer to the same
      // view.
      return new FragmentBeneiftsSearchNewBinding((ConstraintLayout) rootView, benefitsRv,
          benefitsShimmerFl, cardToolbar, errorCl, binding_errorLayout, etV, ivClose,
          binding_noResultL, parentCl, searchEt, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
