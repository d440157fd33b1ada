/*
 * Binds the profile item layout, a CardView with two ImageViews, a ConstraintLayout and two
 * TextViews, to typed fields. inflate builds the tree and passes the root to bind, which resolves
 * all five children by id in declaration order and builds the binding only when every lookup
 * succeeds. A missing view stops the chain at the first gap and produces a NullPointerException
 * naming that id, so views after it are not checked.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final ConstraintLayout desCl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView profileOptionIv;

  @NonNull
  public final TextView subHeaderTv;

  private ProfileItemBinding(@NonNull CardView rootView, @NonNull ImageView chevronIv,
      @NonNull ConstraintLayout desCl, @NonNull TextView headerTv,
      @NonNull ImageView profileOptionIv, @NonNull TextView subHeaderTv) {
    this.rootView = rootView;
    this.chevronIv = chevronIv;
    this.desCl = desCl;
    this.headerTv = headerTv;
    this.profileOptionIv = profileOptionIv;
    this.subHeaderTv = subHeaderTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches manually below; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the failing view; for example, if
    // header_tv is absent, chevron_iv and des_cl have already resolved and the message names
    // header_tv.
    missingId: {
      id = R.id.chevron_iv;
      ImageView chevronIv = ViewBindings.findChildViewById(rootView, id);
      if (chevronIv == null) {
        break missingId;
      }

      id = R.id.des_cl;
      ConstraintLayout desCl = ViewBindings.findChildViewById(rootView, id);
      if (desCl == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.profile_option_iv;
      ImageView profileOptionIv = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionIv == null) {
        break missingId;
      }

      id = R.id.sub_header_tv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // ClassCastException even though every child was found.
      return new ProfileItemBinding((CardView) rootView, chevronIv, desCl, headerTv,
          profileOptionIv, subHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
