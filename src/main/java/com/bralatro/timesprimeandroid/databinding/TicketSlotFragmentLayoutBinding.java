/*
 * Gives typed access to the views of the ticket slot screen layout. The inflate overloads load
 * R.layout.ticket_slot_fragment_layout and pass the root to bind. bind looks up every required
 * child by id and, only if all are found, passes them to the private constructor. The result is an
 * object whose final fields point at the inflated views, with the root reachable through both
 * getRoot and mainLayout. If any id is absent, no object is made and a NullPointerException naming
 * the missing resource is thrown instead.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Every field is assigned once in the constructor, and bind reaches the constructor only after
 * every lookup has returned a view. A created instance therefore never holds a null reference,
 * which is why callers need no null checks.
 */
public final class TicketSlotFragmentLayoutBinding implements ViewBinding {
  /**
   * The same object as mainLayout, because bind passes the cast root to both constructor
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cityCta;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final RecyclerView dateRv;

  @NonNull
  public final TextView dateTv;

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
  public final TextView headingTv;

  @NonNull
  public final ImageView icDropDown;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView locationTv;

  /**
   * Not found by id: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView payableAmount;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final AppCompatButton retryB;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final RecyclerView slotRv;

  @NonNull
  public final TextView slotTv;

  @NonNull
  public final TextView subHeadingTv;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout venueLayout;

  @NonNull
  public final RecyclerView venueRv;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the field order.
   * Several share a type (for example, thirteen are TextView), so swapping two arguments at the
   * call site would still compile but would point fields at the wrong views.
   */
  private TicketSlotFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cityCta, @NonNull TextView cityTv,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ImageView crossIv,
      @NonNull AppCompatButton ctaBtn, @NonNull ConstraintLayout ctaLayout,
      @NonNull RecyclerView dateRv, @NonNull TextView dateTv, @NonNull ImageView errorCrossIv,
      @NonNull ImageView errorIv, @NonNull ConstraintLayout errorL, @NonNull TextView errorSubTv,
      @NonNull TextView errorTv, @NonNull ConstraintLayout gemsLayout, @NonNull TextView headingTv,
      @NonNull ImageView icDropDown, @NonNull ImageView icGems, @NonNull ConstraintLayout loading,
      @NonNull TextView locationTv, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView payableAmount, @NonNull TextView priceTv, @NonNull AppCompatButton retryB,
      @NonNull ConstraintLayout scrollLayout, @NonNull ScrollView scrollView2,
      @NonNull RecyclerView slotRv, @NonNull TextView slotTv, @NonNull TextView subHeadingTv,
      @NonNull TextView textView16, @NonNull TextView textView9, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout venueLayout,
      @NonNull RecyclerView venueRv) {
    this.rootView = rootView;
    this.cityCta = cityCta;
    this.cityTv = cityTv;
    this.constraintLayout8 = constraintLayout8;
    this.crossIv = crossIv;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.dateRv = dateRv;
    this.dateTv = dateTv;
    this.errorCrossIv = errorCrossIv;
    this.errorIv = errorIv;
    this.errorL = errorL;
    this.errorSubTv = errorSubTv;
    this.errorTv = errorTv;
    this.gemsLayout = gemsLayout;
    this.headingTv = headingTv;
    this.icDropDown = icDropDown;
    this.icGems = icGems;
    this.loading = loading;
    this.locationTv = locationTv;
    this.mainLayout = mainLayout;
    this.payableAmount = payableAmount;
    this.priceTv = priceTv;
    this.retryB = retryB;
    this.scrollLayout = scrollLayout;
    this.scrollView2 = scrollView2;
    this.slotRv = slotRv;
    this.slotTv = slotTv;
    this.subHeadingTv = subHeadingTv;
    this.textView16 = textView16;
    this.textView9 = textView9;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.venueLayout = venueLayout;
    this.venueRv = venueRv;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the layout_*
   * attributes on the XML root are dropped until the view is added to a container.
   */
  @NonNull
  public static TicketSlotFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSlotFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, but still passes the parent so the root gets
    // layout params suited to it. The root is added by hand below, so the binding is built from
    // the layout root rather than from the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.ticket_slot_fragment_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached, so if a view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout.
   * ViewBindings.findChildViewById searches only among its children, not rootView itself, and the
   * casts require that type. Lookups run in a fixed order, and the first one that fails ends the
   * method.
   */
  @NonNull
  public static TicketSlotFragmentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the first missing view breaks out and is reported.
    int id;
    // The labelled block gives every failed lookup a single exit. Breaking out skips the return,
    // and id still holds the value that failed. For example, if dateRv is absent, id equals
    // R.id.dateRv when the break runs, and the thrown message names that resource.
    missingId: {
      id = R.id.cityCta;
      ConstraintLayout cityCta = ViewBindings.findChildViewById(rootView, id);
      if (cityCta == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.ctaBtn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.dateRv;
      RecyclerView dateRv = ViewBindings.findChildViewById(rootView, id);
      if (dateRv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      id = R.id.headingTv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.icDropDown;
      ImageView icDropDown = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      // No lookup here, so id is not updated and there is no null check. A root that is not a
      // ConstraintLayout throws ClassCastException at this line, before the remaining lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.payableAmount;
      TextView payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.retry_b;
      AppCompatButton retryB = ViewBindings.findChildViewById(rootView, id);
      if (retryB == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.slotRv;
      RecyclerView slotRv = ViewBindings.findChildViewById(rootView, id);
      if (slotRv == null) {
        break missingId;
      }

      id = R.id.slotTv;
      TextView slotTv = ViewBindings.findChildViewById(rootView, id);
      if (slotTv == null) {
        break missingId;
      }

      id = R.id.subHeadingTv;
      TextView subHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTv == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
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

      id = R.id.venueLayout;
      ConstraintLayout venueLayout = ViewBindings.findChildViewById(rootView, id);
      if (venueLayout == null) {
        break missingId;
      }

      id = R.id.venueRv;
      RecyclerView venueRv = ViewBindings.findChildViewById(rootView, id);
      if (venueRv == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. The root is cast again and passed
      // both as rootView and as mainLayout, so the two fields share one object.
      return new TicketSlotFragmentLayoutBinding((ConstraintLayout) rootView, cityCta, cityTv,
          constraintLayout8, crossIv, ctaBtn, ctaLayout, dateRv, dateTv, errorCrossIv, errorIv,
          errorL, errorSubTv, errorTv, gemsLayout, headingTv, icDropDown, icGems, loading,
          locationTv, mainLayout, payableAmount, priceTv, retryB, scrollLayout, scrollView2,
          slotRv, slotTv, subHeadingTv, textView16, textView9, tvGemsTitle, tvTitle, venueLayout,
          venueRv);
    }
    // Turns the failing int id into its full resource name, such as a "package:id/entry" string,
    // so the message is readable. If the id is unknown to these resources, getResourceName itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never gets a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
