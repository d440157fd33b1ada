/*
 * Routes rich push events to a GrxRichPushActionsHandler that is built from the message's project
 * tracker and rich push config. Delivered, opened and closed events set the matching action on the
 * given intent and go through the handler's action path. Carousel and play/pause events go
 * straight to the registered listener with their event name. When no tracker exists for the
 * message's project, every event is dropped without notice.
 */
package com.seldelix.library.notifications

import android.content.Context
import android.content.Intent
import app.push.RichPushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.library.notifications.handlers.GrxRichPushActionsHandler

/**
 * Reports a rich push's delivery, open, close, carousel scrolls and audio play/pause to its
 * project's tracker and the app's rich push listener.
 */
class GrxRichNotificationEventHandler {
    fun sendDeliveredEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_DELIVERED")

    fun sendOpenEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_OPENED")

    fun sendCloseEvent(context: Context, intent: Intent, message: RichPushMessage) =
        send(context, intent, message, "com.seldelix.library.NOTIFICATION_CLOSED")

    fun sendCarouselLeftEvent(context: Context, index: Int, intent: Intent, message: RichPushMessage) {
        // The index and message are passed on unchanged under the left-click event name.
        handler(message)?.notifyRegisteredListener("NOTI_LEFT_CLICKED", index, message)
    }

    fun sendCarouselRightEvent(context: Context, index: Int, intent: Intent, message: RichPushMessage) {
        handler(message)?.notifyRegisteredListener("NOTI_RIGHT_CLICKED", index, message)
    }

    fun sendPlayPauseEvent(isPlaying: Boolean, message: RichPushMessage) {
        handler(message)?.notifyRegisteredListener("NOTI_PLAY_PAUSE_CLICKED", isPlaying, message)
    }

    private fun send(context: Context, intent: Intent, message: RichPushMessage, action: String) {
        val handler = handler(message) ?: return
        // This changes the caller's own intent, which keeps this action after the call returns.
        intent.action = action
        handler.handlePushActions(context, message, intent)
    }

    private fun handler(message: RichPushMessage): GrxRichPushActionsHandler? {
        // A new handler is made for each event, and nothing is kept between calls; a null tracker
        // ends the event here.
        val tracker = SeldeLix.getTracker(message.projectId) ?: return null
        return GrxRichPushActionsHandler(tracker, SeldeLix.grxPushProcessor.getRichPushConfigOptions(message.projectId))
    }
}
