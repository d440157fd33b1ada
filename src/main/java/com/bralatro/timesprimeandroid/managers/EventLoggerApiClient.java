/*
 * Builds a shared OkHttp client and Retrofit instance for services under the event-logger base
 * URL. Requests pass through AuthTokenInterceptor and then through an inline interceptor. That
 * interceptor appends device and client query parameters and headers and, for URLs that need it, a
 * bearer Authorization header. Responses are returned untouched, with no failure reporting or
 * downtime tracking.
 */
package com.bralatro.timesprimeandroid.managers;

import android.os.Build;
import android.text.TextUtils;

import app.auth.AuthRequestHelper;

import com.bralatro.timesprimeandroid.constants.NetworkConstantKt;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.utils.DataUtils;
import com.bralatro.timesprimeandroid.utils.interceptor.AuthTokenInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class EventLoggerApiClient {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    static {
        // Interceptors run in the order added, so AuthTokenInterceptor sees the request before
        // this client's parameters and headers are added.
        okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(AuthTokenInterceptor.INSTANCE)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        HttpUrl url = originalRequest.url().newBuilder()
                                .addQueryParameter("pid", "ANDROID")
                                .addQueryParameter("cid", "TIMES_PRIME")
                                .addQueryParameter("v", "2.9.5")
                                .addQueryParameter("deviceId", BralaTroConstants.DEVICE_ID)
                                .build();
                        // Unlike APIClient, this client sends SDK-Version instead of App-Version
                        // and sends no Device-id header; the device id travels only as the
                        // deviceId query parameter.
                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .url(url)
                                .addHeader("SDK-Version", "2.9.5")
                                .addHeader("OS-version", String.valueOf(Build.VERSION.SDK_INT))
                                .addHeader("Device-Model", Build.MODEL)
                                .addHeader("platform", "ANDROID")
                                .addHeader("X-Mobile", DataUtils.getInstance().getCachedMobile());


                        String accessToken = DataUtils.getInstance().getAccessToken();
                        synchronized (EventLoggerApiClient.class) {
                            // The header is added only when AuthRequestHelper flags the original
                            // URL and the cached access token is non-empty. Its value comes from
                            // getBearerAccessToken(), not from the token read above.
                            if (AuthRequestHelper.isApiNeedAuthorization(originalRequest.url().toString()) && !TextUtils.isEmpty
                                    (accessToken)) {
                                requestBuilder = requestBuilder
                                        .addHeader("Authorization",
                                                DataUtils.getInstance().getBearerAccessToken());
                                Logger.d("EventLoggerClient", "El  added  AUTHORIZATION" +
                                        "  for url " +
                                        originalRequest.url().toString());
                            } else {
                                Logger.d("EventLoggerClient", "El  No   AUTHORIZATION   for url " +
                                        originalRequest.url().toString());
                            }
                        }

                        Request request = requestBuilder.build();
                        // The response passes back unchanged; status codes and bodies are not
                        // inspected here.
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .readTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .writeTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .build();

        // Services created from this instance share okHttpClient and parse bodies with Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.EVENT_LOGGER_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Each call returns a Retrofit-backed implementation of the given service interface.
     */
    public static <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}
