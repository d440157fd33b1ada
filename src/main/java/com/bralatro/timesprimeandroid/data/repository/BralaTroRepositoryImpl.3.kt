package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import domain.TimesPrimeRepository
import app.data.resource.ApiResult
import app.usecase.Odp2DetailsUseCase
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionDetailResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionListResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.utils.StoryUtils
import okhttp3.ResponseBody

class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: BralaTroApiService
) : TimesPrimeRepository, BaseRepository() {

    override suspend fun fetchODP2CtaDetails(
        url: String,
        options: HashMap<String, String>,
        requestBody: Odp2DetailsUseCase.Odp2CtaDetailsRequestBody
    ): ApiResult<Odp2CtaDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchODP2CtaDetails(url, options, requestBody) }
    }

    override suspend fun fetchODP2OfferDetails(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<Odp2OfferDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchODP2OfferDetails(url, options) }
    }

    override suspend fun fetchStoryData(
        url: String,
        options: Map<String, Any>,
    ): ApiResult<AllStoryDataResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.fetchAllStoryData(
                url, options
            )
        }

    override suspend fun fetchSubscriptionDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<ExternalSubscriptionDetailResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchExternalSubscriptionDetails(
                url, options
            )
        }


    override suspend fun fetchSubscriptionList(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionListResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchSubscriptionList(
                url, options
            )
        }

    override suspend fun fetchSubscriptionPlans(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionPlansResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchSubscriptionPlans(
                url, options
            )
        }

    override suspend fun fetchUserReadStories(
        url: String,
        options: Map<String, Any>
    ): ApiResult<ReadStoriesResponse> {
        val response = bralaTroRemoteDataSource.fetchUserReadStories(url, options)

        if (response.isSuccessful) {
            response.body()?.let { StoryUtils.saveUnReadStoriesData(it) }
        }

        return safeApiCall { response }
    }

    override suspend fun futureActivation(
        url: String,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall { bralaTroRemoteDataSource.futureActivation(url, options) }
    }
}
