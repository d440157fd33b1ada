/*
 * Groups credit-score calls on BralaTroApiService. executeGetCreditScoreUseCase builds its own url
 * and query options and logs both before fetching. The two OTP methods forward a caller-given url,
 * request and params and return the raw ResponseBody result.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreditScoreDetailRequest
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger
import okhttp3.ResponseBody

class CreditReportUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun executeGetCreditScoreUseCase(
        request: CreditScoreDetailRequest
    ): ApiResult<CreditReportDetailsResponse> {
       // The url is resolved under the key "getCreditScore", while the options below come from the
       // key "creditScore"; the two keys differ.
       val  url = DataUtils.getApiUrl(
           "getCreditScore",
           UrlConstants.GW_NC_BASE_URL+ UrlConstants.GET_CREDIT_SCORE
       )

        val options = DataUtils.getInstance().getQueryMapIfEligible("creditScore")
        // Logs the resolved url and options at debug level before the request is sent.
        Logger.debug(
            "CreditScoreUseCase",
            "executeGetCreditScoreUseCase .....   $url $options "
        )
       return bralaTroRepository.fetchCreditScore(url,request,options)
    }

    suspend fun getOtpForCreditReportUseCase(
        url: String, request: OtpRequestModel,
        params: HashMap<String, String>
    ): ApiResult<ResponseBody> {
        return bralaTroRepository.getOtpForCreditScore(url,request,params)
    }

    suspend fun verifyOtpForCreditReportUseCase(
        url: String,
        request: OtpRequestModel,
        params: HashMap<String, String>
    ): ApiResult<ResponseBody> {
        return bralaTroRepository.verifyOtpForCreditScore(url, request, params)
    }

}
