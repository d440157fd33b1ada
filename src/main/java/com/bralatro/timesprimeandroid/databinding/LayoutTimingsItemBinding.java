/*
 * Binds a label-and-value row layout. inflate creates the root detached, adds it to the parent
 * only when asked, and passes it to bind. bind looks up tv_label and then tv_value under the root,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class LayoutTimingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private LayoutTimingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_timings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimingsItemBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups have succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only once both text views have
      // been found.
      return new LayoutTimingsItemBinding((ConstraintLayout) rootView, tvLabel, tvValue);
    }
    // Example: if tv_label exists but tv_value does not, id holds R.id.tv_value, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
