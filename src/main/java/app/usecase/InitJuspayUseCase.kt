/*
 * Initialises Juspay through the API service with a caller-built URL and query options. It adds
 * nothing and returns the service's ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse

class InitJuspayUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<InitJuspayResponse> {
        return bralaTroRepository.initJuspay(
            url,
            options
        )
    }
}
