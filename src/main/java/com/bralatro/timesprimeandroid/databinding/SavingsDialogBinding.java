/*
 * Binds the savings dialog layout: a ConstraintLayout root, also exposed as layout, holding a
 * header row, a cross_iv image, an included savings card with its own binding, a line, a name
 * label, a RecyclerView of saving cards and a ShimmerFrameLayout. bind resolves each ID in order
 * and wraps the included header through OdpSavingsCardBinding.bind. It throws on the first direct
 * child ID it cannot find. Only references are held here: no adapter is set and no shimmer is
 * started, so callers must do both after inflation.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class SavingsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final ImageView crossIv;

  /**
   * Same reference as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested binding rather than a view. The views inside the included layout are reached through
   * this object's own fields.
   */
  @NonNull
  public final OdpSavingsCardBinding layoutSavingsHeader;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView savingCards;

  /**
   * Held only as a reference. Nothing here starts or stops its shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private SavingsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardHeader, @NonNull ImageView crossIv,
      @NonNull ConstraintLayout layout, @NonNull OdpSavingsCardBinding layoutSavingsHeader,
      @NonNull View line, @NonNull TextView name, @NonNull RecyclerView savingCards,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.crossIv = crossIv;
    this.layout = layout;
    this.layoutSavingsHeader = layoutSavingsHeader;
    this.line = line;
    this.name = name;
    this.savingCards = savingCards;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the dialog layout's own root, so the cast to
    // ConstraintLayout in bind applies to it and not to the parent.
    View root = inflater.inflate(R.layout.savings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_header;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      // The root itself, cast. Later lookups reset id before any break, so the reported ID stays
      // correct.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_savings_header;
      // Found as a plain View first, because only the include itself is checked for null here.
      View layoutSavingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavingsHeader == null) {
        break missingId;
      }
      // Passes the included view to OdpSavingsCardBinding.bind for the lookups inside it. Anything
      // that call throws is not caught here and leaves this method directly, not through the
      // missingId path below.
      OdpSavingsCardBinding binding_layoutSavingsHeader = OdpSavingsCardBinding.bind(layoutSavingsHeader);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.saving_cards;
      RecyclerView savingCards = ViewBindings.findChildViewById(rootView, id);
      if (savingCards == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The binding keeps the nested binding rather than the raw include view. rootView and layout
      // are passed as the same object.
      return new SavingsDialogBinding((ConstraintLayout) rootView, cardHeader, crossIv, layout,
          binding_layoutSavingsHeader, line, name, savingCards, shimmerViewContainer);
    }
    // Covers only IDs checked directly in this method, with id naming the first that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
