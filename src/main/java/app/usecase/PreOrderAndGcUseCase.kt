/*
 * Builds requests for three endpoints and forwards them to the injected BralaTroApiService,
 * returning its ApiResult untouched. Each method first resolves its URL through
 * DataUtils.getApiUrl, passing a string key and a URL made from a UrlConstants base. It then
 * fetches a query map from DataUtils under that same key. The methods share no state and can be
 * called in any order.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.GetValidGCsRequest
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse
import com.bralatro.timesprimeandroid.models.subs.PreOrderDetailsRequestBody
import com.bralatro.timesprimeandroid.utils.DataUtils

class PreOrderAndGcUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun executeGetPreOrderDetailsV2(
        variants: ArrayList<String>? = null,
        gc: String? = null
    ): ApiResult<GetPreOrderDetailsV2Response> {
        val url = DataUtils.getApiUrl(
            "fetchPreOrderDetailsV2",
            UrlConstants.GW_NC_BASE_URL + UrlConstants.FETCH_PRE_ORDER_DETAILS_V2_EP
        )
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("fetchPreOrderDetailsV2")

        // The query map is copied into a new HashMap before it is sent, while
        // executeGetPlanDetails passes its map exactly as DataUtils returned it.
        return bralaTroRepository.getPreOrderDetailsV2(
            url,
            HashMap(queryMap),
            PreOrderDetailsRequestBody().apply {
                // A field is set on the body only when its argument is non-null, so a null
                // variants or gc leaves that PreOrderDetailsRequestBody field at its default.
                variants?.let { this.variants = it }
                gc?.let { gcCode = it }
            }
        )
    }

    suspend fun executeGetPlanDetails(): ApiResult<PlanDetailsResponse> {
        val url = DataUtils.getApiUrl(
            "fetchPlanDetails",
            UrlConstants.GW_C_BASE_URL + UrlConstants.FETCH_PLAN_DETAILS_EP
        )
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("fetchPlanDetails")
        return bralaTroRepository.getPlanDetails(url, queryMap)
    }

    suspend fun executeGetValidGCV2(variantsPlanMap : ArrayList<String>?): ApiResult<GetValidGCsResponse> {
        // Unlike the other two methods, the path here is a string literal rather than a
        // UrlConstants endpoint.
        val url =
            DataUtils.getApiUrl("getValidGcV2", UrlConstants.GW_NC_BASE_URL + "oms/gc/v2/getValidGC")
        // The device id always comes from BralaTroConstants. Variants may be null and are sent
        // as given.
        val requestBody = GetValidGCsRequest(deviceId = BralaTroConstants.DEVICE_ID , variants = variantsPlanMap)
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible(
            "getValidGcV2")
        return bralaTroRepository.getValidGCs(url, requestBody, queryMap)
    }

}
