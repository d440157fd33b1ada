/*
 * Lists the offer coupon kinds, each carrying a type string equal to its own constant name.
 */
package com.bralatro.timesprimeandroid.offerDetails.util

enum class OfferCouponType(val type: String) {
    NO_COUPON("NO_COUPON"),
    CONSTANT("CONSTANT"),
    GENERATED("GENERATED"),
    ACTIVATION("ACTIVATION"),
    CASHBACK("CASHBACK")
}
