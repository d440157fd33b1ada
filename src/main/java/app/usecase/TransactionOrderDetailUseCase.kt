/*
 * Fetches transaction order details by forwarding the URL and query options to the API service's
 * getOrderDetail and returning its ApiResult.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse

class TransactionOrderDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend  fun execute(url:String,options:HashMap<String,String>):ApiResult<TransactionOrderDetailResponse>{
        return bralaTroRepository.getOrderDetail(url,options)
    }
}
