/*
 * Gives typed access to the vh_coupon_drawer layout. Alongside its own image, text and plain
 * views, the layout holds three parts that have their own binding classes. For each such part,
 * bind finds the container view by id, passes it to that binding class's bind, and keeps the
 * returned binding instead of the view. A missing id at this level ends in a NullPointerException
 * that names it. Callers get instances through inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class VhCouponDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  /**
   * Holds a SingleCardTypeCouponLBinding, not a View. The views inside that part are reached
   * through this binding; ltSingleCouponClV and singleCouponClV work the same way.
   */
  @NonNull
  public final SingleCardTypeCouponLBinding ctSingleCouponClV;

  @NonNull
  public final TextView haveUsedTv;

  @NonNull
  public final SingleLinkTypeCouponLBinding ltSingleCouponClV;

  @NonNull
  public final ConstraintLayout outerCard;

  @NonNull
  public final SingleCouponLBinding singleCouponClV;

  @NonNull
  public final ImageView tickIv;

  @NonNull
  public final View view;

  /**
   * Private; bind supplies each argument only after all of its lookups have succeeded.
   */
  private VhCouponDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull SingleCardTypeCouponLBinding ctSingleCouponClV, @NonNull TextView haveUsedTv,
      @NonNull SingleLinkTypeCouponLBinding ltSingleCouponClV, @NonNull ConstraintLayout outerCard,
      @NonNull SingleCouponLBinding singleCouponClV, @NonNull ImageView tickIv,
      @NonNull View view) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.ctSingleCouponClV = ctSingleCouponClV;
    this.haveUsedTv = haveUsedTv;
    this.ltSingleCouponClV = ltSingleCouponClV;
    this.outerCard = outerCard;
    this.singleCouponClV = singleCouponClV;
    this.tickIv = tickIv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCouponDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCouponDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can supply layout params. The root is added only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_coupon_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCouponDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it holds the id that was not found. For
    // example, it holds R.id.outer_card if every earlier view is present but that one is not.
    missingId: {
      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.ct_single_coupon_cl_v;
      // Kept as a plain View because it is only handed on to SingleCardTypeCouponLBinding.bind,
      // not stored directly.
      View ctSingleCouponClV = ViewBindings.findChildViewById(rootView, id);
      if (ctSingleCouponClV == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces before a
      // missing have_used_tv or any later view would be reported.
      SingleCardTypeCouponLBinding binding_ctSingleCouponClV = SingleCardTypeCouponLBinding.bind(ctSingleCouponClV);

      id = R.id.have_used_tv;
      TextView haveUsedTv = ViewBindings.findChildViewById(rootView, id);
      if (haveUsedTv == null) {
        break missingId;
      }

      id = R.id.lt_single_coupon_cl_v;
      View ltSingleCouponClV = ViewBindings.findChildViewById(rootView, id);
      if (ltSingleCouponClV == null) {
        break missingId;
      }
      SingleLinkTypeCouponLBinding binding_ltSingleCouponClV = SingleLinkTypeCouponLBinding.bind(ltSingleCouponClV);

      id = R.id.outer_card;
      ConstraintLayout outerCard = ViewBindings.findChildViewById(rootView, id);
      if (outerCard == null) {
        break missingId;
      }

      id = R.id.single_coupon_cl_v;
      View singleCouponClV = ViewBindings.findChildViewById(rootView, id);
      if (singleCouponClV == null) {
        break missingId;
      }
      SingleCouponLBinding binding_singleCouponClV = SingleCouponLBinding.bind(singleCouponClV);

      id = R.id.tick_iv;
      ImageView tickIv = ViewBindings.findChildViewById(rootView, id);
      if (tickIv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Passes the three nested bindings in place of their container views. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new VhCouponDrawerBinding((ConstraintLayout) rootView, crossIv,
          binding_ctSingleCouponClV, haveUsedTv, binding_ltSingleCouponClV, outerCard,
          binding_singleCouponClV, tickIv, view);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
