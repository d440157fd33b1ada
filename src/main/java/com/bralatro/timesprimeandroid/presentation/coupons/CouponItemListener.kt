/*
 * Callbacks that a coupon row raises; the coupon passed may be null.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import com.bralatro.timesprimeandroid.data.model.PaymentGC

interface CouponItemListener {
    fun tncClicked(coupon: PaymentGC?)
    fun applyClicked(coupon: PaymentGC?)
}
