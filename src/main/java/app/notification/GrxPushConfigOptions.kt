package app.notification

import com.seldelix.library.notifications.d_2
import com.seldelix.library.notifications.p_2

/**
 * Nullable parameters without defaults must still be passed explicitly, even as null. Only the
 * last two may be omitted.
 */
data class GrxPushConfigOptions(val smallIconIdRes: Int,
                                val largeIconIdRes: Int?,
                                val notificationProvider: d_2?,
                                val grxPushActionsListener: p_2?,
                                val isUserOptOut: Boolean,
                                //Optional Params
                                val isUserOptForPermissionPopup: Boolean? = false,
                                val notificationSmallIconColor: Int? = null)
