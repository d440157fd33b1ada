/*
 * Fetches offer detail data through the API service. Callers either supply a ready URL and
 * parameters, or pass an offer id and let the class build the request. The building methods look
 * up each endpoint through DataUtils under a config key, with a gateway base URL plus a fixed path
 * as the fallback. They also take the query parameters eligible for that same key. Static details
 * carry the offer id in the path, while CTA details carry it in a request body.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.OfferDetailsRequest
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.utils.DataUtils

class Odp2DetailsUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * Request body for the CTA call; offerEntryPoint stays null when no entry point is given or it
     * has no value.
     */
    data class ODP2CtaDetailsRequestBody(
        val name: String,
        val offerEntryPoint: String? = null
    )



    suspend fun execute(url:String,request:OfferDetailsRequest,params: HashMap<String,String>): ApiResult<out OfferDetailResponse> {
       return bralaTroRepository.getOfferDetail(url,request,params)
    }

    suspend fun executeFetchCtaDetailUseCase(offerId: String, offerEntryPoint: OfferEntryPoint?): ApiResult<Odp2CtaDetailsResponse>{
        val url = DataUtils.getApiUrl("odp2CtaDetailsDynamic", UrlConstants.GW_NC_BASE_URL+"prime/prime/user/offer")
        val requestBody = ODP2CtaDetailsRequestBody(offerId, offerEntryPoint?.entryPointValue)
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("odp2CtaDetailsDynamic")
        return bralaTroRepository.fetchODP2CtaDetails(url,queryMap,requestBody)
    }

    suspend fun executeFetchOfferDetailUseCase(offerId: String,variantId:Int?,offerEntryPoint: OfferEntryPoint?): ApiResult<Odp2OfferDetailsResponse>{
        val baseUrl = DataUtils.getApiUrl("odp2OfferDetailsStatic",UrlConstants.GW_C_BASE_URL+"prime/prime/offer")
        // The offer id becomes the last path segment; with the fallback base and id 42, the URL
        // ends in prime/prime/offer/42.
        val url = baseUrl + "/" + offerId
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("odp2OfferDetailsStatic")
        // Optional filters are added only when present, so a null variant or entry point value
        // leaves that key out of the map.
        variantId?.let {
            queryMap["variantId"] = it.toString()
        }
        offerEntryPoint?.let {
            it.entryPointValue?.let { value ->
                queryMap["offerEntryPoint"] = value
            }
        }
        return bralaTroRepository.fetchODP2OfferDetails(url,queryMap)
    }

    suspend fun getODP2StaticData(url:String,params: HashMap<String,String>): ApiResult<Odp2OfferDetailsResponse> {
        return bralaTroRepository.fetchODP2OfferDetails(url, params)
    }

    suspend fun getODP2dynamicData(url: String,params: HashMap<String,String>) : ApiResult<Odp2CtaDetailsResponse> {
        return bralaTroRepository.getODP2DynamicData(url, params)
    }


}
