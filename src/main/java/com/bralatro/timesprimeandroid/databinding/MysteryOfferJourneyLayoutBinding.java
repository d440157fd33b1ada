/*
 * Binds the mystery_offer_journey_layout view tree, whose root is a ConstraintLayout, to thirty
 * public final fields, one per required child view. Both inflate overloads funnel into bind, which
 * may also be called directly with an existing root. bind performs the thirty lookups in sequence
 * and records the ID being sought before each one. On the first null it jumps to a single throw
 * that reports that ID by name. Only when all thirty succeed does it call the private constructor,
 * which sets every field once.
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
import com.bralatro.timesprimeandroid.views.TpxTextView;

public final class MysteryOfferJourneyLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind obtains it by casting the view it was given, not by a
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of footer1 to footer3 is looked up just before its matching footerNLayout, so if both the
   * text and its container are absent, the text view's ID is the one reported.
   */
  @NonNull
  public final TextView footer1;

  @NonNull
  public final ConstraintLayout footer1Layout;

  @NonNull
  public final TextView footer2;

  @NonNull
  public final ConstraintLayout footer2Layout;

  @NonNull
  public final TextView footer3;

  @NonNull
  public final ConstraintLayout footer3Layout;

  /**
   * Uses the ID header_tv, as the claim gift binding does; each bind searches only within the root
   * it is given, so the shared ID resolves per layout.
   */
  @NonNull
  public final TpxTextView headerTv;

  /**
   * bind checks all three left images before any right image, and on each side the base name, then
   * Three, then Two. When several are absent, the reported ID follows that sequence rather than
   * the numeric suffix.
   */
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageLeftThree;

  @NonNull
  public final ImageView imageLeftTwo;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageRightThree;

  @NonNull
  public final ImageView imageRightTwo;

  /**
   * imageView3, imageView4 and imageView6 are checked in that order, between the image pairs and
   * proceedBtn.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  /**
   * Declared as a ConstraintLayout, so an element of another type with this ID makes the
   * assignment in bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout proceedBtn;

  /**
   * The same type rule applies: the view with ID scrollView2 must be a ScrollView, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ScrollView scrollView2;

  /**
   * The textView5 group is checked as textView5, textView5Three, textView5Two, followed by
   * textView6 and textView7.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView5Three;

  @NonNull
  public final TextView textView5Two;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Declared as TpxTextView, so the views with these three IDs must be of that type; they are
   * checked in the order base, Three, Two.
   */
  @NonNull
  public final TpxTextView tpxTextView;

  @NonNull
  public final TpxTextView tpxTextViewThree;

  @NonNull
  public final TpxTextView tpxTextViewTwo;

  /**
   * Held as a plain View, so a view of any type with ID view6 is accepted.
   */
  @NonNull
  public final View view6;

  /**
   * The widget layouts are the last three checks, in the order One, Three, Two. widgetTwo is
   * examined only after the other twenty-nine lookups succeed.
   */
  @NonNull
  public final ConstraintLayout widgetOne;

  @NonNull
  public final ConstraintLayout widgetThree;

  @NonNull
  public final ConstraintLayout widgetTwo;

  /**
   * Private, so bind is the only way to build an instance; its thirty child arguments follow the
   * same order bind uses for the lookups.
   */
  private MysteryOfferJourneyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footer1, @NonNull ConstraintLayout footer1Layout,
      @NonNull TextView footer2, @NonNull ConstraintLayout footer2Layout,
      @NonNull TextView footer3, @NonNull ConstraintLayout footer3Layout,
      @NonNull TpxTextView headerTv, @NonNull ImageView imageLeft,
      @NonNull ImageView imageLeftThree, @NonNull ImageView imageLeftTwo,
      @NonNull ImageView imageRight, @NonNull ImageView imageRightThree,
      @NonNull ImageView imageRightTwo, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout proceedBtn, @NonNull ScrollView scrollView2,
      @NonNull TextView textView5, @NonNull TextView textView5Three,
      @NonNull TextView textView5Two, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TpxTextView tpxTextView, @NonNull TpxTextView tpxTextViewThree,
      @NonNull TpxTextView tpxTextViewTwo, @NonNull View view6, @NonNull ConstraintLayout widgetOne,
      @NonNull ConstraintLayout widgetThree, @NonNull ConstraintLayout widgetTwo) {
    this.rootView = rootView;
    this.footer1 = footer1;
    this.footer1Layout = footer1Layout;
    this.footer2 = footer2;
    this.footer2Layout = footer2Layout;
    this.footer3 = footer3;
    this.footer3Layout = footer3Layout;
    this.headerTv = headerTv;
    this.imageLeft = imageLeft;
    this.imageLeftThree = imageLeftThree;
    this.imageLeftTwo = imageLeftTwo;
    this.imageRight = imageRight;
    this.imageRightThree = imageRightThree;
    this.imageRightTwo = imageRightTwo;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.proceedBtn = proceedBtn;
    this.scrollView2 = scrollView2;
    this.textView5 = textView5;
    this.textView5Three = textView5Three;
    this.textView5Two = textView5Two;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tpxTextView = tpxTextView;
    this.tpxTextViewThree = tpxTextViewThree;
    this.tpxTextViewTwo = tpxTextViewTwo;
    this.view6 = view6;
    this.widgetOne = widgetOne;
    this.widgetThree = widgetThree;
    this.widgetTwo = widgetTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysteryOfferJourneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes produce no layout parameters until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysteryOfferJourneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching through it would return the parent, while bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.mystery_offer_journey_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryOfferJourneyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id lives outside the labelled block, so after any break it still names the failed lookup
    // when control reaches the throw.
    missingId: {
      // findChildViewById looks only beneath rootView, so a null here means no descendant carries
      // this ID; the root's own ID is never matched.
      id = R.id.footer1;
      TextView footer1 = ViewBindings.findChildViewById(rootView, id);
      if (footer1 == null) {
        break missingId;
      }

      id = R.id.footer1Layout;
      ConstraintLayout footer1Layout = ViewBindings.findChildViewById(rootView, id);
      if (footer1Layout == null) {
        break missingId;
      }

      id = R.id.footer2;
      TextView footer2 = ViewBindings.findChildViewById(rootView, id);
      if (footer2 == null) {
        break missingId;
      }

      id = R.id.footer2Layout;
      ConstraintLayout footer2Layout = ViewBindings.findChildViewById(rootView, id);
      if (footer2Layout == null) {
        break missingId;
      }

      id = R.id.footer3;
      TextView footer3 = ViewBindings.findChildViewById(rootView, id);
      if (footer3 == null) {
        break missingId;
      }

      id = R.id.footer3Layout;
      ConstraintLayout footer3Layout = ViewBindings.findChildViewById(rootView, id);
      if (footer3Layout == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TpxTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageLeftThree;
      ImageView imageLeftThree = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftThree == null) {
        break missingId;
      }

      id = R.id.imageLeftTwo;
      ImageView imageLeftTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftTwo == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.imageRightThree;
      ImageView imageRightThree = ViewBindings.findChildViewById(rootView, id);
      if (imageRightThree == null) {
        break missingId;
      }

      id = R.id.imageRightTwo;
      ImageView imageRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageRightTwo == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      ConstraintLayout proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView5Three;
      TextView textView5Three = ViewBindings.findChildViewById(rootView, id);
      if (textView5Three == null) {
        break missingId;
      }

      id = R.id.textView5Two;
      TextView textView5Two = ViewBindings.findChildViewById(rootView, id);
      if (textView5Two == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tpxTextView;
      TpxTextView tpxTextView = ViewBindings.findChildViewById(rootView, id);
      if (tpxTextView == null) {
        break missingId;
      }

      id = R.id.tpxTextViewThree;
      TpxTextView tpxTextViewThree = ViewBindings.findChildViewById(rootView, id);
      if (tpxTextViewThree == null) {
        break missingId;
      }

      id = R.id.tpxTextViewTwo;
      TpxTextView tpxTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (tpxTextViewTwo == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.widgetOne;
      ConstraintLayout widgetOne = ViewBindings.findChildViewById(rootView, id);
      if (widgetOne == null) {
        break missingId;
      }

      id = R.id.widgetThree;
      ConstraintLayout widgetThree = ViewBindings.findChildViewById(rootView, id);
      if (widgetThree == null) {
        break missingId;
      }

      id = R.id.widgetTwo;
      ConstraintLayout widgetTwo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTwo == null) {
        break missingId;
      }

      // The root is cast only here, after all thirty lookups, so a root that is not a
      // ConstraintLayout passes every child check and then fails with ClassCastException.
      return new MysteryOfferJourneyLayoutBinding((ConstraintLayout) rootView, footer1,
          footer1Layout, footer2, footer2Layout, footer3, footer3Layout, headerTv, imageLeft,
          imageLeftThree, imageLeftTwo, imageRight, imageRightThree, imageRightTwo, imageView3,
          imageView4, imageView6, proceedBtn, scrollView2, textView5, textView5Three, textView5Two,
          textView6, textView7, tpxTextView, tpxTextViewThree, tpxTextViewTwo, view6, widgetOne,
          widgetThree, widgetTwo);
    }
    // If footer2 and widgetTwo were both missing, the footer1 and footer1Layout checks pass and
    // the footer2 check breaks with id set to R.id.footer2. The message then ends with a name of
    // the form package:id/footer2, and widgetTwo is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
