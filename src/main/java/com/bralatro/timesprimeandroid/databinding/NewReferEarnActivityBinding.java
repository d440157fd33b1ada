/*
 * Holds typed references to the views of the new_refer_earn_activity layout, whose root is a
 * ScrollView. The two inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called directly on a view tree that is already inflated. bind looks up 38 child
 * views by id, in a fixed order, and builds the binding only if every one is found; otherwise it
 * throws for the first id that is missing. Because of this, a binding that exists never holds a
 * null view, and its fields stay the same for its whole life.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

/**
 * Every field is final and is set once in the private constructor, so a binding always points at
 * the same view objects. If the layout is inflated again, the caller needs a new binding.
 */
public final class NewReferEarnActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the ScrollView type, so the override
   * there can return ScrollView without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, like dashedDivider2, dashedDividerV and faqL1, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final View dashedDivider2;

  @NonNull
  public final View dashedDividerV;

  @NonNull
  public final TextView earningsTV;

  @NonNull
  public final ImageView faqCta;

  @NonNull
  public final View faqL1;

  @NonNull
  public final TextView faqTv;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView howToSubtitle1;

  @NonNull
  public final TextView howToSubtitle2;

  @NonNull
  public final TextView howToSubtitle3;

  @NonNull
  public final TextView howToTitle1;

  @NonNull
  public final TextView howToTitle2;

  @NonNull
  public final TextView howToTitle3;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView referImage;

  @NonNull
  public final TextView referrerTitle1;

  @NonNull
  public final TextView referrerTitle2;

  @NonNull
  public final TextView savingsAmount;

  @NonNull
  public final ConstraintLayout savingsLayout;

  @NonNull
  public final ImageView socialIcon1;

  @NonNull
  public final ImageView socialIcon2;

  @NonNull
  public final ImageView socialIcon3;

  @NonNull
  public final ConstraintLayout socialIconOne;

  @NonNull
  public final ConstraintLayout socialIconTwo;

  @NonNull
  public final ConstraintLayout socialIconthree;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ImageView tncCta;

  @NonNull
  public final TextView tncTv;

  /**
   * Only bind calls this constructor, after it has checked every argument for null. The parameter
   * order must match the argument list in bind's return statement. To add a view, add a field, a
   * parameter, an assignment here and a lookup in bind, all together.
   */
  private NewReferEarnActivityBinding(@NonNull ScrollView rootView, @NonNull View back,
      @NonNull ImageView backIV, @NonNull TextView codeTv,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull View dashedDivider2,
      @NonNull View dashedDividerV, @NonNull TextView earningsTV, @NonNull ImageView faqCta,
      @NonNull View faqL1, @NonNull TextView faqTv, @NonNull TextView header,
      @NonNull TextView howToSubtitle1, @NonNull TextView howToSubtitle2,
      @NonNull TextView howToSubtitle3, @NonNull TextView howToTitle1,
      @NonNull TextView howToTitle2, @NonNull TextView howToTitle3, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull ImageView referImage,
      @NonNull TextView referrerTitle1, @NonNull TextView referrerTitle2,
      @NonNull TextView savingsAmount, @NonNull ConstraintLayout savingsLayout,
      @NonNull ImageView socialIcon1, @NonNull ImageView socialIcon2,
      @NonNull ImageView socialIcon3, @NonNull ConstraintLayout socialIconOne,
      @NonNull ConstraintLayout socialIconTwo, @NonNull ConstraintLayout socialIconthree,
      @NonNull TextView textView10, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull ImageView tncCta, @NonNull TextView tncTv) {
    this.rootView = rootView;
    this.back = back;
    this.backIV = backIV;
    this.codeTv = codeTv;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.dashedDivider2 = dashedDivider2;
    this.dashedDividerV = dashedDividerV;
    this.earningsTV = earningsTV;
    this.faqCta = faqCta;
    this.faqL1 = faqL1;
    this.faqTv = faqTv;
    this.header = header;
    this.howToSubtitle1 = howToSubtitle1;
    this.howToSubtitle2 = howToSubtitle2;
    this.howToSubtitle3 = howToSubtitle3;
    this.howToTitle1 = howToTitle1;
    this.howToTitle2 = howToTitle2;
    this.howToTitle3 = howToTitle3;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.referImage = referImage;
    this.referrerTitle1 = referrerTitle1;
    this.referrerTitle2 = referrerTitle2;
    this.savingsAmount = savingsAmount;
    this.savingsLayout = savingsLayout;
    this.socialIcon1 = socialIcon1;
    this.socialIcon2 = socialIcon2;
    this.socialIcon3 = socialIcon3;
    this.socialIconOne = socialIconOne;
    this.socialIconTwo = socialIconTwo;
    this.socialIconthree = socialIconthree;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tncCta = tncCta;
    this.tncTv = tncTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReferEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReferEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attachToRoot is always false. With false, inflate returns the new root view and not the
    // parent, and bind needs that new root.
    View root = inflater.inflate(R.layout.new_refer_earn_activity, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. When it is false, parent is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So if the layout lacks a required view, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static NewReferEarnActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // This labeled block replaces a run of early returns. Any break skips the return statement and
    // lands on the throw below, with id still set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched for. For
      // example, if back is found but backIV is not, the break happens while id holds the backIV
      // id, and the message names backIV.
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // Resource ids can differ from field names: the id dashed_divider2 fills dashedDivider2. The
      // error message shows the resource name, not the field name.
      id = R.id.dashed_divider2;
      View dashedDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (dashedDivider2 == null) {
        break missingId;
      }

      id = R.id.dashed_divider_v;
      View dashedDividerV = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerV == null) {
        break missingId;
      }

      id = R.id.earningsTV;
      TextView earningsTV = ViewBindings.findChildViewById(rootView, id);
      if (earningsTV == null) {
        break missingId;
      }

      id = R.id.faqCta;
      ImageView faqCta = ViewBindings.findChildViewById(rootView, id);
      if (faqCta == null) {
        break missingId;
      }

      id = R.id.faqL1;
      View faqL1 = ViewBindings.findChildViewById(rootView, id);
      if (faqL1 == null) {
        break missingId;
      }

      id = R.id.faqTv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.howToSubtitle1;
      TextView howToSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (howToSubtitle1 == null) {
        break missingId;
      }

      id = R.id.howToSubtitle2;
      TextView howToSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (howToSubtitle2 == null) {
        break missingId;
      }

      id = R.id.howToSubtitle3;
      TextView howToSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (howToSubtitle3 == null) {
        break missingId;
      }

      id = R.id.howToTitle1;
      TextView howToTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (howToTitle1 == null) {
        break missingId;
      }

      id = R.id.howToTitle2;
      TextView howToTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (howToTitle2 == null) {
        break missingId;
      }

      id = R.id.howToTitle3;
      TextView howToTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (howToTitle3 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.referImage;
      ImageView referImage = ViewBindings.findChildViewById(rootView, id);
      if (referImage == null) {
        break missingId;
      }

      id = R.id.referrerTitle1;
      TextView referrerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (referrerTitle1 == null) {
        break missingId;
      }

      id = R.id.referrerTitle2;
      TextView referrerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (referrerTitle2 == null) {
        break missingId;
      }

      id = R.id.savingsAmount;
      TextView savingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmount == null) {
        break missingId;
      }

      id = R.id.savingsLayout;
      ConstraintLayout savingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsLayout == null) {
        break missingId;
      }

      id = R.id.socialIcon1;
      ImageView socialIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon1 == null) {
        break missingId;
      }

      id = R.id.socialIcon2;
      ImageView socialIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon2 == null) {
        break missingId;
      }

      id = R.id.socialIcon3;
      ImageView socialIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon3 == null) {
        break missingId;
      }

      id = R.id.socialIconOne;
      ConstraintLayout socialIconOne = ViewBindings.findChildViewById(rootView, id);
      if (socialIconOne == null) {
        break missingId;
      }

      id = R.id.socialIconTwo;
      ConstraintLayout socialIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (socialIconTwo == null) {
        break missingId;
      }

      id = R.id.socialIconthree;
      ConstraintLayout socialIconthree = ViewBindings.findChildViewById(rootView, id);
      if (socialIconthree == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tncCta;
      ImageView tncCta = ViewBindings.findChildViewById(rootView, id);
      if (tncCta == null) {
        break missingId;
      }

      id = R.id.tncTv;
      TextView tncTv = ViewBindings.findChildViewById(rootView, id);
      if (tncTv == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all 38 lookups succeed. A root of any other
      // class then throws a ClassCastException, not the missing-view exception.
      return new NewReferEarnActivityBinding((ScrollView) rootView, back, backIV, codeTv,
          constraintLayout5, constraintLayout6, constraintLayout7, dashedDivider2, dashedDividerV,
          earningsTV, faqCta, faqL1, faqTv, header, howToSubtitle1, howToSubtitle2, howToSubtitle3,
          howToTitle1, howToTitle2, howToTitle3, imageView12, imageView13, imageView14, referImage,
          referrerTitle1, referrerTitle2, savingsAmount, savingsLayout, socialIcon1, socialIcon2,
          socialIcon3, socialIconOne, socialIconTwo, socialIconthree, textView10, textView14,
          textView15, tncCta, tncTv);
    }
    // Resources.getResourceName returns the full package:type/entry name for the failing id. If
    // the id has no name in the resources, it throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException. Its message is the fixed prefix followed by that full
    // name, for example "Missing required view with ID: " and then the name ending in id/tncTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
