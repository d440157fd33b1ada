/*
 * Fetches pre-order details; options may hold values of any type, unlike the string-only params,
 * and both go to the API service unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse

class PreOrderDetailUseCase(private val bralaTroRepository: BralaTroApiService) {


    suspend fun execute(url:String,options:HashMap<String,Any>,params:HashMap<String,String>):ApiResult<PreOrderDetailResponse>{
        return bralaTroRepository.getPreOrderDetail(url, options, params)
    }


}
