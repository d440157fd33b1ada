/*
 * Gives typed access to a hyperlink entry made of an icon and a label inside a LinearLayout root.
 * inflate builds the entry and hands its root to bind, which requires both children and otherwise
 * throws naming the one not found.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class KeyHighlightHyperlinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView highlightHyperLinkIcon;

  @NonNull
  public final TextView highlightHyperLinkLabel;

  private KeyHighlightHyperlinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView highlightHyperLinkIcon, @NonNull TextView highlightHyperLinkLabel) {
    this.rootView = rootView;
    this.highlightHyperLinkIcon = highlightHyperLinkIcon;
    this.highlightHyperLinkLabel = highlightHyperLinkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyHighlightHyperlinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached entry, so its layout params must come from whatever container later adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyHighlightHyperlinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.key_highlight_hyperlink_item, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyHighlightHyperlinkItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so if both are absent the message names the icon's id.
    missingId: {
      id = R.id.highlight_hyper_link_icon;
      ImageView highlightHyperLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (highlightHyperLinkIcon == null) {
        break missingId;
      }

      id = R.id.highlight_hyper_link_label;
      TextView highlightHyperLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (highlightHyperLinkLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new KeyHighlightHyperlinkItemBinding((LinearLayout) rootView, highlightHyperLinkIcon,
          highlightHyperLinkLabel);
    }
    // getResourceName gives the package-qualified entry name, which is more readable in the
    // message than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
