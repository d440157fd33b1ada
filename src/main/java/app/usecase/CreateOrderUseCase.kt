/*
 * Creates an order through the API service using a URL, options map and query params from the
 * caller. DataUtils first adds the AppsFlyer id query param to params.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

class CreateOrderUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): ApiResult<CreateOrderResponse> {
        DataUtils.getInstance().addAppsFlyerIdQueryParam(params)
        return bralaTroRepository.createOrder(
            url,
            options,
            params
        )
    }
}
