/*
 * Enumerates payment offer kinds with string types. Only BUNDLE_OFFER's type, BUNDLE, differs from
 * its name.
 */
package com.bralatro.timesprimeandroid.constants

enum class PaymentOfferType(val type:String) {
    BUNDLE_OFFER("BUNDLE"),
    TICKETING("TICKETING"),
    OFFER_LITE("OFFER_LITE"),
    OFFER_DETAIL("OFFER_DETAIL"),
    PAYMENT_OFFER("PAYMENT_OFFER"),
    MYSTERY("MYSTERY"),
    SUBSCRIPTION("SUBSCRIPTION"),
    PAYMENT("PAYMENT"),
    PRODUCT("PRODUCT")
}
