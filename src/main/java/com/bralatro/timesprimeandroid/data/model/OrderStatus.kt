package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both values are nullable, so callers need defaults before using them.
 */
data class OrderStatus(
    @c_2("intervalMs")
    var intervalMs: Int?,
    @c_2("pollCount")
    var pollCount: Int?
)
