/*
 * Fetches the user home feed through the API service and, on success, rebuilds the "your offer"
 * tabs before returning the result. Each tab lists offer ids, which are matched against the
 * response's full offer list. Each matched offer is cloned and given the tab's own tags, and the
 * finished tab list is stored back on the same response object. The logged-out path applies the
 * same rebuild to its nested userFeed and also filters the viewport. Failed results are returned
 * unchanged.
 */
package com.bralatro.timesprimeandroid.domain.useCase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.OfferTag
import com.bralatro.timesprimeandroid.data.model.YourOfferTabModel
import com.bralatro.timesprimeandroid.data.model.YourOfferWidgetModel
import com.bralatro.timesprimeandroid.models.UserfeedHomeRequest
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.DataUtils

class GetUserHomeFeedUseCase(private val bralaTroRepository: BralaTroApiService)
{

    private fun filterYourOfferDataFromUserFeedResponse(result: UserFeedHomeResponse) {
        // The rebuild runs only when the widget exists and allOffers has at least one entry;
        // otherwise yourOfferTabModelList keeps whatever value it came with.
        if (result.yourOfferWidget != null && result.offers != null && result.offers!!.allOffers != null && result.offers!!.allOffers!!.size > 0) {
            setYourOfferWidgetDetails(
                result,
                result.offers!!.allOffers,
                result.yourOfferWidget
            )
        }
    }


    private fun setYourOfferWidgetDetails(
        userFeedHomeResponse: UserFeedHomeResponse,
        allOffers: ArrayList<OffersDTO>?,
        yourOfferWidget: YourOfferWidgetModel?
    ) {
        val yourOfferTabModelList = ArrayList<YourOfferTabModel>()

        if (yourOfferWidget != null && yourOfferWidget.tabList != null) {
            for (rawTabModel in yourOfferWidget.tabList!!) {
                val offerDtoList: ArrayList<OffersDTO> = ArrayList()
                if (rawTabModel.offerList != null) {
                    for (rawOffer in rawTabModel.offerList!!) {
                        // Offers are matched by id and the first match wins; a tab entry whose id
                        // is not in allOffers is skipped.
                        val fetchedOffer = allOffers?.find { dto -> dto.id == rawOffer.id}
                        fetchedOffer?.apply {
                            // The tab's tags are set on the clone() result, not on the allOffers
                            // entry; if the tab gives no tag list, the clone keeps the tags it
                            // already had.
                            val updatedOffer = fetchedOffer.clone() as OffersDTO
                            val offerTagList = ArrayList<OfferTag>()
                            rawOffer.offerTagList?.let { list->
                                offerTagList.addAll(list)
                                updatedOffer.offerTagList = offerTagList
                            }
                            offerDtoList.add(updatedOffer)
                        }
                    }
                }
                // A tab is kept only if it has a label and at least one resolved offer. For
                // example, ids 5 and 9 with only 5 in allOffers give a one-offer tab; if no ids
                // resolve, the tab is dropped.
                if (rawTabModel.label != null && offerDtoList.size > 0) {
                    val filterTabModelObject = YourOfferTabModel(
                        rawTabModel.label, offerDtoList, rawTabModel.type
                    )
                    yourOfferTabModelList.add(filterTabModelObject)
                }

            }
        }
        // This is assigned on every call, as an empty list when tabList is null.
        userFeedHomeResponse.yourOfferTabModelList = yourOfferTabModelList
    }

    suspend fun execute(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>
    ): ApiResult<UserFeedHomeResponse> {
        val data = bralaTroRepository.getUserFeedResponse(url, request, options)
        // data.value is changed in place, and the same ApiResult object is returned to the caller.
        if (data is ApiResult.ApiSuccess){
            filterYourOfferDataFromUserFeedResponse(data.value)
        }
        return data
    }

    suspend fun executeFetchNonLoggedInUserFeed(
    ): ApiResult<UserFeedResponseNonLoggedIn> {
        // Unlike execute, this path builds its own URL and query map instead of taking them from
        // the caller.
        val url = DataUtils.getApiUrl("loggedOutHomePage", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_NON_LOGGED_IN_FEED)
        val headers = DataUtils.getInstance().getQueryMapIfEligible(url)
        val data = bralaTroRepository.getNonLoggedInUserFeedResponse(url, headers)
        if (data is ApiResult.ApiSuccess){
            filterYourOfferDataFromUserFeedResponse(data.value.userFeed)
            data.value.viewPort.filterViewportAndBannersForTimestamp()
        }
        return data
    }
}
