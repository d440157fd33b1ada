package com.seldelix.library.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.PushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.library.notifications.handlers.GrxPushActionsHandler
import notification.PayloadSerializer

/**
 * Receives a push's delivered, opened, closed and permission-denied actions and hands them to the
 * push's project tracker. The message travels serialized in the "message" extra.
 */
class GrxPushActionsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = PayloadSerializer().deserialize(intent.getStringExtra("message")) as? PushMessage ?: return
        val tracker = SeldeLix.getTracker(message.projectId) ?: return
        GrxPushActionsHandler(tracker, SeldeLix.grxPushProcessor.getPushConfigOptions(message.projectId))
            .handlePushActions(context, message, intent.action)
    }
}
