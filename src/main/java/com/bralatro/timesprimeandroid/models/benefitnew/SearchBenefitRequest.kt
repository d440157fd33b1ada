package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds only the search text; query is null unless given.
 */
data class SearchBenefitRequest(
    @JsonFieldName("query")
    val query: String? = null
)
