/*
 * Describes a notification payload that Moshi reads from and writes to JSON, with each property
 * mapped to a key name by @Json. Most key names come from the constants after the class, while url
 * uses a literal key. Non-nullable properties must be present in the JSON, and the others may be
 * missing or null.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws if contentTitle, notificationId, notificationIdInt or projectId is
 * absent or null, so the whole parse fails.
 */
@JsonClass(generateAdapter = true)
data class GrxPayLoadResponse(
    @Json(name = ACTIONS_KEY) val actions: List<Action>?,
    @Json(name = CHANNEL_ID_KEY) val channelId: String?,
    @Json(name = CHANNEL_NAME_KEY) val channelName: String?,
    @Json(name = CONTENT_MESSAGE_KEY) val contentMessage: String?,
    @Json(name = CONTENT_TTILE_KEY) val contentTitle: String,
    @Json(name = CUSTOM_PARAMS_KEY) val customParams: String?,
    @Json(name = DEEPLINK_KEY) val deeplink: String?,
    @Json(name = NOTIFICATION_ID_KEY) val notificationId: String,
    @Json(name = NOTIFICATION_ID_INT_KEY) val notificationIdInt: Int,
    @Json(name = NOTIFICATION_BINDING_ID_KEY) val notificationbindingid: Int?,
    @Json(name = STICKY_NOTIFICATION_KEY) val isstickynotification: String?,
    @Json(name = CLOSE_BUTTON_KEY) val closebutton: String?,
    @Json(name = PROJECT_ID_KEY) val projectId: String,
    @Json(name = STYLE_KEY) val style: Style?,
    @Json(name = TIME_BOUND_KEY) val timeBound: Boolean?,
    @Json(name = TIME_RANGE_KEY) val timeRange: String?,
    @Json(name = TRAY_PRIORITY_KEY) val trayPriority: String?,
    @Json(name = STATE_PARAMS_KEY) val stateParams: String?,
    @Json(name = WORKFLOW_ID_KEY) val workflowID: String?,
    @Json(name = SENT_AT_KEY) val sentAt: String?,
    @Json(name = "url") val url : String?,
    @Json(name = EXCLUDE_FROM_NOTIFICATION_CENTER_KEY) val excludeFromNotificationCenter : Boolean?
)

/**
 * These strings are the JSON key names. Renaming a Kotlin property leaves the JSON unchanged, but
 * editing a value here changes which field is read and written.
 */
internal const val ACTIONS_KEY = "actions"
internal const val CHANNEL_ID_KEY = "channelId"
internal const val CHANNEL_NAME_KEY = "channelName"
internal const val CONTENT_MESSAGE_KEY = "contentMessage"
internal const val CONTENT_TTILE_KEY = "contentTitle"
internal const val CUSTOM_PARAMS_KEY = "customParams"
internal const val DEEPLINK_KEY = "deeplink"
internal const val NOTIFICATION_ID_KEY = "notificationId"
internal const val NOTIFICATION_ID_INT_KEY = "notificationIdInt"
internal const val NOTIFICATION_BINDING_ID_KEY = "notificationbindingid"
internal const val STICKY_NOTIFICATION_KEY = "isstickynotification"
internal const val CLOSE_BUTTON_KEY = "closebutton"
internal const val PROJECT_ID_KEY = "projectId"
internal const val STYLE_KEY = "style"
internal const val TIME_BOUND_KEY = "timeBound"
internal const val TIME_RANGE_KEY = "timeRange"
internal const val TRAY_PRIORITY_KEY = "trayPriority"
/**
 * The key name differs from the property name: stateParams uses statep, and workflowID uses
 * grx_workflowId.
 */
internal const val STATE_PARAMS_KEY = "statep"
internal const val WORKFLOW_ID_KEY = "grx_workflowId"
/**
 * Unlike the internal keys above, these two are public, so code outside this module can use them.
 */
public const val SENT_AT_KEY = "notiSentAt"
public const val EXCLUDE_FROM_NOTIFICATION_CENTER_KEY = "excludeFromNotificationCenter"
