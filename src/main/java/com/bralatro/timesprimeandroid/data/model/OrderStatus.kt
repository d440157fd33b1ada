/*
 * Gson-mapped pair of a polling interval in milliseconds and a poll count.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class OrderStatus(
    @SerializedName("intervalMs")
    var intervalMs: Int?,
    @SerializedName("pollCount")
    var pollCount: Int?
)
