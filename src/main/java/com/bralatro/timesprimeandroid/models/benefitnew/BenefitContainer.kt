package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as c_2

/**
 * template and cardType are plain nullable Strings rather than enums, so any text, or none, fits.
 */
data class BenefitContainer(
    @c_2("id")
    var id: String? = null,

    @c_2("template")
    var template: String? = null,

    @c_2("cardType")
    var cardType: String? = null
)
