/*
 * Updates an external subscription by forwarding a caller-built URL, an
 * UpdateSubscriptionRequestModel and options unchanged to the API service. It returns the
 * service's ApiResult as it is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel

class UpdateExternalSubscriptionUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: HashMap<String, String>
    ): ApiResult<SubscriptionResponse> {
        return bralaTroRepository.updateExternalSubscription(
            url,
            request,
            options
        )
    }
}
