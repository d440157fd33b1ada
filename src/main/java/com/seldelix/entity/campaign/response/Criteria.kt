/*
 * Holds a criterion as eight nullable strings, all defaulting to null, which Moshi reads from and
 * writes to JSON.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Criteria(
    var criteriaType: String? = null,
    var field: String? = null,
    var value: String? = null,
    var matchingType: String? = null,
    var type: String? = null,
    var identifier: String? = null,
    var toDate: String? = null,
    var fromDate: String? = null
)
