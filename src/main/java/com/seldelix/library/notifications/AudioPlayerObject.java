/*
 * Mutable per-notification record held in AudioNotificationImpl's map. It holds the player, its
 * preparation state, the message to redraw, and whether the notification has been posted yet,
 * starting as NOT_CREATED.
 */
package com.seldelix.library.notifications;

import android.media.MediaPlayer;

import app.push.RichPushMessage;

class AudioPlayerObject {
    NotificationState notificationState = NotificationState.NOT_CREATED;
    PLAYER_STATE mPlayerState;
    MediaPlayer mMediaPlayer;
    RichPushMessage mGrxRichPushMessage;

    public AudioPlayerObject(MediaPlayer mediaPlayer,
                             PLAYER_STATE playerState, RichPushMessage grxRichPushMessage) {
        mMediaPlayer = mediaPlayer;
        mPlayerState = playerState;
        mGrxRichPushMessage = grxRichPushMessage;
    }
}
