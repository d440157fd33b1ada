/*
 * Carries two optional string maps for creating an order; Gson names the second one orderDetails.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class PaymentOfferCreateOrderRequest(
    var productDetails:Map<String,String>? = null,
    @SerializedName("orderDetails") var orderDetailsMap:Map<String,String>? = null
)
