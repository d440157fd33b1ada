/*
 * Describes one notification action button: a required button type plus optional share, icon and
 * title values.
 */
package app.push

import com.seldelix.entity.notifications.GrxPushActionButtonType
import java.io.Serializable

data class PushAction(
    val type: GrxPushActionButtonType,
    val shareUrl: String?,
    val shareMessage: String?,
    val iconUrl: String?,
    val actionTitle:String?
) : Serializable {

    /**
     * This string is written by hand, so any new property must also be added here.
     */
    override fun toString(): String =
        "GrxPushAction(type=$type, shareUrl=$shareUrl, shareMessage=$shareMessage, iconUrl=$iconUrl, actionTitle=$actionTitle)"
}
