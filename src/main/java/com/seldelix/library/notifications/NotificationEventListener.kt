/*
 * Callbacks reporting when a push message's notification is delivered, opened or closed.
 */
package com.seldelix.library.notifications

import app.push.PushMessage

interface NotificationEventListener {
    fun onNotificationDelivered(grxPushMessage: PushMessage)
    fun onNotificationOpened(grxPushMessage: PushMessage)
    fun onNotificationClosed(grxPushMessage: PushMessage)
}
