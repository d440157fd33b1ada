/*
 * Builds one shared OkHttpClient, created when the object is first accessed, whose requests pass
 * through AuthTokenInterceptor and then an inline interceptor. The inline interceptor stamps each
 * request with app and device query parameters and headers. It then adds an Authorization header
 * chosen by AuthRequestHelper and the values cached in DataUtils, sends the request and inspects
 * the response. Failed HTTP codes, and JSON bodies whose success is false, are recorded as
 * non-fatal Crashlytics exceptions named after the request path. Codes of 500 and above feed a
 * shared downtime counter and notify DownTimeManager. Connect, read and write timeouts all use
 * TIME_OUT_LIMIT seconds.
 */
package com.bralatro.timesprimeandroid.utils

import android.os.Build
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.TIME_OUT_LIMIT
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.managers.APIClient
import com.bralatro.timesprimeandroid.managers.DownTimeManager
import com.bralatro.timesprimeandroid.utils.interceptor.AuthTokenInterceptor
import app.auth.AuthRequestHelper
import com.google.android.gms.common.util.CollectionUtils
import logging.Logger.d as logd
import logging.Logger.e as loge

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

object HttpClientInterceptor {
    // provide okhttp client with interceptor
    val okHttpClient: OkHttpClient

    /**
     * Application interceptors run in the order added. AuthTokenInterceptor therefore sees each
     * request before these parameters and headers exist, and sees the response after this
     * interceptor has inspected it.
     */
    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(AuthTokenInterceptor)
        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val originalHttpUrl = originalRequest.url

                // addQueryParameter appends rather than replaces, so a URL that already carries
                // one of these names ends up with it twice.
                val httpUrl = originalHttpUrl.newBuilder()
                    .addQueryParameter("pid", "ANDROID")
                    .addQueryParameter("cid", "TIMES_PRIME")
                    .addQueryParameter("v", "2.9.5")
                    .addQueryParameter("deviceId", BralaTroConstants.DEVICE_ID)
                    .build()

                // addHeader also appends, so any same-named header already on the request is kept
                // alongside these values.
                val requestBuilder = originalRequest.newBuilder().url(httpUrl)
                    .addHeader("App-Version", "2.9.5")
                    .addHeader("OS-version", Build.VERSION.SDK_INT.toString())
                    .addHeader("Device-Model", Build.MODEL)
                    .addHeader("Device-id", BralaTroConstants.DEVICE_ID)
                    .addHeader("platform", "ANDROID")

                requestBuilder.addHeader("X-Mobile", DataUtils.getInstance().getCachedMobile())

                val BearerAccessToken = DataUtils.getInstance().getAccessToken()

                // The lock on the class object lets only one call at a time read the cached tokens
                // and choose its Authorization header.
                synchronized(HttpClientInterceptor::class.java) {
                    // There are three outcomes. An endpoint needing authorization with a non-empty
                    // access token gets the bearer header, and one needing it without a token gets
                    // none. An endpoint that does not need authorization gets an SSO-ticket token
                    // only when a ticket id is cached.
                    if (AuthRequestHelper.isApiNeedAuthorization(originalRequest.url.toString())
                        && !TextUtils.isEmpty(BearerAccessToken)
                    ) {
                        val authorization: String = DataUtils.getInstance().getBearerAccessToken()
                        requestBuilder.addHeader("Authorization", authorization)
                        logd(
                            "HttpClientInterceptor",
                            "  added  AUTHORIZATION  for url " + originalRequest.url + " "
                        )
                    } else {
                        // The login call carries the sign-in session (SSO id and ticket) cached just before it
                        if (!AuthRequestHelper.isApiNeedAuthorization(originalRequest.url.toString())
                            && !TextUtils.isEmpty(DataUtils.getInstance().userTicketId)
                        ) {
                            requestBuilder.addHeader("Authorization", KtxUtils.getAuthenticationToken(DataUtils.getInstance().cachedSSOID, DataUtils.getInstance().userTicketId))
                        }
                        logd(
                            "HttpClientInterceptor",
                            ".No Need to add AUTHORIZATION  for url " + originalRequest.url + " "
                        )
                    }
                }

                val request = requestBuilder.build()

                //proceed response and catch the response code status
                val response = chain.proceed(request)
                logd("response.code() " + response.code)
                logd("downTimeCounter " + BralaTroConstants.downTimeCounter)

                val pathSegments = request.url.pathSegments
                // The label is built from the path: /api/v1/user/profile/get gives
                // apiFailure/user/profile/get, and any path with a codeDetails segment becomes
                // apiFailure/codeDetails.
                val apiFailureEventPrefix = StringBuilder("apiFailure")

                if (!CollectionUtils.isEmpty(pathSegments)) {
                    // keep at most the last three path segments
                    var startIndex = pathSegments.size - 3
                    // A path shorter than three segments, such as /login with size 1, starts at 0
                    // and keeps every segment.
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    if (pathSegments.contains("codeDetails")) {
                        apiFailureEventPrefix.append("/")
                            .append("codeDetails")
                    } else {
                        for (i in startIndex..pathSegments.size - 1) {
                            apiFailureEventPrefix.append("/").append(pathSegments[i])
                        }
                    }
                }

                // A non-2xx response is reported with its code appended, for example
                // "apiFailure/user/profile/get  code = 401", and its body is never read.
                if (!response.isSuccessful) {
                    apiFailureEventPrefix.append("  code = ").append(response.code)
                    loge("api failure nonFatal = $apiFailureEventPrefix")
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception(apiFailureEventPrefix.toString()))
                } else {
                    if (response.body != null) {
                        // A body that is not a JSON object throws JSONException, which is only
                        // logged here, and the response is still returned unchanged.
                        try {
                            // request(Long.MAX_VALUE) buffers the whole body in memory. Reading
                            // from a clone of that buffer leaves the original unconsumed, so the
                            // caller still receives the full body.
                            val jsonObject = JSONObject(
                                response.body?.source()?.apply { request(Long.MAX_VALUE) }
                                    ?.buffer?.clone()?.readString(Charsets.UTF_8) ?: ""
                            )
                            loge("APIClient jsonObject $jsonObject")
                            // A body with no success field, or with success true, is not reported.
                            if (jsonObject.has("success") && !jsonObject.getBoolean(
                                    "success"
                                )
                            ) {
                                apiFailureEventPrefix.append(" success false")
                                loge("api failure nonFatal = $apiFailureEventPrefix")
                                FirebaseCrashlytics.getInstance().recordException(
                                    Exception(
                                        apiFailureEventPrefix.toString()
                                    )
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            loge("APIClient jsonObject exception $e")
                            e.printStackTrace()
                        }
                    }
                }

                // Each response of 500 or above increments the shared counter, and any lower code
                // resets it to 0. The counter therefore holds the number of consecutive server
                // errors across all calls; for example, 503 then 502 gives 2, and a following 200
                // gives 0.
                if (response.code >= 500) {
                    synchronized(APIClient::class.java) { BralaTroConstants.downTimeCounter++ }
                    // DownTimeManager is notified on every server error, not only the first in a
                    // run.
                    DownTimeManager.getInstance().notifyDownTime(true)
                } else {
                    synchronized(APIClient::class.java) { BralaTroConstants.downTimeCounter = 0 }
                }

                return response
            }
        })
        builder.connectTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT_LIMIT, TimeUnit.SECONDS)
        okHttpClient = builder.build()
    }

    /**
     * Level BODY logs the headers and full bodies of each request and response passed through it.
     */
    private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

}
