package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields may be null, including when left out at construction.
 */
data class BenefitCategory(
    @c_2("label")
    var label: String? = null,

    @c_2("displayName")
    var displayName: String? = null,

    @c_2("icon")
    var icon: String? = null
)
