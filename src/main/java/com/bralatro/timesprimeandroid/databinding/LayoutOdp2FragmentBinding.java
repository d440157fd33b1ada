/*
 * Holds typed references to the views of the layout_odp_2_fragment screen, to the bindings of the
 * sections it includes, and to an ODP2SharedViewModel for data-binding expressions. Several fields
 * are themselves binding objects, such as odp2CtaLayout of type LayoutOdp2CtaBinding. A section's
 * inner views are therefore reached through those nested fields rather than directly. Inflate
 * overloads end in ViewDataBinding.inflateInternal and bind overloads end in ViewDataBinding.bind
 * with R.layout.layout_odp_2_fragment. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel;

/**
 * Abstract, so callers get a concrete subclass from the inflate and bind methods and pass the
 * model in through setOdp2SharedViewModel.
 */
public abstract class LayoutOdp2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout backCl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout coverCl;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final FrameLayout frameImageContainer;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  /**
   * A binding of an included layout, not a view; the error container's children are reached
   * through its own fields.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final LinearLayout logoLayout;

  /**
   * Nested binding for the CTA section; it declares its own ODP2SharedViewModel field, separate
   * from mOdp2SharedViewModel in this class.
   */
  @NonNull
  public final LayoutOdp2CtaBinding odp2CtaLayout;

  @NonNull
  public final Odp2FacilitiesLayoutBinding odp2FacilitiesLayoutView;

  @NonNull
  public final Odp2FnqTncAboutContainerLayoutBinding odp2FnqTncAboutConatinerView;

  @NonNull
  public final Odp2HeaderTitleLayoutBinding odp2HeaderTitleLayoutConatainer;

  @NonNull
  public final FrameLayout odp2MustTryContainerView;

  @NonNull
  public final LayoutSimilarOffersOdp2Binding odp2SimilarOffersContainer;

  @NonNull
  public final Odp2KeyHighlightTabLayoutBinding odp2TabLayoutContainer;

  @NonNull
  public final CoordinatorLayout parentCl;

  /**
   * Typed as ErrorLayoutBinding, a different binding class from the ErrorClBinding held in
   * layoutErrorContainer.
   */
  @NonNull
  public final ErrorLayoutBinding progressL;

  @NonNull
  public final NestedScrollView scrollViewOfferDetails;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarOfferNameTv;

  @NonNull
  public final Toolbar toolbarV;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ODP2SharedViewModel mOdp2SharedViewModel;

  /**
   * Takes every view and nested binding ready-made. Many parameters share a type, such as the
   * ConstraintLayout and ImageView arguments, so a swap in argument order would still compile but
   * point fields at the wrong views.
   */
  protected LayoutOdp2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout backCl, ImageView backIv, ConstraintLayout coverCl,
      ConstraintLayout errorL, FrameLayout frameImageContainer, ConstraintLayout gemsLayout,
      ImageView icGems, ErrorClBinding layoutErrorContainer, LinearLayout llGemsTitle,
      LinearLayout logoLayout, LayoutOdp2CtaBinding odp2CtaLayout,
      Odp2FacilitiesLayoutBinding odp2FacilitiesLayoutView,
      Odp2FnqTncAboutContainerLayoutBinding odp2FnqTncAboutConatinerView,
      Odp2HeaderTitleLayoutBinding odp2HeaderTitleLayoutConatainer,
      FrameLayout odp2MustTryContainerView,
      LayoutSimilarOffersOdp2Binding odp2SimilarOffersContainer,
      Odp2KeyHighlightTabLayoutBinding odp2TabLayoutContainer, CoordinatorLayout parentCl,
      ErrorLayoutBinding progressL, NestedScrollView scrollViewOfferDetails, ImageView shareIv,
      ImageView toolbarBackIv, TextView toolbarOfferNameTv, Toolbar toolbarV,
      ConstraintLayout tpGemsLayout, TextView tvGemsTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backCl = backCl;
    this.backIv = backIv;
    this.coverCl = coverCl;
    this.errorL = errorL;
    this.frameImageContainer = frameImageContainer;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.layoutErrorContainer = layoutErrorContainer;
    this.llGemsTitle = llGemsTitle;
    this.logoLayout = logoLayout;
    this.odp2CtaLayout = odp2CtaLayout;
    this.odp2FacilitiesLayoutView = odp2FacilitiesLayoutView;
    this.odp2FnqTncAboutConatinerView = odp2FnqTncAboutConatinerView;
    this.odp2HeaderTitleLayoutConatainer = odp2HeaderTitleLayoutConatainer;
    this.odp2MustTryContainerView = odp2MustTryContainerView;
    this.odp2SimilarOffersContainer = odp2SimilarOffersContainer;
    this.odp2TabLayoutContainer = odp2TabLayoutContainer;
    this.parentCl = parentCl;
    this.progressL = progressL;
    this.scrollViewOfferDetails = scrollViewOfferDetails;
    this.shareIv = shareIv;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarOfferNameTv = toolbarOfferNameTv;
    this.toolbarV = toolbarV;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; how the value reaches nested bindings such as odp2CtaLayout is left to the
   * concrete class.
   */
  public abstract void setOdp2SharedViewModel(@Nullable ODP2SharedViewModel odp2SharedViewModel);

  @Nullable
  public ODP2SharedViewModel getOdp2SharedViewModel() {
    return mOdp2SharedViewModel;
  }

  @NonNull
  public static LayoutOdp2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOdp2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOdp2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated screen is also added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutOdp2FragmentBinding>inflateInternal(inflater, R.layout.layout_odp_2_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutOdp2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root stands alone until a caller
    // adds it somewhere.
    return ViewDataBinding.<LayoutOdp2FragmentBinding>inflateInternal(inflater, R.layout.layout_odp_2_fragment, null, false, component);
  }

  public static LayoutOdp2FragmentBinding bind(@NonNull View view) {
    // Binds a view tree of this layout that already exists, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOdp2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (LayoutOdp2FragmentBinding)bind(component, view, R.layout.layout_odp_2_fragment);
  }
}
