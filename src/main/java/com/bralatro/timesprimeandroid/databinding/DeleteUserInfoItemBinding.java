/*
 * Binds the delete_user_info_item layout: a ConstraintLayout root with an image view and two text
 * views. bind looks up profile_icon, user_subtitle_tv and user_title_tv in that order. It returns
 * the binding only when all three are found; otherwise it throws NullPointerException naming the
 * first one missing. Both inflate overloads go through that same bind.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class DeleteUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final TextView userSubtitleTv;

  @NonNull
  public final TextView userTitleTv;

  private DeleteUserInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView profileIcon, @NonNull TextView userSubtitleTv,
      @NonNull TextView userTitleTv) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.userSubtitleTv = userSubtitleTv;
    this.userTitleTv = userTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds root to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.delete_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteUserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the missing view. For
    // example, if only user_title_tv is absent, the first two lookups succeed and the message
    // names user_title_tv.
    missingId: {
      id = R.id.profile_icon;
      AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.user_subtitle_tv;
      TextView userSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userSubtitleTv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userTitleTv == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new DeleteUserInfoItemBinding((ConstraintLayout) rootView, profileIcon, userSubtitleTv,
          userTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
