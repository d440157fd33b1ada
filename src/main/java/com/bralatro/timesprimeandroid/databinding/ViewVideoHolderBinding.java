/*
 * Gives typed access to the view_video_holder layout, whose root is itself a VideoPlayerView, so
 * no child lookups are needed. bind checks the root for null, casts it, and stores it twice, as
 * the root and as videoFrame, so both fields refer to the same object.
 */
package com.bralatro.timesprimeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.views.VideoPlayerView;

public final class ViewVideoHolderBinding implements ViewBinding {
  @NonNull
  private final VideoPlayerView rootView;

  @NonNull
  public final VideoPlayerView videoFrame;

  private ViewVideoHolderBinding(@NonNull VideoPlayerView rootView,
      @NonNull VideoPlayerView videoFrame) {
    this.rootView = rootView;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public VideoPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoHolderBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass the casts unnoticed. The
    // check rejects it up front with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the layout root is the video frame. A root of any other class
    // throws ClassCastException here.
    VideoPlayerView videoFrame = (VideoPlayerView) rootView;

    return new ViewVideoHolderBinding((VideoPlayerView) rootView, videoFrame);
  }
}
