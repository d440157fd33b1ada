/*
 * Builds a Retrofit instance for the server-health base URL over a plain OkHttp client with no
 * interceptors. Its calls therefore carry none of the query parameters, headers or Authorization
 * that the other clients add, and they use fixed 30-second connect, read and write timeouts.
 * createService returns Gson-backed implementations of service interfaces.
 */
package com.bralatro.timesprimeandroid.managers;

import com.bralatro.timesprimeandroid.constants.UrlConstants;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServerHealthApiClient {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    static {
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.SERVER_HEALTH_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}
