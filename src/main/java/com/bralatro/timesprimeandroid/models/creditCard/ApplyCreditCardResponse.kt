package com.bralatro.timesprimeandroid.models.creditCard

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle absent success or CTA values.
 */
data class ApplyCreditCardResponse(
    @c_2("success")
    val success: Boolean?,

    @c_2("cta")
    val cta: CtaDetails?,

    @c_2("appCta")
    val appCta: CtaDetails?,

    @c_2("loaderMessage")
    val loaderMessage: String? = null
)
