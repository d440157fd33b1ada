/*
 * Holds the display style of a notification, an optional picture URL and an optional summary text,
 * and is Serializable.
 */
package app.push

import com.seldelix.entity.notifications.GrxPushStyleType
import java.io.Serializable

data class PushStyle(
    val type: GrxPushStyleType,
    val bigPictureUrl: String?,
    val summaryText: String?
) : Serializable {

    /**
     * Replaces the generated toString so that the output is labelled GrxPushStyle instead of the
     * class name.
     */
    override fun toString(): String =
        "GrxPushStyle(type=$type, bigPictureUrl=$bigPictureUrl, summaryText=$summaryText)"
}
