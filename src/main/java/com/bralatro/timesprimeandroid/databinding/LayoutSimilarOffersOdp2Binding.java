/*
 * Abstract data-binding holder for the similar offers layout: it keeps the recycler view, the
 * title and the container as public final fields. Every bind and inflate overload ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal for R.layout.layout_similar_offers_odp2.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). Each result is cast
 * to this type, so the object ViewDataBinding returns for that layout must be a subclass of it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;

public abstract class LayoutSimilarOffersOdp2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSimilarOffersRecyclerView;

  @NonNull
  public final AppCompatTextView tvSimilarOffersTitle;

  @NonNull
  public final ConstraintLayout vwSimilarOffersContainer;

  /**
   * The constructor is protected, so only subclasses build instances. The binding component, root
   * and local field count go straight to ViewDataBinding.
   */
  protected LayoutSimilarOffersOdp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSimilarOffersRecyclerView, AppCompatTextView tvSimilarOffersTitle,
      ConstraintLayout vwSimilarOffersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSimilarOffersRecyclerView = rvSimilarOffersRecyclerView;
    this.tvSimilarOffersTitle = tvSimilarOffersTitle;
    this.vwSimilarOffersContainer = vwSimilarOffersContainer;
  }

  public static LayoutSimilarOffersOdp2Binding bind(@NonNull View view) {
    // Delegates with the default component, so callers that don't supply one get the same
    // behaviour as the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSimilarOffersOdp2Binding bind(@NonNull View view, Object component) {
    // The view must be the root of the layout_similar_offers_odp2 layout; a binding of another
    // type fails at this cast with ClassCastException.
    return (LayoutSimilarOffersOdp2Binding)ViewDataBinding.bind(component, view, R.layout.layout_similar_offers_odp2);
  }

  @NonNull
  public static LayoutSimilarOffersOdp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSimilarOffersOdp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimilarOffersOdp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal both inflates and binds. The root and attachToRoot are passed through
    // unchanged, so attaching follows LayoutInflater's rules.
    return (LayoutSimilarOffersOdp2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_similar_offers_odp2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSimilarOffersOdp2Binding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Uses a null root and false, so the layout is inflated detached, with no layout params from a
    // parent.
    return (LayoutSimilarOffersOdp2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_similar_offers_odp2, null, false, component);
  }
}
