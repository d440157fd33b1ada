/*
 * Extends NotificationEventListener with rich-message overloads. The PushMessage callbacks are
 * redeclared, each event gets a RichPushMessage twin, and carousel left and right clicks carry an
 * index while audio playback carries a playing flag. Implementers must handle both message types.
 */
package com.seldelix.library.notifications

import app.push.PushMessage
import app.push.RichPushMessage

interface RichNotificationEventListener: NotificationEventListener {
  override fun onNotificationOpened(pushMessage: PushMessage)
  override fun onNotificationDelivered(pushMessage: PushMessage)
  override fun onNotificationClosed(pushMessage: PushMessage)
  fun onNotificationOpened(grxPushMessage: RichPushMessage)
  fun onNotificationDelivered(grxPushMessage: RichPushMessage)
  fun onNotificationClosed(grxPushMessage: RichPushMessage)
  fun onNotificationCarousalLeftClicked(index: Int, grxPushMessage: RichPushMessage)
  fun onNotificationCarousalRightClicked(index: Int, grxPushMessage: RichPushMessage)
  fun onNotificationAudioPlayed(isPlaying: Boolean, grxPushMessage: RichPushMessage)
}
