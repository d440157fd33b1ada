/*
 * Gson model for a static benefit card with its id, call-to-action details and template details
 * keyed by string.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

data class BenefitStaticCard(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("ctaDetail")
    val ctaDetail: CtaDetails? = null,
    @SerializedName("templateDetails")
    val templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>? = null
)
