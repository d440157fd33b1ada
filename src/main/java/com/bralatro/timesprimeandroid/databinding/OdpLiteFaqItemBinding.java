/*
 * Binds one odp_lite_faq_item row: an ImageView, a divider View and two text views under a
 * ConstraintLayout root. The inflate overloads build the row and pass it to bind. bind resolves
 * the four children in a fixed order and throws at the first missing id, so no half-built binding
 * is returned. The fields are final and public, and this class only holds the references; it sets
 * no text, image or visibility.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteFaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseExpandIv;

  /**
   * A plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View faqDividerV;

  @NonNull
  public final TextView faqSubText;

  @NonNull
  public final TextView faqText;

  private OdpLiteFaqItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseExpandIv, @NonNull View faqDividerV,
      @NonNull TextView faqSubText, @NonNull TextView faqText) {
    this.rootView = rootView;
    this.collapseExpandIv = collapseExpandIv;
    this.faqDividerV = faqDividerV;
    this.faqSubText = faqSubText;
    this.faqText = faqText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout params but never attaches. addView below does that,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.odp_lite_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteFaqItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order collapse_expand_iv, faq_divider_v, faq_sub_text, faq_text, and
      // the first absent one is the id reported.
      id = R.id.collapse_expand_iv;
      ImageView collapseExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (collapseExpandIv == null) {
        break missingId;
      }

      id = R.id.faq_divider_v;
      View faqDividerV = ViewBindings.findChildViewById(rootView, id);
      if (faqDividerV == null) {
        break missingId;
      }

      id = R.id.faq_sub_text;
      TextView faqSubText = ViewBindings.findChildViewById(rootView, id);
      if (faqSubText == null) {
        break missingId;
      }

      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      return new OdpLiteFaqItemBinding((ConstraintLayout) rootView, collapseExpandIv, faqDividerV,
          faqSubText, faqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "Missing required view with ID:
    // com.bralatro.timesprimeandroid:id/faq_sub_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
