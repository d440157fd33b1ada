/*
 * Binds the views of the olp_bundle_success_layout resource to typed fields so callers can reach
 * them without repeated id lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, wraps the two included layouts in their own binding
 * classes, and returns one instance holding them all. If a child is missing, bind throws a
 * NullPointerException that names its id, so the constructor runs only once every lookup has
 * succeeded. All fields are final, so an instance does not change after bind returns it.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OlpBundleSuccessLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingTv;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ImageView faqIv;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView faqTv;

  /**
   * Holds the binding for the included gems layout rather than a plain View, so its children are
   * reached through this object.
   */
  @NonNull
  public final GemsSuccessLayoutBinding gemsView;

  @NonNull
  public final ImageView icSuccess;

  /**
   * Holds the binding for the included error layout, built by ErrorClBinding.bind on the view
   * found under layout_error_container.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final RecyclerView offerRv;

  @NonNull
  public final ImageView paymentOfferCrossBtn;

  @NonNull
  public final ConstraintLayout paymentOfferSuccesLayout;

  @NonNull
  public final TextView purchsedOfferTv;

  @NonNull
  public final TextView tapOfferTv;

  @NonNull
  public final TextView textView11;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private OlpBundleSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingTv, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout errorL, @NonNull ImageView faqIv, @NonNull RecyclerView faqRv,
      @NonNull TextView faqTv, @NonNull GemsSuccessLayoutBinding gemsView,
      @NonNull ImageView icSuccess, @NonNull ErrorClBinding layoutErrorContainer,
      @NonNull ConstraintLayout loading, @NonNull RecyclerView offerRv,
      @NonNull ImageView paymentOfferCrossBtn,
      @NonNull ConstraintLayout paymentOfferSuccesLayout, @NonNull TextView purchsedOfferTv,
      @NonNull TextView tapOfferTv, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.bookingTv = bookingTv;
    this.constraintLayout3 = constraintLayout3;
    this.errorL = errorL;
    this.faqIv = faqIv;
    this.faqRv = faqRv;
    this.faqTv = faqTv;
    this.gemsView = gemsView;
    this.icSuccess = icSuccess;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.offerRv = offerRv;
    this.paymentOfferCrossBtn = paymentOfferCrossBtn;
    this.paymentOfferSuccesLayout = paymentOfferSuccesLayout;
    this.purchsedOfferTv = purchsedOfferTv;
    this.tapOfferTv = tapOfferTv;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static OlpBundleSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then calling addView lets the parent supply layout
   * params, while bind still receives the layout's own root rather than the parent. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static OlpBundleSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.olp_bundle_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlpBundleSuccessLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each successful pass ends in the return inside this block, so the statements after it run
    // only after a break, and id then holds the id that failed.
    missingId: {
      id = R.id.bookingTv;
      TextView bookingTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.error_l;
      ConstraintLayout errorL = ViewBindings.findChildViewById(rootView, id);
      if (errorL == null) {
        break missingId;
      }

      id = R.id.faq_iv;
      ImageView faqIv = ViewBindings.findChildViewById(rootView, id);
      if (faqIv == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faq_tv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.gems_view;
      // The included layout is looked up as a plain View and handed to
      // GemsSuccessLayoutBinding.bind before the next id is checked, so its own children are
      // resolved within this call.
      View gemsView = ViewBindings.findChildViewById(rootView, id);
      if (gemsView == null) {
        break missingId;
      }
      GemsSuccessLayoutBinding binding_gemsView = GemsSuccessLayoutBinding.bind(gemsView);

      id = R.id.icSuccess;
      ImageView icSuccess = ViewBindings.findChildViewById(rootView, id);
      if (icSuccess == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.offer_rv;
      RecyclerView offerRv = ViewBindings.findChildViewById(rootView, id);
      if (offerRv == null) {
        break missingId;
      }

      id = R.id.paymentOfferCrossBtn;
      ImageView paymentOfferCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferCrossBtn == null) {
        break missingId;
      }

      id = R.id.paymentOfferSuccesLayout;
      ConstraintLayout paymentOfferSuccesLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferSuccesLayout == null) {
        break missingId;
      }

      id = R.id.purchsedOfferTv;
      TextView purchsedOfferTv = ViewBindings.findChildViewById(rootView, id);
      if (purchsedOfferTv == null) {
        break missingId;
      }

      id = R.id.tapOfferTv;
      TextView tapOfferTv = ViewBindings.findChildViewById(rootView, id);
      if (tapOfferTv == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new OlpBundleSuccessLayoutBinding((ConstraintLayout) rootView, bookingTv,
          constraintLayout3, errorL, faqIv, faqRv, faqTv, binding_gemsView, icSuccess,
          binding_layoutErrorContainer, loading, offerRv, paymentOfferCrossBtn,
          paymentOfferSuccesLayout, purchsedOfferTv, tapOfferTv, textView11);
    }
    // For example, if every view up to faq_tv is found but gems_view is not, id is R.id.gems_view
    // here, getResourceName returns a name of the form package:id/gems_view, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
