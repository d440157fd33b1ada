/*
 * Gson model of a category with a label, a display name and an icon.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

data class BenefitCategory(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("displayName")
    var displayName: String? = null,

    @SerializedName("icon")
    var icon: String? = null
)
