/*
 * Binds the sm_top_up_fragment_layout screen to final fields: a toolbar with back icon and title,
 * a RecyclerView, two ConstraintLayout containers for loading and error, and three included
 * sub-layouts wrapped in their own binding classes. Callers reach it through inflate, which builds
 * the layout and calls bind, or through bind with an existing root. bind checks the ids in the
 * constructor's order, binds each included layout as soon as its root is found, and throws a
 * NullPointerException naming the first absent id.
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

public final class SmTopUpFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Wraps the included empty-view layout. Its views are reached through this binding rather than
   * through fields here.
   */
  @NonNull
  public final EmptyViewLayoutBinding emptyViewLayout;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Binding created from the error_layout view. The errorL field is a different view found under
   * error_l.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Binding created from the layout_loader view, separate from the loading container.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private SmTopUpFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SmTopUpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied and nothing is attached, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmTopUpFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens through
    // addView, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.sm_top_up_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmTopUpFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so when a lookup returns null and breaks out, id
    // identifies that view for the message.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      // Included layouts are first found as plain Views. Each one is non-null before its
      // sub-binding's bind is called on it.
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
      // Wrapping happens inside the lookup chain, so sub-bindings made before a later missing id
      // are simply dropped when the exception is thrown.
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

      // The root cast happens last. A root of another type throws ClassCastException only after
      // all children resolve.
      return new SmTopUpFragmentLayoutBinding((ConstraintLayout) rootView, clToolbar,
          binding_emptyViewLayout, errorL, binding_errorLayout, ivBack, binding_layoutLoader,
          loading, recyclerView, tvTitle);
    }
    // Example: if tv_title is the only absent child, every earlier step succeeds and id is
    // R.id.tv_title. Its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
