/*
 * Gson model of a coupon widget with an icon, messages for active and expired coupons, and a CTA.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName

/**
 * Fields are val, so callers cannot reassign the parsed values.
 */
data class BenefitCouponWidget (
    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("activeCouponMessage")
    val activeCouponMessage: String? = null,

    @SerializedName("expireCouponMessage")
    val expireCouponMessage: String? = null,

    @SerializedName("ctaDetail")
    val ctaDetail: CtaDetails? = null,
)
