/*
 * Mutable holder for coupon dialog state: card number and pin, coupon-kind and stock flags, CTA
 * texts, available and generated coupon lists, plus an optional sub-offer CTA and subscription
 * plan. The Boolean flags start as false but accept null.
 */
package com.bralatro.timesprimeandroid.models

import com.google.gson.Gson
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOfferCTA

class CouponDialogModel {
    var cardTypeNumber: String? = null
    var cardTypePin: String? = null
    var isCardTypeCoupon: Boolean? = false
    var isLinkTypeCoupon: Boolean? = false
    var isValidURL: Boolean? = false
    var nextAvailable: String? = null
    var preGenerationCTA: String? = null
    var postGenerationCTA: String? = null
    var companyColor: String? = null
    var cardCouponRegex: String? = null
    var isOutOfStock: Boolean? = false
    var coupons: java.util.ArrayList<Coupon>? = null
    var generatedCoupons: ArrayList<Coupon>? = null
    var canGenerateNext: Boolean? = false
    var subOfferCTA: SubOfferCTA? = null
    var subscriptionPlanModel: SubscriptionPlanModel? = null
    override fun toString(): String {
        // Renders every field, nested objects included, as a Gson JSON string.
        return Gson().toJson(this)
    }
}
