package com.bralatro.timesprimeandroid.models.bannerviewport

/**
 * The banner viewports of the home and benefits pages.
 */
data class BannerViewPortResponse(
    val viewports: ArrayList<Viewports> = arrayListOf()
)
