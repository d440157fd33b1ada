/*
 * Updates user details by forwarding the URL, a GetAllPlansRequest and options to the API service.
 * The result is typed ApiResult<out UpdateUserResponse>, so it may carry a subtype.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.UpdateUserResponse

class UpdateUserDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<out UpdateUserResponse> {
        return bralaTroRepository.updateUserDetail(
            url,
            request,
            options
        )
    }
}
