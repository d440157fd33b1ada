/*
 * Fetches payment order details by passing the URL and query parameters to the API service's
 * getOrderDetailJuspay call and returning its ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse

class PaymentOrderDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend  fun execute(url:String,params:HashMap<String,String>):ApiResult<PaymentOrderDetailResponse>{
         return bralaTroRepository.getOrderDetailJuspay(url,params)
    }
}
