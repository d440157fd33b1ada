/*
 * Gives typed access to a key-highlight row's title, its subtitle view named higlightSubtitle, and
 * the list of hyperlinks in the row. inflate builds the row and passes the new root to bind. bind
 * looks up the three children in order and constructs the binding only once all are found;
 * otherwise it throws with the missing view's resource name.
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

public final class KeyHighlightBottomAlignedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highlightTitle;

  @NonNull
  public final TextView higlightSubtitle;

  @NonNull
  public final RecyclerView odp2HyperlinkRecyclerView;

  private KeyHighlightBottomAlignedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView highlightTitle, @NonNull TextView higlightSubtitle,
      @NonNull RecyclerView odp2HyperlinkRecyclerView) {
    this.rootView = rootView;
    this.highlightTitle = highlightTitle;
    this.higlightSubtitle = higlightSubtitle;
    this.odp2HyperlinkRecyclerView = odp2HyperlinkRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyHighlightBottomAlignedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyHighlightBottomAlignedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching below keeps the parent's layout params while
    // letting bind run on the row root rather than on the parent.
    View root = inflater.inflate(R.layout.key_highlight_bottom_aligned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyHighlightBottomAlignedItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so on a break it names the first absent child; for
    // example, a missing subtitle stops the search before the recycler view is checked.
    missingId: {
      id = R.id.highlight_title;
      TextView highlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitle == null) {
        break missingId;
      }

      id = R.id.higlight_subtitle;
      TextView higlightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (higlightSubtitle == null) {
        break missingId;
      }

      id = R.id.odp2_hyperlink_recycler_view;
      RecyclerView odp2HyperlinkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2HyperlinkRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new KeyHighlightBottomAlignedItemBinding((ConstraintLayout) rootView, highlightTitle,
          higlightSubtitle, odp2HyperlinkRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
