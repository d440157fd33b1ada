/*
 * Gives typed access to the views of the fragment_rewards_catalog layout, whose root is a
 * NestedScrollView. Either inflate overload creates the tree and hands its root to bind, which
 * checks thirteen children one after another. Two of them, error_layout and layout_loader, are
 * wrapped in their own binding classes before they are stored. Construction succeeds only when all
 * thirteen are found; the first absent one ends the search and is reported by name in a
 * NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentRewardsCatalogBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as NestedScrollView. The cast in bind means the layout's top
   * element must be that class, or a subclass of it, for bind to return.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardHowItWorks;

  @NonNull
  public final ConstraintLayout clReferNow;

  @NonNull
  public final ConstraintLayout errorL;

  /**
   * Stored as an ErrorClBinding built from the error_layout view, so code that uses this binding
   * reaches the included layout's views through that object.
   */
  @NonNull
  public final ErrorClBinding errorLayout;

  /**
   * Likewise holds the LoadingBinding made from the layout_loader child instead of the bare view.
   */
  @NonNull
  public final LoadingBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView rvHowItWorks;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHowItWorksHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReferCta;

  @NonNull
  public final TextView tvYourCodeLabel;

  /**
   * Private, so bind is the only way to get an instance, and it passes only lookups that were
   * checked for null.
   */
  private FragmentRewardsCatalogBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardHowItWorks, @NonNull ConstraintLayout clReferNow,
      @NonNull ConstraintLayout errorL, @NonNull ErrorClBinding errorLayout,
      @NonNull LoadingBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull RecyclerView rvHowItWorks, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvCode, @NonNull TextView tvHowItWorksHeader, @NonNull TextView tvMessage,
      @NonNull TextView tvReferCta, @NonNull TextView tvYourCodeLabel) {
    this.rootView = rootView;
    this.cardHowItWorks = cardHowItWorks;
    this.clReferNow = clReferNow;
    this.errorL = errorL;
    this.errorLayout = errorLayout;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.rvHowItWorks = rvHowItWorks;
    this.rvRewards = rvRewards;
    this.tvCode = tvCode;
    this.tvHowItWorksHeader = tvHowItWorksHeader;
    this.tvMessage = tvMessage;
    this.tvReferCta = tvReferCta;
    this.tvYourCodeLabel = tvYourCodeLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment, leaving the caller to
    // place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root and not parent;
    // when a parent is given, it still supplies the layout params used for that root.
    View root = inflater.inflate(R.layout.fragment_rewards_catalog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is reassigned before each one so that the throw
      // below can name whichever view was missing.
      id = R.id.card_how_it_works;
      CardView cardHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (cardHowItWorks == null) {
        break missingId;
      }

      id = R.id.cl_refer_now;
      ConstraintLayout clReferNow = ViewBindings.findChildViewById(rootView, id);
      if (clReferNow == null) {
        break missingId;
      }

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
      // A failure inside ErrorClBinding.bind escapes from this method directly, before the
      // remaining twelve-view chain is finished.
      ErrorClBinding binding_errorLayout = ErrorClBinding.bind(errorLayout);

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

      id = R.id.rv_how_it_works;
      RecyclerView rvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvHowItWorks == null) {
        break missingId;
      }

      // Example: with rv_rewards absent, the six earlier lookups succeed, id becomes
      // R.id.rv_rewards, and control jumps to the throw without checking tv_code or later views.
      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_header;
      TextView tvHowItWorksHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksHeader == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_refer_cta;
      TextView tvReferCta = ViewBindings.findChildViewById(rootView, id);
      if (tvReferCta == null) {
        break missingId;
      }

      id = R.id.tv_your_code_label;
      TextView tvYourCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCodeLabel == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass, so every argument is non-null and the
      // NestedScrollView cast is the last thing that can fail.
      return new FragmentRewardsCatalogBinding((NestedScrollView) rootView, cardHowItWorks,
          clReferNow, errorL, binding_errorLayout, binding_layoutLoader, loading, rvHowItWorks,
          rvRewards, tvCode, tvHowItWorksHeader, tvMessage, tvReferCta, tvYourCodeLabel);
    }
    // The numeric id is turned into its resource name so the message reads as a name ending in
    // id/rv_rewards rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
