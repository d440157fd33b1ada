package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys come from JsonFieldName, not property names: gcCode is sent as "gc", and renaming a
 * property leaves its key unchanged.
 */
data class SubsCreateOrderRequestBody(
    @field:JsonFieldName("orderDetails") val orderDetails: SubsCreateOrderDetails,
    @field:JsonFieldName("productDetails") val productDetails: Map<String, String>
) {
    /**
     * Every field is a var with a default, so this can be built empty and filled later; only
     * gcCode and content default to null.
     */
    data class SubsCreateOrderDetails(
        @field:JsonFieldName("channel") var channel: String = "TIMES_PRIME",
        @field:JsonFieldName("planType") var planType: String = "",
        @field:JsonFieldName("platform") var platform: String = "ANDROID",
        @field:JsonFieldName("utmCampaign") var utmCampaign: String = "",
        @field:JsonFieldName("utmMedium") var utmMedium: String = "",
        @field:JsonFieldName("utmSource") var utmSource: String = "",
        @field:JsonFieldName("gc") var gcCode: String? = null,
        @field:JsonFieldName("content") var content: String? = null,
        @field:JsonFieldName("abParam") var abParam: String = "",
        @field:JsonFieldName("ftpUtmCampaign") var ftpUtmCampaign: String = "",
        @field:JsonFieldName("ftpUtmMedium") var ftpUtmMedium: String = "",
        @field:JsonFieldName("ftpUtmSource") var ftpUtmSource: String = ""
    )
}
