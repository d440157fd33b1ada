/*
 * Binds the fragment_redeem_error_pop_up layout. Its root is a NestedScrollView holding a card
 * with a RecyclerView, a LottieAnimationView, two images and five text views. inflate creates the
 * view tree and passes it to bind. bind finds all eleven children by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. Unlike the other bindings
 * shown, this layout has no included layouts, so every field is a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class FragmentRedeemErrorPopUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout cardHowItWorks;

  /**
   * Declared as LottieAnimationView, so the view under R.id.ic_gems must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView icGems;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout llImages;

  @NonNull
  public final RecyclerView rvHowItWorks;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHowItWorksHeader;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentRedeemErrorPopUpBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout cardHowItWorks, @NonNull LottieAnimationView icGems,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLogo, @NonNull ConstraintLayout llImages,
      @NonNull RecyclerView rvHowItWorks, @NonNull TextView tvCta, @NonNull TextView tvFooter,
      @NonNull TextView tvHowItWorksHeader, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardHowItWorks = cardHowItWorks;
    this.icGems = icGems;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.llImages = llImages;
    this.rvHowItWorks = rvHowItWorks;
    this.tvCta = tvCta;
    this.tvFooter = tvFooter;
    this.tvHowItWorksHeader = tvHowItWorksHeader;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemErrorPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemErrorPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attachment happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redeem_error_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemErrorPopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and lands on the throw after it;
    // the return is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.card_how_it_works;
      ConstraintLayout cardHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (cardHowItWorks == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      LottieAnimationView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_images;
      ConstraintLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.rv_how_it_works;
      // The RecyclerView is only found here; this binding sets no adapter or layout manager on it.
      RecyclerView rvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      TextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works_header;
      TextView tvHowItWorksHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorksHeader == null) {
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

      // The root is cast to NestedScrollView here, so a layout with a different root type fails
      // with a ClassCastException after the lookups have passed.
      return new FragmentRedeemErrorPopUpBinding((NestedScrollView) rootView, cardHowItWorks, icGems,
          ivIcon, ivLogo, llImages, rvHowItWorks, tvCta, tvFooter, tvHowItWorksHeader, tvSubtitle,
          tvTitle);
    }
    // id is left at the failed lookup's id, and getResourceName expands it to the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
