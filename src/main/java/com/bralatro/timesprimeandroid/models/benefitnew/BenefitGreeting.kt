package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName as c_2

/**
 * message may be null; its default gives a no-argument constructor.
 */
data class BenefitGreeting(
    @c_2("message")
    var message: String? = null
)
