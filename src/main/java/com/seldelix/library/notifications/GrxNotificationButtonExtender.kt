/*
 * Adds up to three action buttons to a NotificationCompat builder from a PushMessage's actions.
 * addButtons takes the first PUSH_ACTION_BUTTONS_LIMIT actions and dispatches on each type. SHARE
 * builds a PushShareData and adds a share action whose PendingIntent starts the intent from
 * PushActionIntents, while NONE only logs. The share label comes from ServerConfig.shareText and
 * the icon from DrawableResourceIds.
 */
package com.seldelix.library.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.os.BuildCompat
import com.seldelix.entity.notifications.GrxPushActionButtonType
import com.seldelix.library.DrawableResourceIds
import com.seldelix.library.notifications.entities.PushShareData
import com.seldelix.log.SeldeLixLog
import seldelix.ServerConfig
import notification.PushActionIntents
import app.push.PushAction
import app.push.PushMessage
import java.util.UUID
import kotlin.random.Random

class GrxNotificationButtonExtender constructor(
    private val context: Context,
    private val resourceGateway: ServerConfig
) {
    companion object {
        /**
         * Actions past the third are dropped, so five actions give at most three buttons.
         */
        const val PUSH_ACTION_BUTTONS_LIMIT = 3
    }

    private fun addActionButton(builder: NotificationCompat.Builder, action: PushAction, grxPushMessage: PushMessage) {
        // A NONE entry still counts toward the three-action limit, so it takes a slot without
        // adding a button. For example, actions NONE, SHARE, SHARE, SHARE add only two buttons.
        when(action.type) {
            GrxPushActionButtonType.SHARE -> {
                val shareData = transformPushShareData(action, grxPushMessage)
                addShareActionButton(builder, shareData)
            }
            GrxPushActionButtonType.NONE -> {
                SeldeLixLog.v("SeldeLix", "Push action button type None")
            }
        }
    }

    private fun addShareActionButton(builder: NotificationCompat.Builder, shareData: PushShareData) {
        val shareButtonAction = NotificationCompat.Action.Builder(
            DrawableResourceIds.grx_push_button_share,
            resourceGateway.shareText,
            getShareActionIntent(shareData)
        ).build()
        builder.addAction(shareButtonAction)
    }

    private fun getFlagCurrent(): Int {
        // FLAG_IMMUTABLE is added on Android 12 (S) and later, where a PendingIntent must declare
        // whether it is mutable.
        val flagCurrent = if (BuildCompat.isAtLeastS()) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return flagCurrent
    }


    /**
     * A matching existing PendingIntent keeps its old extras. The random request code in
     * [0, 10000) and a unique category keep each share intent distinct.
     */
    private fun getShareActionIntent(shareData: PushShareData): PendingIntent {
        return PendingIntent.getActivity(
            context,
            Random.nextInt(10000),
            PushActionIntents.getShareButtonIntent(context, shareData).addCategory(UUID.randomUUID().toString()),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun transformPushShareData(action: PushAction, grxPushMessage: PushMessage): PushShareData {
        // A null share URL or message becomes an empty string, and the message's integer
        // notification id goes into the data as well.
        return PushShareData(
            (action.shareUrl ?: ""), (action.shareMessage ?: ""), grxPushMessage.notificationIdInt
        )
    }

    fun addButtons(builder: NotificationCompat.Builder, grxPushMessage: PushMessage) {
        // An empty action list adds no buttons and only logs.
        if (grxPushMessage.actions.isNotEmpty()) {
            for (action in grxPushMessage.actions.take(PUSH_ACTION_BUTTONS_LIMIT)) {
                addActionButton(builder, action, grxPushMessage)
            }
        } else {
            SeldeLixLog.v("SeldeLix", "Push action buttons empty ")
        }
    }
}
