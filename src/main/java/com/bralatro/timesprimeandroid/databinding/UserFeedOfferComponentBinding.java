/*
 * Gives typed access to the user_feed_offer_component layout: a title TextView, a RecyclerView and
 * a see-all TextView. The inflate methods inflate the layout and pass its root to bind. bind finds
 * the three children in that order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class UserFeedOfferComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offerTitleTv;

  /**
   * Declared as RecyclerView, so whatever sits at offers_vp in the layout must be a RecyclerView
   * or a subclass of it.
   */
  @NonNull
  public final RecyclerView offersVp;

  @NonNull
  public final TextView seeAllTv;

  private UserFeedOfferComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView offerTitleTv, @NonNull RecyclerView offersVp, @NonNull TextView seeAllTv) {
    this.rootView = rootView;
    this.offerTitleTv = offerTitleTv;
    this.offersVp = offersVp;
    this.seeAllTv = seeAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedOfferComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedOfferComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added below only when asked. parent must
    // therefore be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.user_feed_offer_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedOfferComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // it is R.id.see_all_tv when only the first two children are found.
    missingId: {
      id = R.id.offer_title_tv;
      TextView offerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTv == null) {
        break missingId;
      }

      id = R.id.offers_vp;
      RecyclerView offersVp = ViewBindings.findChildViewById(rootView, id);
      if (offersVp == null) {
        break missingId;
      }

      id = R.id.see_all_tv;
      TextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserFeedOfferComponentBinding((ConstraintLayout) rootView, offerTitleTv, offersVp,
          seeAllTv);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
