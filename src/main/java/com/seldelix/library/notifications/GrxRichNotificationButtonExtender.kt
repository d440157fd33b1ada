/*
 * Turns the first actions of a rich push into share buttons on the notification. Each button gets
 * its own pending intent, which opens the share screen with that action's URL and message.
 */
package com.seldelix.library.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.push.RichPushMessage
import com.seldelix.entity.notifications.GrxPushActionButtonType
import com.seldelix.library.DrawableResourceIds
import com.seldelix.library.notifications.entities.PushShareData
import notification.PushActionIntents
import seldelix.ServerConfig
import java.util.UUID
import kotlin.random.Random

/**
 * Adds a rich push's share actions (at most three) to the notification; its view buttons are bound
 * by the rich notification creator.
 */
class GrxRichNotificationButtonExtender(
    private val context: Context,
    private val resourceGateway: ServerConfig
) {
    fun addButtons(builder: NotificationCompat.Builder, grxRichPushMessage: RichPushMessage) {
        // The limit is applied before the type filter, so non-share actions among the first ones
        // still use up slots. With a limit of three and actions view, share, share, share, only
        // two share buttons appear.
        for (action in grxRichPushMessage.actions.take(GrxNotificationButtonExtender.PUSH_ACTION_BUTTONS_LIMIT)) {
            if (action.type != GrxPushActionButtonType.SHARE) continue
            val shareData = PushShareData(action.shareUrl ?: "", action.shareMessage ?: "", grxRichPushMessage.notificationIdInt)
            // A random request code plus a random UUID category keep each pending intent distinct,
            // so one button's intent does not replace another's. A missing URL or message is sent
            // as an empty string.
            val intent = PendingIntent.getActivity(context, Random.nextInt(10000),
                PushActionIntents.getShareButtonIntent(context, shareData).addCategory(UUID.randomUUID().toString()), PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(NotificationCompat.Action.Builder(DrawableResourceIds.grx_push_button_share,
                resourceGateway.shareText, intent).build())
        }
    }
}
