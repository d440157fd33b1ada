/*
 * Fetches the banner viewport response and, on success, filters its viewports and banners in place
 * before returning the same result object.
 */
package com.bralatro.timesprimeandroid.domain.useCase

import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse

import api.BralaTroApiService

import app.data.resource.ApiResult

class GetBannerViewportUseCase(
    private val bralaTroRepository: BralaTroApiService
) {
    /**
     * The filter's return value is discarded, so only changes made to response.value itself take
     * effect; non-success results pass through untouched.
     */
    private fun filterListOnTimeAndPlatformConstraints(response: ApiResult<BannerViewPortResponse>) = when(response){
        is ApiResult.ApiSuccess -> {
                response.value.filterViewportAndBannersForTimestamp()
                response
        }
        else -> (response)
    }
    suspend fun execute(url: String, options: Map<String, String>): ApiResult<BannerViewPortResponse> = filterListOnTimeAndPlatformConstraints(bralaTroRepository.getBannerViewportResponse(url, options))
}
