package com.bralatro.timesprimeandroid.presentation.coupons

import com.bralatro.timesprimeandroid.data.model.PaymentGC

/**
 * Single callback the terms dialog fires when its apply button is tapped.
 */
interface TncApplyListener {
    fun applyClickedInTnC(couponCode: PaymentGC?)
}
