/*
 * Binds the bottom sheet container layout, exposing a FrameLayout, a nested ConstraintLayout, two
 * ImageViews, two LottieAnimationViews and two TextViews under its ConstraintLayout root. inflate
 * reads R.layout.fragment_container_bottom_sheet and forwards to bind. bind looks up all eight
 * children in a fixed order and throws on the first one missing, so every field of a returned
 * binding is non-null. The fields are final, so each inflated tree needs its own binding.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralatro.timesprimeandroid.R;

public final class FragmentContainerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameFragmentContainer;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView imageView18;

  /**
   * Both animation fields are LottieAnimationView; this binding only locates them and starts no
   * playback.
   */
  @NonNull
  public final LottieAnimationView lottieConfetti;

  @NonNull
  public final LottieAnimationView lottieGems;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument has been found.
   */
  private FragmentContainerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameFragmentContainer, @NonNull ConstraintLayout gemsLayout,
      @NonNull ImageView icGems, @NonNull ImageView imageView18,
      @NonNull LottieAnimationView lottieConfetti, @NonNull LottieAnimationView lottieGems,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameFragmentContainer = frameFragmentContainer;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.imageView18 = imageView18;
    this.lottieConfetti = lottieConfetti;
    this.lottieGems = lottieGems;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own view; a true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_container_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress. If imageView18 is missing after frame_fragment_container,
    // gems_layout and ic_gems were found, the message names imageView18 rather than an earlier
    // view.
    missingId: {
      id = R.id.frame_fragment_container;
      FrameLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.lottie_confetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.lottie_gems;
      LottieAnimationView lottieGems = ViewBindings.findChildViewById(rootView, id);
      if (lottieGems == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is then cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentContainerBottomSheetBinding((ConstraintLayout) rootView,
          frameFragmentContainer, gemsLayout, icGems, imageView18, lottieConfetti, lottieGems,
          tvGemsTitle, tvTitle);
    }
    // Runs only after a break; getResourceName gives the full package:type/entry name for the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
