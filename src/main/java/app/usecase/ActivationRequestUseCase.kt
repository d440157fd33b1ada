/*
 * Forwards an activation request, together with its target URL and query parameters, to the
 * injected API service and returns that service's ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.ActivationRequest
import com.bralatro.timesprimeandroid.models.ActivationResponse

class ActivationRequestUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,request: ActivationRequest,params:HashMap<String,String>): ApiResult<out ActivationResponse> {
        return bralaTroRepository.requestActivation(url,request, params)
    }


}
