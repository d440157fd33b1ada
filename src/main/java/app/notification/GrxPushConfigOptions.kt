/*
 * Holds push settings: small icon resource, optional large icon, notification factory, event
 * listener and a user opt-out flag.
 */
package app.notification

import com.seldelix.library.notifications.NotificationFactory
import com.seldelix.library.notifications.RichNotificationEventListener

/**
 * Callers must pass the first five arguments; only the last two have defaults, and
 * isUserOptForPermissionPopup is nullable but defaults to false.
 */
data class GrxPushConfigOptions(val smallIconIdRes: Int,
                                val largeIconIdRes: Int?,
                                val notificationProvider: NotificationFactory?,
                                val grxPushActionsListener: RichNotificationEventListener?,
                                val isUserOptOut: Boolean,
                                //Optional Params
                                val isUserOptForPermissionPopup: Boolean? = false,
                                val notificationSmallIconColor: Int? = null)
