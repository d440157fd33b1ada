/*
 * Starts a subscription by passing the URL, request and options to the API service and returning
 * its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

class InitSubscriptionUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: InitSubscriptionRequest,
        options: HashMap<String, String>
    ): ApiResult<InitSubscriptionResponse> {
        // Adds the AppsFlyer id param to options before the call so it is sent with this request,
        // as CreateOrderUseCase does.
        DataUtils.getInstance().addAppsFlyerIdQueryParam(options)
        return bralaTroRepository.initSubscription(
            url,
            request,
            options
        )
    }
}
