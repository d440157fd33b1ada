/*
 * Holds per-campaign display counters and timestamps, read and written as JSON through a
 * Moshi-generated adapter; every field is mutable and defaulted, so an instance can start empty
 * and be filled later.
 */
package com.seldelix.entity.campaign

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignStatus(
    var campaignId: String? = null,
    var shownCountPerSession: Int = 0,
    var shownCountPerDay: Int = 0,
    var shownCountPerDayLastXDays: MutableMap<String, Int> = mutableMapOf(),
    var countResetDate: String? = null,
    var totalDaysShown: Int = 0,
    var count: Int = 0,
    var lastShownTime: Long = 0,
    var sessionId: String? = null,
    var createdTime: Long = 0
)
