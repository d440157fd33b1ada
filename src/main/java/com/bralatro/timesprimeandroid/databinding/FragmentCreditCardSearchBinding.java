/*
 * Holds direct view references for the credit card search layout and builds them either by
 * inflating that layout or by binding an existing tree of it. inflate creates the tree detached,
 * adds it to the parent itself when asked, then hands the root to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when all are found. The root
 * must be a ConstraintLayout, and it doubles as clContainer.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class FragmentCreditCardSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardToolbar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView etV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NoResultLayoutBinding noResultL;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ShimmerFrameLayout shimmerFl;

  @NonNull
  public final TextView tvClear;

  private FragmentCreditCardSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardToolbar, @NonNull ConstraintLayout clContainer, @NonNull ImageView etV,
      @NonNull ImageView ivClose, @NonNull NoResultLayoutBinding noResultL,
      @NonNull RecyclerView rvCards, @NonNull EditText searchEt,
      @NonNull ShimmerFrameLayout shimmerFl, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.cardToolbar = cardToolbar;
    this.clContainer = clContainer;
    this.etV = etV;
    this.ivClose = ivClose;
    this.noResultL = noResultL;
    this.rvCards = rvCards;
    this.searchEt = searchEt;
    this.shimmerFl = shimmerFl;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the root gets layout params
    // from it. When attachToParent is true the root is added here, which needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_credit_card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to search for before searching. Breaking out of this
    // labeled block therefore leaves id set to the first view not found: if card_toolbar exists
    // but et_v does not, id is R.id.et_v.
    missingId: {
      id = R.id.card_toolbar;
      CardView cardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardToolbar == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so it cannot be missing. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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
      // The included no-result layout is found as a plain View and wrapped in its own binding,
      // which resolves that layout's inner views.
      NoResultLayoutBinding binding_noResultL = NoResultLayoutBinding.bind(noResultL);

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.shimmer_fl;
      ShimmerFrameLayout shimmerFl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFl == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // clContainer, so both fields refer to the same view.
      return new FragmentCreditCardSearchBinding((ConstraintLayout) rootView, cardToolbar,
          clContainer, etV, ivClose, binding_noResultL, rvCards, searchEt, shimmerFl, tvClear);
    }
    // Turns the remembered id into its resource name, so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
