/*
 * Gives typed access to the four child views of the fragment_web_view layout: a close icon, a
 * frame, a loading container and a WebView. inflate builds the tree and passes its root to bind.
 * bind finds each child by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private and reached only from bind, after all four lookups have returned
   * non-null.
   */
  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull FrameLayout flWebView, @NonNull ConstraintLayout loading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.flWebView = flWebView;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so bind receives the layout root. With attachToParent true, a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // The ids are checked in this order, so if both cross_iv and web_view are absent, the error
      // names cross_iv.
      id = R.id.cross_iv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.fl_web_view;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException after the lookups succeed.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, crossIv, flWebView, loading,
          webView);
    }
    // id holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
