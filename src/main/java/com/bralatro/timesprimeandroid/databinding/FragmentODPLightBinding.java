/*
 * Wraps the fragment_o_d_p_light layout, whose root is a ConstraintLayout. inflate loads the
 * layout and passes its root to bind, which resolves 33 required descendants by id in a fixed
 * order. One of them, layout_waiting, is wrapped in its own WaitingBinding rather than kept as a
 * plain view. If any lookup fails, bind throws NullPointerException naming the first missing id.
 * Otherwise it builds one immutable instance whose public fields hand callers the buttons, error
 * panels, video controls, recycler and containers directly.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Instances exist only through bind, since the constructor is private; nothing here keeps state
 * beyond the final view references.
 */
public final class FragmentODPLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is set exactly once by the constructor and, because bind checks each
   * lookup for null first, none can be null.
   */
  @NonNull
  public final ImageView buttonProgressIv;

  /**
   * Field name follows its layout id, constraintLayout12, as it stands.
   */
  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final ImageView ctaErrorCrossIv;

  @NonNull
  public final ImageView ctaErrorIv;

  /**
   * ctaErrorL and errorL are separate ConstraintLayouts with their own icon, cross, title,
   * subtitle and retry button fields. Code that shows or hides one error panel must use the
   * matching set.
   */
  @NonNull
  public final ConstraintLayout ctaErrorL;

  @NonNull
  public final TextView ctaErrorSubTv;

  @NonNull
  public final TextView ctaErrorTv;

  @NonNull
  public final AppCompatButton ctaRetryB;

  @NonNull
  public final ImageView errorCrossIv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final TextView errorSubTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  /**
   * Typed as WaitingBinding, not View: the included layout's own views are reached through this
   * nested binding, and its root is the view found under layout_waiting.
   */
  @NonNull
  public final WaitingBinding layoutWaiting;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final AppCompatButton odpLiteB;

  @NonNull
  public final RecyclerView odpLiteRv;

  /**
   * FrameLayout bound to the id olp_slike_player_v; the name is kept as the id spells it.
   */
  @NonNull
  public final FrameLayout olpSlikePlayerV;

  /**
   * A NestedScrollView that sits inside the ConstraintLayout root, unlike the image-view binding,
   * where the scroll view is the root itself.
   */
  @NonNull
  public final NestedScrollView parentNsv;

  /**
   * Bound to the id paymentFragment, camel case in the layout rather than underscored like the
   * other ids.
   */
  @NonNull
  public final FrameLayout paymentFragment;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView restartBtn;

  @NonNull
  public final AppCompatButton retryB;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout videoParentCl;

  @NonNull
  public final ImageView volumeBtn;

  /**
   * loading and waiting are both plain ConstraintLayouts found by their own ids, distinct from the
   * layoutWaiting binding above.
   */
  @NonNull
  public final ConstraintLayout waiting;

  /**
   * Parameter order matches the field order and the order of lookups in bind. A new view must be
   * added in all three places and in the call at the end of bind.
   */
  private FragmentODPLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonProgressIv, @NonNull ConstraintLayout constraintLayout12,
      @NonNull ImageView crossIv, @NonNull ImageView ctaErrorCrossIv, @NonNull ImageView ctaErrorIv,
      @NonNull ConstraintLayout ctaErrorL, @NonNull TextView ctaErrorSubTv,
      @NonNull TextView ctaErrorTv, @NonNull AppCompatButton ctaRetryB,
      @NonNull ImageView errorCrossIv, @NonNull ImageView errorIv,
      @NonNull ConstraintLayout errorL, @NonNull TextView errorSubTv, @NonNull TextView errorTv,
      @NonNull ConstraintLayout gemsLayout, @NonNull ImageView icGems,
      @NonNull WaitingBinding layoutWaiting, @NonNull ConstraintLayout loading,
      @NonNull AppCompatButton odpLiteB, @NonNull RecyclerView odpLiteRv,
      @NonNull FrameLayout olpSlikePlayerV, @NonNull NestedScrollView parentNsv,
      @NonNull FrameLayout paymentFragment, @NonNull ImageView playBtn,
      @NonNull ImageView restartBtn, @NonNull AppCompatButton retryB, @NonNull ImageView shareIv,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout videoParentCl,
      @NonNull ImageView volumeBtn, @NonNull ConstraintLayout waiting) {
    this.rootView = rootView;
    this.buttonProgressIv = buttonProgressIv;
    this.constraintLayout12 = constraintLayout12;
    this.crossIv = crossIv;
    this.ctaErrorCrossIv = ctaErrorCrossIv;
    this.ctaErrorIv = ctaErrorIv;
    this.ctaErrorL = ctaErrorL;
    this.ctaErrorSubTv = ctaErrorSubTv;
    this.ctaErrorTv = ctaErrorTv;
    this.ctaRetryB = ctaRetryB;
    this.errorCrossIv = errorCrossIv;
    this.errorIv = errorIv;
    this.errorL = errorL;
    this.errorSubTv = errorSubTv;
    this.errorTv = errorTv;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.layoutWaiting = layoutWaiting;
    this.loading = loading;
    this.odpLiteB = odpLiteB;
    this.odpLiteRv = odpLiteRv;
    this.olpSlikePlayerV = olpSlikePlayerV;
    this.parentNsv = parentNsv;
    this.paymentFragment = paymentFragment;
    this.playBtn = playBtn;
    this.restartBtn = restartBtn;
    this.retryB = retryB;
    this.shareIv = shareIv;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.videoParentCl = videoParentCl;
    this.volumeBtn = volumeBtn;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, no attach, so the returned binding's root has no layout params
   * from a container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentODPLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentODPLightBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; the
    // ConstraintLayout cast in bind relies on receiving that root and not parent. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_o_d_p_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every required view resolves and an instance is returned, or nothing is returned and an
   * exception names one missing id. There is no partial binding.
   */
  @NonNull
  public static FragmentODPLightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it holds the id of the view just
      // found missing. Later ids are never checked once one fails.
      id = R.id.button_progress_iv;
      ImageView buttonProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.cta_error_cross_iv;
      ImageView ctaErrorCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (ctaErrorCrossIv == null) {
        break missingId;
      }

      id = R.id.cta_error_iv;
      ImageView ctaErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (ctaErrorIv == null) {
        break missingId;
      }

      id = R.id.cta_error_l;
      ConstraintLayout ctaErrorL = ViewBindings.findChildViewById(rootView, id);
      if (ctaErrorL == null) {
        break missingId;
      }

      id = R.id.cta_error_sub_tv;
      TextView ctaErrorSubTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaErrorSubTv == null) {
        break missingId;
      }

      id = R.id.cta_error_tv;
      TextView ctaErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (ctaErrorTv == null) {
        break missingId;
      }

      id = R.id.cta_retry_b;
      AppCompatButton ctaRetryB = ViewBindings.findChildViewById(rootView, id);
      if (ctaRetryB == null) {
        break missingId;
      }

      id = R.id.error_cross_iv;
      ImageView errorCrossIv = ViewBindings.findChildViewById(rootView, id);
      if (errorCrossIv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.error_sub_tv;
      TextView errorSubTv = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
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

      id = R.id.layout_waiting;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by WaitingBinding.bind.
      View layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later view
      // such as loading turns out to be missing. Whatever WaitingBinding.bind does when its own
      // views are absent happens inside that call, not through the missingId path below.
      WaitingBinding binding_layoutWaiting = WaitingBinding.bind(layoutWaiting);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.odp_lite_b;
      AppCompatButton odpLiteB = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteB == null) {
        break missingId;
      }

      id = R.id.odp_lite_rv;
      RecyclerView odpLiteRv = ViewBindings.findChildViewById(rootView, id);
      if (odpLiteRv == null) {
        break missingId;
      }

      id = R.id.olp_slike_player_v;
      FrameLayout olpSlikePlayerV = ViewBindings.findChildViewById(rootView, id);
      if (olpSlikePlayerV == null) {
        break missingId;
      }

      id = R.id.parent_nsv;
      NestedScrollView parentNsv = ViewBindings.findChildViewById(rootView, id);
      if (parentNsv == null) {
        break missingId;
      }

      // Id is paymentFragment, spelled differently from the underscored ids around it; a rename in
      // the layout must be matched here.
      id = R.id.paymentFragment;
      FrameLayout paymentFragment = ViewBindings.findChildViewById(rootView, id);
      if (paymentFragment == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      ImageView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.retry_b;
      AppCompatButton retryB = ViewBindings.findChildViewById(rootView, id);
      if (retryB == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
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

      id = R.id.video_parent_cl;
      ConstraintLayout videoParentCl = ViewBindings.findChildViewById(rootView, id);
      if (videoParentCl == null) {
        break missingId;
      }

      id = R.id.volume_btn;
      ImageView volumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtn == null) {
        break missingId;
      }

      // Last of the 33 lookups. Reaching the return below means all of them, including
      // layout_waiting, were found.
      id = R.id.waiting;
      ConstraintLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if bind is handed a
      // view from a different layout. The nested binding_layoutWaiting is passed in place of the
      // raw view found for layout_waiting.
      return new FragmentODPLightBinding((ConstraintLayout) rootView, buttonProgressIv,
          constraintLayout12, crossIv, ctaErrorCrossIv, ctaErrorIv, ctaErrorL, ctaErrorSubTv,
          ctaErrorTv, ctaRetryB, errorCrossIv, errorIv, errorL, errorSubTv, errorTv, gemsLayout,
          icGems, binding_layoutWaiting, loading, odpLiteB, odpLiteRv, olpSlikePlayerV, parentNsv,
          paymentFragment, playBtn, restartBtn, retryB, shareIv, tpGemsLayout, tvGemsTitle, tvTitle,
          videoParentCl, volumeBtn, waiting);
    }
    // Reached only through a break; the numeric id is turned into its package:type/entry resource
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
