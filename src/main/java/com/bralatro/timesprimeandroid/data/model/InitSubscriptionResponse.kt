package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.payment.PaymentGatewayType
import com.google.gson.annotations.SerializedName

/**
 * The subscribe call's answer: the user subscription to pay for, its plan and variant, whether
 * payment is needed, and the payment gateway.
 */
data class InitSubscriptionResponse(
    var userSubscriptionId: Long? = null,
    var planId: Long? = null,
    var business: String? = null,
    var variantId: Long? = null,
    var variantName: String? = null,
    var variantDisplayName: String? = null,
    var paymentRequired: Boolean? = null,
    @SerializedName("pgType") private var _pgType: String? = null
) {
    val pgType: PaymentGatewayType
        get() = PaymentGatewayType.getPaymentGatewayEnum(_pgType ?: "")
}
