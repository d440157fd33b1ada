/*
 * Mutable request data for starting a subscription: plan, platform, channel, campaign tracking,
 * promo details and an optional Gson JsonObject for the user.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.JsonObject

/**
 * Every string starts empty, but only business and country may also be set to null.
 */
data class InitSubscriptionRequest(
    var business: String? = "",
    var country: String? = "",
    var planCTA : Boolean = false
    , var planType: String = "",
    var platform: String = "",
    var channel: String = "",
    var utmSource: String = "",
    var utmMedium: String = "",
    var utmCampaign: String = "",
    var content: String = "",
    var variantName: String = "",
    var promoCode: String = "",
    var promoType: String = "",
    var user: JsonObject? = null
)
