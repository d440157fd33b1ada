/*
 * Binds the odp_faq_item layout, a ConstraintLayout root holding a question text, an answer text
 * and a chevron image, to typed fields. Both inflate overloads pass the inflated root to bind.
 * bind finds the three children by id and builds the binding, or throws a NullPointerException
 * naming the first one it could not find.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpFaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqAnswerTv;

  @NonNull
  public final ImageView faqChevronIv;

  @NonNull
  public final TextView faqQuestionTv;

  /**
   * Private, so it runs only once bind has found all three children.
   */
  private OdpFaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqAnswerTv,
      @NonNull ImageView faqChevronIv, @NonNull TextView faqQuestionTv) {
    this.rootView = rootView;
    this.faqAnswerTv = faqAnswerTv;
    this.faqChevronIv = faqChevronIv;
    this.faqQuestionTv = faqQuestionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the item's root gets no layout params from a ViewGroup and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpFaqItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned. When parent is given it only
    // supplies layout params, unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.odp_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpFaqItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in order and stop at the first null: if faq_answer_tv is absent, the chevron
      // and question are never searched for.
      id = R.id.faq_answer_tv;
      TextView faqAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswerTv == null) {
        break missingId;
      }

      id = R.id.faq_chevron_iv;
      ImageView faqChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (faqChevronIv == null) {
        break missingId;
      }

      id = R.id.faq_question_tv;
      TextView faqQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestionTv == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed; a root of another type throws
      // ClassCastException.
      return new OdpFaqItemBinding((ConstraintLayout) rootView, faqAnswerTv, faqChevronIv,
          faqQuestionTv);
    }
    // id holds whichever lookup failed, for example R.id.faq_chevron_iv when the answer text was
    // found but the chevron was not. Its resource name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
