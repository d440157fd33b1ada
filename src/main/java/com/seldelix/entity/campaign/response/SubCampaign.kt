/*
 * Holds one sub-campaign entry; every property has a default, so an object can be built with only
 * some of them set, leaving the others null or false.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCampaign(
    var campaignId: String? = null,
    var type: String? = null,
    var allocation: Int? = null,
    var name: String? = null,
    var campaignName: String? = null,
    var properties: Properties? = null,
    var customProperties: String? = null,
    var isSingleCampaign: Boolean = false
)
