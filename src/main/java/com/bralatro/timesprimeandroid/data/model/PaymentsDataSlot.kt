/*
 * Holds showApplyGC, which is false by default, and an optional payment-screen image string.
 */
package com.bralatro.timesprimeandroid.data.model

class PaymentsDataSlot(
    var showApplyGC: Boolean? = false,
    var paymentStaticScreenImage: String? = null
) {
}
