/*
 * Data holder for two optional JSON fields, payload and cdate, read and written by
 * NotificationCentreResponseJsonAdapter.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationCentreResponse(
    @Json(name = "payload") val payload: String?,
    @Json(name = "cdate") val cdate: Long?
)
