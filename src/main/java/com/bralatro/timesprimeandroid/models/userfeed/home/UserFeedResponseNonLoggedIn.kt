/*
 * Gson-mapped feed response for a non-logged-in user, with JSON keys given by SerializedName.
 * Three nested responses are held in protected backing fields and exposed through getters that
 * never return null, building a default object whenever the field is missing.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.google.gson.annotations.SerializedName

data class UserFeedResponseNonLoggedIn(
    @SerializedName(value = "allStoryResponse")
    val allStoryResponse: AllStoryDataResponse? = null,

    @SerializedName(value = "viewportResponse")
    protected var _viewPortResponse: BannerViewPortResponse? = null,

    @SerializedName(value = "homePageResponse")
    protected var _homePageResponse: HomePageAdditionalWidgets? = null,

    @SerializedName(value = "primeUserFeedResponse")
    protected var _generateFeedResponse: UserFeedHomeResponse? = null,

    @SerializedName(value = "userWidgetOrdering")
    var widgetOrdering: ArrayList<String>? = null,

    @SerializedName(value = "smartCta")
    val smartCta: CtaDetails? = null
) {
    /**
     * A new default instance is built on each access while the field is null, so changes made to
     * it are not kept between reads.
     */
    val viewPort: BannerViewPortResponse
        get() = _viewPortResponse ?: BannerViewPortResponse()

    val homepageAdditionalWidgets: HomePageAdditionalWidgets
        get() = _homePageResponse ?: HomePageAdditionalWidgets()

    val userFeed: UserFeedHomeResponse
        get() = _generateFeedResponse ?: UserFeedHomeResponse()
}
