/*
 * Binds the offer_detail_lite_bottom_sheet layout, holding its root ConstraintLayout and nine
 * child views: four nested ConstraintLayouts, an ImageView, an AppCompatButton, a RecyclerView and
 * two TextViews. Both inflate overloads build the layout and pass its root to bind, the only path
 * that constructs an instance. bind resolves the nine ids one after another beneath the root, so
 * every public field is non-null once construction succeeds. None of these fields is the root
 * itself, and each must be found as a descendant.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OfferDetailLiteBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ConstraintLayout mainCl;

  @NonNull
  public final AppCompatButton odpLiteDetailB;

  @NonNull
  public final RecyclerView odpLiteDetailRv;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind. It stores the references it is
   * given without checking them and relies on bind to have rejected missing views.
   */
  private OfferDetailLiteBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout gemsLayout,
      @NonNull ImageView icGems, @NonNull ConstraintLayout mainCl,
      @NonNull AppCompatButton odpLiteDetailB, @NonNull RecyclerView odpLiteDetailRv,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout13 = constraintLayout13;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.mainCl = mainCl;
    this.odpLiteDetailB = odpLiteDetailB;
    this.odpLiteDetailRv = odpLiteDetailRv;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDetailLiteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attachment, so the root's own layout attributes
    // have no parent to build layout parameters from. A container that adds the root later
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDetailLiteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_detail_lite_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDetailLiteBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The nine lookups run in declaration order, from constraintLayout13 to tv_title. The order
    // matters only for which id is reported when more than one is absent.
    missingId: {
      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      // mainCl comes from a child lookup, not from the root. findChildViewById does not match the
      // root view itself, so the layout must contain a separate main_cl element.
      id = R.id.main_cl;
      ConstraintLayout mainCl = ViewBindings.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.odp_lite_detail_b;
      AppCompatButton odpLiteDetailB = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteDetailB == null) {
        break missingId;
      }

      id = R.id.odp_lite_detail_rv;
      RecyclerView odpLiteDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteDetailRv == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OfferDetailLiteBottomSheetBinding((ConstraintLayout) rootView, constraintLayout13,
          gemsLayout, icGems, mainCl, odpLiteDetailB, odpLiteDetailRv, tpGemsLayout, tvGemsTitle,
          tvTitle);
    }
    // id keeps the value set just before the failing lookup. For example, if ic_gems is absent
    // after constraintLayout13 and gems_layout were found, the message names ic_gems and the six
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
