/*
 * Retrofit interface for fetching lists of TPXArchive.
 */
package com.bralatro.timesprimeandroid.data.api

import com.bralatro.timesprimeandroid.data.model.TPXArchive
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TpxArchiveApi {

    @GET
    suspend fun getTPXArchives(
        @Url url: String, @QueryMap options: Map<String, String>
    ): Response<ArrayList<TPXArchive>>
}
