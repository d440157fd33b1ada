/*
 * Data holder for an event name, a matching type and a list of campaigns.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignDetails(
    var eventName: String = "",
    var matchingType: String? ="",
    var campaigns: MutableList<Campaign> = mutableListOf()
)
