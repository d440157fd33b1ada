package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Search results arrive as a plain list, not keyed by id like offersMap.
 */
data class SearchBenefitResponse(
    @JsonFieldName("offers")
    val offersList: ArrayList<BenefitOffer>? = null

)
