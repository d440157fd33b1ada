/*
 * Receives push notification events from the rich notification library. When a plain push message
 * is opened and carries a non-blank deep link, it passes that link with the application context to
 * DeepLinkUtils. Every other callback only logs the event and the message, including opening a
 * rich message, carousel clicks and audio playback. Both message types have their own overloads
 * for delivered, closed and opened events, so the two kinds of message are handled separately.
 */
package com.bralatro.timesprimeandroid.utils.notification

import app.push.PushMessage
import app.push.RichPushMessage

import com.seldelix.library.notifications.RichNotificationEventListener
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.utils.DeepLinkUtils

import logging.Logger

object SeldeLixNotificationActionsListener : RichNotificationEventListener {
    val TAG = "SeldeLixNotificationActionsListener"
    /**
     * Only this overload acts on a notification; the rest only log.
     */
    override fun onNotificationOpened(grxPushMessage: PushMessage) {
        Logger.debug(TAG, " onNotificationOpened  grxPushMessage    " + grxPushMessage)
        val deepLink: String? = grxPushMessage.deepLink
        // A null or blank deep link is ignored, so opening such a notification does nothing beyond
        // the log line.
        if (!deepLink.isNullOrBlank()) {
            // The link was checked as non-null above, so toString returns the link text itself.
            DeepLinkUtils.handleDeepLink(BralaTroApplication.getAppContext(), grxPushMessage.deepLink.toString())
        }
    }

    override fun onNotificationDelivered(grxPushMessage: PushMessage) {
        Logger.debug(TAG, " onNotificationDelivered  GrxPushMessage    " + grxPushMessage)
    }

    override fun onNotificationClosed(grxPushMessage: PushMessage) {
        Logger.debug(TAG, " onNotificationClosed  GrxPushMessage    " + grxPushMessage)
    }

    override fun onNotificationDelivered(grxPushMessage: RichPushMessage) {
        Logger.debug(TAG, " onNotificationDelivered  GrxRichPushMessage    " + grxPushMessage)
    }

    override fun onNotificationClosed(grxPushMessage: RichPushMessage) {
        Logger.debug(TAG, " onNotificationClosed   GrxRichPushMessage    " + grxPushMessage)

    }

    /**
     * Unlike the plain-message overload, opening a rich message does not follow any deep link.
     */
    override fun onNotificationOpened(grxPushMessage: RichPushMessage) {
        Logger.debug(TAG, " onNotificationOpened  GrxRichPushMessage    " + grxPushMessage)

    }

    /**
     * The carousel index is only written to the log; nothing else reacts to the click.
     */
    override fun onNotificationCarousalLeftClicked(index: Int, grxPushMessage: RichPushMessage) {
        Logger.debug(TAG,
            " onNotificationonNotificationCarousalLeftClicked AudioPlayed index " + index + "  grxPushMessage " + grxPushMessage
        )

    }

    override fun onNotificationCarousalRightClicked(index: Int, grxPushMessage: RichPushMessage) {
        Logger.debug(TAG,
            " onNotificationCarousalRightClicked  AudioPlayed index " + index + "  grxPushMessage " + grxPushMessage
        )

    }

    override fun onNotificationAudioPlayed(isPlaying: Boolean, grxPushMessage: RichPushMessage) {
        Logger.debug(TAG,
            " onNotificationAudioPlayed isPlaying " + isPlaying + "  grxPushMessage " + grxPushMessage
        )

    }

}
