/*
 * Intercepts each OkHttp call and tries to recover from auth failures by renewing the token or
 * logging in again, then replaying the request. intercept sends the request first, reads any error
 * body into a string, and then picks a path. A 401 recognised as a TP 401 broadcasts a move to
 * login. A JWT error on an eligible URL enters the renew loop. Any other failure is returned with
 * its body rebuilt. Renew and login results are stored before reTryOriginalApi replays the call,
 * and every response passed to chechAndSendRefreshForceScreen may trigger an extra renew call or a
 * page-refresh broadcast from its headers.
 */
package com.bralatro.timesprimeandroid.utils.interceptor

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.ApiErrorCodes.HTTP_STATUSCODE_TOO_MANY_REQUEST
import com.bralatro.timesprimeandroid.constants.UNAUTHORIZED
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils

import app.auth.AuthRequestHelper

import logging.Logger

import java.io.IOException

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Holds no mutable state, so the single instance serves every call; token data is read from and
 * saved through DataUtils.
 */
object AuthTokenInterceptor : Interceptor {
    val TAG = "AuthTokenInterceptor"
    /**
     * The loop tests count <= this limit before incrementing, so counts 0, 1, 2 and 3 all pass and
     * up to four renew calls can be made.
     */
    val maxRetryRefreshTokenLimit = 3
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val url: HttpUrl = original.url
            .newBuilder()
            .build()
        val orignalRequest: Request = original.newBuilder().url(url).build()
        // The first attempt goes out unchanged, and every recovery path below starts from this
        // response.
        val originalResponse: Response = chain.proceed(orignalRequest)
        Logger.debug(TAG, "original.url .. . " + original.url)
        Logger.debug(TAG, "  orignalRequest ::  " + orignalRequest.toString())
        Logger.debug(TAG, "originalResponse :::     " + originalResponse.toString())
        // Computed once from the request URL; only when true can a JWT error enter the renew loop.
        val isApiValidForJWTErrpr: Boolean =
            AuthRequestHelper.isApiValidForJWTErrorHandling(orignalRequest.url.toString())
        Logger.debug(TAG, "isApiValidForJWTErrpr :::     " + isApiValidForJWTErrpr)

        // Runs before any error handling, so a successful first response can still trigger a renew
        // call or a refresh broadcast from its headers.
        chechAndSendRefreshForceScreen(
            originalResponse.headers,
            originalResponse.isSuccessful,
            chain
        )

