/*
 * Gives typed access to the views of the bottom_cta_layout resource. Either inflate overload
 * creates the view tree and passes its root to bind. bind looks up each required child by id,
 * reuses the root itself as one field, and builds the binding only after every lookup has returned
 * a view. If a lookup comes back null, bind throws and names that id, so a binding object always
 * holds non-null views and never changes after construction.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class BottomCtaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creditCardCtaAction;

  @NonNull
  public final TextView creditCardCtaText;

  @NonNull
  public final ConstraintLayout creditCardSuggestionCtaCardView;

  /**
   * Refers to the same object as the root: bind casts the root view into this field instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout creditCardSuggestionCtaContainer;

  @NonNull
  public final AppCompatTextView creditStatusInfoText;

  @NonNull
  public final AppCompatImageView ivIconCtaHeader;

  @NonNull
  public final LinearLayout llCtaHeader;

  @NonNull
  public final AppCompatTextView tvGemsTitle;

  /**
   * Private, so instances come only from bind, after it has checked each view.
   */
  private BottomCtaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditCardCtaAction, @NonNull TextView creditCardCtaText,
      @NonNull ConstraintLayout creditCardSuggestionCtaCardView,
      @NonNull ConstraintLayout creditCardSuggestionCtaContainer,
      @NonNull AppCompatTextView creditStatusInfoText, @NonNull AppCompatImageView ivIconCtaHeader,
      @NonNull LinearLayout llCtaHeader, @NonNull AppCompatTextView tvGemsTitle) {
    this.rootView = rootView;
    this.creditCardCtaAction = creditCardCtaAction;
    this.creditCardCtaText = creditCardCtaText;
    this.creditCardSuggestionCtaCardView = creditCardSuggestionCtaCardView;
    this.creditCardSuggestionCtaContainer = creditCardSuggestionCtaContainer;
    this.creditStatusInfoText = creditStatusInfoText;
    this.ivIconCtaHeader = ivIconCtaHeader;
    this.llCtaHeader = llCtaHeader;
    this.tvGemsTitle = tvGemsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build matching layout params but
    // leaves the view unattached.
    View root = inflater.inflate(R.layout.bottom_cta_layout, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCtaLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still holds the id
    // whose view was not found.
    int id;
    missingId: {
      id = R.id.credit_card_cta_action;
      // Lookups run in this order and stop at the first miss; if credit_card_cta_text and
      // tv_gems_title were both absent, only credit_card_cta_text would be reported.
      ConstraintLayout creditCardCtaAction = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCtaAction == null) {
        break missingId;
      }

      id = R.id.credit_card_cta_text;
      TextView creditCardCtaText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCtaText == null) {
        break missingId;
      }

      id = R.id.credit_card_suggestion_cta_card_view;
      ConstraintLayout creditCardSuggestionCtaCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSuggestionCtaCardView == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a ConstraintLayout makes bind throw
      // ClassCastException rather than the missing-view error.
      ConstraintLayout creditCardSuggestionCtaContainer = (ConstraintLayout) rootView;

      id = R.id.credit_status_info_text;
      AppCompatTextView creditStatusInfoText = ViewBindings.findChildViewById(rootView, id);
      if (creditStatusInfoText == null) {
        break missingId;
      }

      id = R.id.iv_icon_cta_header;
      AppCompatImageView ivIconCtaHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCtaHeader == null) {
        break missingId;
      }

      id = R.id.ll_cta_header;
      LinearLayout llCtaHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCtaHeader == null) {
        break missingId;
      }

      id = R.id.tv_gems_title;
      AppCompatTextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      return new BottomCtaLayoutBinding((ConstraintLayout) rootView, creditCardCtaAction,
          creditCardCtaText, creditCardSuggestionCtaCardView, creditCardSuggestionCtaContainer,
          creditStatusInfoText, ivIconCtaHeader, llCtaHeader, tvGemsTitle);
    }
    // Gives a name such as "com.bralatro.timesprimeandroid:id/tv_gems_title" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, never after the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
