/*
 * Holds direct references to a similar-restaurants section: a ConstraintLayout root that contains
 * a RecyclerView and a title text view. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up the two children by ID and throws if either one is
 * missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;

public final class Odp2SimilarRestaurantLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView odp2SimilarRestaurantRecyclerView;

  @NonNull
  public final AppCompatTextView odp2SimilarRestaurantTitle;

  private Odp2SimilarRestaurantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView odp2SimilarRestaurantRecyclerView,
      @NonNull AppCompatTextView odp2SimilarRestaurantTitle) {
    this.rootView = rootView;
    this.odp2SimilarRestaurantRecyclerView = odp2SimilarRestaurantRecyclerView;
    this.odp2SimilarRestaurantTitle = odp2SimilarRestaurantTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Odp2SimilarRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout params of the XML root are not resolved against any container,
    // and the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2SimilarRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then adds the root
    // by hand; parent must be non-null whenever attachToParent is true, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.odp2_similar_restaurant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2SimilarRestaurantLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.odp2_similar_restaurant_recycler_view;
      RecyclerView odp2SimilarRestaurantRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (odp2SimilarRestaurantRecyclerView == null) {
        break missingId;
      }

      id = R.id.odp2_similar_restaurant_title;
      AppCompatTextView odp2SimilarRestaurantTitle = (AppCompatTextView) rootView.findViewById(id);
      if (odp2SimilarRestaurantTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a view whose root is not a ConstraintLayout
      // throws ClassCastException.
      return new Odp2SimilarRestaurantLayoutBinding((ConstraintLayout) rootView,
          odp2SimilarRestaurantRecyclerView, odp2SimilarRestaurantTitle);
    }
    // For example, if the recycler view is found but the title is not, id still equals
    // R.id.odp2_similar_restaurant_title, and that resource's name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
