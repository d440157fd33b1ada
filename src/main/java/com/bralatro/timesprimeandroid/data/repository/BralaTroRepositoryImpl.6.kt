package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCtaForUserResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.onboarding.PinCodeResponse
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse
import repository.TimesPrimeRepository
import app.data.resource.ApiResult

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

// Each remote call is run through safeApiCall, which wraps the response in an ApiResult.
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: BralaTroApiService
): BaseRepository(), TimesPrimeRepository {
    override suspend fun getOrderDetailJuspay(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<PaymentOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOrderDetailJuspay(url, params) }
    /**
     * The result is the raw ResponseBody rather than a parsed model, so callers read the body
     * themselves.
     */
    override suspend fun getOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody> = safeApiCall {
        bralaTroRemoteDataSource.getOtpForCreditScore(
            url,
            request,
            options
        )
    }
    override suspend fun getPaymentOfferCta(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferCtaForUserResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOfferCta(url, options) }
    override suspend fun getPaymentOfferDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOfferDetail(url, options) }
    /**
     * Results come back as a list of the app-level PaymentOffer model.
     */
    override suspend fun getPaymentOffers(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ArrayList<PaymentOffer>> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOffers(url, options) }
    override suspend fun getPinCodeDetail(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PinCodeResponse> = safeApiCall {
        bralaTroRemoteDataSource.getPinCodeDetail(
            url,
            options
        )
    }
    /**
     * The url is nullable here and is handed on as is, with no null check; any handling of a null
     * url happens in the service call.
     */
    override suspend fun getPlanDetails(url: String?, params: HashMap<String, String>): ApiResult<PlanDetailsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPlanDetails(url, params) }
    /**
     * The service method is getPreOrderDetails, in the plural. Options may hold values of any type
     * while params holds only strings, and the two are forwarded in that order, so swapping them
     * changes the request.
     */
    override suspend fun getPreOrderDetail(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): ApiResult<PreOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPreOrderDetails(url, options, params) }
}
