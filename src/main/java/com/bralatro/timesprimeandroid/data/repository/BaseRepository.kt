/*
 * Turns suspend Retrofit calls into ApiResult values instead of raw responses or thrown
 * exceptions. Both wrappers run the call on Dispatchers.IO and map a successful response to
 * ApiSuccess with its body. When the code equals HTTP_STATUSCODE_TOO_MANY_REQUEST, they send a
 * local "TOO_MANY_REQUESTS" broadcast and return ApiTooManyRequestsError. For other error codes,
 * safeApiCall parses the error body into ErrorResponse, while safeApiCallWithErrorString passes
 * the raw string on. Thrown IOExceptions become code -500 and any other Throwable becomes code
 * 500.
 */
package com.bralatro.timesprimeandroid.data.repository

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.resource.ApiResult
import app.data.resource.ApiResult.ApiErrorString
import app.data.resource.ApiResult.ApiGenericError
import app.data.resource.ApiResult.ApiSuccess
import app.data.resource.ApiResult.ApiTooManyRequestsError
import com.google.gson.Gson
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.ApiErrorCodes.HTTP_STATUSCODE_TOO_MANY_REQUEST
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import retrofit2.Response

open class BaseRepository {


    /**
     * Null input returns null before parsing, and a fresh Gson instance is built on every call.
     */
    private fun convertErrorBody(throwable: String?): ErrorResponse? {

        try {

            if (throwable == null) return null

            return Gson().fromJson(throwable, ErrorResponse::class.java)
        } catch (exception: Exception) {
            // an unparseable error body yields no ErrorResponse
        }
        return null
    }


    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): ApiResult<T> {

        var response: Response<T>

        return withContext(Dispatchers.IO) {
            try {
                response = apiCall()
                // A successful response with a null body throws at the !!, and the catch below
                // turns that into ApiGenericError(500, ...).
                if (response.isSuccessful) ApiSuccess(response.body()!!)

                else {

                    val code = response.code()
                    // The error body is read once, before the branch, so both error results carry
                    // the same parsed value.
                    val errorResponse = convertErrorBody(response.errorBody()?.string());

                    if(code == HTTP_STATUSCODE_TOO_MANY_REQUEST)
                    {
                        // This broadcast goes out on the IO thread before the result is returned,
                        // so any registered local receiver hears about rate limiting regardless of
                        // how the caller handles the result.
                        LocalBroadcastManager.getInstance(BralaTroApplication.context).sendBroadcast(Intent("TOO_MANY_REQUESTS"))

                        ApiTooManyRequestsError(code, errorResponse)
                    }

                    else ApiGenericError(code, errorResponse)
                }

            } catch (throwable: Throwable) {
                throwable.printStackTrace()

                Logger.debug("exception", " throwable ... "+throwable.message)
                // Network I/O failures get -500 with "INTERNET_LOST", which keeps them apart from
                // all other exceptions at 500.
                when (throwable) {

                    is IOException -> ApiGenericError(-500, ErrorResponse("INTERNET_LOST"))

                    else -> {

                        ApiGenericError(500, ErrorResponse("Oops! Something went wrong"))
                    }

                }

            }


        }


    }

    /**
     * Follows the same flow as safeApiCall, but for non-rate-limit error codes it returns the
     * unparsed error body text, which may be null, and it logs nothing on exceptions.
     */
    suspend fun <T> safeApiCallWithErrorString(apiCall: suspend () -> Response<T>): ApiResult<T> {

        var response: Response<T>


        return withContext(Dispatchers.IO) {
            try {
                response = apiCall()
                if (response.isSuccessful) ApiSuccess(response.body()!!)

                else {

                    val code = response.code()

                    if(code == HTTP_STATUSCODE_TOO_MANY_REQUEST)
                    {
                        LocalBroadcastManager.getInstance(BralaTroApplication.context).sendBroadcast(Intent("TOO_MANY_REQUESTS"))

                        // Only this branch parses the body into ErrorResponse.
                        ApiTooManyRequestsError(code, convertErrorBody(response.errorBody()?.string()))
                    }

                    else {

                        val responseError = response.errorBody()
                        val errorString = responseError?.string()

                        ApiErrorString(errorString)
                    }

                }

            } catch (throwable: Throwable) {
                when (throwable) {

                    is IOException -> ApiGenericError(-500, ErrorResponse("INTERNET_LOST"))

                    else -> {

                        ApiGenericError(500, ErrorResponse("Oops! Something went wrong"))
                    }

                }

            }


        }


    }


}
