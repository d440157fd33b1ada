/*
 * Holds static helpers for rich notification builders. They create notification channels on
 * Android O and later, read the app's display name, and attach click PendingIntents to RemoteViews
 * buttons. Each button intent opens RichNotificationProxyActivity with the message, an "open"
 * event and the button's index.
 */
package com.seldelix.library.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import com.seldelix.entity.notifications.response.Action_Buttons
import com.seldelix.library.ViewIds
import app.push.RichPushMessage
import java.util.Random
import java.util.UUID

open class BaseRichNotiImpl {

    companion object {
        /**
         * Binds at most three buttons: index 0 to ViewIds.button1, 1 to button2 and 2 to button3.
         * A list of five binds the first three and ignores the rest, and a null or empty list
         * binds nothing.
         */
        fun bindButtonIntent(
            context: Context,
            grxRichPushMessage: RichPushMessage,
            remoteViews: RemoteViews,
            action_buttonsList: List<Action_Buttons>?
        ) {
            if (action_buttonsList != null && action_buttonsList.isNotEmpty()) {
                if (action_buttonsList.size > 0) {
                    remoteViews.setOnClickPendingIntent(ViewIds.button1, bindButtonIntent(context, grxRichPushMessage, action_buttonsList, 0))
                }
                if (action_buttonsList.size > 1) {
                    remoteViews.setOnClickPendingIntent(ViewIds.button2, bindButtonIntent(context, grxRichPushMessage, action_buttonsList, 1))
                }
                if (action_buttonsList.size > 2) {
                    remoteViews.setOnClickPendingIntent(ViewIds.button3, bindButtonIntent(context, grxRichPushMessage, action_buttonsList, 2))
                }
            }
        }

        @JvmStatic
        fun checkAndCreateNotificationChannel(grxPushMessage: RichPushMessage, notificationManager: NotificationManager) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // An empty channel id or the library's own id falls back to the default channel.
                // Any other id gets a channel at default importance, named by channelName, or by
                // the id when channelName is empty. Below API 26 channels do not exist, so nothing
                // is created.
                if (grxPushMessage.channelId.isEmpty() || grxPushMessage.channelId == "com.seldelix.library.notifications") {
                    createDefaultNotificationChannel(notificationManager)
                } else {
                    val channelName = if (!TextUtils.isEmpty(grxPushMessage.channelName)) grxPushMessage.channelName else grxPushMessage.channelId
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val channel = NotificationChannel(grxPushMessage.channelId, channelName, importance)
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }

        fun createDefaultNotificationChannel(notificationManager: NotificationManager) {
            // This is the same id that checkAndCreateNotificationChannel treats as the default, so
            // both paths end on one channel.
            val channelId = "com.seldelix.library.notifications"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "seldelixNotifications"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, channelName, importance)
                notificationManager.createNotificationChannel(channel)
            }
        }

        @JvmStatic
        fun getApplicationName(context: Context): String {
            val applicationInfo = context.applicationInfo
            val stringId = applicationInfo.labelRes
            // A labelRes of 0 means the label is not a string resource, so the literal
            // nonLocalizedLabel is used instead of a resource lookup.
            return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
        }


        /**
         * Each button opens RichNotificationProxyActivity with event "open" and its index. The
         * random request code, in [0, 10000), and a unique category keep buttons from resolving to the same
         * PendingIntent. Intents differing only in extras would otherwise match.
         */
        private fun bindButtonIntent(context: Context, grxRichPushMessage: RichPushMessage, action_buttonsList: List<Action_Buttons>, uIndex: Int): PendingIntent {
            val intent = Intent(context, RichNotificationProxyActivity::class.java)
            intent.putExtra("message", grxRichPushMessage)
            intent.putExtra("event", "open")
            intent.putExtra("buttonIndex", uIndex)
            // A fresh UUID on each call means binding the same button again makes a new
            // PendingIntent instead of reusing the earlier one.
            intent.addCategory(UUID.randomUUID().toString())
            return PendingIntent.getActivity(context, Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
