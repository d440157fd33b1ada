/*
 * Gathers the push and in-app layout resource ids into one class, so code in this package can
 * refer to them without importing the app's R. Each field is a static copy of the matching
 * R.layout id, set when the class is initialized. The class holds only these ids and cannot be
 * instantiated.
 */
package com.seldelix.library;

import com.bralatro.timesprimeandroid.R;

/**
 * Layout ids of the push and in-app views, taken from the app's R.
 */
public final class LayoutIds {
  /**
   * The private constructor keeps this class a holder of static ids only.
   */
  private LayoutIds() {
  }

  /**
   * The audio, carousel, carousel-video, image and video layouts each come as a base layout plus
   * one-, two- and three-button layouts; code that picks one by button count needs all four in
   * every family.
   */
  public static final int audio_notification = R.layout.audio_notification;
  public static final int audio_notification_one_button = R.layout.audio_notification_one_button;
  public static final int audio_notification_three_button = R.layout.audio_notification_three_button;
  public static final int audio_notification_two_button = R.layout.audio_notification_two_button;
  public static final int banner = R.layout.banner;
  public static final int carousel_notification = R.layout.carousel_notification;
  public static final int carousel_notification_one_button = R.layout.carousel_notification_one_button;
  public static final int carousel_notification_three_button = R.layout.carousel_notification_three_button;
  public static final int carousel_notification_two_button = R.layout.carousel_notification_two_button;
  public static final int carousel_video_notification = R.layout.carousel_video_notification;
  public static final int carousel_video_notification_one_button = R.layout.carousel_video_notification_one_button;
  public static final int carousel_video_notification_three_button = R.layout.carousel_video_notification_three_button;
  public static final int carousel_video_notification_two_button = R.layout.carousel_video_notification_two_button;
  /**
   * The in-app layouts come from the grx_-prefixed R resources, and the permission popup has both
   * a full-screen and a central form.
   */
  public static final int grx_custom_html_inapp = R.layout.grx_custom_html_inapp;
  public static final int grx_inapp_transparent_activity = R.layout.grx_inapp_transparent_activity;
  public static final int grx_permission_popup_fullscreen = R.layout.grx_permission_popup_fullscreen;
  public static final int image_notification = R.layout.image_notification;
  public static final int image_notification_one_button = R.layout.image_notification_one_button;
  public static final int image_notification_three_button = R.layout.image_notification_three_button;
  public static final int image_notification_two_button = R.layout.image_notification_two_button;
  public static final int permission_popup = R.layout.permission_popup;
  public static final int permission_popup_central = R.layout.permission_popup_central;
  public static final int popup = R.layout.popup;
  public static final int simple_sticky_notification = R.layout.simple_sticky_notification;
  public static final int video_notification = R.layout.video_notification;
  public static final int video_notification_one_button = R.layout.video_notification_one_button;
  public static final int video_notification_three_button = R.layout.video_notification_three_button;
  public static final int video_notification_two_button = R.layout.video_notification_two_button;
}
