/*
 * Builds one shared OkHttp client and Retrofit instance in a static initializer, for services
 * under the middleware base URL. Each request passes first through AuthTokenInterceptor and then
 * through the inline interceptor. That interceptor appends device and client query parameters and
 * headers, adds a bearer Authorization header for URLs that need it, and then inspects the
 * response. Failures, whether HTTP errors or JSON bodies with success false, are recorded to
 * Crashlytics as non-fatal exceptions labelled with the URL path, and server errors drive
 * BralaTroConstants.downTimeCounter and DownTimeManager.
 */
package com.bralatro.timesprimeandroid.managers;

import android.os.Build;
import android.text.TextUtils;

import app.auth.AuthRequestHelper;

import com.google.android.gms.common.util.CollectionUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bralatro.timesprimeandroid.constants.NetworkConstantKt;
import com.bralatro.timesprimeandroid.constants.BralaTroConstants;
import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.utils.DataUtils;
import com.bralatro.timesprimeandroid.utils.interceptor.AuthTokenInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class APIClient {
    private static final Retrofit retrofit;
    /**
     * Package-visible, so classes in this package can issue calls on the same client, with the
     * same interceptors and timeouts, outside Retrofit.
     */
    static final OkHttpClient okHttpClient;

    static {
        // Application interceptors run in the order added, so AuthTokenInterceptor sees the
        // request before the query parameters and headers below are added.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(AuthTokenInterceptor.INSTANCE)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // Query parameters are appended to whatever the caller's URL already has;
                        // existing parameters of the same name are not removed.
                        HttpUrl url = originalRequest.url().newBuilder()
                                .addQueryParameter("pid", "ANDROID")
                                .addQueryParameter("cid", "TIMES_PRIME")
                                .addQueryParameter("v", "2.9.5")
                                .addQueryParameter("deviceId", BralaTroConstants.DEVICE_ID)
                                .build();

                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .url(url)
                                .addHeader("App-Version", "2.9.5")
                                .addHeader("OS-version", String.valueOf(Build.VERSION.SDK_INT))
                                .addHeader("Device-Model", Build.MODEL)
                                .addHeader("Device-id", BralaTroConstants.DEVICE_ID)
                                .addHeader("platform", "ANDROID")
                                .addHeader("X-Mobile", DataUtils.getInstance().getCachedMobile());


                        // The token is read before the lock, but the header value itself comes
                        // from getBearerAccessToken(), which is read again inside the lock.
                        String accessToken = DataUtils.getInstance().getAccessToken();
                        synchronized (APIClient.class) {
                            // Authorization is added only when both conditions hold: the original
                            // URL, before the query parameters above, is one AuthRequestHelper
                            // marks as needing it, and the cached access token is non-empty.
                            // Otherwise the request goes out without the header.
                            if (AuthRequestHelper.isApiNeedAuthorization(originalRequest.url().toString()) && !TextUtils.isEmpty
                                    (accessToken)) {
                                requestBuilder = requestBuilder
                                        .addHeader("Authorization",
                                                DataUtils.getInstance().getBearerAccessToken());
                                Logger.d("APIClientInterceptor", " added  AUTHORIZATION" +
                                        "  for url " +
                                        originalRequest.url().toString());
                            } else {
                                Logger.d("APIClientInterceptor", "  No   AUTHORIZATION   for url " +
                                        originalRequest.url().toString());
                            }
                        }

                        Request request = requestBuilder.build();
                        Response response = chain.proceed(request);
                        Logger.e("response.code() " + response.code());
                        Logger.e("downTimeCounter " + BralaTroConstants.downTimeCounter);
                        List<String> pathSegments = request.url().pathSegments();

                        // Failure label built from the last three path segments, or just "codeDetails"
                        StringBuilder sb = new StringBuilder("apiFailure");
                        if(!CollectionUtils.isEmpty(pathSegments)) {
                            int pathSize = pathSegments.size();
                            int lastElement = pathSize - 1;
                            // Keeps at most the last three segments. For /a/b/c/d, pathSize is 4,
                            // lastElement 3 and startElement 1, giving apiFailure/b/c/d; with
                            // three or fewer segments startElement is 0 and all of them are used.
                            int startElement = lastElement > 2 ? lastElement - 2 : 0;
                            if(pathSegments.contains("codeDetails")) {
                                sb.append("/");
                                sb.append("codeDetails");
                            } else {
                                for(int i = startElement; i <= lastElement; i++) {
                                    sb.append("/");
                                    sb.append(pathSegments.get(i));
                                }
                            }
                        }

                        // Non-2xx responses are reported with the status code appended, for
                        // example apiFailure/b/c/d  code = 404, and the body is not read in this
                        // case.
                        if(!response.isSuccessful()) {
                            sb.append("  code = ");
                            sb.append(response.code());
                            Logger.e("api failure nonFatal = " + sb);
                            FirebaseCrashlytics.getInstance().recordException(new Exception(sb.toString()));
                        } else {
                            if(response.body() != null) {
                                try {
                                    BufferedSource source = response.body().source();
                                    // Buffers the whole body and reads a clone of the buffer, so
                                    // the body stays unconsumed for Retrofit's converter
                                    // downstream.
                                    source.request(Long.MAX_VALUE);
                                    String responseBodyString = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
                                    JSONObject jsonObject = new JSONObject(responseBodyString);
                                    Logger.e("APIClient jsonObject " + jsonObject);
                                    // Only an explicit success field set to false is reported;
                                    // bodies without that field pass silently.
                                    if(jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                                        sb.append(" success false");
                                        Logger.e("api failure nonFatal = " + sb);
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(sb.toString()));
                                    }
                                } catch (Exception e) {
                                    // Bodies that are not a JSON object, or that hold a
                                    // non-boolean success field, end up here and are only logged;
                                    // the response is still returned.
                                    Logger.e("APIClient jsonObject exception " + e);
                                    e.printStackTrace();
                                }
                            }
                        }



                        // Every 5xx response increments the shared counter and publishes true to
                        // DownTimeManager. Any other status, including 4xx, resets the counter to
                        // 0 without publishing anything.
                        if (response.code() >= 500) {
                            synchronized (APIClient.class) {
                                BralaTroConstants.downTimeCounter++;
                            }
                            DownTimeManager.getInstance().notifyDownTime(true);
                        } else {
                            synchronized (APIClient.class) {
                                BralaTroConstants.downTimeCounter = 0;
                            }
                        }
                        return response;
                    }
                })
                .connectTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .readTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .writeTimeout(NetworkConstantKt.TIME_OUT_LIMIT, TimeUnit.SECONDS)
                .build();

        // Gson converts bodies for every service created here, and every call goes through
        // okHttpClient above.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.MIDDLE_WARE_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Returns a Retrofit implementation of the service interface whose calls share this client and
     * base URL.
     */
    public static <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}
