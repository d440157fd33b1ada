package com.seldelix.library.notifications

import android.app.Activity
import android.os.Bundle
import app.push.RichPushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.library.notifications.handlers.GrxRichPushActionsHandler

/**
 * Opened by a tap on a rich push or one of its buttons ("event" = "open", with "buttonIndex" for a
 * button); it hands the open to the push's project tracker and finishes.
 */
class RichNotificationProxyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getSerializableExtra("message") as? RichPushMessage
        val tracker = message?.let { SeldeLix.getTracker(it.projectId) }
        if (message != null && tracker != null && intent.getStringExtra("event") == "open") {
            intent.action = "com.seldelix.library.NOTIFICATION_OPENED"
            val handler = GrxRichPushActionsHandler(tracker, SeldeLix.grxPushProcessor.getRichPushConfigOptions(message.projectId))
            if (intent.hasExtra("buttonIndex")) handler.handlePushActions(this, intent.getIntExtra("buttonIndex", 0), message, intent)
            else handler.handlePushActions(this, message, intent)
        }
        finish()
    }
}
