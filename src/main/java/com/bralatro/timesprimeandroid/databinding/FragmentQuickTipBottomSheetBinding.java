/*
 * Binds the fragment_quick_tip_bottom_sheet layout, whose views include a consent checkbox, a
 * ReadMoreTextView consent message, title, subtitle and submit text views, a loader and a consent
 * error layout. inflate builds the view tree and passes it to bind. bind finds each of the eleven
 * required children by id in a fixed order and wraps the two included layouts in their own binding
 * classes. It throws a NullPointerException naming the first missing id. getRoot returns the root
 * ConstraintLayout that bind received.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.ReadMoreTextView;

public final class FragmentQuickTipBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checkbox found under R.id.cb_tnc; because the lookup result is assigned as AppCompatCheckBox,
   * the layout must declare that type or a subclass of it.
   */
  @NonNull
  public final AppCompatCheckBox cbTnc;

  @NonNull
  public final ConstraintLayout frameFragmentContainer;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final ImageView ivBgGlow;

  @NonNull
  public final LayoutConsentErrorBinding layoutConsentError;

  @NonNull
  public final LoadingWithLottieBinding layoutLoader;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ReadMoreTextView tvConsentMessage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentQuickTipBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbTnc, @NonNull ConstraintLayout frameFragmentContainer,
      @NonNull AppCompatImageView imgTop, @NonNull ImageView ivBgGlow,
      @NonNull LayoutConsentErrorBinding layoutConsentError,
      @NonNull LoadingWithLottieBinding layoutLoader, @NonNull ConstraintLayout loading,
      @NonNull ReadMoreTextView tvConsentMessage, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbTnc = cbTnc;
    this.frameFragmentContainer = frameFragmentContainer;
    this.imgTop = imgTop;
    this.ivBgGlow = ivBgGlow;
    this.layoutConsentError = layoutConsentError;
    this.layoutLoader = layoutLoader;
    this.loading = loading;
    this.tvConsentMessage = tvConsentMessage;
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
  public static FragmentQuickTipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickTipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater derive layout params from it while the
    // addView below controls attachment; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_quick_tip_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickTipBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and falls through to the throw; the
    // return at its end runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.cb_tnc;
      AppCompatCheckBox cbTnc = ViewBindings.findChildViewById(rootView, id);
      if (cbTnc == null) {
        break missingId;
      }

      id = R.id.frame_fragment_container;
      // The frame container is searched for below the root, so it is a different view from the one
      // getRoot returns.
      ConstraintLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_bg_glow;
      ImageView ivBgGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGlow == null) {
        break missingId;
      }

      id = R.id.layout_consent_error;
      View layoutConsentError = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsentError == null) {
        break missingId;
      }
      // The included consent error view is wrapped only after its null check, giving callers a
      // typed binding for its children.
      LayoutConsentErrorBinding binding_layoutConsentError = LayoutConsentErrorBinding.bind(layoutConsentError);

      id = R.id.layout_loader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Same wrapping for the loader, using LoadingWithLottieBinding instead of a plain view
      // reference.
      LoadingWithLottieBinding binding_layoutLoader = LoadingWithLottieBinding.bind(layoutLoader);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_consent_message;
      // The found view is assigned as ReadMoreTextView, so a plain TextView under this id would
      // fail with a ClassCastException here.
      ReadMoreTextView tvConsentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentMessage == null) {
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

      // The root is cast to ConstraintLayout only at construction, after all lookups have passed.
      return new FragmentQuickTipBottomSheetBinding((ConstraintLayout) rootView, cbTnc,
          frameFragmentContainer, imgTop, ivBgGlow, binding_layoutConsentError, binding_layoutLoader,
          loading, tvConsentMessage, tvSubmit, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
