/*
 * Gives typed access to a right-aligned key-highlight row: a title, a subtitle, a text container
 * and a list of hyperlinks. inflate builds the row from its layout and passes the new root to
 * bind, and bind can also wrap an existing view. bind looks up the four children in a fixed order
 * and constructs the binding only when all are present, so callers never see a partly filled
 * instance.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class KeyHighlightViewRightAlignedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highlightSubtitle;

  @NonNull
  public final LinearLayout highlightTextContainer;

  @NonNull
  public final TextView highlightTitle;

  @NonNull
  public final RecyclerView odp2RightAlignedHyperlinkRecyclerView;

  private KeyHighlightViewRightAlignedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView highlightSubtitle, @NonNull LinearLayout highlightTextContainer,
      @NonNull TextView highlightTitle,
      @NonNull RecyclerView odp2RightAlignedHyperlinkRecyclerView) {
    this.rootView = rootView;
    this.highlightSubtitle = highlightSubtitle;
    this.highlightTextContainer = highlightTextContainer;
    this.highlightTitle = highlightTitle;
    this.odp2RightAlignedHyperlinkRecyclerView = odp2RightAlignedHyperlinkRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyHighlightViewRightAlignedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyHighlightViewRightAlignedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the row root rather than the parent; attaching
    // is then done by hand if requested.
    View root = inflater.inflate(R.layout.key_highlight_view_right_aligned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyHighlightViewRightAlignedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run subtitle, container, title, then list; if subtitle and title are both absent,
    // the break comes at highlight_subtitle and the message names only it.
    missingId: {
      id = R.id.highlight_subtitle;
      TextView highlightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightSubtitle == null) {
        break missingId;
      }

      id = R.id.highlight_text_container;
      LinearLayout highlightTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightTextContainer == null) {
        break missingId;
      }

      id = R.id.highlight_title;
      TextView highlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightTitle == null) {
        break missingId;
      }

      id = R.id.odp2_right_aligned_hyperlink_recycler_view;
      // The list is found by id under the root like the others; a null result means no view with
      // that id is there.
      RecyclerView odp2RightAlignedHyperlinkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (odp2RightAlignedHyperlinkRecyclerView == null) {
        break missingId;
      }

      return new KeyHighlightViewRightAlignedItemBinding((ConstraintLayout) rootView,
          highlightSubtitle, highlightTextContainer, highlightTitle,
          odp2RightAlignedHyperlinkRecyclerView);
    }
    // Converts the failed id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
