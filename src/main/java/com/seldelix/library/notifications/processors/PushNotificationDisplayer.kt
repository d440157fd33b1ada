/*
 * Turns a PushMessage into a posted system notification. createAndDisplayNotification first makes
 * sure a notification channel exists on Android 8.0 and later, then asks a NotificationFactory for
 * a builder, using the one from GrxPushConfigOptions when it is set. Regular and sticky messages
 * get different content, delete and close-button PendingIntents built by PushActionIntents. A
 * delivered broadcast is sent, and the notification is posted under its binding id or its numeric
 * id. The NotificationManager fetched at construction is the only state shared across calls.
 */
package com.seldelix.library.notifications.processors

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import app.notification.GrxPushConfigOptions
import app.push.PushMessage
import com.seldelix.library.ViewIds
import com.seldelix.library.notifications.NotificationFactory
import com.seldelix.library.notifications.entities.GrxNotificationResultType
import com.seldelix.log.SeldeLixLog
import notification.PushActionIntents

import kotlin.random.Random

class PushNotificationDisplayer constructor(
    private val notificationProvider: NotificationFactory,
    private val grxPushConfigOptions: GrxPushConfigOptions,
    private val appContext: Context
) {
    /**
     * Looked up once from the application context and reused for channel creation and every notify
     * call.
     */
    private val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Tapping a regular notification opens the content activity, and swiping it away fires the
     * delete broadcast.
     */
    private fun addPushPendingIntents(
        grxPushMessage: PushMessage,
        builder: NotificationCompat.Builder
    ) {
        builder.setContentIntent(getContentIntent(grxPushMessage))
        builder.setDeleteIntent(getDeleteIntent(grxPushMessage))
    }

    /**
     * Sticky notifications use custom layouts, so the close button is wired on both the collapsed
     * and expanded RemoteViews.
     */
    private fun addStickyPushPendingIntents(
        grxPushMessage: PushMessage,
        builder: NotificationCompat.Builder
    ) {
        // closebutton null or "0" makes the close button dismiss through the delete broadcast. "1"
        // makes it open the content activity. Any other value leaves the close button with no
        // click handler.
        if (grxPushMessage.closebutton != null && !grxPushMessage.closebutton.equals("0")) {

            if (grxPushMessage.closebutton != null && grxPushMessage.closebutton.equals("1")) {
                SeldeLixLog.d("SeldeLixPush", "closebutton: "+"1")
                builder.contentView.setOnClickPendingIntent(
                    ViewIds.closeButton,
                    getStickyContentIntent(grxPushMessage)
                )
                builder.bigContentView.setOnClickPendingIntent(
                    ViewIds.closeButton,
                    getStickyContentIntent(grxPushMessage)
                )
            }

        } else {
            SeldeLixLog.d("SeldeLixPush", "closebutton null" )
            builder.contentView.setOnClickPendingIntent(
                ViewIds.closeButton,
                getStickyDeleteIntent(grxPushMessage)
            )
            builder.bigContentView.setOnClickPendingIntent(
                ViewIds.closeButton,
                getStickyDeleteIntent(grxPushMessage)
            )
        }

        // Runs for every closebutton value, so tapping the body always opens the sticky content
        // activity.
        builder.setContentIntent(getStickyContentIntent(grxPushMessage))
    }

    /**
     * On Android 8.0 and later a notification is not shown unless its channel exists, so this must
     * run before notify.
     */
    private fun checkAndCreateNotificationChannel(grxPushMessage: PushMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A blank id, or an id equal to the default channel's id, falls back to the shared
            // default channel.
            if (grxPushMessage.channelId.isBlank() ||
                grxPushMessage.channelId == "com.seldelix.library.notifications"
            ) {
                createDefaultNotificationChannel()
            } else {
                // The channel name falls back to the channel id when the name is null or blank.
                val channelName = grxPushMessage.channelName?.takeIf { it.isNotBlank() } ?: grxPushMessage.channelId
                // Compared ignoring case. "HIGH" gives IMPORTANCE_HIGH through getImportance, and
                // "low" or any unknown value ends up as IMPORTANCE_DEFAULT, the same as the
                // "default" branch.
                if (!grxPushMessage.trayPriority.equals("default",true)) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            grxPushMessage.channelId,
                            channelName, getImportance(grxPushMessage.trayPriority)
                        )
                    )
                } else {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            grxPushMessage.channelId,
                            channelName, NotificationManager.IMPORTANCE_DEFAULT
                        )
                    )
                }
            }
        }
    }

    /**
     * Creates the channel used whenever a message names no channel of its own.
     */
    private fun createDefaultNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "com.seldelix.library.notifications",
                    "seldelixNotifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    private fun displayNotification(grxPushMessage: PushMessage) {
        // isstickynotification null or "0" takes the regular path and "1" takes the sticky path.
        // Any other value posts nothing and sends no delivered broadcast.
        if (grxPushMessage.isstickynotification != null && !grxPushMessage.isstickynotification.equals("0")) {

            if (grxPushMessage.isstickynotification != null && grxPushMessage.isstickynotification.equals("1")) {
                SeldeLixLog.d("SeldeLixPush", "Hello isstickynotification -yes" )

                // A cancelled result from the factory means nothing is posted and no broadcast is
                // sent.
                val notificationResult = getNotificationProvider().createStickyNotification(grxPushMessage)
                if (notificationResult.result == GrxNotificationResultType.RESULT_OK) {
                    SeldeLixLog.d("SeldeLixPush", "Hello isstickynotification -RESULT_OK" )

                    addStickyPushPendingIntents(grxPushMessage, notificationResult.builder)
                    // The delivered broadcast goes out before notify, so receivers see it even if
                    // posting has no visible effect.
                    sendPushDeliveredBroadCast(grxPushMessage)
                    // The binding id takes precedence over notificationIdInt. Posting again with
                    // the same id replaces the earlier notification instead of adding a new one.
                    if (grxPushMessage.notificationbindingid != null) {
                        notificationManager.notify(
                            grxPushMessage.notificationbindingid!!,
                            notificationResult.builder.build()
                        )
                    } else {
                        notificationManager.notify(
                            grxPushMessage.notificationIdInt,
                            notificationResult.builder.build()
                        )
                    }

                } else {
                    SeldeLixLog.d("SeldeLixPush", "Hello isstickynotification -RESULT_CANCELLED" )

                    SeldeLixLog.d("SeldeLixPush", "sticky notification cancelled")
                }
            }

        } else {
            SeldeLixLog.d("SeldeLixPush", "Hello isstickynotification -no" )

            // The regular path accepts three results: OK posts, NOTI_HANDLED_BY_APP only reports
            // delivery, and anything else is logged and dropped.
            val notificationResult = getNotificationProvider().createNotification(grxPushMessage)
            if (notificationResult.result == GrxNotificationResultType.RESULT_OK) {
                addPushPendingIntents(grxPushMessage, notificationResult.builder)
                sendPushDeliveredBroadCast(grxPushMessage)
                if (grxPushMessage.notificationbindingid != null) {
                    notificationManager.notify(
                        grxPushMessage.notificationbindingid!!,
                        notificationResult.builder.build()
                    )
                } else {
                    notificationManager.notify(
                        grxPushMessage.notificationIdInt,
                        notificationResult.builder.build()
                    )
                }

            } else if (notificationResult.result == GrxNotificationResultType.RESULT_NOTI_HANDLED_BY_APP) {
                // The app displays this message itself, so only delivery is reported and no
                // notification is posted here.
                sendPushDeliveredBroadCast(grxPushMessage)
            } else {
                SeldeLixLog.d("SeldeLixPush", "notification cancelled")
            }
        }


    }

    /**
     * Request code 0 is shared by every regular content intent, so each one differs from the
     * others only by its Intent.
     */
    private fun getContentIntent(grxPushMessage: PushMessage): PendingIntent {
        return PendingIntent.getActivity(
            appContext,
            0 /* Request code */,
            PushActionIntents.getPushContentIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The request code is a random value from 0 to 999, so delete intents for different
     * notifications usually get distinct PendingIntents.
     */
    private fun getDeleteIntent(grxPushMessage: PushMessage): PendingIntent {
        return PendingIntent.getBroadcast(
            appContext, Random.nextInt(1000) /* Request code */,
            PushActionIntents.getPushDeleteIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Checked on every call, so a provider set in the config options overrides the one passed to
     * the constructor.
     */
    private fun getNotificationProvider(): NotificationFactory {
        return grxPushConfigOptions.notificationProvider ?: notificationProvider
    }

    /**
     * Same as getContentIntent but builds the sticky content Intent, also with request code 0.
     */
    private fun getStickyContentIntent(grxPushMessage: PushMessage): PendingIntent {
        return PendingIntent.getActivity(
            appContext,
            0 /* Request code */,
            PushActionIntents.getStickyPushContentIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getStickyDeleteIntent(grxPushMessage: PushMessage): PendingIntent {
        return PendingIntent.getBroadcast(
            appContext, Random.nextInt(1000) /* Request code */,
            PushActionIntents.getStickyPushDeleteIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Sent for both posted and app-handled messages, never for cancelled ones.
     */
    private fun sendPushDeliveredBroadCast(grxPushMessage: PushMessage) {
        appContext.sendBroadcast(
            PushActionIntents.getPushDeliveredIntent(
                appContext,
                grxPushMessage
            )
        )
    }

    /**
     * Public entry point. Channel creation must come first, because display posts to the channel
     * named by the message.
     */
    fun createAndDisplayNotification(pushMessage: PushMessage) {
        SeldeLixLog.d("SeldeLixPush", "createAndDisplayNotification:")

        checkAndCreateNotificationChannel(pushMessage)
        displayNotification(pushMessage)
    }


    /**
     * Maps a priority string, ignoring case, to a channel importance. "high" gives
     * IMPORTANCE_HIGH, "max" gives IMPORTANCE_MAX, and null or any other string gives
     * IMPORTANCE_DEFAULT.
     */
    fun getImportance(priority : String? ): Int {
        var importance = NotificationManager.IMPORTANCE_DEFAULT
        if ("high".equals(priority, true)) {
            importance = NotificationManager.IMPORTANCE_HIGH
        }else if ("max".equals(priority, true)) {
            importance = NotificationManager.IMPORTANCE_MAX
        }
        return importance
    }
}
