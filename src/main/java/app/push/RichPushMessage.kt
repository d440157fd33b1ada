/*
 * Carries the data for one rich notification: text, media URLs, icons, channel, deep link,
 * carousel and button data, actions, an optional PushStyle and custom parameters. As a data class
 * it gets equals, hashCode and copy over every constructor property, and its toString is written
 * by hand.
 */
package app.push

import com.seldelix.entity.notifications.response.Action_Buttons
import com.seldelix.entity.notifications.response.RichCarousal
import java.io.Serializable

/**
 * Java serialization succeeds only if the list elements, style and customParams values are
 * Serializable at runtime, and otherwise throws NotSerializableException.
 */
data class RichPushMessage(
    val contentTitle: String?,
    val contentText: String?,
    val imageUrl: String?,
    val notificationId: String,
    val notificationIdInt: Int,
    val notificationbindingid: Int?,
    val channelId: String,
    val channelName: String?,
    val smallIconId: Int,
    val smallIconColor: Int?,
    val largeIconId: Int?,
    val deepLink: String?,
    val projectId: String,
    val notificationType: String?,
    val notificationView: String?,
    val audioUrl: String?,
    val videoUrl: String?,
    val carousals: List<RichCarousal>?,
    val action_buttons: List<Action_Buttons>?,
    val actions: List<PushAction>,
    val style: PushStyle?,
    val isTimeBound: Boolean,
    val customParams: Map<String, Any>?
) : Serializable {

    /**
     * Prints each property in declaration order under the label GrxRichPushMessage. Style prints
     * through PushStyle.toString, so it appears as GrxPushStyle(...).
     */
    override fun toString(): String =
        "GrxRichPushMessage(contentTitle=$contentTitle, contentText=$contentText, imageUrl=$imageUrl" +
            ", notificationId=$notificationId, notificationIdInt=$notificationIdInt" +
            ", notificationbindingid=$notificationbindingid, channelId=$channelId, channelName=$channelName" +
            ", smallIconId=$smallIconId, smallIconColor=$smallIconColor, largeIconId=$largeIconId" +
            ", deepLink=$deepLink, projectId=$projectId, notificationType=$notificationType" +
            ", notificationView=$notificationView, audioUrl=$audioUrl, videoUrl=$videoUrl" +
            ", carousals=$carousals, action_buttons=$action_buttons, actions=$actions" +
            ", style=$style, isTimeBound=$isTimeBound, customParams=$customParams)"
}
