/*
 * Holds typed references to one entry's question text, answer text and chevron icon inside a
 * ConstraintLayout root. inflate builds the view tree from its layout and passes it to bind. bind
 * fetches the three children in the order answer, chevron, question and stops at the first one
 * that is absent.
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

public final class Odp2FnqListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqAnswerTv;

  @NonNull
  public final ImageView faqChevronIv;

  @NonNull
  public final TextView faqQuestionTv;

  /**
   * Stores the views exactly as bind found them; nothing here checks them for null again.
   */
  private Odp2FnqListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faqAnswerTv, @NonNull ImageView faqChevronIv,
      @NonNull TextView faqQuestionTv) {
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
  public static Odp2FnqListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Odp2FnqListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.odp2_fnq_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Odp2FnqListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for the message: if both the answer and question views were missing,
    // the exception would name the answer view because it is checked first.
    missingId: {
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

      return new Odp2FnqListItemLayoutBinding((ConstraintLayout) rootView, faqAnswerTv, faqChevronIv,
          faqQuestionTv);
    }
    // This line is reached only through a break, so id always holds the ID of the failed lookup at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
