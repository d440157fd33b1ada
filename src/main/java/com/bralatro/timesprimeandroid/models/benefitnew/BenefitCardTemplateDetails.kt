/*
 * Holds the display fields of one card template as parsed by Gson.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and stays null when its JSON key is absent.
 */
data class BenefitCardTemplateDetails(
    @SerializedName("image")
    var image: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subTitle")
    var subTitle: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("hexCode")
    var hexCode: String? = null
)
