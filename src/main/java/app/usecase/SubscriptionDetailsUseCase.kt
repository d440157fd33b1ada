/*
 * Forwards the caller's URL, GetAllPlansRequest body and header map to getSubscriptionDetails and
 * returns the resulting ApiResult unchanged; no URL or header is built here.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest

class SubscriptionDetailsUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        getSubscriptionDetailsRequestUrl: String,
        params: GetAllPlansRequest,
        headers: HashMap<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return bralaTroRepository.getSubscriptionDetails(
            getSubscriptionDetailsRequestUrl,
            params,
            headers
        )
    }

}
