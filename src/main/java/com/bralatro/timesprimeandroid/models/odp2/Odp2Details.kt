/*
 * Holds the Gson-mapped details payload: logo, media, sections, share data, offering, tags and
 * titles. It reuses the unlock tracker type from the CTA response. Every property defaults to
 * null. isOfferingDetailsAvailable reports whether the offering block can be shown.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class Odp2Details(
    @field:SerializedName("logo") var logo: String? = null,
    @field:SerializedName("media") var media: Media? = null,
    @field:SerializedName("sections") var sections: Sections? = null,
    @field:SerializedName("unlockTracker") var unlockTracker: Odp2CtaDetailsResponse.UnlockTracker? = null,
    @field:SerializedName("couponDetails") var couponDetails: CouponDetails? = null,
    @field:SerializedName("share") var share: Share? = null,
    @field:SerializedName("offering") var offering: Offering? = null,
    @field:SerializedName("displayTag") var displayTagList: ArrayList<String>? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("subTitle") var subTitle: String? = null,
) {
    /**
     * Only offering.title is checked. An Offering with a null title but a set caption gives false,
     * while an empty-string title gives true.
     */
    fun isOfferingDetailsAvailable(): Boolean = (offering?.title != null)

    data class Share(
        @field:SerializedName("message") var message: String? = null,
        @field:SerializedName("dlUrl") var dlUrl: String? = null,
    )

    /**
     * The title is the only field that isOfferingDetailsAvailable reads. subTitle and caption
     * never affect that result.
     */
    data class Offering(
        @field:SerializedName("title") var title: String? = null,
        @field:SerializedName("subTitle") var subTitle: String? = null,
        @field:SerializedName("caption") var caption: String? = null,
    )
}
