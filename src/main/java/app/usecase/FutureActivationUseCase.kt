/*
 * Triggers a future activation by forwarding url and options to
 * BralaTroApiService.futureActivation and returning its raw ResponseBody result.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import okhttp3.ResponseBody

class FutureActivationUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        return bralaTroRepository.futureActivation(url, options)
    }

}
