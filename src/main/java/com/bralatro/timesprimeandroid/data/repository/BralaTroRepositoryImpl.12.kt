package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import domain.TimesPrimeRepository
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.data.model.ServerResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel
import com.bralatro.timesprimeandroid.models.CouponStateUpdateRequest
import com.bralatro.timesprimeandroid.models.EventDumpRequest
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.UpdateUserResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import java.util.HashMap
import okhttp3.ResponseBody

/**
'BralaTroRepositoryImpl' is the implementation of the BralaTro repository on top of 'BaseRepository'. Each method forwards its request to the remote data source and wraps the call in 'safeApiCall', which turns the response into an 'ApiResult'.
 */
class BralaTroRepositoryImpl constructor(
    private val bralaTroRemoteDataSource: BralaTroApiService
) : BaseRepository(), TimesPrimeRepository {

    /**
     * This function sends an event dump request to the BralaTro API.
     * It returns an `ApiResult` indicating the success or failure of the operation.
     *
     * @param request The event dump request to be sent to the API.
     * @return An `ApiResult<ResponseBody>` containing the response body if the operation is successful, or an error if it fails.
     */
    override suspend fun sendEventDump(
        url: String,
        request: EventDumpRequest,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall {
            // The service is called only inside the safeApiCall block, so its outcome reaches
            // callers as an ApiResult rather than a bare response.
            bralaTroRemoteDataSource.sendEventDump(
                url = url,
                request = request,
                options = options
            )
        }
    }

    /**
     * This function sends a request to turn off auto-debit to the BralaTro API. It returns an `ApiResult` indicating
     * the success or failure of the operation.
     *
     * @param request The `GetAllPlansRequest` object containing the necessary parameters for the request.
     * @return An `ApiResult<ServerResponse>` containing the server response if the operation is successful, or an error if it fails.
     */
    override suspend fun turnOffAutoDebit(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<ServerResponse> {
        return safeApiCall {
            // Arguments here are named, so a reorder of the service's parameters does not change
            // which value goes where.
            bralaTroRemoteDataSource.turnOffAutoDebit(
                url = url,
                request = request,
                options = options
            )
        }
    }

    override suspend fun updateCouponState(
        url: String,
        request: CouponStateUpdateRequest,
        options: Map<String, String>
    ): ApiResult<MiddleWareGenericResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateCouponState(
                url, request, options
            )
        }
    }

    /**
     * The map is called params here but is passed positionally into the same third slot that the
     * other methods fill with options.
     */
    override suspend fun updateCreditUser(
        url: String,
        request: CreditUserProfile,
        params: Map<String, String>
    ): ApiResult<UpdateCreditUserResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateCreditUser(
                url, request, params
            )
        }
    }

    override suspend fun updateExternalSubscription(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: Map<String, String>
    ): ApiResult<SubscriptionResponse> {
        return safeApiCall {
            // Arguments here are positional, so they bind in the order the service method declares
            // them. A reorder there must be mirrored here.
            bralaTroRemoteDataSource.updateExternalSubscription(
                url,
                request,
                options
            )
        }
    }

    /**
     * Takes the same GetAllPlansRequest body type as turnOffAutoDebit, and its options must be a
     * java.util.HashMap rather than any Map.
     */
    override suspend fun updateUserDetail(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<UpdateUserResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateUserDetail(
                url, request, options
            )
        }
    }

    /**
     * No request body is sent; only the url and the options map reach the service.
     */
    override suspend fun validateCode(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall {
            bralaTroRemoteDataSource.validateCode(
                url = url,
                options = options
            )
        }
    }

    override suspend fun verifyOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        // The result stays a raw ResponseBody; no model is parsed here, so the caller reads the
        // body itself.
        return safeApiCall {
            bralaTroRemoteDataSource.verifyOtpForCreditScore(
                url,
                request,
                options
            )
        }
    }
}
