/*
 * Binds the views of pay_cta_layout, a pay area and a gems area, to typed fields. inflate builds
 * the tree and passes its root to bind, which looks up seven children by id in a fixed order. The
 * remaining field, tpGemsLayout, is taken from the root itself, so it is not looked up. The first
 * missing child stops bind with a NullPointerException naming its id, and no binding is created.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class PayCtaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gemsLayout;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final ConstraintLayout payCl;

  @NonNull
  public final TextView payTv1;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private PayCtaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gemsLayout, @NonNull ImageView icGems,
      @NonNull LinearLayout llGemsTitle, @NonNull ConstraintLayout payCl,
      @NonNull TextView payTv1, @NonNull ConstraintLayout tpGemsLayout,
      @NonNull TextView tvGemsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gemsLayout = gemsLayout;
    this.icGems = icGems;
    this.llGemsTitle = llGemsTitle;
    this.payCl = payCl;
    this.payTv1 = payTv1;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static PayCtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and calling addView afterwards lets the parent supply
   * layout params while bind still receives the layout's root; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static PayCtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_cta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCtaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
        break missingId;
      }

      id = R.id.pay_cl;
      ConstraintLayout payCl = ViewBindings.findChildViewById(rootView, id);
      if (payCl == null) {
        break missingId;
      }

      id = R.id.pay_tv_1;
      TextView payTv1 = ViewBindings.findChildViewById(rootView, id);
      if (payTv1 == null) {
        break missingId;
      }

      // The root is used directly for this field and is not searched for, so this step cannot
      // cause the missing-view error; the cast does require a ConstraintLayout root.
      ConstraintLayout tpGemsLayout = (ConstraintLayout) rootView;

      id = R.id.tv_gems_title;
      TextView tvGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PayCtaLayoutBinding((ConstraintLayout) rootView, gemsLayout, icGems,
          llGemsTitle, payCl, payTv1, tpGemsLayout, tvGemsTitle, tvTitle);
    }
    // For example, if gems_layout, ic_gems and ll_gems_title are found but pay_cl is not, id is
    // R.id.pay_cl here and the message names pay_cl; the later ids, up to tv_title, are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
