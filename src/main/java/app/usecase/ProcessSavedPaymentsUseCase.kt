/*
 * Processes saved payments by handing the URL and query options to the API service and returning
 * the service's ApiResult without changes.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.ProcessSavedPaymentsResponse

class ProcessSavedPaymentsUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,options: HashMap<String,String>):ApiResult<ProcessSavedPaymentsResponse> {
        return bralaTroRepository.processSavedPayments(url,options)
    }
}
