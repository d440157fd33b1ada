/*
 * Wraps two API service reads that each take a URL and query parameters: the payment offer detail
 * and the ticket slot form details. Each read returns the service's ApiResult untouched, and
 * neither depends on the other.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.TicketSlotFormDetailsResponse

class PaymentOfferDetailUseCase(private val bralaTroRepository: BralaTroApiService) {


    suspend fun execute(url:String,params:HashMap<String,String>):ApiResult<PaymentOfferResponse>{
      return bralaTroRepository.getPaymentOfferDetail(url,params)
    }

    suspend fun getTicketSlotFormDetails(url:String,params:HashMap<String,String>):ApiResult<TicketSlotFormDetailsResponse>{
        return bralaTroRepository.getTicketSlotFormDetails(url, params)
    }

}
