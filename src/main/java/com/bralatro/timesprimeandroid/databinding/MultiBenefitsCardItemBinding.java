/*
 * Collects the fourteen required child views of the multi_benefits_card_item layout, plus its
 * ConstraintLayout root, into one object of public final fields. The two inflate overloads create
 * the tree from that layout and pass its root to bind. bind looks up every child by id in
 * field-declaration order and constructs the binding only when all are found. The first absent
 * child ends the search and is reported by its full resource name in a NullPointerException, so no
 * instance ever holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class MultiBenefitsCardItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root view to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView multiBenefitsCoverIv;

  /**
   * multiBenefitsLogoCl and multiTagCl are ConstraintLayout children separate from the root, each
   * found by its own id.
   */
  @NonNull
  public final ConstraintLayout multiBenefitsLogoCl;

  @NonNull
  public final ImageView multiBenefitsLogoIv;

  @NonNull
  public final TextView multiBenefitsNameTv;

  /**
   * Only located here; this class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView multiBenefitsRv;

  /**
   * multiDarkBgCv and multiLightBgCv are two separate CardView children, each with its own id.
   */
  @NonNull
  public final CardView multiDarkBgCv;

  @NonNull
  public final ImageView multiExclusiveGiftIv;

  /**
   * multiGradientV and multiGradientVerticalV are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View multiGradientV;

  @NonNull
  public final View multiGradientVerticalV;

  @NonNull
  public final CardView multiLightBgCv;

  @NonNull
  public final ImageView multiMembershipIv;

  @NonNull
  public final ConstraintLayout multiTagCl;

  @NonNull
  public final ImageView multiTagIv;

  @NonNull
  public final TextView multiTagTv;

  /**
   * Private and called only at the end of bind; its fifteen parameters must stay in the same order
   * as the arguments passed there, since several share a type and a swap would still compile.
   */
  private MultiBenefitsCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView multiBenefitsCoverIv, @NonNull ConstraintLayout multiBenefitsLogoCl,
      @NonNull ImageView multiBenefitsLogoIv, @NonNull TextView multiBenefitsNameTv,
      @NonNull RecyclerView multiBenefitsRv, @NonNull CardView multiDarkBgCv,
      @NonNull ImageView multiExclusiveGiftIv, @NonNull View multiGradientV,
      @NonNull View multiGradientVerticalV, @NonNull CardView multiLightBgCv,
      @NonNull ImageView multiMembershipIv, @NonNull ConstraintLayout multiTagCl,
      @NonNull ImageView multiTagIv, @NonNull TextView multiTagTv) {
    this.rootView = rootView;
    this.multiBenefitsCoverIv = multiBenefitsCoverIv;
    this.multiBenefitsLogoCl = multiBenefitsLogoCl;
    this.multiBenefitsLogoIv = multiBenefitsLogoIv;
    this.multiBenefitsNameTv = multiBenefitsNameTv;
    this.multiBenefitsRv = multiBenefitsRv;
    this.multiDarkBgCv = multiDarkBgCv;
    this.multiExclusiveGiftIv = multiExclusiveGiftIv;
    this.multiGradientV = multiGradientV;
    this.multiGradientVerticalV = multiGradientVerticalV;
    this.multiLightBgCv = multiLightBgCv;
    this.multiMembershipIv = multiMembershipIv;
    this.multiTagCl = multiTagCl;
    this.multiTagIv = multiTagIv;
    this.multiTagTv = multiTagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBenefitsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiBenefitsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root; a non-null parent
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.multi_benefits_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiBenefitsCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      // The fourteen lookups run in the order the fields are declared, and that order decides
      // which id is reported when more than one view is missing.
      id = R.id.multi_benefits_cover_iv;
      ImageView multiBenefitsCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsCoverIv == null) {
        break missingId;
      }

      id = R.id.multi_benefits_logo_cl;
      ConstraintLayout multiBenefitsLogoCl = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsLogoCl == null) {
        break missingId;
      }

      id = R.id.multi_benefits_logo_iv;
      ImageView multiBenefitsLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsLogoIv == null) {
        break missingId;
      }

      id = R.id.multi_benefits_name_tv;
      TextView multiBenefitsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsNameTv == null) {
        break missingId;
      }

      id = R.id.multi_benefits_rv;
      RecyclerView multiBenefitsRv = ViewBindings.findChildViewById(rootView, id);
      if (multiBenefitsRv == null) {
        break missingId;
      }

      id = R.id.multi_dark_bg_cv;
      CardView multiDarkBgCv = ViewBindings.findChildViewById(rootView, id);
      if (multiDarkBgCv == null) {
        break missingId;
      }

      id = R.id.multi_exclusive_gift_iv;
      ImageView multiExclusiveGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (multiExclusiveGiftIv == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type in the layout with this id satisfies the
      // lookup.
      id = R.id.multi_gradient_v;
      View multiGradientV = ViewBindings.findChildViewById(rootView, id);
      if (multiGradientV == null) {
        break missingId;
      }

      id = R.id.multi_gradient_vertical_v;
      View multiGradientVerticalV = ViewBindings.findChildViewById(rootView, id);
      if (multiGradientVerticalV == null) {
        break missingId;
      }

      id = R.id.multi_light_bg_cv;
      CardView multiLightBgCv = ViewBindings.findChildViewById(rootView, id);
      if (multiLightBgCv == null) {
        break missingId;
      }

      id = R.id.multi_membership_iv;
      ImageView multiMembershipIv = ViewBindings.findChildViewById(rootView, id);
      if (multiMembershipIv == null) {
        break missingId;
      }

      id = R.id.multi_tag_cl;
      ConstraintLayout multiTagCl = ViewBindings.findChildViewById(rootView, id);
      if (multiTagCl == null) {
        break missingId;
      }

      id = R.id.multi_tag_iv;
      ImageView multiTagIv = ViewBindings.findChildViewById(rootView, id);
      if (multiTagIv == null) {
        break missingId;
      }

      id = R.id.multi_tag_tv;
      TextView multiTagTv = ViewBindings.findChildViewById(rootView, id);
      if (multiTagTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException, and this happens only after all fourteen lookups pass.
      return new MultiBenefitsCardItemBinding((ConstraintLayout) rootView, multiBenefitsCoverIv,
          multiBenefitsLogoCl, multiBenefitsLogoIv, multiBenefitsNameTv, multiBenefitsRv,
          multiDarkBgCv, multiExclusiveGiftIv, multiGradientV, multiGradientVerticalV,
          multiLightBgCv, multiMembershipIv, multiTagCl, multiTagIv, multiTagTv);
    }
    // id holds the first missing view in lookup order: if both multi_tag_cl and multi_tag_tv are
    // absent, the message names multi_tag_cl and the later one is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
