/*
 * Plays audio for rich push notifications and redraws each notification's custom big view, which
 * has a play/pause button. A static map keyed by notification id holds one AudioPlayerObject per
 * notification. AudioBroadcastReceiver calls broadcastUpdate, which creates the entry and calls
 * notifyNotification. notifyNotification prepares the MediaPlayer asynchronously on first use;
 * once the player is prepared, every call goes to notificationUpdate, which toggles playback,
 * rebuilds the RemoteViews and reposts the notification. The first post only shows a play icon,
 * and starting or pausing one notification pauses any other that is playing.
 */
package com.seldelix.library.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.push.RichPushMessage;

import com.seldelix.entity.notifications.response.Action_Buttons;
import com.seldelix.library.DrawableResourceIds;
import com.seldelix.library.LayoutIds;
import com.seldelix.library.ViewIds;
import com.seldelix.log.SeldeLixLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AudioNotificationImpl extends BaseRichNotiImpl {
    /**
     * Shared by all calls and player callbacks. An entry lives from create() until clear(), so a
     * notification's player keeps its state between taps.
     */
    static Map<Integer, AudioPlayerObject> hashMap = new HashMap<>();

    /**
     * Expects a non-null message. It handles this message last, so its own toggle runs after any
     * other playing notifications have been paused.
     */
    public static void broadcastUpdate(Context context, RichPushMessage grxRichPushMessage) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // An entry is created for this message's id if it has none yet.
        if (!hashMap.containsKey(grxRichPushMessage.getNotificationIdInt())) {
            create(grxRichPushMessage);
        }
        // broadcast the update to other notifications as well.
        for (int i : hashMap.keySet()) {
            // For each other entry whose player is playing, notifyNotification reaches
            // notificationUpdate in the INITIALIZED state with the notification already created,
            // which pauses that player and redraws its icon as play.
            if (grxRichPushMessage.getNotificationIdInt() != i) {
                if (hashMap.containsKey(i)) {
                    if (hashMap.get(i).mMediaPlayer.isPlaying()) {
                        notifyNotification(context,
                                hashMap.get(i).mGrxRichPushMessage);
                    }
                }
            }
        }
        // Example: tapping A while B plays first pauses B in the loop above, then starts A here,
        // because A is prepared, already posted and not playing.
        notifyNotification(context, grxRichPushMessage);
    }

    /**
     * Stops and releases this message's player and drops its entry; it returns early when no entry
     * exists, so a second call does nothing.
     */
    public static void clear(RichPushMessage grxRichPushMessage) {
        if (!hashMap.containsKey(grxRichPushMessage.getNotificationIdInt())) {
            return;
        }
        AudioPlayerObject audioObject = hashMap
                .get(grxRichPushMessage.getNotificationIdInt());
        if (audioObject.mMediaPlayer != null && audioObject.mMediaPlayer.isPlaying()) {
            audioObject.mMediaPlayer.stop();
        }
        if (audioObject.mMediaPlayer != null) {
            audioObject.mMediaPlayer.release();
        }
        audioObject.mMediaPlayer = null;
        audioObject.mPlayerState = PLAYER_STATE.UNINITIALIZED;
        hashMap.remove(grxRichPushMessage.getNotificationIdInt());
    }

    /**
     * Adds a fresh, unprepared MediaPlayer only when the id has no entry, so an existing player
     * and its state are never replaced.
     */
    static void create(RichPushMessage grxRichPushMessage) {
        if (!hashMap.containsKey(grxRichPushMessage.getNotificationIdInt())) {
            hashMap.put(grxRichPushMessage.getNotificationIdInt(), new AudioPlayerObject(
                    new MediaPlayer(), PLAYER_STATE.UNINITIALIZED, grxRichPushMessage));
        }
    }

    /**
     * Requires an entry for the message id, so create() must have run first.
     */
    public static void notificationUpdate(Context context, RichPushMessage grxRichPushMessage) {
        AudioPlayerObject audioObject = hashMap.get(grxRichPushMessage.getNotificationIdInt());
        PLAYER_STATE state = audioObject.mPlayerState;
        MediaPlayer mMediaPlayer = audioObject.mMediaPlayer;
        // Skips the redraw while the player of a notification that is already posted is still
        // preparing.
        if ((audioObject.notificationState == NotificationState.CREATED) && (state == PLAYER_STATE.INITIALIZING)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        BaseRichNotiImpl.checkAndCreateNotificationChannel(grxRichPushMessage, notificationManager);

        RemoteViews contentViews;

        List<Action_Buttons> action_buttons = grxRichPushMessage.getAction_buttons();

        // The layout follows the button count. No buttons use the plain layout, one and two use
        // matching layouts, and three or more use the three-button layout with only the first
        // three texts set.
        if (action_buttons != null && !action_buttons.isEmpty()) {
            if (action_buttons.size() == 1) {
                contentViews = new RemoteViews(context.getPackageName(),
                        LayoutIds.audio_notification_one_button);
                contentViews.setTextViewText(ViewIds.button1, action_buttons.get(0).getBtnText());

            } else if (action_buttons.size() == 2) {

                contentViews = new RemoteViews(context.getPackageName(),
                        LayoutIds.audio_notification_two_button);
                contentViews.setTextViewText(ViewIds.button1, action_buttons.get(0).getBtnText());
                contentViews.setTextViewText(ViewIds.button2, action_buttons.get(1).getBtnText());
            } else {

                contentViews = new RemoteViews(context.getPackageName(),
                        LayoutIds.audio_notification_three_button);
                contentViews.setTextViewText(ViewIds.button1, action_buttons.get(0).getBtnText());
                contentViews.setTextViewText(ViewIds.button2, action_buttons.get(1).getBtnText());
                contentViews.setTextViewText(ViewIds.button3, action_buttons.get(2).getBtnText());
            }
        } else {
            contentViews = new RemoteViews(context.getPackageName(),
                    LayoutIds.audio_notification);
        }

        // The base class binds the action-button clicks first; after that, the whole layout is set
        // to open the proxy activity with this message.
        BaseRichNotiImpl.Companion.bindButtonIntent(context,grxRichPushMessage,contentViews,action_buttons);
        contentViews.setOnClickPendingIntent(ViewIds.parentLayout,
                bindOpenIntent(context, grxRichPushMessage));

        // The first post never starts playback and only shows the play icon; playback starts on a
        // later call, once notificationState is CREATED.
        if (audioObject.notificationState == NotificationState.NOT_CREATED) {
            contentViews.setImageViewResource(ViewIds.playPause,
                    DrawableResourceIds.ic_baseline_play_arrow_24);
        } else {
            // Each later call toggles playback. A paused or stopped player sends the play event,
            // starts and shows the pause icon; a playing one sends the pause event, pauses and
            // shows the play icon.
            if (!mMediaPlayer.isPlaying()) {
                //Send Audio_play event
                new GrxRichNotificationEventHandler().sendPlayPauseEvent(true,grxRichPushMessage);
                mMediaPlayer.start();
                contentViews.setImageViewResource(ViewIds.playPause,
                        DrawableResourceIds.ic_baseline_pause_24);
            } else {
                if (mMediaPlayer.isPlaying()) {
                    //Send Audio_pause event
                    new GrxRichNotificationEventHandler().sendPlayPauseEvent(false,grxRichPushMessage);
                    mMediaPlayer.pause();
                }
                contentViews.setImageViewResource(ViewIds.playPause,
                        DrawableResourceIds.ic_baseline_play_arrow_24);
            }
        }

        contentViews.setTextViewText(ViewIds.primaryText,
                grxRichPushMessage.getContentTitle());
        contentViews.setTextViewText(ViewIds.secondaryText,
                grxRichPushMessage.getContentText());
        contentViews.setTextViewText(ViewIds.appName, BaseRichNotiImpl.getApplicationName(context));
        contentViews.setImageViewResource(ViewIds.appIcon,
                grxRichPushMessage.getSmallIconId());

        // The play/pause button broadcasts an "audio" event to AudioBroadcastReceiver, which
        // routes it into broadcastUpdate for this message.
        contentViews.setOnClickPendingIntent(ViewIds.playPause,
                getAudioIntent(context, grxRichPushMessage));

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, grxRichPushMessage.getChannelId());
        notificationBuilder.setSmallIcon(grxRichPushMessage.getSmallIconId());
        notificationBuilder.setContentTitle(grxRichPushMessage.getContentTitle());
        notificationBuilder.setContentText(grxRichPushMessage.getContentText());
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setAutoCancel(true);
        // Only the first post uses sound and the default alerts; the redraws after each toggle are
        // silent.
        notificationBuilder.setSilent(audioObject.notificationState == NotificationState.CREATED);
        // This is read after the toggle above, so the notification is marked ongoing only while
        // audio is playing.
        notificationBuilder.setOngoing(mMediaPlayer.isPlaying());
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setCustomBigContentView(contentViews);
        notificationBuilder.setDeleteIntent(getDeleteIntent(context, grxRichPushMessage));
        Notification notification = notificationBuilder.build();

        // When a binding id is present it replaces the numeric id, so repeated posts update one
        // notification. onCompletion makes the same choice when it cancels.
        if (grxRichPushMessage.getNotificationbindingid() != null) {
            notificationManager.notify(grxRichPushMessage.getNotificationbindingid(), notification);
        } else {
            notificationManager.notify(grxRichPushMessage.getNotificationIdInt(), notification);
        }

        // Set only after posting, so the first pass sees NOT_CREATED and every later pass takes
        // the toggle branch.
        audioObject.notificationState = NotificationState.CREATED;
    }

    /**
     * Requires an existing entry. UNINITIALIZED starts async preparation and INITIALIZED goes
     * straight to notificationUpdate. INITIALIZING matches neither branch, so taps made during
     * preparation are dropped.
     */
    public static void notifyNotification(final Context context,
            final RichPushMessage grxRichPushMessage) {

        final AudioPlayerObject audioObject = hashMap
                .get(grxRichPushMessage.getNotificationIdInt());
        PLAYER_STATE state = audioObject.mPlayerState;
        final MediaPlayer mMediaPlayer = audioObject.mMediaPlayer;
        SeldeLixLog.d("SeldeLixPush", "AudioNotificationImpl:> initialized " + state);
        SeldeLixLog.d("SeldeLixPush", "AudioNotificationImpl:> url " + grxRichPushMessage.getAudioUrl());

        if (state == PLAYER_STATE.UNINITIALIZED) {
            try {
                // The state is set before setDataSource, so a second call during preparation takes
                // neither branch.
                audioObject.mPlayerState = PLAYER_STATE.INITIALIZING;
                mMediaPlayer.setDataSource(context,
                        Uri.parse(grxRichPushMessage.getAudioUrl()));
                // The listener is set before prepareAsync so the prepared callback is not missed.
                // It looks the entry up again by id, marks it INITIALIZED and posts the first
                // view.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        AudioPlayerObject playerObject = hashMap
                                .get(grxRichPushMessage.getNotificationIdInt());
                        playerObject.mPlayerState = PLAYER_STATE.INITIALIZED;
                        SeldeLixLog.d("SeldeLixPush", "onPrepared: " + playerObject.mPlayerState);

                        notificationUpdate(context, grxRichPushMessage);
                    }
                });
                mMediaPlayer.prepareAsync();

                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        SeldeLixLog.d("SeldeLixPush", "onCompletion");
                        NotificationManager notificationManager = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // Only the notification is removed here; the map entry and the player keep
                        // their INITIALIZED state.
                        if (grxRichPushMessage != null) {
                            // When playback ends, the notification is removed by the id it was posted under.
                            if (grxRichPushMessage.getNotificationbindingid() != null) {
                                notificationManager.cancel(grxRichPushMessage.getNotificationbindingid());
                            } else {
                                notificationManager.cancel(grxRichPushMessage.getNotificationIdInt());
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // After a setDataSource failure the state returns to UNINITIALIZED, so a later
                // call takes the setup branch again; no notification is posted.
                audioObject.mPlayerState = PLAYER_STATE.UNINITIALIZED;
                SeldeLixLog.d("SeldeLixPush", "IOException " + e);
            }
        } else if (state == PLAYER_STATE.INITIALIZED) {
            notificationUpdate(context, grxRichPushMessage);
        }
    }

    private static PendingIntent bindOpenIntent(Context context,
            RichPushMessage grxRichPushMessage) {
        // A tap on the notification body opens RichNotificationProxyActivity with the message and
        // an "open" event.
        Intent openIntent = new Intent(context, RichNotificationProxyActivity.class);
        openIntent.putExtra("message", grxRichPushMessage);
        openIntent.putExtra("event", "open");
        // A random request code in 0..9999 is used. PendingIntent matching compares request codes
        // and intent filters but not extras, so a different code keeps a separate PendingIntent
        // with its own message.
        return PendingIntent.getActivity(context, new Random().nextInt(10000), openIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    // Create the button intent for the audio.
    static PendingIntent getAudioIntent(Context context,
            RichPushMessage grxRichPushMessage) {
        Intent buttonIntent = new Intent(context,AudioBroadcastReceiver.class);
        buttonIntent.putExtra("event", "audio");
        buttonIntent.putExtra("message", grxRichPushMessage);
        // The random category makes each Intent differ under Intent.filterEquals, so this
        // PendingIntent is not matched to an older one that carries a stale message.
        buttonIntent.addCategory(UUID.randomUUID().toString());
        return PendingIntent.getBroadcast(context, new Random().nextInt(10000),
                buttonIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    // Create the intent sent when the notification is dismissed.
    static PendingIntent getDeleteIntent(Context context,
            RichPushMessage grxRichPushMessage) {
        Intent buttonIntent = new Intent
                (context,AudioBroadcastReceiver.class);
        // AudioBroadcastReceiver's audio branch does not handle the "delete" event; that event
        // reaches only the base receiver, through super.onReceive.
        buttonIntent.putExtra("event", "delete");
        buttonIntent.putExtra("message", grxRichPushMessage);
        return PendingIntent.getBroadcast(context, new Random().nextInt(10000),
                buttonIntent, PendingIntent.FLAG_IMMUTABLE);
    }

}
