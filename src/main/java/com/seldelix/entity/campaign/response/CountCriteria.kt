/*
 * Holds a count rule: a nullable type and an Int value that defaults to 0.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountCriteria(
    var type: String? = null,
    var value: Int = 0
)
