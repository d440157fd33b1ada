/*
 * Lists payment offers via the API service; the declared result is nullable, so callers must
 * handle null as well as the ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.PaymentOffer

class PaymentOffersUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url:String,options: HashMap<String,String>): ApiResult<out ArrayList<PaymentOffer>>? {
        return bralaTroRepository.getPaymentOffers(url,options)
    }
}
