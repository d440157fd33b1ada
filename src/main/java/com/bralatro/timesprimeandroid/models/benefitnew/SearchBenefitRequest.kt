/*
 * Gson request body carrying the optional benefit search query.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

data class SearchBenefitRequest(
    @SerializedName("query")
    val query: String? = null
)
