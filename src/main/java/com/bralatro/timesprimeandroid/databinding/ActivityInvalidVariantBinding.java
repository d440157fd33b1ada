/*
 * Binds activity_invalid_variant, whose root is a ScrollView, to fields for two TextViews, two
 * ImageViews and an AppCompatButton. inflate creates the tree and bind finds each child by id in
 * order. If bind cannot find a child, it throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ActivityInvalidVariantBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns that type and the cast in bind requires the root of
   * the layout to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final ImageView invalidVariantIv;

  @NonNull
  public final AppCompatButton loginB;

  @NonNull
  public final TextView subHeadingTv;

  /**
   * Filled from the view with id times_prime_iv. The field name does not follow the id, so
   * renaming the field leaves the lookup unchanged.
   */
  @NonNull
  public final ImageView bralaTroIv;

  private ActivityInvalidVariantBinding(@NonNull ScrollView rootView,
      @NonNull TextView headingTv, @NonNull ImageView invalidVariantIv,
      @NonNull AppCompatButton loginB, @NonNull TextView subHeadingTv,
      @NonNull ImageView bralaTroIv) {
    this.rootView = rootView;
    this.headingTv = headingTv;
    this.invalidVariantIv = invalidVariantIv;
    this.loginB = loginB;
    this.subHeadingTv = subHeadingTv;
    this.bralaTroIv = bralaTroIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvalidVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvalidVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and attachment is done explicitly afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invalid_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvalidVariantBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name whichever view
    // was absent.
    int id;
    missingId: {
      id = R.id.heading_tv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.invalid_variant_iv;
      ImageView invalidVariantIv = ViewBindings.findChildViewById(rootView, id);
      if (invalidVariantIv == null) {
        break missingId;
      }

      id = R.id.login_b;
      AppCompatButton loginB = ViewBindings.findChildViewById(rootView, id);
      if (loginB == null) {
        break missingId;
      }

      id = R.id.sub_heading_tv;
      TextView subHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTv == null) {
        break missingId;
      }

      // This lookup uses times_prime_iv even though its result is stored as bralaTroIv.
      id = R.id.times_prime_iv;
      ImageView bralaTroIv = ViewBindings.findChildViewById(rootView, id);
      if (bralaTroIv == null) {
        break missingId;
      }

      // A root that is not a ScrollView passes every lookup and then fails this cast with
      // ClassCastException.
      return new ActivityInvalidVariantBinding((ScrollView) rootView, headingTv, invalidVariantIv,
          loginB, subHeadingTv, bralaTroIv);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
