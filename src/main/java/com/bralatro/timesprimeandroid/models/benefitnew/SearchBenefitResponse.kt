/*
 * Gson model holding the offers list returned by benefit search.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

data class SearchBenefitResponse(
    @SerializedName("offers")
    val offersList: ArrayList<BenefitOffer>? = null

)
