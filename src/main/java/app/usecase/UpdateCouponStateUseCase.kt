/*
 * Updates coupon state by forwarding the URL, request and params unchanged to the API service. The
 * out-projected result type, ApiResult<out MiddleWareGenericResponse>, allows a response subtype.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.CouponStateUpdateRequest
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse

class UpdateCouponStateUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: CouponStateUpdateRequest,
        params: HashMap<String, String>
    ): ApiResult<out MiddleWareGenericResponse> {
        return bralaTroRepository.updateCouponState(
            url,
            request,
            params
        )
    }
}
