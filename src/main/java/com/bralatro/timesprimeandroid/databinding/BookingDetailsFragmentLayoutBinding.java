/*
 * Gives typed access to the booking_details_fragment_layout views. Both inflate overloads funnel
 * into bind, which resolves each required view by id in a fixed order and stops at the first one
 * not found. Most lookups store the view directly, but for gems_view and layout_error_container
 * the found view is passed to GemsSuccessLayoutBinding.bind or ErrorClBinding.bind, and that
 * binding object is kept instead. Callers therefore reach those parts through gemsView and
 * layoutErrorContainer. The instance holds only these final references plus the root returned by
 * getRoot.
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

public final class BookingDetailsFragmentLayoutBinding implements ViewBinding {
  /**
   * The layout's ConstraintLayout root, exposed through getRoot; the cast in bind makes a root of
   * another type fail with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingTv;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTv;

  /**
   * Looked up under id error_l, separate from layoutErrorContainer, which comes from
   * layout_error_container and is kept as a binding rather than a view.
   */
  @NonNull
  public final ConstraintLayout errorL;

  @NonNull
  public final ImageView faqIv;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView faqTv;

  /**
   * Not a View but the binding built from the view with id gems_view; that view's contents are
   * reached through this object.
   */
  @NonNull
  public final GemsSuccessLayoutBinding gemsView;

  @NonNull
  public final ImageView icSuccess;

  /**
   * Binding built from the layout_error_container view; ErrorClBinding.bind is called on that view
   * during this class's bind.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView paymentOfferCrossBtn;

  @NonNull
  public final ConstraintLayout paymentOfferSuccesLayout;

  @NonNull
  public final View savingDividerV;

  @NonNull
  public final TextView sequenceNo;

  @NonNull
  public final TextView sequenceTv;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView timeSlot;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView venue;

  @NonNull
  public final TextView venueTv;

  /**
   * Private, with 27 parameters after the root, all passed by position from bind; many share the
   * TextView type, so swapping two in that call would still compile yet wire the wrong views.
   */
  private BookingDetailsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingTv, @NonNull TextView city, @NonNull TextView cityTv,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView date, @NonNull TextView dateTv,
      @NonNull ConstraintLayout errorL, @NonNull ImageView faqIv, @NonNull RecyclerView faqRv,
      @NonNull TextView faqTv, @NonNull GemsSuccessLayoutBinding gemsView,
      @NonNull ImageView icSuccess, @NonNull ErrorClBinding layoutErrorContainer,
      @NonNull ConstraintLayout loading, @NonNull TextView name, @NonNull TextView nameTv,
      @NonNull ImageView paymentOfferCrossBtn,
      @NonNull ConstraintLayout paymentOfferSuccesLayout, @NonNull View savingDividerV,
      @NonNull TextView sequenceNo, @NonNull TextView sequenceTv, @NonNull TextView textView11,
      @NonNull TextView timeSlot, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull TextView venue, @NonNull TextView venueTv) {
    this.rootView = rootView;
    this.bookingTv = bookingTv;
    this.city = city;
    this.cityTv = cityTv;
    this.constraintLayout3 = constraintLayout3;
    this.date = date;
    this.dateTv = dateTv;
    this.errorL = errorL;
    this.faqIv = faqIv;
    this.faqRv = faqRv;
    this.faqTv = faqTv;
    this.gemsView = gemsView;
    this.icSuccess = icSuccess;
    this.layoutErrorContainer = layoutErrorContainer;
    this.loading = loading;
    this.name = name;
    this.nameTv = nameTv;
    this.paymentOfferCrossBtn = paymentOfferCrossBtn;
    this.paymentOfferSuccesLayout = paymentOfferSuccesLayout;
    this.savingDividerV = savingDividerV;
    this.sequenceNo = sequenceNo;
    this.sequenceTv = sequenceTv;
    this.textView11 = textView11;
    this.timeSlot = timeSlot;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.venue = venue;
    this.venueTv = venueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * params.
   */
  @NonNull
  public static BookingDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attachment happens
    // only through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.booking_details_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // id is updated before every lookup, including the two sub-layout views, so on a break it
    // names the view that was missing; with no children at all, the first one reported is
    // com.bralatro.timesprimeandroid:id/bookingTv.
    missingId: {
      id = R.id.bookingTv;
      TextView bookingTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingTv == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      // Only the presence of the gems_view view is checked here; the view itself is then passed on
      // to build a nested binding.
      id = R.id.gems_view;
      View gemsView = ViewBindings.findChildViewById(rootView, id);
      if (gemsView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from GemsSuccessLayoutBinding.bind
      // surfaces before icSuccess and later views are checked; nothing here catches it, so it
      // bypasses the missingId block and its message.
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
      // Same pattern as gems_view: the found container is wrapped in an ErrorClBinding before
      // lookups continue with loading.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      // Declared as plain View, so any view class under saving_divider_v satisfies the assignment.
      id = R.id.saving_divider_v;
      View savingDividerV = ViewBindings.findChildViewById(rootView, id);
      if (savingDividerV == null) {
        break missingId;
      }

      id = R.id.sequenceNo;
      TextView sequenceNo = ViewBindings.findChildViewById(rootView, id);
      if (sequenceNo == null) {
        break missingId;
      }

      id = R.id.sequenceTv;
      TextView sequenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sequenceTv == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.timeSlot;
      TextView timeSlot = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      id = R.id.venueTv;
      TextView venueTv = ViewBindings.findChildViewById(rootView, id);
      if (venueTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups and both nested binds succeed, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      return new BookingDetailsFragmentLayoutBinding((ConstraintLayout) rootView, bookingTv, city,
          cityTv, constraintLayout3, date, dateTv, errorL, faqIv, faqRv, faqTv,
          binding_gemsView, icSuccess, binding_layoutErrorContainer, loading, name, nameTv,
          paymentOfferCrossBtn, paymentOfferSuccesLayout, savingDividerV, sequenceNo, sequenceTv,
          textView11, timeSlot, timeTv, titleTv, venue, venueTv);
    }
    // getResourceName turns the last assigned id into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
