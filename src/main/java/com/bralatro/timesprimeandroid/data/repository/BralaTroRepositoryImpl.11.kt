package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import com.bralatro.timesprimeandroid.data.model.AnswerResponse
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.ProcessSavedPaymentsResponse
import com.bralatro.timesprimeandroid.data.model.QuestionnaireRequestModel
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.models.ActivationRequest
import com.bralatro.timesprimeandroid.models.ActivationResponse
import com.bralatro.timesprimeandroid.models.MembershipActivationRequest
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitRequest
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitResponse
import java.util.HashMap
import repository.TimesPrimeRepository
import app.data.resource.ApiResult

/**
 * Each method forwards its arguments unchanged to BralaTroApiService inside safeApiCall, so
 * callers always get an ApiResult instead of the raw response. No URL, header or option is built
 * or altered here; callers supply them whole.
 */
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: BralaTroApiService
) : TimesPrimeRepository,BaseRepository() {


    /**
     * Parameter types come from TimesPrimeRepository, since an override must match them exactly.
     * Some methods take HashMap and others Map, so changing either means changing the interface.
     */
    override suspend fun pollingConfig(url: String, options: HashMap<String, String>): ApiResult<PollingConfigResponse> =
        safeApiCall { bralaTroRemoteDataSource.pollingConfig(url,options) }

    override suspend fun postQuestionnaire(url: String, request: QuestionnaireRequestModel,options: Map<String, String>): ApiResult<AnswerResponse> =
        safeApiCall { bralaTroRemoteDataSource.postQuestionnaire(url,request,options) }

    override suspend fun processSavedPayments(url: String, options: HashMap<String, String>): ApiResult<ProcessSavedPaymentsResponse> =
        safeApiCall { bralaTroRemoteDataSource.processSavedPayments(url,options) }

    /**
     * The request comes before url here, the reverse of the other methods, matching the service
     * call below.
     */
    override suspend fun redirectTransactionMeta(redirectTransactionMetaRequest: RedirectTransactionMetaRequest, url: String, options: HashMap<String, String>): ApiResult<RedirectTransactionMetaResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.redirectTransactionMeta(redirectTransactionMetaRequest,url,options)
        }

    override suspend fun requestActivation(url: String, request: ActivationRequest, options: Map<String, String>): ApiResult<ActivationResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.requestActivation(url,request,options)
        }

    override suspend fun requestMembershipActivation(url: String, request: MembershipActivationRequest, options: Map<String, String>): ApiResult<MembershipActivationResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.requestMembershipActivation(url,request,options)
        }

    /**
     * Uses the same request and response types as redirectTransactionMeta but sends no options
     * map.
     */
    override suspend fun restoreTransactionMeta(redirectTransactionMetaRequest: RedirectTransactionMetaRequest, url: String): ApiResult<RedirectTransactionMetaResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.restoreTransactionMeta(redirectTransactionMetaRequest,url)
        }

    override suspend fun searchBenefits(url: String, request: SearchBenefitRequest, options: HashMap<String, String>): ApiResult<SearchBenefitResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.searchBenefits(url,request,options)
        }

}
