package com.seldelix.library.notifications

import android.content.Context
import android.content.Intent
import app.push.RichPushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.library.notifications.handlers.GrxRichPushActionsHandler

/** Reports a rich push's delivery, open and close to its project's tracker. */
class GrxRichNotificationEventHandler {
    fun sendDeliveredEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_DELIVERED")

    fun sendOpenEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_OPENED")

    fun sendCloseEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_CLOSED")

    private fun send(context: Context, intent: Intent, message: RichPushMessage, action: String) {
        val tracker = SeldeLix.getTracker(message.projectId) ?: return
        intent.action = action
        GrxRichPushActionsHandler(tracker, SeldeLix.grxPushProcessor.getRichPushConfigOptions(message.projectId))
            .handlePushActions(context, message, intent)
    }
}
