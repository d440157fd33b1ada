/*
 * Holds one capping rule from a campaign response; each property is nullable, defaults to null and
 * may be absent from the JSON.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CappingCriteria(
    var _ct: String? = null,
    var type: String? = null,
    var count: Int? = null,
    var duration: Int? = null,
    var day: List<String>? = null,
    var startTime: String? = null,
    var endTime: String? = null,
)
