/*
 * Binds the layout that holds a help button and a recycler view, giving callers direct typed
 * references to both. bind checks the button first and the list second, so if both are missing the
 * error names the button.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class Odp2FncViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHelpCta;

  @NonNull
  public final RecyclerView odp2FncRecyclerView;

  /**
   * Private, so instances come only from bind, which ensures every reference passed here is
   * non-null.
   */
  private Odp2FncViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnHelpCta, @NonNull RecyclerView odp2FncRecyclerView) {
    this.rootView = rootView;
    this.btnHelpCta = btnHelpCta;
    this.odp2FncRecyclerView = odp2FncRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2FncViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2FncViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below fails, so callers that
    // attach must pass a parent.
    View root = inflater.inflate(R.layout.odp2_fnc_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2FncViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result from this lookup sends control straight to the error path below the block.
      id = R.id.btn_help_cta;
      AppCompatButton btnHelpCta = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpCta == null) {
        break missingId;
      }

      id = R.id.odp2_fnc_recycler_view;
      RecyclerView odp2FncRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2FncRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID, so the layout's top-level element must be a
      // ConstraintLayout or this throws ClassCastException.
      return new Odp2FncViewLayoutBinding((ConstraintLayout) rootView, btnHelpCta,
          odp2FncRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
