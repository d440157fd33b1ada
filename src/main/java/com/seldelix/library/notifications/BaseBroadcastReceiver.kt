/*
 * Handles notification broadcasts by reading the RichPushMessage serialized in the "message" extra
 * and reporting events through GrxRichNotificationEventHandler. An "event" extra of "delete" sends
 * a close event, and "open" sends an open event and then cancels the notification. The
 * NOTIFICATION_DELIVERED action sends a delivered event. AUDIO notifications are cleared through
 * AudioNotificationImpl on delete and open. The three checks are independent, so one intent can
 * trigger more than one event.
 */
package com.seldelix.library.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.seldelix.log.SeldeLixLog
import app.push.RichPushMessage

open class BaseBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // An intent without a RichPushMessage in "message", or with another type there, ends here
        // without logging or any event.
        val grxRichPushMessage = intent.getSerializableExtra("message") as? RichPushMessage ?: return
        SeldeLixLog.d("SeldeLixPush", "Base BroadcastReceiver")
        SeldeLixLog.d("SeldeLixPush", "grxRichPushMessage : $grxRichPushMessage")
        SeldeLixLog.d("SeldeLixPush", "Bundle : ${intent.extras}")

        if (intent.hasExtra("event") && intent.getStringExtra("event") == "delete") {
            SeldeLixLog.d("SeldeLixPush", "Base Notification removed: ")
            if (grxRichPushMessage.notificationType.equals("AUDIO")) {
                AudioNotificationImpl.clear(grxRichPushMessage)
            }
            // handle close
            GrxRichNotificationEventHandler().sendCloseEvent(context, intent, grxRichPushMessage)
        }

        if (intent.hasExtra("event") && intent.getStringExtra("event") == "open") {

            if (grxRichPushMessage.notificationType == "AUDIO") {
                AudioNotificationImpl.clear(grxRichPushMessage)
            }

            // handle open
            GrxRichNotificationEventHandler().sendOpenEvent(context, intent, grxRichPushMessage)
            val cm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the posted notification by the message's integer id once the open event is
            // sent.
            cm.cancel(grxRichPushMessage.notificationIdInt)
        }

        if (intent.action != null && intent.action == "com.seldelix.library.NOTIFICATION_DELIVERED") {
            GrxRichNotificationEventHandler().sendDeliveredEvent(context, intent, grxRichPushMessage)
        }
    }
}
