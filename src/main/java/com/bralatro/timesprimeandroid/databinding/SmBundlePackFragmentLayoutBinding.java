/*
 * Binds the sm_bundle_pack_fragment_layout screen: a toolbar with back button and title, a
 * RecyclerView, loading and error containers, and three included sub-layouts. Each sub-layout is
 * exposed through its own binding class rather than as a bare View. inflate builds the layout and
 * passes its root to bind. bind resolves each id in order, wraps the included roots as it goes,
 * and throws on the first id it cannot find. The resulting fields are final and never null once
 * construction succeeds.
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

import com.bralatro.timesprimeandroid.R;

public final class SmBundlePackFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Binding for an included layout, created by passing that layout's root view to
   * EmptyViewLayoutBinding.bind.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyViewLayout;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Binding wrapping the view found under error_layout. It is a separate object from the errorL
   * container.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Binding wrapping the view found under layout_loader. It is distinct from the loading container
   * field.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private SmBundlePackFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull EmptyViewLayoutBinding emptyViewLayout,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull ImageView ivBack, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.emptyViewLayout = emptyViewLayout;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmBundlePackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmBundlePackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always this layout's root. When
    // attachToParent is true, the parent receives it through addView and must be non-null.
    View root = inflater.inflate(R.layout.sm_bundle_pack_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmBundlePackFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. A break from this block therefore carries the id of the
    // missing view to the exception built after it.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      // Found only as a plain View because the include is a sub-layout. It must be non-null before
      // being handed to EmptyViewLayoutBinding.bind on the next step.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      EmptyViewLayoutBinding binding_emptyViewLayout = EmptyViewLayoutBinding.bind(emptyViewLayout);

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
      // Sub-bindings are created as soon as their root is found. A child missing later in the
      // order still throws, and the sub-bindings made so far are discarded.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, so a root other than a ConstraintLayout fails with
      // ClassCastException, but only after every child has been found.
      return new SmBundlePackFragmentLayoutBinding((ConstraintLayout) rootView, clToolbar,
          binding_emptyViewLayout, errorL, binding_errorLayout, ivBack, binding_layoutLoader,
          loading, recyclerView, tvTitle);
    }
    // Example: if recycler_view is absent, all earlier lookups and sub-binds succeed. id holds
    // R.id.recycler_view, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
