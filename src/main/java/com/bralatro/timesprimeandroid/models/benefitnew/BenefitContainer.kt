/*
 * Gson model of a container; id, template and cardType are kept as raw nullable strings.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

data class BenefitContainer(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("template")
    var template: String? = null,

    @SerializedName("cardType")
    var cardType: String? = null
)
