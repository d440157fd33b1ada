/*
 * Fetches valid GCs by forwarding a caller-built URL, a GetValidGCsRequest and query options
 * unchanged to the API service. It returns the service's ApiResult as it is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.GetValidGCsRequest
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse

class GetValidGCsUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): ApiResult<GetValidGCsResponse> {
        return bralaTroRepository.getValidGCs(
            url,
            request,
            options
        )
    }
}
