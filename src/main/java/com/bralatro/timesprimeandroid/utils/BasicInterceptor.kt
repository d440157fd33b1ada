/*
 * Builds one shared OkHttpClient whose interceptor reports failed API calls to Firebase
 * Crashlytics while passing requests and responses through. For each call it derives a short label
 * from the URL path. It records a non-fatal exception when the HTTP status is unsuccessful, or
 * when a successful JSON body has success set to false. The client is created once, in the
 * object's init block, with 30-second connect, read and write timeouts.
 */
package com.bralatro.timesprimeandroid.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import com.google.android.gms.common.util.CollectionUtils
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

object BasicInterceptor {

    val okHttpClient: OkHttpClient

    private fun provideHttpLoggingIntercepter(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }


    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor { chain: Interceptor.Chain ->

            val original = chain.request()

            val originalHttpUrl = original.url
            // The URL and request are rebuilt from the original with nothing changed, so the call
            // proceeds as issued.
            val urlBuilder = originalHttpUrl.newBuilder().build()

            val requestBuilder = original.newBuilder()
                .url(urlBuilder)
            val request = requestBuilder.build()

            val response = chain.proceed(request)
            val pathList = request.url.pathSegments
            val nonFatalMsg = StringBuilder("apiFailure")
            // Keeps at most the last three segments. With five segments, endIndex is 4 and
            // startIndex becomes 2, giving apiFailure/c/d/e. With three or fewer segments,
            // startIndex stays 0 and all are kept.
            if (!CollectionUtils.isEmpty(pathList)) {
                var startIndex = 0
                val endIndex = pathList.size - 1
                if (endIndex > 2) { // Showing last 3 paths
                    startIndex = endIndex - 2
                }

                // Any path containing codeDetails is labelled with that single segment instead of
                // its trailing ones.
                if (pathList.contains("codeDetails")) {
                    nonFatalMsg.append("/").append("codeDetails")
                } else {
                    while (startIndex <= endIndex) {
                        nonFatalMsg.append("/").append(pathList[startIndex])
                        startIndex++
                    }
                }
            }

            if (!response.isSuccessful) {
                nonFatalMsg.append("  code = ").append(response.code)
                Logger.error("api failure nonFatal = $nonFatalMsg")
                FirebaseCrashlytics.getInstance().recordException(Exception(nonFatalMsg.toString()))
            } else {
                if (response.body != null) {
                    try {
                        // Requesting Long.MAX_VALUE buffers the whole body. Reading a clone of the
                        // buffer leaves the original bytes for whoever consumes the response
                        // later.
                        val rawJson =
                            response.body!!.source()
                                .also { it?.request(Long.MAX_VALUE) }?.buffer
                                ?.clone()?.readString(StandardCharsets.UTF_8)

                        // A non-JSON or absent body makes JSONObject throw. The catch below only
                        // logs it, so the response is still returned.
                        val jsonObject = JSONObject(rawJson ?: "")
                        Logger.error("APIClient jsonObject $jsonObject")
                        if (jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                            nonFatalMsg.append(" success false")
                            Logger.error("api failure nonFatal = $nonFatalMsg")
                            FirebaseCrashlytics.getInstance()
                                .recordException(Exception(nonFatalMsg.toString()))
                        }

                    } catch (e: Exception) {
                        Logger.error("APIClient jsonObject exception $e")
                        e.printStackTrace()
                    }
                }

            }

            // The response is returned unchanged whether or not anything was reported.
            response
        }

        builder.connectTimeout(
            30L,
            TimeUnit.SECONDS
        )
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(
            30L,
            TimeUnit.SECONDS
        )
        okHttpClient = builder.build()


    }
}
