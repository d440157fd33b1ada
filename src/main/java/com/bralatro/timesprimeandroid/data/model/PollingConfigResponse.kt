package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * orderStatus may be null as well as empty; callers must handle both.
 */
data class PollingConfigResponse (

    @c_2("orderStatus")
    var orderStatus: List<OrderStatus>?
)
