package com.bralatro.timesprimeandroid.models.odp2

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so any key absent from the JSON leaves that part
 * null. Callers must null-check each part before use.
 */
data class Odp2CtaDetailsResponse(
    @field:JsonFieldName("ctaDetails") var ctaDetails: CtaDetails? = null,
    @field:JsonFieldName("redemptionDetails") var redemptionDetails: RedemptionDetails? = null,
    @field:JsonFieldName("unlockTracker") var unlockTracker: UnlockTracker? = null,
    @field:JsonFieldName("couponDetails") var couponDetails: CouponDetails? = null,
    @field:JsonFieldName("tpRewardDetails") var tpRewardDetails: GemsModel? = null,
) {
    data class UnlockTracker(
        @field:JsonFieldName("icon") var icon: String? = null,
        @field:JsonFieldName("label") var label: String? = null,
    )
}
