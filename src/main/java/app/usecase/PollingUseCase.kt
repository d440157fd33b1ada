/*
 * Runs one polling request through the API service with the given URL and query options, returning
 * its ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PollingResponse

class PollingUseCase(private val bralaTroRepository: BralaTroApiService) {


    suspend fun execute(url:String,options: HashMap<String,String>):ApiResult<PollingResponse> {
        return bralaTroRepository.polling(url,options)
    }

}
