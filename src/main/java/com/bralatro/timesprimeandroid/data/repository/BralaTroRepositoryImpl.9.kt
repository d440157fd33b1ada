package com.bralatro.timesprimeandroid.data.repository

import app.data.resource.ApiResult
import api.BralaTroApiService
import datasource.TimesPrimeRemoteDataSource
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.TicketBookingDetailResponse
import com.bralatro.timesprimeandroid.data.model.TicketSlotFormDetailsResponse
import com.bralatro.timesprimeandroid.data.model.TicketingSlotResponse
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.UserfeedHomeRequest
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.UserPreferenceResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse

/**
 * Implements BralaTroApiService by handing each call to the remote data source, so this class
 * holds no state of its own beyond that source.
 */
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: TimesPrimeRemoteDataSource,
): BaseRepository(), BralaTroApiService{

    /**
     * Each method passes url and options through unchanged and wraps the call in safeApiCall, so
     * callers get an ApiResult rather than the bare response type.
     */
    override suspend fun getTicketBookingDetail(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketBookingDetailResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketBookingDetail(url, options) }
    }

    override suspend fun getTicketSlotFormDetails(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketSlotFormDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketSlotFormDetails(url, options) }
    }

    override suspend fun getTicketingSlotInfo(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketingSlotResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketingSlotInfo(url, options) }
    }

    override suspend fun getTransactionList(
        url: String,
        options: Map<String, String>,
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTransactionList(url, options) }
    }

    /**
     * The options type is HashMap rather than Map because an override must repeat the interface's
     * parameter type exactly; widening it here would not compile.
     */
    override suspend fun getUserCities(
        url: String,
        options: HashMap<String, String>,
    ): ApiResult<GetCityDataResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserCities(url, options) }
    }

    /**
     * The request body goes through untouched alongside url and options.
     */
    override suspend fun getUserDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>,
    ): ApiResult<GetUserDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserDetails(url, request, options) }
    }

    override suspend fun getUserFeedResponse(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>,
    ): ApiResult<UserFeedHomeResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserFeedResponse(url, request, options) }
    }

    override suspend fun getUserPreferences(
        url: String,
        options: Map<String, String>,
    ): ApiResult<UserPreferenceResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserPreferences(url, options) }
    }

}
