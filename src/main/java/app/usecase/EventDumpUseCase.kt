/*
 * Sends an event dump by forwarding url, request and options to BralaTroApiService.sendEventDump
 * and returning the raw ResponseBody result; options is typed as a read-only Map.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.EventDumpRequest
import okhttp3.ResponseBody

class EventDumpUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url: String, request: EventDumpRequest, options: Map<String, String>) : ApiResult<ResponseBody> {
        return bralaTroRepository.sendEventDump(url, request, options)
    }

}
