/*
 * Models the JSON body of a subscription create-order request for Gson, pairing one order-details
 * object with a free-form map of product details whose string keys and values are sent as given.
 */
package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, not property names: gcCode is sent as "gc", and renaming a
 * property leaves its key unchanged.
 */
data class SubsCreateOrderRequestBody(
    @field:SerializedName("orderDetails") val orderDetails: SubsCreateOrderDetails,
    @field:SerializedName("productDetails") val productDetails: Map<String, String>
) {
    /**
     * All fields are var with defaults, so callers can build this empty and fill it later. Channel
     * and platform start fixed, empty-string fields are still sent as "", and null gcCode or
     * content are left out unless Gson's serializeNulls is enabled.
     */
    data class SubsCreateOrderDetails(
        @field:SerializedName("channel") var channel: String = "TIMES_PRIME",
        @field:SerializedName("planType") var planType: String = "",
        @field:SerializedName("platform") var platform: String = "ANDROID",
        @field:SerializedName("utmCampaign") var utmCampaign: String = "",
        @field:SerializedName("utmMedium") var utmMedium: String = "",
        @field:SerializedName("utmSource") var utmSource: String = "",
        @field:SerializedName("gc") var gcCode: String? = null,
        @field:SerializedName("content") var content: String? = null,
        @field:SerializedName("abParam") var abParam: String = "",
        @field:SerializedName("ftpUtmCampaign") var ftpUtmCampaign: String = "",
        @field:SerializedName("ftpUtmMedium") var ftpUtmMedium: String = "",
        @field:SerializedName("ftpUtmSource") var ftpUtmSource: String = ""
    )
}
