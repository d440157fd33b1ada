/*
 * Wraps the inflated odp_similar_heading_item layout, holding its root ConstraintLayout and its
 * one required TextView as fields. Both inflate overloads build the layout and pass the root to
 * bind, which is the only place an instance is made. bind throws a NullPointerException naming the
 * id when the text view is absent.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpSimilarHeadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView similarHeadingTv;

  private OdpSimilarHeadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView similarHeadingTv) {
    this.rootView = rootView;
    this.similarHeadingTv = similarHeadingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpSimilarHeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpSimilarHeadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attach is always false
    // here. Attaching happens through the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.odp_similar_heading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpSimilarHeadingItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.similar_heading_tv;
      TextView similarHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (similarHeadingTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new OdpSimilarHeadingItemBinding((ConstraintLayout) rootView, similarHeadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
