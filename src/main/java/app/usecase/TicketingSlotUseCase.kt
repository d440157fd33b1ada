/*
 * Holds one call that fetches ticketing slot info through BralaTroApiService; the URL and params
 * come from the caller, and the ApiResult is returned as is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.TicketingSlotResponse

class TicketingSlotUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * Forwards url and params to getTicketingSlotInfo unchanged.
     */
    suspend fun execute(
        ticketingSlotRequestUrl: String,
        params: HashMap<String, String>
    ): ApiResult<TicketingSlotResponse> {
        return bralaTroRepository.getTicketingSlotInfo(
            ticketingSlotRequestUrl,
            params
        )
    }

}
