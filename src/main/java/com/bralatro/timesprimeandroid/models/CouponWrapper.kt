/*
 * Base type for items carrying either a coupon or subscription details, tagged by a CouponType.
 */
package com.bralatro.timesprimeandroid.models

import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel

abstract class CouponWrapper {
    abstract val type: CouponType
    abstract val coupon: Coupon?
    abstract val subscriptionDetails: OfferSubscriptionDetailModel?

    enum class CouponType(val value: String, val viewTypeId: Int) {
        // Each constant pairs a string value with its own integer id.
        COUPON("COUPON", 101),
        SUBSCRIPTION("SUBSCRIPTION", 102)
    }
}
