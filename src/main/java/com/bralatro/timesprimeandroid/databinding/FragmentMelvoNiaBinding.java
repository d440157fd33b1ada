/*
 * Binds the views of R.layout.fragment_early_renewal, which both inflate overloads use, so bind
 * expects that layout's IDs: eighteen looked-up children plus the root. The children are content
 * and logo containers, an error panel and a loader, three images, a RecyclerView, a loading
 * container and eight text views. bind resolves them in field order and wraps error_layout and
 * layout_loader in ErrorClBinding and LoadingBinding. It uses the root itself for
 * fragmentFrameContainer. The first ID not found aborts the bind with an exception naming it;
 * otherwise all references land in one immutable instance.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentMelvoNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  /**
   * A CardView found by R.id.cv_logo; ivLogo is found by its own ID from the root, not read
   * through this card.
   */
  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * A binding built from the error_layout view. The view's own children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  /**
   * The root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  @NonNull
  public final AppCompatImageView ivBgShadow;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * A binding over the view with ID layout_loader, created through LoadingBinding.bind after a
   * presence check.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  /**
   * A ConstraintLayout with ID loading, separate from layoutLoader, which wraps the view with ID
   * layout_loader.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvLogos;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvOfferSubtitle;

  @NonNull
  public final TextView tvOfferTitle;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final TextView tvSubheading;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty references in field order. bind is its only caller, so every argument has either
   * passed a null check or is the root itself.
   */
  private FragmentMelvoNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull CardView cvLogo,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull ConstraintLayout fragmentFrameContainer, @NonNull AppCompatImageView ivBgShadow,
      @NonNull AppCompatImageView ivCross, @NonNull AppCompatImageView ivLogo,
      @NonNull LoadingBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull RecyclerView rvLogos, @NonNull TextView tvHeading,
      @NonNull TextView tvOfferSubtitle, @NonNull TextView tvOfferTitle,
      @NonNull TextView tvSavings, @NonNull TextView tvSubheading, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.cvLogo = cvLogo;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.ivBgShadow = ivBgShadow;
    this.ivCross = ivCross;
    this.ivLogo = ivLogo;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.rvLogos = rvLogos;
    this.tvHeading = tvHeading;
    this.tvOfferSubtitle = tvOfferSubtitle;
    this.tvOfferTitle = tvOfferTitle;
    this.tvSavings = tvSavings;
    this.tvSubheading = tvSubheading;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMelvoNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMelvoNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is fragment_early_renewal. Any other layout used here must carry
    // every ID that bind searches for, or bind throws on the first one absent.
    View root = inflater.inflate(R.layout.fragment_early_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMelvoNiaBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cl_content_container and cv_logo are found but error_l is not, the break leaves
    // id equal to R.id.error_l and the exception names that ID. The remaining fifteen IDs are
    // never searched.
    missingId: {
      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cv_logo;
      CardView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Only this view's presence is checked here; its internal structure is validated by
      // ErrorClBinding.bind on the next step.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs outside the null check, so an exception from ErrorClBinding.bind propagates directly
      // instead of becoming the missing-ID message.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      // This cast runs only after the first four lookups succeed. A root of another type then
      // fails here with ClassCastException, not with the missing-ID error.
      ConstraintLayout fragmentFrameContainer = (ConstraintLayout) rootView;

      id = R.id.iv_bg_shadow;
      AppCompatImageView ivBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShadow == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Built before the remaining ten lookups. If any of them fails, the method throws and this
      // sub-binding is simply dropped.
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_logos;
      RecyclerView rvLogos = ViewBindings.findChildViewById(rootView, id);
      if (rvLogos == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_offer_subtitle;
      TextView tvOfferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_savings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tv_subheading;
      TextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. Argument order must match the
      // constructor, because many neighbours are TextViews or AppCompatImageViews and a swap would
      // still compile.
      return new FragmentMelvoNiaBinding((ConstraintLayout) rootView, clContentContainer,
          cvLogo, errorL, binding_errorLayout, fragmentFrameContainer, ivBgShadow, ivCross, ivLogo,
          binding_layoutLoader, loading, rvLogos, tvHeading, tvOfferSubtitle, tvOfferTitle,
          tvSavings, tvSubheading, tvSubmit, tvSubtitle, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
