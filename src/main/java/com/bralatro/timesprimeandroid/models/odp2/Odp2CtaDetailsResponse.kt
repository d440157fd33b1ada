/*
 * Holds the Gson-mapped response for CTA details. It groups the CTA state, redemption data, unlock
 * tracker, coupon and reward data into one object. Every property is nullable and defaults to
 * null, so any key missing from the JSON stays null.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.google.gson.annotations.SerializedName

data class Odp2CtaDetailsResponse(
    @field:SerializedName("ctaDetails") var ctaDetails: CtaDetails? = null,
    @field:SerializedName("redemptionDetails") var redemptionDetails: RedemptionDetails? = null,
    @field:SerializedName("unlockTracker") var unlockTracker: UnlockTracker? = null,
    @field:SerializedName("couponDetails") var couponDetails: CouponDetails? = null,
    @field:SerializedName("tpRewardDetails") var tpRewardDetails: GemsModel? = null,
) {
    /**
     * Small icon-and-label pair that Odp2Details also reuses for its own unlockTracker field, so
     * changing it affects both models.
     */
    data class UnlockTracker(
        @field:SerializedName("icon") var icon: String? = null,
        @field:SerializedName("label") var label: String? = null,
    )
}
