/*
 * Fetches the mystery offer by handing the URL and query parameters to the API service and
 * returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse

class MysteryOfferUseCase (private val bralaTroRepository: BralaTroApiService) {

   suspend fun execute(url:String,params: HashMap<String,String>):ApiResult<MysteryOfferResponse> {
       return bralaTroRepository.getMysteryOffer(url,params)
   }

}
