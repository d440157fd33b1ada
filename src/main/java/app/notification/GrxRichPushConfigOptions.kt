package app.notification

import com.seldelix.library.notifications.k_2
import com.seldelix.library.notifications.p_2

/**
 * smallIconIdRes and isUserOptOut are required; other fields accept null, with the icon color
 * defaulting to null.
 */
data class GrxRichPushConfigOptions(val smallIconIdRes: Int,
                                    val largeIconIdRes: Int?,
                                    val notificationProvider: k_2?,
                                    val grxRichPushActionsListener: p_2?,
                                    val isUserOptOut: Boolean,
                                    val notificationSmallIconColor: Int? = null)
