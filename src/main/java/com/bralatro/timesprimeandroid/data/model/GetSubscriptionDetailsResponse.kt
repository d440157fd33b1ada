/*
 * Carries a subscription-details reply with two nullable SubscriptionDTO lists and an optional
 * page size.
 */
package com.bralatro.timesprimeandroid.data.model

/**
 * Every field is mutable and nullable; success defaults to false and the rest to null, including
 * the empty-state heading, message and images.
 */
data class GetSubscriptionDetailsResponse(
    var success: Boolean? = false,
    var responseMessage: String? = null,
    var userSubscriptionDTOList: ArrayList<SubscriptionDTO>? = null,
    var orders: ArrayList<SubscriptionDTO>? = null,
    var emptySectionHeading: String? = null,
    var emptySectionMessage: String? = null,
    var lightEmptySectionImage: String? = null,
    var darkEmptySectionImage: String? = null,
    var pageSize: Int? = null
)
