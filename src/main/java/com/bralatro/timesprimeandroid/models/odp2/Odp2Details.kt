package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as JsonFieldName

data class Odp2Details(
    @field:JsonFieldName("logo") var logo: String? = null,
    @field:JsonFieldName("media") var media: Media? = null,
    @field:JsonFieldName("sections") var sections: Sections? = null,
    @field:JsonFieldName("unlockTracker") var unlockTracker: Odp2CtaDetailsResponse.UnlockTracker? = null,
    @field:JsonFieldName("couponDetails") var couponDetails: CouponDetails? = null,
    @field:JsonFieldName("share") var share: Share? = null,
    @field:JsonFieldName("offering") var offering: Offering? = null,
    @field:JsonFieldName("displayTag") var displayTagList: ArrayList<String>? = null,
    @field:JsonFieldName("title") var title: String? = null,
    @field:JsonFieldName("subTitle") var subTitle: String? = null,
) {
    /**
     * Only offering.title decides this. An offering with just subTitle or caption counts as
     * unavailable, and a missing offering gives false.
     */
    fun isOfferingDetailsAvailable(): Boolean = (offering?.title != null)

    data class Share(
        @field:JsonFieldName("message") var message: String? = null,
        @field:JsonFieldName("dlUrl") var dlUrl: String? = null,
    )

    data class Offering(
        @field:JsonFieldName("title") var title: String? = null,
        @field:JsonFieldName("subTitle") var subTitle: String? = null,
        @field:JsonFieldName("caption") var caption: String? = null,
    )
}
