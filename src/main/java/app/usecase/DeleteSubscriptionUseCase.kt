/*
 * Deletes a subscription by passing only url and options, unchanged, to
 * BralaTroApiService.deleteSubscription and returning its ApiResult as is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse

class DeleteSubscriptionUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        options: HashMap<String, String>,
    ): ApiResult<SubscriptionResponse> {
        return bralaTroRepository.deleteSubscription(url, options)
    }

}
