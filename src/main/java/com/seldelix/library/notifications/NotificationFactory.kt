/*
 * Turns a push message into a notification result, either standard or sticky with a custom layout.
 */
package com.seldelix.library.notifications

import app.notification.GrxNotificationResult
import app.push.PushMessage

interface NotificationFactory {
    fun createNotification(grxPushMessage: PushMessage): GrxNotificationResult
    fun createStickyNotification(grxPushMessage: PushMessage): GrxNotificationResult
}
