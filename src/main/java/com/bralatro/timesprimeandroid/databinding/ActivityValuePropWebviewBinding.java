/*
 * Binds the views of the activity_value_prop_webview layout to typed fields, among them a WebView,
 * a shimmer container and an included error layout. inflate builds the tree and passes its root to
 * bind. bind looks up each required child by id in field order and stops at the first one absent,
 * reporting it by resource name; otherwise it hands all references to the private constructor. The
 * content field is not looked up at all: it is the root view itself, so content and getRoot refer
 * to the same object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bralatro.timesprimeandroid.R;

public final class ActivityValuePropWebviewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; returned by getRoot and also stored as
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Same object as rootView, not a child; bind takes it from the root by cast instead of by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout gemsLayout;

  /**
   * Typed as ImageView, matching the lookup in bind, so code using this field gets an ImageView
   * despite the field name.
   */
  @NonNull
  public final ImageView headingTv;

  @NonNull
  public final ImageView icGems;

  @NonNull
  public final ImageView icProfile;

  /**
   * Nested binding built by ErrorClBinding.bind from the view found under layout_error_container;
   * the included layout's views are reached through it.
   */
  @NonNull
  public final ErrorClBinding layoutErrorContainer;

  @NonNull
  public final LinearLayout llGemsTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final ConstraintLayout tpGemsLayout;

  @NonNull
  public final TextView tvGemsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind once all lookups have passed; it stores references and does no checking
   * of its own.
   */
  private ActivityValuePropWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ConstraintLayout content, @NonNull AppCompatButton ctaBtn,
      @NonNull ConstraintLayout ctaLayout, @NonNull ConstraintLayout errorLayout,
      @NonNull ConstraintLayout gemsLayout, @NonNull ImageView headingTv,
      @NonNull ImageView icGems, @NonNull ImageView icProfile,
      @NonNull ErrorClBinding layoutErrorContainer, @NonNull LinearLayout llGemsTitle,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ConstraintLayout toolbarCl,
      @NonNull ConstraintLayout tpGemsLayout, @NonNull TextView tvGemsTitle,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.content = content;
    this.ctaBtn = ctaBtn;
    this.ctaLayout = ctaLayout;
    this.errorLayout = errorLayout;
    this.gemsLayout = gemsLayout;
    this.headingTv = headingTv;
    this.icGems = icGems;
    this.icProfile = icProfile;
    this.layoutErrorContainer = layoutErrorContainer;
    this.llGemsTitle = llGemsTitle;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbarCl = toolbarCl;
    this.tpGemsLayout = tpGemsLayout;
    this.tvGemsTitle = tvGemsTitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValuePropWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root element's layout_ attributes are not applied; the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValuePropWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, which therefore returns the layout's root rather
    // than the parent; the parent only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_value_prop_webview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValuePropWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: the first failed lookup breaks out with id set to that lookup's id, skipping
    // all later lookups and the constructor, and control drops to the throw below.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // content needs no lookup or null check because it is the root. The cast runs after back_iv
      // is found but before ctaBtn is searched for, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ctaBtn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      ConstraintLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.gems_layout;
      ConstraintLayout gemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemsLayout == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      ImageView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      ImageView icGems = ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.icProfile;
      ImageView icProfile = ViewBindings.findChildViewById(rootView, id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.layout_error_container;
      View layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }
      // The include's root is null-checked before being wrapped, so ErrorClBinding.bind is never
      // given null here.
      ErrorClBinding binding_layoutErrorContainer = ErrorClBinding.bind(layoutErrorContainer);

      id = R.id.ll_gems_title;
      LinearLayout llGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGemsTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_cl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      id = R.id.tp_gems_layout;
      ConstraintLayout tpGemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpGemsLayout == null) {
        break missingId;
      }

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

      // Final lookup; a failure here leaves id at webView's id, so the message names that view.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same cast as for content, applied to the same object, so rootView and content end up
      // identical.
      return new ActivityValuePropWebviewBinding((ConstraintLayout) rootView, backIv, content,
          ctaBtn, ctaLayout, errorLayout, gemsLayout, headingTv, icGems, icProfile,
          binding_layoutErrorContainer, llGemsTitle, shimmerViewContainer, toolbarCl,
          tpGemsLayout, tvGemsTitle, tvTitle, webView);
    }
    // Only reached through a break; getResourceName turns the stored id into its full
    // package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
