/*
 * Turns off auto debit by forwarding the URL, a GetAllPlansRequest and options unchanged to the
 * API service. It returns the service's ApiResult as it is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.ServerResponse
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest

class TurnOffAutoDebitUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<ServerResponse> {
        return bralaTroRepository.turnOffAutoDebit(
            url,
            request,
            options
        )
    }
}
