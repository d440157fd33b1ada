package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle any absent value.
 */
data class OrderDetails(
    @c_2("email")
    var email: String?,
    @c_2("name")
    var name: String?,
    @c_2("offerId")
    var offerId: Int?,
    @c_2("orderAmount")
    var orderAmount: Int?,
    @c_2("registeredMobile")
    var registeredMobile: String?,
    @c_2("slotId")
    var slotId: Int?
)
