package com.bralatro.timesprimeandroid.models.benefitnew

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A container of static type resolves only if this card's id is a key in staticCardsMap.
 */
data class BenefitStaticCard(
    @JsonFieldName("id")
    var id: String? = null,
    @JsonFieldName("ctaDetail")
    val ctaDetail: CtaDetails? = null,
    @JsonFieldName("templateDetails")
    val templateDetailsMap: LinkedHashMap<String, BenefitCardTemplateDetails>? = null
)
