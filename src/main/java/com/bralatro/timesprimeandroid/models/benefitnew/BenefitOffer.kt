/*
 * Gson model of one offer: its id, descriptive strings, a tag list and template details keyed by
 * string.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the LinkedHashMap in the order the templateDetails keys arrive, so iterating it
 * follows the JSON order.
 */
data class BenefitOffer(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("category")
    var category: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("journeyType")
    var journeyType: String? = null,

    @SerializedName("subOfferType")
    var subOfferType: String? = null,

    @SerializedName("tag")
    var tag: ArrayList<String>? = null,

    @SerializedName("templateDetails")
    val templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>? = null
)
