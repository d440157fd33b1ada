/*
 * Fetches OLP bundle details by passing url and params unchanged to
 * BralaTroApiService.getOlpBundleDetail and returning its ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.OlpBundleResponse

class OlpBundleDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url: String, params: HashMap<String, String>): ApiResult<OlpBundleResponse> {
        return bralaTroRepository.getOlpBundleDetail(url, params)
    }

}
