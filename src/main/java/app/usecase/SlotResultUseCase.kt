/*
 * Wraps a single getSlotResult call on the injected BralaTroApiService, so callers get slot data
 * as an ApiResult; the caller supplies the full URL and params.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.SlotResponseData

class SlotResultUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * Forwards url and params to getSlotResult unchanged.
     */
    suspend fun execute(
        fetchSlotResultCategoryRequestUrl: String,
        params: HashMap<String, String>
    ): ApiResult<SlotResponseData> {
        return bralaTroRepository.getSlotResult(
            fetchSlotResultCategoryRequestUrl,
            params
        )
    }

}
