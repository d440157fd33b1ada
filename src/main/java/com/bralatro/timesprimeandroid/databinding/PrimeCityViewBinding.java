/*
 * Binds the prime city layout, a LinearLayout root with an ImageView and a TextView, to typed
 * fields. Inflation goes through bind, which casts the root, looks up the image and then the text
 * by id, and throws NullPointerException naming the first one missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class PrimeCityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final ImageView primeCityIv;

  @NonNull
  public final TextView primeCityTv;

  private PrimeCityViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLl,
      @NonNull ImageView primeCityIv, @NonNull TextView primeCityTv) {
    this.rootView = rootView;
    this.parentLl = parentLl;
    this.primeCityIv = primeCityIv;
    this.primeCityTv = primeCityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimeCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimeCityViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prime_city_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimeCityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-id error.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.prime_city_iv;
      ImageView primeCityIv = ViewBindings.findChildViewById(rootView, id);
      if (primeCityIv == null) {
        break missingId;
      }

      id = R.id.prime_city_tv;
      TextView primeCityTv = ViewBindings.findChildViewById(rootView, id);
      if (primeCityTv == null) {
        break missingId;
      }

      return new PrimeCityViewBinding((LinearLayout) rootView, parentLl, primeCityIv, primeCityTv);
    }
    // getResourceName turns the numeric id into its full resource name of package, type and entry,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
