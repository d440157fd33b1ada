/*
 * Sends redirect transaction meta to the API service. The request comes first and the URL second,
 * matching the service call's order, so callers must keep that argument order.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest

class RedirectTransactionMetaUseCase(private val bralaTroRepository: BralaTroApiService) {

   suspend fun execute(redirectTransactionMetaRequest: RedirectTransactionMetaRequest,url:String,options:HashMap<String,String>):ApiResult<RedirectTransactionMetaResponse>{
       return bralaTroRepository.redirectTransactionMeta(redirectTransactionMetaRequest,url, options)
    }

}
