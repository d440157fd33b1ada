/*
 * Binds a subscription details item layout and exposes fifteen child views plus its root through
 * final typed fields. The children include plan text, an order ID, a price, a logo in a card, and
 * several line and circle decorations. inflate inflates the layout and delegates to bind. bind
 * looks up every child in a fixed order and constructs the holder only when all fifteen are found.
 * The first missing child ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SubscriptionDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * card is a ConstraintLayout found as a descendant, not the root, so it differs from the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout card;

  /**
   * Several fields, such as this one, are typed as plain View, so the lookup accepts any view
   * class with the matching ID.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final View dashedLowerLine;

  @NonNull
  public final View dashedUpperLine;

  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView logoCv;

  @NonNull
  public final View lowerLine;

  @NonNull
  public final TextView orderId;

  /**
   * plan is another descendant ConstraintLayout, looked up like card rather than taken from the
   * root.
   */
  @NonNull
  public final ConstraintLayout plan;

  @NonNull
  public final TextView planDuration;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView price;

  @NonNull
  public final View upperLine;

  /**
   * All sixteen arguments are positional and many share the type View or TextView, so swapping two
   * of them here or in the call from bind still compiles but binds each field to the wrong view.
   */
  private SubscriptionDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull View circle, @NonNull View dashedLowerLine,
      @NonNull View dashedUpperLine, @NonNull TextView label, @NonNull View line,
      @NonNull ImageView logo, @NonNull CardView logoCv, @NonNull View lowerLine,
      @NonNull TextView orderId, @NonNull ConstraintLayout plan, @NonNull TextView planDuration,
      @NonNull TextView planName, @NonNull TextView price, @NonNull View upperLine) {
    this.rootView = rootView;
    this.card = card;
    this.circle = circle;
    this.dashedLowerLine = dashedLowerLine;
    this.dashedUpperLine = dashedUpperLine;
    this.label = label;
    this.line = line;
    this.logo = logo;
    this.logoCv = logoCv;
    this.lowerLine = lowerLine;
    this.orderId = orderId;
    this.plan = plan;
    this.planDuration = planDuration;
    this.planName = planName;
    this.price = price;
    this.upperLine = upperLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; that happens below only when attachToParent is
    // true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.subscription_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen lookups stores its ID in id first, so a break out of this block leaves
    // id pointing at the view that was not found.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.circle;
      // Example: with dashed_upper_line absent, the lookups for card, circle and dashed_lower_line
      // succeed, the fourth step stores dashed_upper_line in id and finds null, and the resulting
      // message names dashed_upper_line.
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.dashed_lower_line;
      View dashedLowerLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLowerLine == null) {
        break missingId;
      }

      id = R.id.dashed_upper_line;
      View dashedUpperLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedUpperLine == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_cv;
      // The lookup result is cast to CardView on assignment, so a logo_cv view of another class
      // throws ClassCastException rather than the missing-view exception.
      CardView logoCv = ViewBindings.findChildViewById(rootView, id);
      if (logoCv == null) {
        break missingId;
      }

      id = R.id.lower_line;
      View lowerLine = ViewBindings.findChildViewById(rootView, id);
      if (lowerLine == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.plan;
      ConstraintLayout plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_duration;
      TextView planDuration = ViewBindings.findChildViewById(rootView, id);
      if (planDuration == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This is the last check, so upper_line is reported only when every earlier ID was found.
      id = R.id.upper_line;
      View upperLine = ViewBindings.findChildViewById(rootView, id);
      if (upperLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // ClassCastException from a root that is not a ConstraintLayout.
      return new SubscriptionDetailsItemBinding((ConstraintLayout) rootView, card, circle,
          dashedLowerLine, dashedUpperLine, label, line, logo, logoCv, lowerLine, orderId, plan,
          planDuration, planName, price, upperLine);
    }
    // getResourceName converts the stored numeric ID into its "package:id/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
