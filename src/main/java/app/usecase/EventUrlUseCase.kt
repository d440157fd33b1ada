/*
 * Fetches a SlikeEventResponse by passing an untyped request map, plus url and params, straight to
 * BralaTroApiService.getEventUrl.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.SlikeEventResponse

class EventUrlUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: HashMap<String, Any>,
        params: HashMap<String, String>,
    ): ApiResult<SlikeEventResponse> {

        return bralaTroRepository.getEventUrl(url, request, params)
    }

}
