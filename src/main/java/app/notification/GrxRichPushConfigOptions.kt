package app.notification

import com.seldelix.library.notifications.RichNotificationProvider
import com.seldelix.library.notifications.NotificationEventListener2

/**
 * smallIconIdRes and isUserOptOut are required; other fields accept null, with the icon color
 * defaulting to null.
 */
data class GrxRichPushConfigOptions(val smallIconIdRes: Int,
                                    val largeIconIdRes: Int?,
                                    val notificationProvider: RichNotificationProvider?,
                                    val grxRichPushActionsListener: NotificationEventListener2?,
                                    val isUserOptOut: Boolean,
                                    val notificationSmallIconColor: Int? = null)
