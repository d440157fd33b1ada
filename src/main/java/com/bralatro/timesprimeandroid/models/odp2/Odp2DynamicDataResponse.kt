/*
 * Groups the CTA, redemption, unlock-tracking and coupon sections of one response; each is mapped
 * from its JSON key and stays null when absent.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName
import com.bralatro.timesprimeandroid.data.model.CtaDetails

data class Odp2DynamicDataResponse(
    @SerializedName("ctaDetails")
    var ctaDetails: CtaDetails? = null,
    @SerializedName("redemptionDetails")
    var redemptionDetails: RedemptionDetails? = null,
    @SerializedName("unlockTracker")
    var unlockTracker: UnlockTracker? = null,
    @SerializedName("couponDetails")
    var couponDetails: CouponDetails? = null
)
