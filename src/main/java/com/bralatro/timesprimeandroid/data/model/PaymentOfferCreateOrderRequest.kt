package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both maps are optional and stay null unless supplied.
 */
data class PaymentOfferCreateOrderRequest(
    var productDetails:Map<String,String>? = null,
    @c_2("orderDetails") var orderDetailsMap:Map<String,String>? = null
)
