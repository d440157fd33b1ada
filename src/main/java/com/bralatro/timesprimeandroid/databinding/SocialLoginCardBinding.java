/*
 * Binds the social_login_card layout, a CardView root holding one image view. bind takes the root
 * as the card and looks up the image, throwing with the id's resource name when the image is
 * absent. inflate builds the layout and delegates to bind.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class SocialLoginCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root itself, so it is the same CardView returned by getRoot().
   */
  @NonNull
  public final CardView socialLoginCv;

  @NonNull
  public final ImageView socialLoginOptionIv;

  private SocialLoginCardBinding(@NonNull CardView rootView, @NonNull CardView socialLoginCv,
      @NonNull ImageView socialLoginOptionIv) {
    this.rootView = rootView;
    this.socialLoginCv = socialLoginCv;
    this.socialLoginOptionIv = socialLoginOptionIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLoginCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLoginCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. attachToParent set to true adds the root through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.social_login_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLoginCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is taken by casting the root, not by searching, so a non-CardView root throws
      // ClassCastException before the image lookup.
      CardView socialLoginCv = (CardView) rootView;

      id = R.id.social_login_option_iv;
      ImageView socialLoginOptionIv = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginOptionIv == null) {
        break missingId;
      }

      return new SocialLoginCardBinding((CardView) rootView, socialLoginCv, socialLoginOptionIv);
    }
    // The only lookup is the image, so reaching this line always means social_login_option_iv was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
