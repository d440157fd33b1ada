/*
 * Gets the lite offer data by handing the URL and query parameters to the API service and
 * returning its ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse

class OfferLiteUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,params: HashMap<String,String>):ApiResult<OfferLiteResponse> {
        return bralaTroRepository.getOfferLite(url,params)
    }

}
