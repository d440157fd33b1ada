/*
 * Binds the views of the m_canvas_layout layout, whose root is a CardView, into one object of
 * final fields. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * five children by id and takes the card view field from the root itself. It returns an instance
 * only when all five are found; otherwise it throws with the resource name of the first missing
 * id.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralatro.timesprimeandroid.R;

public final class MCanvasLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mCanvasCross;

  @NonNull
  public final ImageView mCanvasFullScreen;

  @NonNull
  public final ImageView mCanvasIv;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one CardView.
   */
  @NonNull
  public final CardView mCanvasV;

  @NonNull
  public final FrameLayout mCanvasVideoV;

  @NonNull
  public final ImageView mCanvasVolume;

  /**
   * Private, so every instance comes from bind after all five lookups succeeded.
   */
  private MCanvasLayoutBinding(@NonNull CardView rootView, @NonNull ImageView mCanvasCross,
      @NonNull ImageView mCanvasFullScreen, @NonNull ImageView mCanvasIv, @NonNull CardView mCanvasV,
      @NonNull FrameLayout mCanvasVideoV, @NonNull ImageView mCanvasVolume) {
    this.rootView = rootView;
    this.mCanvasCross = mCanvasCross;
    this.mCanvasFullScreen = mCanvasFullScreen;
    this.mCanvasIv = mCanvasIv;
    this.mCanvasV = mCanvasV;
    this.mCanvasVideoV = mCanvasVideoV;
    this.mCanvasVolume = mCanvasVolume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MCanvasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCanvasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens on the next
    // lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.m_canvas_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCanvasLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.m_canvas_cross;
      ImageView mCanvasCross = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasCross == null) {
        break missingId;
      }

      id = R.id.m_canvas_full_screen;
      ImageView mCanvasFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasFullScreen == null) {
        break missingId;
      }

      id = R.id.m_canvas_iv;
      ImageView mCanvasIv = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasIv == null) {
        break missingId;
      }

      // No lookup is made for this field; it is the root itself. The cast runs after the first
      // three lookups, so a root that is not a CardView throws ClassCastException here even if a
      // later child is also missing.
      CardView mCanvasV = (CardView) rootView;

      id = R.id.m_canvas_video_v;
      FrameLayout mCanvasVideoV = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasVideoV == null) {
        break missingId;
      }

      id = R.id.m_canvas_volume;
      ImageView mCanvasVolume = ViewBindings.findChildViewById(rootView, id);
      if (mCanvasVolume == null) {
        break missingId;
      }

      // rootView is cast again here, so the same CardView object is passed twice, once as the root
      // and once as mCanvasV.
      return new MCanvasLayoutBinding((CardView) rootView, mCanvasCross, mCanvasFullScreen,
          mCanvasIv, mCanvasV, mCanvasVideoV, mCanvasVolume);
    }
    // id holds the first missing view in lookup order: with both m_canvas_iv and m_canvas_volume
    // absent, only m_canvas_iv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
