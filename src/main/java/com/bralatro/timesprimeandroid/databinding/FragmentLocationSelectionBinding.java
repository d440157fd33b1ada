/*
 * Binds the fragment_location_selection layout. Two of its child views, an error panel and a
 * loader, are each wrapped in their own binding type. bind walks the IDs in order. For those two
 * views it first checks that the raw view exists, then passes it to that type's bind, so the outer
 * object holds bindings, not plain views. The root ConstraintLayout is stored both as rootView and
 * as fragmentFrameContainer. Callers get the root through getRoot and the children through the
 * public fields.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by R.id.error_l. It is separate from errorLayout, which wraps the
   * view with ID error_layout.
   */
  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Holds a binding built from the error_layout view, not the view itself; that view's children
   * are reached through this object.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ConstraintLayout fragmentFrameContainer;

  /**
   * Wraps the view with ID layout_loader. It differs from the loading field, which is a separate
   * ConstraintLayout.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull ConstraintLayout fragmentFrameContainer, @NonNull LoadingBinding layoutLoader,
      @NonNull ConstraintLayout loading, @NonNull RecyclerView rvLocations,
      @NonNull TextView tvSubmit, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.fragmentFrameContainer = fragmentFrameContainer;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.rvLocations = rvLocations;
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
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the same code path serves both
    // attachToParent values; only the addView below attaches.
    View root = inflater.inflate(R.layout.fragment_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Looked up as a plain View, because only its presence is checked here; typing it is left to
      // ErrorClBinding.bind.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // This call is outside the null check, so any exception thrown by ErrorClBinding.bind
      // propagates as-is instead of producing this method's missing-ID message.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

      // fragmentFrameContainer is the root itself. If the root is not a ConstraintLayout, this
      // cast throws here, after error_l and error_layout were already found.
      ConstraintLayout fragmentFrameContainer = (ConstraintLayout) rootView;

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // A later missing view still makes the method throw, discarding this sub-binding together
      // with everything else found so far.
      LoadingBinding binding_layoutLoader = LoadingBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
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

      return new FragmentLocationSelectionBinding((ConstraintLayout) rootView, errorL,
          binding_errorLayout, fragmentFrameContainer, binding_layoutLoader, loading, rvLocations,
          tvSubmit, tvSubtitle, tvTitle);
    }
    // id holds the ID of whichever lookup just returned null, so the resource name here names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
