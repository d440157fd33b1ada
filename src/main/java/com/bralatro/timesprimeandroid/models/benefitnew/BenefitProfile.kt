/*
 * Gson model holding the optional call-to-action details of a benefit profile.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

data class BenefitProfile(
    @SerializedName("ctaDetail")
    var ctaDetail: CtaDetails? = null
)
