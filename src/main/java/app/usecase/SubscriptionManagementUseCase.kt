/*
 * Groups subscription-management calls on BralaTroApiService. Most methods are pass-throughs: each
 * hands the caller's URL, body and header or param maps to one repository call and returns its
 * ApiResult unchanged. Only executeFetchNextBillingDateUseCase builds its own URL and request
 * body, deriving them from the selected plan and a start time. No state is kept between calls.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionDetailResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateResponseModel
import com.bralatro.timesprimeandroid.data.model.SMBundlePackResponse
import com.bralatro.timesprimeandroid.data.model.SMTopUpResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionListResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementRequest
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel
import com.bralatro.timesprimeandroid.utils.DataUtils

class SubscriptionManagementUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * Calls fetchSubscriptionList. Params are forwarded as given.
     */
    suspend fun executeAddSubscriptionUseCase(
        addSubscriptionRequestUrl: String,
        params: HashMap<String, String>
    ): ApiResult<SubscriptionListResponse> {
        return bralaTroRepository.fetchSubscriptionList(
            addSubscriptionRequestUrl,
            params
        )
    }

    /**
     * Create and update take the same URL, body and param-map shape and both return
     * SubscriptionResponse; they differ only in the body type and the repository call.
     */
    suspend fun executeCreateExternalSubsUseCase(
        url: String,
        body: ExternalSubscriptionRequestModel,
        params: HashMap<String, String>
    ): ApiResult<SubscriptionResponse> {
        return bralaTroRepository.createExternalSubscription(url, body, params)
    }

    suspend fun executeUpdateSubsUseCase(
        url: String,
        body: UpdateSubscriptionRequestModel,
        params: HashMap<String, String>
    ): ApiResult<SubscriptionResponse> {
        return bralaTroRepository.updateExternalSubscription(url, body, params)
    }

    suspend fun executeGetSubsPlanUseCase(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<SubscriptionPlansResponse> {
        return bralaTroRepository.fetchSubscriptionPlans(
            url,
            params
        )
    }

    suspend fun executeFetchExternalSubsDetailUseCase(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<ExternalSubscriptionDetailResponse> {
        return bralaTroRepository.fetchSubscriptionDetail(
            url,
            params
        )
    }

    suspend fun executeFetchNextBillingDateUseCase(
        currentPlan: SubscriptionPlanDetails?,
        selectedMillis: Long
    ): ApiResult<FetchBillingDateResponseModel> {
        // The URL is resolved by key through DataUtils.getApiUrl, which is also given a URL built
        // from GW_NC_BASE_URL and a literal path.
        val url = DataUtils.getApiUrl(
            "fetchNextBillingDate",
            UrlConstants.GW_NC_BASE_URL + "primeplus/subscription/external/billingDate"
        )

        // A null plan or duration never stops the call; the request goes out with an empty
        // chronoUnit and a value of -1 instead. Example: a null currentPlan sends value -1, while
        // a plan whose duration has value 3 sends 3 together with its chronoUnit.
        val requestBody = FetchBillingDateRequestModel(
            chronoUnit = currentPlan?.duration?.chronoUnit.orEmpty(),
            value = currentPlan?.duration?.value ?: -1,
            startDate = selectedMillis
        )

        // No header or query map is sent with this request, unlike the other methods in this
        // class.
        return bralaTroRepository.fetchNextBillingDateForPlan(
            url,
            requestBody
        )
    }

    /**
     * getSMDetails, getSMTopUp and getSMBundlePack pass the caller's header map straight through;
     * only getSMDetails also sends a body.
     */
    suspend fun getSMDetails(
        url: String,
        body: SubscriptionManagementRequest,
        headers : HashMap<String, String>
    ): ApiResult<SubscriptionManagementDetailsResponse> {
        return bralaTroRepository.getSMDetails(
            url,
            body,
            headers
        )
    }

    suspend fun getSMTopUp(
        url: String,
        header : HashMap<String,String>
    ): ApiResult<SMTopUpResponse> {
        return bralaTroRepository.getSMTopUp(
            url ,
            header
        )
    }

    suspend fun getSMBundlePack(
        url: String,
        header: HashMap<String, String>
    ): ApiResult<SMBundlePackResponse> {
        return bralaTroRepository.getSMBundlePack(
            url,
            header
        )
    }

}
