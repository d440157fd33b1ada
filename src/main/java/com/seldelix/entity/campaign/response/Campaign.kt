/*
 * Holds one campaign's settings from a response, marked for a Moshi adapter and giving every
 * property a default so that JSON omitting any key still builds a Campaign.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Campaign(
        var campaignId: String? = null,

        var campaigns: MutableList<SubCampaign>? = mutableListOf(),

        var behaviourSegmentId: String? = null,

        var retention: String? = null,

        var delay: Long = 0,

        var dwellTime: Long = 0,

        var countCriteria: CountCriteria = CountCriteria(),

        var criteriaList: MutableList<Criteria> = mutableListOf(),

        var cappingCriteriaList: MutableList<CappingCriteria> = mutableListOf(),

        var properties: Properties? = null
)
