/*
 * Request body that Gson maps to JSON under the annotated keys; every field is nullable, so a
 * missing key leaves its field null.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.annotations.SerializedName

data class OrderDetails(
    @SerializedName("email")
    var email: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("offerId")
    var offerId: Int?,
    @SerializedName("orderAmount")
    var orderAmount: Int?,
    @SerializedName("registeredMobile")
    var registeredMobile: String?,
    @SerializedName("slotId")
    var slotId: Int?
)
