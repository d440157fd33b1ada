/*
 * Binds the activity_web_view layout's frame container, close image and WebView to typed fields,
 * with content standing for the root view itself. bind looks up the three children by id and
 * reports the first missing one by resource name through a NullPointerException; otherwise it
 * builds the binding. The inflate methods create the tree and delegate to bind.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout flWebView,
      @NonNull ImageView ivClose, @NonNull WebView webView) {
    this.rootView = rootView;
    this.content = content;
    this.flWebView = flWebView;
    this.ivClose = ivClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // content is the root cast to ConstraintLayout and is set before any lookup assigns id. A
      // failed cast throws ClassCastException instead of breaking, so the throw below never runs
      // with id unassigned.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fl_web_view;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, content, flWebView, ivClose,
          webView);
    }
    // Reached only by a break, with id naming the first of the three lookups that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
