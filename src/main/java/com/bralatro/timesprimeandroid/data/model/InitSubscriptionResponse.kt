package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The pending subscription that subscribe creates; pre-order and create-order read its ids.
 */
@Parcelize
data class InitSubscriptionResponse(
    val success: Boolean = false,
    val responseMessage: String? = null,
    val validationErrorCategory: Int? = null,
    val paymentRequired: Boolean? = null,
    val userSubscriptionId: Long? = null,
    val planId: Long? = null,
    val business: String? = null,
    val variantId: Long? = null,
    val variantName: String? = null,
    val variantDisplayName: String? = null,
    @SerializedName("pgType")
    private val _pgType: String? = null
) : Parcelable {
    val pgType: PaymentGatewayType
        get() = PaymentGatewayType.getPaymentGatewayEnum(_pgType ?: "")

    /** Not from JSON: PaymentViewModel sets it when the response comes from the first call. */
    @IgnoredOnParcel
    var shouldInitPaymentManager = false
}
