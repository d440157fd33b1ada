/*
 * Builds urls for two payment transaction-meta calls and sends the given
 * RedirectTransactionMetaRequest to them. The redirect call appends pgType and transactionId to
 * its resolved url and passes the caller's options. The restore call uses a fixed GPB restore path
 * and sends no options. Both calls log the url and request at debug level.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger

class RedirectTransactionUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun executeRedirectTransactionMeta(
        transactionMeta : RedirectTransactionMetaRequest,
        pgType : String?,
        transactionId : String?,
        options: HashMap<String, String>
    ): ApiResult<RedirectTransactionMetaResponse> {

        // A null pgType or transactionId becomes an empty segment: with pgType "X" and a null
        // transactionId, the url ends in "/X/".
        val url = DataUtils.getApiUrl(
            "redirectTransactionMeta",
            UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/redirect/app/"
        ) + "/" + (pgType ?: "") + "/" + (transactionId ?: "")
        Logger.debug("PaymentManagerUseCase", "executeRedirectTransactionMeta() pgType : $pgType transactionId : $transactionId URL : $url redirectTransactionMetaRequest : $transactionMeta")
        // The request comes first here, unlike the other service calls, which take the url first.
        return bralaTroRepository.redirectTransactionMeta(transactionMeta,url, options)
    }

    suspend fun executeRestoreTransactionMeta(
        transactionMeta : RedirectTransactionMetaRequest
    ): ApiResult<RedirectTransactionMetaResponse> {
        val url: String = DataUtils.getApiUrl(
            "restoreTransactionMeta",
            UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/app/GPB/restore/purchase"
        )
        Logger.debug("PaymentManagerUseCase", "executeRestoreTransactionMeta() URL : $url redirectTransactionMetaRequest : $transactionMeta")
        return bralaTroRepository.restoreTransactionMeta(transactionMeta, url)
    }

}
