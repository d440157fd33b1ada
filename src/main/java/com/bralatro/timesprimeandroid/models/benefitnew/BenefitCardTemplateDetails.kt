package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so any may be absent.
 */
data class BenefitCardTemplateDetails(
    @c_2("image")
    var image: String? = null,

    @c_2("title")
    var title: String? = null,

    @c_2("subTitle")
    var subTitle: String? = null,

    @c_2("logo")
    var logo: String? = null,

    @c_2("hexCode")
    var hexCode: String? = null
)
