package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as c_2

/**
 * The LinkedHashMap keeps template details in insertion order. It is the only val here, so
 * replacing it needs copy().
 */
data class BenefitOffer(
    @c_2("id")
    var id: Int? = null,

    @c_2("name")
    var name: String? = null,

    @c_2("category")
    var category: String? = null,

    @c_2("type")
    var type: String? = null,

    @c_2("journeyType")
    var journeyType: String? = null,

    @c_2("subOfferType")
    var subOfferType: String? = null,

    @c_2("tag")
    var tag: ArrayList<String>? = null,

    @c_2("templateDetails")
    val templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>? = null
)
