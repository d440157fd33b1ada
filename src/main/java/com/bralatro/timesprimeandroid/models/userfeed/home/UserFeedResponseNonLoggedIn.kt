package com.bralatro.timesprimeandroid.models.userfeed.home

import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON keys differ from the property names. The annotation value, not the property name, must
 * match the payload.
 */
data class UserFeedResponseNonLoggedIn(
    @JsonFieldName(value = "allStoryResponse")
    val allStoryResponse: AllStoryDataResponse? = null,

    @JsonFieldName(value = "viewportResponse")
    protected var _viewPortResponse: BannerViewPortResponse? = null,

    @JsonFieldName(value = "homePageResponse")
    protected var _homePageResponse: HomePageAdditionalWidgets? = null,

    @JsonFieldName(value = "primeUserFeedResponse")
    protected var _generateFeedResponse: UserFeedHomeResponse? = null,

    @JsonFieldName(value = "userWidgetOrdering")
    var widgetOrdering: ArrayList<String>? = null,

    @JsonFieldName(value = "smartCta")
    val smartCta: CtaDetails? = null
) {
    /**
     * When a response is missing, the getter builds a new default on every call. Callers never get
     * null, but changes made to that default are not kept.
     */
    val viewPort: BannerViewPortResponse
        get() = _viewPortResponse ?: BannerViewPortResponse()

    val homepageAdditionalWidgets: HomePageAdditionalWidgets
        get() = _homePageResponse ?: HomePageAdditionalWidgets()

    val userFeed: UserFeedHomeResponse
        get() = _generateFeedResponse ?: UserFeedHomeResponse()
}
