/*
 * Requests offer details by sending the given request body, URL and query parameters to the API
 * service, the same call Odp2DetailsUseCase.execute makes, returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.OfferDetailsRequest

class OfferDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,request:OfferDetailsRequest,params: HashMap<String,String>): ApiResult<out OfferDetailResponse> {
       return bralaTroRepository.getOfferDetail(url,request,params)
    }
}
