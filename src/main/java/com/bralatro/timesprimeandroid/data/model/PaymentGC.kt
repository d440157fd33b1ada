/*
 * Holds one payment-offer entry: id, offer text, optional terms list, plus caption and message
 * without defaults.
 */
package com.bralatro.timesprimeandroid.data.model

import java.util.ArrayList

data class PaymentGC(
        var gcId: String? = "",
        var offerText: String? = "",
        var tandc: ArrayList<String>? = null,
        var caption: String?,
        var message: String?,
)
