package com.bralatro.timesprimeandroid.models.bannerviewport

/**
 * The banner viewports of the home and benefits pages.
 */
data class BannerViewPortResponse(
    val viewports: ArrayList<Viewports> = arrayListOf()
) {
    /**
     * Keeps, in each viewport, only the banners of a shown media type inside their time window.
     */
    fun filterViewportAndBannersForTimestamp() {
        viewports.forEach { it.filterListForStartEndTimeAndMediaType() }
    }
}
