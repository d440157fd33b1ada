/*
 * Fetches the user's payment offer CTA by passing the URL and query parameters to the API service,
 * returning its ApiResult as is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCtaForUserResponse

class PaymentOfferCtaUseCase(private val bralaTroRepository: BralaTroApiService) {

   suspend fun execute(url:String,params: HashMap<String,String>):ApiResult<PaymentOfferCtaForUserResponse> {
     return bralaTroRepository.getPaymentOfferCta(url,params)
   }

}
