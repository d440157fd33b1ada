/*
 * Moshi model for one notification action: only type is required, while share link, share message,
 * icon URL and title may be null.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "type") val type: String,
    @Json(name = "shareUrl") val shareUrl: String?,
    @Json(name = "shareMessage") val shareMessage: String?,
    @Json(name = "actionIconUrl") val actionIconUrl: String?,
    @Json(name = "actionTitle") val actionTitle: String?
)
