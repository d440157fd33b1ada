/*
 * Loads the polling configuration by passing the URL and query options to the API service and
 * returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse

class PollingConfigUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,options: HashMap<String,String>):ApiResult<PollingConfigResponse> {
        return bralaTroRepository.pollingConfig(url,options)
    }


}
