/*
 * Gson model wrapping a single nullable greeting message string.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName

data class BenefitGreeting(
    @SerializedName("message")
    var message: String? = null
)
