/*
 * Binds the activity_future_subscription layout and exposes an end-date label of the app's
 * FutureSubGradientTV type, a details list, two buttons and a text view. inflate builds the tree,
 * and bind resolves the five children by id in field order. The binding is built only if all five
 * are present; otherwise bind throws a NullPointerException naming the first absent id. The root
 * must be a ConstraintLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.FutureSubGradientTV;

public final class ActivityFutureSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the custom view class, so the layout must place a FutureSubGradientTV, or a
   * subclass of it, under end_date_tv.
   */
  @NonNull
  public final FutureSubGradientTV endDateTv;

  @NonNull
  public final RecyclerView futureSubDetailsRv;

  @NonNull
  public final AppCompatButton noB;

  @NonNull
  public final AppCompatButton startB;

  @NonNull
  public final TextView subTextTv;

  private ActivityFutureSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FutureSubGradientTV endDateTv, @NonNull RecyclerView futureSubDetailsRv,
      @NonNull AppCompatButton noB, @NonNull AppCompatButton startB,
      @NonNull TextView subTextTv) {
    this.rootView = rootView;
    this.endDateTv = endDateTv;
    this.futureSubDetailsRv = futureSubDetailsRv;
    this.noB = noB;
    this.startB = startB;
    this.subTextTv = subTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root refers to the new layout, not parent. addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_future_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.end_date_tv;
      // The generic lookup is cast on assignment, so a view of another class under end_date_tv
      // throws ClassCastException instead of breaking out of the block.
      FutureSubGradientTV endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.future_sub_details_rv;
      RecyclerView futureSubDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (futureSubDetailsRv == null) {
        break missingId;
      }

      id = R.id.no_b;
      AppCompatButton noB = ViewBindings.findChildViewById(rootView, id);
      if (noB == null) {
        break missingId;
      }

      id = R.id.start_b;
      AppCompatButton startB = ViewBindings.findChildViewById(rootView, id);
      if (startB == null) {
        break missingId;
      }

      id = R.id.sub_text_tv;
      TextView subTextTv = ViewBindings.findChildViewById(rootView, id);
      if (subTextTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five lookups pass.
      return new ActivityFutureSubscriptionBinding((ConstraintLayout) rootView, endDateTv,
          futureSubDetailsRv, noB, startB, subTextTv);
    }
    // Only a break reaches here. For example, with no_b absent, end_date_tv and
    // future_sub_details_rv are found, id stays R.id.no_b, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
