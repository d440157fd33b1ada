package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only journeyType and subOfferType carry explicit JSON names; both default to null.
 */
data class Offer(
    var additionalInfo: String?,
    @field:JsonFieldName(value = "journeyType")
    val journeyType: String? = null,
    @field:JsonFieldName(value = "subOfferType")
    val subOfferType: String? = null,
    var logoUrl: String?,
    var name: String?,
)
