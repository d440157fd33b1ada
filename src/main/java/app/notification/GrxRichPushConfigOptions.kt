/*
 * Bundles the icons, optional notification provider and event listener, opt-out flag and optional
 * icon tint for rich push notifications; as a data class it gets value equality and copy over all
 * six properties.
 */
package app.notification

import com.seldelix.library.notifications.RichNotificationProvider
import com.seldelix.library.notifications.RichNotificationEventListener

data class GrxRichPushConfigOptions(val smallIconIdRes: Int,
                                    val largeIconIdRes: Int?,
                                    val notificationProvider: RichNotificationProvider?,
                                    val grxRichPushActionsListener: RichNotificationEventListener?,
                                    val isUserOptOut: Boolean,
                                    val notificationSmallIconColor: Int? = null)
