/*
 * Posts rich push notifications: createAndDisplayNotification first ensures an Android 8.0+
 * channel exists for the message, then asks a provider to build it. The provider in the config
 * options, when set, takes the place of the injected one. Only a RESULT_OK result leads to a
 * delivered broadcast and a notify call; anything else is just logged.
 */
package com.seldelix.library.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import com.seldelix.library.notifications.entities.GrxNotificationResultType
import com.seldelix.log.SeldeLixLog

import app.notification.GrxRichPushConfigOptions
import app.push.RichPushMessage

import notification.PushBroadcastIntents

class NotificationPublisher(
    private val notificationProvider: RichNotificationProvider,
    private val grxPushConfigOptions: GrxRichPushConfigOptions,
    private val appContext: Context
) {
    private val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun checkAndCreateNotificationChannel(grxPushMessage: RichPushMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Blank ids and the library's own channel id both route to the shared default channel,
            // so that id is never created with a message-supplied name.
            if (grxPushMessage.channelId.isBlank() ||
                grxPushMessage.channelId == "com.seldelix.library.notifications"
            ) {
                createDefaultNotificationChannel()
            } else {
                // A missing or blank channel name falls back to the id, so the user-visible
                // channel label is never empty.
                var channelName = grxPushMessage.channelName
                if (channelName == null || channelName.isBlank()) {
                    channelName = grxPushMessage.channelId
                }

                // Creating a channel whose id already exists does not change its importance, so
                // this can run for every message on the same channel.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        grxPushMessage.channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }

    private fun createDefaultNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id here must stay equal to the one checked in checkAndCreateNotificationChannel,
            // since both paths refer to this channel.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "com.seldelix.library.notifications",
                    "seldelixNotifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    private fun displayNotification(grxPushMessage: RichPushMessage) {
        val notificationProvider = getNotificationProvider()
        val grxNotificationResult = notificationProvider.createRichNotification(grxPushMessage)
        if (grxNotificationResult.result == GrxNotificationResultType.RESULT_OK) {
            // The delivered broadcast goes out before the notify call, even when the result
            // carries no builder.
            sendPushDeliveredBroadCast(grxPushMessage)
            val builder = grxNotificationResult.builder
            if (builder != null) {
                // A binding id, when present, is used as the notification id instead of
                // notificationIdInt; posting again with the same id replaces the earlier
                // notification.
                if (grxPushMessage.notificationbindingid != null) {
                    notificationManager.notify(grxPushMessage.notificationbindingid!!, builder.build())
                } else {
                    notificationManager.notify(grxPushMessage.notificationIdInt, builder.build())
                }
            }
        } else {
            SeldeLixLog.d("SeldeLixPush", "notification cancelled")
        }
    }

    private fun getContentIntent(grxPushMessage: RichPushMessage): PendingIntent {
        return PendingIntent.getActivity(
            appContext,
            0,
            PushBroadcastIntents.getPushContentIntent(appContext, grxPushMessage),
            0
        )
    }

    private fun getNotificationProvider(): RichNotificationProvider {
        val notificationProvider = grxPushConfigOptions.notificationProvider
        return notificationProvider ?: this.notificationProvider
    }

    private fun sendPushDeliveredBroadCast(grxPushMessage: RichPushMessage) {
        appContext.sendBroadcast(PushBroadcastIntents.getPushDeliveredIntent(appContext, grxPushMessage))
    }

    fun createAndDisplayNotification(pushMessage: RichPushMessage) {
        SeldeLixLog.d("SeldeLixPush", "createAndDisplayNotification:")
        checkAndCreateNotificationChannel(pushMessage)
        displayNotification(pushMessage)
    }
}
