package com.bralatro.timesprimeandroid.models.benefitnew

import json.JsonFieldName

/**
 * Holds only the search text; query is null unless given.
 */
data class SearchBenefitRequest(
    @JsonFieldName("query")
    val query: String? = null
)
