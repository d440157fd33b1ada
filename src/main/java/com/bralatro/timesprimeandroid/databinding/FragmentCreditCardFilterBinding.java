/*
 * Holds typed references to the views of fragment_credit_card_filter using plain view binding,
 * with no bound variables or observers. inflate builds the layout and passes its root to bind.
 * bind finds each required child by id and either creates the binding or throws, naming the first
 * id it could not find. The root itself serves as clContainer, so getRoot and clContainer return
 * the same ConstraintLayout.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentCreditCardFilterBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it refers to the same object as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCtaContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final RecyclerView rvFilterTypes;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView tvClearFilter;

  @NonNull
  public final AppCompatTextView tvFilterLabel;

  @NonNull
  public final TextView tvSubmit;

  private FragmentCreditCardFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCtaContainer,
      @NonNull AppCompatImageView ivClose, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull RecyclerView rvFilterTypes, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView tvClearFilter, @NonNull AppCompatTextView tvFilterLabel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clCtaContainer = clCtaContainer;
    this.ivClose = ivClose;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.rvFilterTypes = rvFilterTypes;
    this.rvOptions = rvOptions;
    this.tvClearFilter = tvClearFilter;
    this.tvFilterLabel = tvFilterLabel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false applies the parent's layout params
    // while leaving the attaching to the next lines. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_credit_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same lookups as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Each break jumps past the return to the throw below; only a complete set of children reaches
    // the constructor.
    missingId: {
      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-id error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_cta_container;
      // findChildViewById searches rootView's descendants, so a view with this id elsewhere in the
      // window is not found.
      ConstraintLayout clCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCtaContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.rv_filter_types;
      RecyclerView rvFilterTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTypes == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_clear_filter;
      AppCompatTextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_label;
      AppCompatTextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, so it and clContainer refer to one
      // view.
      return new FragmentCreditCardFilterBinding((ConstraintLayout) rootView, clContainer,
          clCtaContainer, ivClose, lineOne, lineTwo, rvFilterTypes, rvOptions, tvClearFilter,
          tvFilterLabel, tvSubmit);
    }
    // For example, if only tv_submit is absent, id is R.id.tv_submit at the break, and the message
    // ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
