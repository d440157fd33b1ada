/*
 * Helpers for re-authentication when sending requests with OkHttp. They read JSON error bodies and
 * HTTP status codes to spot JWT and other server errors, rebuild a failed request as a POST to the
 * login or renew-token endpoint, and read response bodies as text. All endpoint URLs, the session
 * id, the refresh token and the stored login state come from the shared DataUtils singleton, so
 * what these methods return depends on that state at the time of the call.
 */
package app.auth

import com.appsflyer.AppsFlyerLib
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.constants.ApiErrorCodes
import com.bralatro.timesprimeandroid.constants.CONTENT_TYPE_APPLICATION_JSON
import com.bralatro.timesprimeandroid.constants.KEY_REFRESH_TOKEN
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginOrigins
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.POST
import com.bralatro.timesprimeandroid.constants.STATUS_CODE_TP400
import com.bralatro.timesprimeandroid.constants.STATUS_CODE_TP500
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.interceptor.AuthTokenInterceptor
import java.io.IOException
import logging.Logger
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object AuthRequestHelper {
/**
 * Parses the body as JSON and compares its systemErrorCode, ignoring case, with the three JWT
 * codes TPJWT401, TPJWT412 and TPJWT400; a null body or a body that fails to parse gives false.
 */
fun isJWTErrorBody(body: String?): Boolean {

    try {
        body?.let {
            Logger.debug(AuthTokenInterceptor.TAG, "isJWTError responseBodyData ::    $body")
            val jsonObject = JSONObject(it)
            val systemErrorCode = jsonObject.optString("systemErrorCode")
            return ApiErrorCodes.TPJWT401.equals(systemErrorCode, true) || ApiErrorCodes.TPJWT412.equals(systemErrorCode, true) ||
                    ApiErrorCodes.TPJWT400.equals(systemErrorCode, true)
        }

    } catch (e: JSONException) {
        // A parse failure is only printed, so a body that is not JSON falls through to false
        // rather than throwing.
        e.printStackTrace()
    }
    return false

}

/**
 * Same parsing as isJWTErrorBody, but matches the TP400 or TP500 system codes.
 */
fun isTP400Error(body: String?): Boolean {
    try {
        body?.let {
            Logger.debug(AuthTokenInterceptor.TAG, "isTP400Error responseBodyData ::    $body")
            val jsonObject = JSONObject(it)
            val systemErrorCode = jsonObject.optString("systemErrorCode")
            return ApiErrorCodes.TP400.equals(systemErrorCode, true) || ApiErrorCodes.TP500.equals(systemErrorCode, true)
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false

}

/**
 * Matches only TP401, and does not log the body the way the two checks above do.
 */
fun isTP401Error(body: String?): Boolean {
    try {
        body?.let {
            val jsonObject = JSONObject(it)
            val systemErrorCode = jsonObject.optString("systemErrorCode")
            return ApiErrorCodes.TP401.equals(systemErrorCode, true)
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false

}

/**
 * Looks only at the status code and never reads the body, so the body can still be read
 * afterwards.
 */
fun isTP400_500ErrorCode(response: Response): Boolean {
    return ((response.code == STATUS_CODE_TP400) || (response.code == STATUS_CODE_TP500))
}

/**
 * Both conditions must hold: status HTTP_STATUSCODE_400 together with system code TPJWT400. A 401
 * status carrying TPJWT400, for example, returns false.
 */
fun isJWTErrorForLogin(code: Int, body: String?): Boolean {
    try {
        body?.let {
            Logger.debug(AuthTokenInterceptor.TAG, "isJWTError responseBodyData ::    $body")
            val jsonObject = JSONObject(it)
            val systemErrorCode = jsonObject.optString("systemErrorCode")
            if (ApiErrorCodes.HTTP_STATUSCODE_400 == code &&
                ApiErrorCodes.TPJWT400.equals(systemErrorCode, true)) {
                Logger.debug(AuthTokenInterceptor.TAG, ">>>>>>isJWTError true ")
                return true
            }
        }

    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return false
}

/**
 * Checks the status code alone (401, 400 or 412), with no body check.
 */
fun isJWTErrorCode(code: Int): Boolean {
    return (ApiErrorCodes.HTTP_STATUSCODE_401 == code || ApiErrorCodes.HTTP_STATUSCODE_400 == code ||
            ApiErrorCodes.HTTP_STATUSCODE_412 == code)
}


/**
 * If the JSON cannot be turned into a LoginResponse, getObjFromJson yields null and the stored
 * login response is left unchanged.
 */
fun saveLoginResponse(loginResponseString: String) {
    KtxUtils.getObjFromJson(loginResponseString, LoginResponse::class.java)?.let {
        DataUtils.getInstance().setLoginResponse(it)
    }

}

/**
 * Copies the original request and turns it into a login POST. The body is the LoginRequest that
 * setLoginRequest builds with the REFRESH_SESSION source, serialized to JSON. The URL carries rid,
 * sid and appsflyerId when that endpoint allows them, and is otherwise the plain loginApiUrl.
 */
fun getLoginRequest(originalRequestChain: Request): Request {

    val requestWithQueryParamUrl: HttpUrl? = getRequestWithQueryParamUrl(originalRequestChain, "userLogin", DataUtils.getInstance().loginApiUrl)
    val loginRequest = DataUtils.getInstance().setLoginRequest(LoginOrigins.LOGIN,
        LoginActionCompleted.NULL, null,
        LoginSourceType.REFRESH_SESSION)
    val requestBody = getRequestBody(CONTENT_TYPE_APPLICATION_JSON.toMediaTypeOrNull(),
        KtxUtils.getJsonFromObj(loginRequest, LoginRequest::class.java).toString())
    return getRequestBuilder(originalRequestChain, requestWithQueryParamUrl, DataUtils.getInstance().loginApiUrl,
        requestBody).build()

}

/**
 * Builds the renew-token POST the same way as getLoginRequest, with a body that holds only the
 * refresh token.
 */
fun getReNewTokenRequest(originalRequestChain: Request): Request {
    val requestWithQueryParamUrl = getRequestWithQueryParamUrl(originalRequestChain, "renewToken",
        DataUtils.getInstance().renewTokenApiUrl)
    val reNewTokenRequest = getRequestBuilder(originalRequestChain, requestWithQueryParamUrl,
        DataUtils.getInstance().renewTokenApiUrl,
        getRequestBody(CONTENT_TYPE_APPLICATION_JSON.toMediaTypeOrNull(), getRenewTokenBody())).build()
    Logger.debug(AuthTokenInterceptor.TAG, ">>>>>> getReNewTokenRequest  $reNewTokenRequest")
    return reNewTokenRequest
}

/**
 * Returns null when the endpoint is not enabled for rid/sid, which makes getRequestBuilder fall
 * back to the plain apiUrl. newBuilder resolves apiUrl against the original URL and gives null if
 * it cannot, so the result is null then too. Each call adds a new rid from generateNewUUID.
 */
fun getRequestWithQueryParamUrl(reNewTokenFromChain: Request, requestKey: String, apiUrl: String): HttpUrl? {
    val url = reNewTokenFromChain.url
    var requestWithQueryParamUrl: HttpUrl? = null
    if (DataUtils.getInstance().isAPiEndPointValidForRidSid(requestKey)) {
        val urlWithSessionInQueryParam = url.newBuilder(apiUrl)
            ?.addQueryParameter("rid", DataUtils.getInstance().generateNewUUID())
            ?.addQueryParameter("sid", DataUtils.getInstance().sessionID)
        // The login call also carries the AppsFlyer id
        if ("userLogin" == requestKey) {
            urlWithSessionInQueryParam?.addQueryParameter("appsflyerId",
                AppsFlyerLib.getInstance()
                    .getAppsFlyerUID(BralaTroApplication.getAppContext()))
        }
        requestWithQueryParamUrl = urlWithSessionInQueryParam?.build()
    }
    return requestWithQueryParamUrl
}

/**
 * newBuilder keeps the original request's headers and tag. Only the URL is replaced, and the
 * method is forced to POST with the new body.
 */
fun getRequestBuilder(oridinalRequestFromChain: Request, newHttpUrlWithQueryParam: HttpUrl?, apiUrl: String,
                      newRequestBody: RequestBody): Request.Builder {
    val loginRequestBuilder = if (null != newHttpUrlWithQueryParam) {
        oridinalRequestFromChain.newBuilder()
            .url(newHttpUrlWithQueryParam)
            .method(POST, newRequestBody);
    } else {
        oridinalRequestFromChain.newBuilder()
            .url(apiUrl)
            .method(POST, newRequestBody);
    }
    return loginRequestBuilder
}

/**
 * The media type defaults to JSON, so callers only need to pass the body string.
 */
fun getRequestBody(mediaTypeContent: MediaType? = CONTENT_TYPE_APPLICATION_JSON.toMediaTypeOrNull(),
                   requestBody: String) =
    requestBody.toRequestBody(mediaTypeContent)

/**
 * org.json drops a key when its value is null, so a missing refresh token produces an empty JSON
 * object.
 */
fun getRenewTokenBody(): String {
    val token = DataUtils.getInstance().refreshToken;
    return JSONObject().put(KEY_REFRESH_TOKEN, token).toString()
}

/**
 * string() reads the body, and a body can be read only once. A null body or an IOException returns
 * an empty string. Only the length is logged, not the content.
 */
fun getResponseBodyToString(reTokenRetryResponse: Response): String {
    reTokenRetryResponse.body?.let {
        try {
            val responseBodyData = it.string();
            Logger.debug("Response received, length ${responseBodyData.length}")
            return responseBodyData
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return ""
}

/**
 * Substring match ignoring case: any URL containing loginApiUrl, query strings included, is
 * treated as needing no authorization.
 */
@JvmStatic fun isApiNeedAuthorization(requestUrl: String): Boolean {
    return !(requestUrl.contains(DataUtils.getInstance().loginApiUrl, true))
}

/**
 * Login and renew-token URLs return false, so the refresh calls themselves are kept out of JWT
 * error handling.
 */
fun isApiValidForJWTErrorHandling(requestUrl: String): Boolean {
    return !(requestUrl.contains(DataUtils.getInstance().loginApiUrl, true) ||
            requestUrl.contains(DataUtils.getInstance().renewTokenApiUrl, true))
}
}
