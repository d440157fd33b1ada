/*
 * Serializable Moshi model for a button whose label is required but whose link may be null.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Action_Buttons(
    @Json(name = "btnUrl") val btnUrl: String?,
    @Json(name = "btnText") val btnText: String
):Serializable
