/*
 * Gson model for a polling config whose orderStatus list stays null when the JSON leaves it out.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class PollingConfigResponse (

    @SerializedName("orderStatus")
    var orderStatus: List<OrderStatus>?
)