        if (!originalResponse.isSuccessful) {

            // Reading the body consumes it, so every error path returns a copy rebuilt from this
            // string; a missing body becomes an empty string.
            val originalResponseBody: String = originalResponse.body?.string() ?: ""
            // Checked before the JWT branch, so a recognised TP 401 goes straight to the login
            // broadcast without any renew attempt.
            if (originalResponse.code == UNAUTHORIZED &&
                AuthRequestHelper.isTP401Error(originalResponseBody)
            ) {
                handle401ErrorFromRenewToken()
                return getRecreatedOriginalApiResponse(originalResponse, originalResponseBody)
            }
            if (AuthRequestHelper.isJWTErrorCode(originalResponse.code) &&
                AuthRequestHelper.isJWTErrorBody(originalResponseBody) && isApiValidForJWTErrpr
            ) {
                // The body is already held in originalResponseBody, which later rebuilds the
                // response if recovery fails.
                originalResponse.close()
                var isDoReNewToken = true
                var count = 0
                var renewTokenResponse: Response?
                // Renew the token, retrying while the renew call keeps failing with a 4xx/5xx
                while (isDoReNewToken &&
                    count <= maxRetryRefreshTokenLimit) {
                    Logger.debug(TAG, "Request is not successful - ${count}");
                    count++
                    renewTokenResponse = chain.proceed(
                        AuthRequestHelper.getReNewTokenRequest(chain.request())
                    )
                    chechAndSendRefreshForceScreen(
                        renewTokenResponse.headers,
                        renewTokenResponse.isSuccessful,
                        chain
                    )
                    val reNewTokenResponseBodyStr: String? =
                        AuthRequestHelper.getResponseBodyToString(renewTokenResponse)

                    // On success the new token data is stored and the original request is
                    // replayed; no further renew attempts are made.
                    if (renewTokenResponse.isSuccessful) {
                        saveRenewTokenResponse(reNewTokenResponseBodyStr)
                        Logger.debug(TAG, "!!!! reTryOriginalApi  after renew token  ")
                        return reTryOriginalApi(chain, orignalRequest)
                    } else if (renewTokenResponse.code == UNAUTHORIZED) {
                        // A 401 from the renew call ends recovery: the login broadcast goes out
                        // and the caller gets the original error.
                        handle401ErrorFromRenewToken()
                        return getRecreatedOriginalApiResponse(
                            originalResponse,
                            originalResponseBody
                        )
                    } else if (AuthRequestHelper.isJWTErrorForLogin(
                            renewTokenResponse.code,
                            reNewTokenResponseBodyStr
                        )
                    ) {
                        // The renew response calls for a fresh login, so the loop is abandoned in
                        // favour of the login path.
                        return doTryLoginAndProceedEorOriginalApiCall(
                            chain,
                            orignalRequest,
                            originalResponse,
                            originalResponseBody
                        )
                    } else if (renewTokenResponse.code == HTTP_STATUSCODE_TOO_MANY_REQUEST) {
                        // A 429 only triggers this broadcast; whether the loop continues is then
                        // decided on the next line, as for any other code.
                        NetworkUtils.broadcastTooManyRequest()
                    }

                    // A renew failure outside that error class ends the loop at once and falls
                    // through to the login attempt below.
                    isDoReNewToken = AuthRequestHelper.isTP400_500ErrorCode(renewTokenResponse)
                }
                // Reached when the renew attempts run out or stop; login is the last recovery step
                // before the original error is returned.
                return doTryLoginAndProceedEorOriginalApiCall(
                    chain,
                    orignalRequest,
                    originalResponse,
                    originalResponseBody
                )
            } else {
                // Other failures, and JWT errors on URLs not eligible for handling, pass through
                // with their body restored.
                return getRecreatedOriginalApiResponse(originalResponse, originalResponseBody)
            }
        } else {
            Logger.debug(TAG,"returning response")

            return originalResponse
        }
    }


    /**
     * Acts only on successful responses. A token-refresh header reading true (case-insensitive;
     * any other value counts as false) triggers a synchronous renew call through the same chain. A
     * tp-refresh header reading true broadcasts a page refresh. Both can fire for one response, in
     * that order. The default of false means a call that omits isSuccessful never triggers either
     * action.
     */
    fun chechAndSendRefreshForceScreen(
        headers: Headers,
        isSuccessful: Boolean = false,
        chain: Interceptor.Chain
    ) {

        val tpRefresh: String? = headers.get("tp-refresh")
        val tokenRefresh: String? = headers.get("token-refresh")
        if (isSuccessful && tokenRefresh != null && tokenRefresh.toBoolean()) {
            hitRenewToken(chain)
            Logger.debug(
                TAG,
                "hitRenewToken11   after completion called    :::: sendBroadCastRefreshForceScreen"
            )
        }
        if (isSuccessful && tpRefresh != null && tpRefresh.toBoolean()) {

            sendBroadCastRefreshForceScreen()
        }

    }


    /**
     * Copies the response with its status and headers, replacing the body with one built from the
     * string already read and the old body's content type, so the caller can read the body again.
     */
    fun getRecreatedOriginalApiResponse(
        originalResponse: Response,
        originalResponseBody: String
    ): Response {
        return originalResponse.newBuilder().body(
            ResponseBody.create(
                originalResponse.body?.contentType(),
                originalResponseBody
            )
        ).build()
    }

    /**
     * Sends a login request. On success it stores the login data and replays the original request.
     * Otherwise it returns the original error, first broadcasting a move to login if the login
     * itself returned a TP 401.
     */
    fun doTryLoginAndProceedEorOriginalApiCall(
        chain: Interceptor.Chain,
        orignalRequest: Request,
        originalResponse: Response,
        originalResponseBody: String
    ): Response {
        val loginResponse: Response = doLogin(chain)
        Logger.debug(TAG, "doTryLoginAndProceedEorOriginalApiCall  callled  login ")
        if (loginResponse.isSuccessful) {
            handleLoginResponse(loginResponse)
            return reTryOriginalApi(chain, orignalRequest)
        } else {
            if (loginResponse.code == UNAUTHORIZED &&
                AuthRequestHelper.isTP401Error(
                    AuthRequestHelper.getResponseBodyToString(
                        loginResponse
                    )
                )
            ) {
                handle401ErrorFromRenewToken()
            }
            return getRecreatedOriginalApiResponse(originalResponse, originalResponseBody)

        }
    }

    /**
     * Replays the original request through the chain and then checks the new response's refresh
     * headers, which can start another renew call before the response is returned.
     */
    fun reTryOriginalApi(chain: Interceptor.Chain, orignalRequest: Request): Response {
        val builder: Headers.Builder = orignalRequest.headers.newBuilder()
        builder.removeAll("Authorization")
        val newToken: String = DataUtils.getInstance().getAccessToken()
        builder.add("Authorization", newToken)


        Logger.debug(TAG, ".....  retryOriginalApi newToken    ")

        val response: Response = chain.proceed(orignalRequest)
        chechAndSendRefreshForceScreen(response.headers, response.isSuccessful, chain)
        Logger.debug(TAG, ".....  retryOriginalApi origional request   " + orignalRequest.toString())
        Logger.debug(TAG, "....  retryOriginalApi ,RESPONSE :  " + response.toString())
        return response
    }

    /**
     * Builds the renew request from the request this interceptor received and stores the result
     * only when the call succeeds; a failed renew is ignored.
     */
    private fun hitRenewToken(chain: Interceptor.Chain) {
        val orignalRequest: Request = chain.request()
        val renewTokenRequest = AuthRequestHelper.getReNewTokenRequest(orignalRequest)
        Logger.debug(TAG, "hitRenewToken11  :::: " + renewTokenRequest.url.toString())

        val response: Response = chain.proceed(renewTokenRequest)
        val strResponse = AuthRequestHelper.getResponseBodyToString(response)
        Logger.debug(TAG, "hitRenewToken11 response   ")
        if (response.isSuccessful) {
            Logger.debug(TAG, "hitRenewToken11 saveRenewTokenResponse response    ")
            saveRenewTokenResponse(strResponse)
        }
    }


    /**
     * A null body string is skipped, leaving the stored token data as it was.
     */
    fun saveRenewTokenResponse(reNewTokenResponseBodyStr: String?) {

        Logger.debug(TAG, "saveRenewTokenResponse.... ")
        reNewTokenResponseBodyStr?.let {
            DataUtils.getInstance().saveRenewResponse(it)
        }
    }

    /**
     * Sends a local broadcast with action MOVE_TO_LOGIN_SCREEN. Only receivers registered with
     * LocalBroadcastManager in this app receive it, and the call does not wait for them.
     */
    fun handle401ErrorFromRenewToken() {
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(BralaTroApplication.context)


        val loginIntent = Intent("MOVE_TO_LOGIN_SCREEN")
        Logger.debug(TAG, "sendBroadcast  handle401 for login  ")

        localBroadcastManager.sendBroadcast(loginIntent)
    }

    /**
     * Builds the login request from the received request and checks the login response's refresh
     * headers before handing it back.
     */
    fun doLogin(chain: Interceptor.Chain): Response {
        val loginRequest = AuthRequestHelper.getLoginRequest(chain.request())
        val loginResponse: Response = chain.proceed(loginRequest)
        chechAndSendRefreshForceScreen(
            loginResponse.headers,
            loginResponse.isSuccessful,
            chain
        )
        return loginResponse
    }

    /**
     * A null body stores nothing. An IOException while reading is printed and swallowed, so the
     * caller still goes on to replay the original request.
     */
    fun handleLoginResponse(loginResponse: Response) {
        loginResponse.body?.let { respBody ->
            try {
                var strResponse: String = respBody.string()
                Logger.debug(TAG, "LoginResponse.... ")
                AuthRequestHelper.saveLoginResponse(strResponse)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Notifies local receivers with ACTION_REFRESH_PAGE, carrying REFRESH_FORCE_SCREEN set to
     * true.
     */
    fun sendBroadCastRefreshForceScreen() {
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(BralaTroApplication.context)
        val intent = Intent("ACTION_REFRESH_PAGE")
        intent.putExtra("REFRESH_FORCE_SCREEN", true)
        Logger.debug(TAG, "sendBroadCastRefreshForceScreen :::: ACTION_REFRESH_PAGE")

        localBroadcastManager.sendBroadcast(intent)
    }

}
