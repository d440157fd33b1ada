/*
 * Gson-mapped result of applying for a card: every field is nullable, so a missing JSON key leaves
 * null instead of failing.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

data class ApplyCreditCardResponse(
    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("cta")
    val cta: CtaDetails?,

    @SerializedName("appCta")
    val appCta: CtaDetails?,

    @SerializedName("loaderMessage")
    val loaderMessage: String? = null
)
