/*
 * Builds a rich push message into a result that NotificationPublisher posts when it is RESULT_OK.
 */
package com.seldelix.library.notifications

import app.notification.GrxRichNotificationResult
import app.push.RichPushMessage

interface RichNotificationProvider {
    fun createRichNotification(grxPushMessage: RichPushMessage):GrxRichNotificationResult
}
