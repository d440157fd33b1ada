/*
 * Gives typed access to the image, list and text views of the odp_lite_faq layout, which sit under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the three children in
 * order and throws a NullPointerException naming the first missing id, so every returned binding
 * has all fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class OdpLiteFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView faqIv;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView faqTv;

  private OdpLiteFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView faqIv,
      @NonNull RecyclerView faqRv, @NonNull TextView faqTv) {
    this.rootView = rootView;
    this.faqIv = faqIv;
    this.faqRv = faqRv;
    this.faqTv = faqTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdpLiteFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdpLiteFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is added to it below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.odp_lite_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdpLiteFaqBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // faq_iv is checked first, so if the image and the list are both missing the message names
      // faq_iv.
      id = R.id.faq_iv;
      ImageView faqIv = ViewBindings.findChildViewById(rootView, id);
      if (faqIv == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faq_tv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      return new OdpLiteFaqBinding((ConstraintLayout) rootView, faqIv, faqRv, faqTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing faq_tv gives "Missing required view with ID:
    // com.bralatro.timesprimeandroid:id/faq_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
