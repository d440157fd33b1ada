/*
 * Plain data model for one offer's display fields; Gson maps the "journeyType" and "subOfferType"
 * JSON keys onto their fields.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class Offer(
    var additionalInfo: String?,
    @field:SerializedName(value = "journeyType")
    val journeyType: String? = null,
    @field:SerializedName(value = "subOfferType")
    val subOfferType: String? = null,
    var logoUrl: String?,
    var name: String?,
)
