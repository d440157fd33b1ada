package com.bralatro.timesprimeandroid.models.benefitnew

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike most models here, fields are val, so changing one needs copy().
 */
data class BenefitCouponWidget (
    @c_2("icon")
    val icon: String? = null,

    @c_2("activeCouponMessage")
    val activeCouponMessage: String? = null,

    @c_2("expireCouponMessage")
    val expireCouponMessage: String? = null,

    @c_2("ctaDetail")
    val ctaDetail: CtaDetails? = null,
)
