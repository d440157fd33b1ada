/*
 * Carries every value needed to show and track one push notification, including its action buttons
 * as PushAction entries and an optional PushStyle. Because it is Serializable, Java serialization
 * succeeds only if style and every customParams value are also serializable at runtime.
 */
package app.push

import java.io.Serializable

/**
 * excludeFromNotificationCenter has a default, but fcmPriority and fcmOriginalPriority after it do
 * not, so a caller that omits it must pass those two by name.
 */
data class PushMessage(
    val contentTitle: String?,
    val contentText: String?,
    val notificationId: String,
    val notificationIdInt: Int,
    val notificationbindingid: Int?,
    val channelId: String,
    val channelName: String?,
    val isstickynotification: String?,
    val closebutton: String?,
    val smallIconId: Int,
    val smallIconColor: Int?,
    val largeIconId: Int?,
    val deepLink: String?,
    val projectId: String,
    val notificationType: String?,
    val actions: List<PushAction>,
    val style: PushStyle?,
    val isTimeBound: Boolean,
    val customParams: Map<String, Any>?,
    val trayPriority: String?,
    val stateParams: String?,
    val workflowId: String?,
    val sentAt: String?,
    val url: String?,
    val excludeFromNotificationCenter: Boolean = false,
    val fcmPriority:Int?,
    val fcmOriginalPriority : Int?
) : Serializable {

    /**
     * Replaces the generated toString and uses the label GrxPushMessage. It is written by hand, so
     * new properties must be added here too.
     */
    override fun toString(): String =
        "GrxPushMessage(contentTitle=$contentTitle, contentText=$contentText, notificationId=$notificationId" +
            ", notificationIdInt=$notificationIdInt, notificationbindingid=$notificationbindingid" +
            ", channelId=$channelId, channelName=$channelName, isstickynotification=$isstickynotification" +
            ", closebutton=$closebutton, smallIconId=$smallIconId, smallIconColor=$smallIconColor" +
            ", largeIconId=$largeIconId, deepLink=$deepLink, projectId=$projectId" +
            ", notificationType=$notificationType, actions=$actions, style=$style, isTimeBound=$isTimeBound" +
            ", customParams=$customParams, trayPriority=$trayPriority, stateParams=$stateParams" +
            ", workflowId=$workflowId, sentAt=$sentAt, url=$url" +
            ", excludeFromNotificationCenter=$excludeFromNotificationCenter, fcmPriority=$fcmPriority" +
            ", fcmOriginalPriority=$fcmOriginalPriority)"
}
