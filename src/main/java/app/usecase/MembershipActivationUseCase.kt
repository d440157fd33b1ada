/*
 * Passes a membership activation request, its URL and query parameters straight to the injected
 * API service, with no validation or mapping here, and returns the service's ApiResult as is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.MembershipActivationRequest
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse

class MembershipActivationUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,request: MembershipActivationRequest,params:HashMap<String,String>): ApiResult<out MembershipActivationResponse> {
        return bralaTroRepository.requestMembershipActivation(url,request, params)
    }

}
