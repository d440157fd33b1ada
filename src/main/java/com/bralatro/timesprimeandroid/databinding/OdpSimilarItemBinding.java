/*
 * Holds the views of one odp_similar_item layout: the root ConstraintLayout plus an ImageView, a
 * CardView and a TextView, each found once when binding and then exposed as final fields. Callers
 * either inflate, which builds the layout and hands its root to bind, or call bind on a root they
 * already have. bind checks the three ids in a fixed order and throws on the first one that is
 * absent, so a built instance has all of its fields set.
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

public final class OdpSimilarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerLogoIv;

  @NonNull
  public final CardView similarCv;

  @NonNull
  public final TextView similarOfferTv;

  private OdpSimilarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView offerLogoIv,
      @NonNull CardView similarCv, @NonNull TextView similarOfferTv) {
    this.rootView = rootView;
    this.offerLogoIv = offerLogoIv;
    this.similarCv = similarCv;
    this.similarOfferTv = similarOfferTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpSimilarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpSimilarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout parameters and
    // leaves attaching to the addView step. Passing attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.odp_similar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpSimilarItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.offer_logo_iv;
      ImageView offerLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (offerLogoIv == null) {
        break missingId;
      }

      id = R.id.similar_cv;
      CardView similarCv = ViewBindings.findChildViewById(rootView, id);
      if (similarCv == null) {
        break missingId;
      }

      id = R.id.similar_offer_tv;
      TextView similarOfferTv = ViewBindings.findChildViewById(rootView, id);
      if (similarOfferTv == null) {
        break missingId;
      }

      return new OdpSimilarItemBinding((ConstraintLayout) rootView, offerLogoIv, similarCv,
          similarOfferTv);
    }
    // id still holds the last id assigned before the break, so the message names exactly the view
    // that failed. For example, with only similar_cv absent, id is R.id.similar_cv and
    // getResourceName yields its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
