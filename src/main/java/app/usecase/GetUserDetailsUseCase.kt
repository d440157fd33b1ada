/*
 * Fetches user details by forwarding a caller-built URL, a GetAllPlansRequest and query options
 * unchanged to the API service. It returns the service's ApiResult as it is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse

class GetUserDetailsUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<GetUserDetailsResponse> {
        return bralaTroRepository.getUserDetails(
            url,
            request,
            options
        )
    }
}
