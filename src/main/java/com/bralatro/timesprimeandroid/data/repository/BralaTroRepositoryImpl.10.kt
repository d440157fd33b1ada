package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.GetValidGCsRequest
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.MicroCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest
import com.bralatro.timesprimeandroid.models.LinkReferralResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import domain.TimesPrimeRepository
import app.data.resource.ApiResult

// Repository calls that forward requests to the remote data source and wrap the results
// in safe API calls. The safeApiCall helpers are inherited from BaseRepository.
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: BralaTroApiService
) : TimesPrimeRepository, BaseRepository() {

    /**
     * url, request and options pass through unchanged; nothing is checked or merged here, so
     * callers must supply the complete url and every option.
     */
    override suspend fun getValidGCs(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): ApiResult<GetValidGCsResponse> {
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.getValidGCs(
                    url, request, options
                )
            }
        )
    }

    override suspend fun initJuspay(
        url: String,
        options: HashMap<String, String>,
    ): ApiResult<InitJuspayResponse> {
        // The data source method is spelled initJustPay; this override keeps the
        // TimesPrimeRepository name initJuspay and maps onto it. No request body is sent, only url
        // and options.
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.initJustPay(url, options)
            }
        )
    }

    override suspend fun initSubscription(
        url: String, request: InitSubscriptionRequest, options: HashMap<String, String>
    ): ApiResult<InitSubscriptionResponse> {
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.initSubscription(url, request, options)
            }
        )
    }

    override suspend fun linkReferee(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): ApiResult<LinkReferralResponse> {
        // Unlike every other method here, this wraps the call in safeApiCallWithErrorString
        // instead of safeApiCall, so its failure result comes from a different BaseRepository
        // helper.
        return safeApiCallWithErrorString(
            remoteCall = {
                bralaTroRemoteDataSource.linkReferee(url, request, options)
            }
        )
    }

    /**
     * options is a read-only Map here and in the two create-order calls, while the other methods
     * require a HashMap, as their TimesPrimeRepository signatures declare.
     */
    override suspend fun loginRequest(
        url: String, request: LoginRequest, options: Map<String, String>
    ): ApiResult<LoginResponse> {
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.loginRequest(url, request, options)
            }
        )
    }

    override suspend fun microCreateOrder(
        url: String,
        request: MicroCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse> {
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.microCreateOrder(url, request, options)
            }
        )
    }

    override suspend fun paymentOfferCreateOrder(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse> {
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.paymentOfferCreateOrder(url, request, options)
            }
        )
    }

    override suspend fun polling(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PollingResponse> {
        // Each poll is a separate wrapped call, so a caller that polls repeatedly gets one
        // ApiResult per request.
        return safeApiCall(
            remoteCall = {
                bralaTroRemoteDataSource.polling(url, options)
            }
        )
    }
}
