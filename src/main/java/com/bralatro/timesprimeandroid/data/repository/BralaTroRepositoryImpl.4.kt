package com.bralatro.timesprimeandroid.data.repository

import com.bralatro.timesprimeandroid.data.model.GetCitiesResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsHistoryResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.models.onboarding.AddressConfigModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import datasource.TimesPrimeRemoteDataSource
import repository.TimesPrimeRepository
import app.data.resource.ApiResult

/**
 * Every method only forwards its arguments to the remote data source and wraps the call in
 * safeApiCall, so each returns an ApiResult instead of the bare response model.
 */
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: TimesPrimeRemoteDataSource
) : BaseRepository(), TimesPrimeRepository {

    override suspend fun getAddressConfig(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<AddressConfigModel> {
        return safeApiCall { bralaTroRemoteDataSource.getAddressConfig(url, options) }
    }

    /**
     * Parameter types must match TimesPrimeRepository exactly for these overrides; this method and
     * getCityData take a read-only Map while the rest take HashMap.
     */
    override suspend fun getBannerViewportResponse(
        url: String,
        options: Map<String, String>
    ): ApiResult<BannerViewPortResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getBannerViewportResponse(url, options) }
    }

    /**
     * request is typed Any and is handed to the data source unchanged, so this layer does not
     * check its shape.
     */
    override suspend fun getBenefitsForUser(
        url: String,
        request: Any,
        options: HashMap<String, String>
    ): ApiResult<BenefitsListingResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.getBenefitsForUser(
                url,
                request,
                options
            )
        }
    }

    override suspend fun getBenefitsResponseData(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<BenefitResponseData> {
        return safeApiCall { bralaTroRemoteDataSource.getBenefitsResponseData(url, options) }
    }

    override suspend fun getCitiesList(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<GetCitiesResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getCitiesList(url, options) }
    }

    override suspend fun getCityData(
        url: String,
        options: Map<String, String>
    ): ApiResult<GetCityDataResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getCityData(url, options) }
    }

    override suspend fun getMelvoNiaResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<MelvoNiaResponseModel> {
        return safeApiCall { bralaTroRemoteDataSource.getMelvoNiaResponse(url, options) }
    }

    /**
     * Here the request body is a HashMap of values, passed on as given along with the options.
     */
    override suspend fun getEventUrl(url: String, request: HashMap<String, Any>, options: HashMap<String, String>): ApiResult<SlikeEventResponse> {
        return safeApiCall{ bralaTroRemoteDataSource.getEventUrl(url,request,options)}
    }

    override suspend fun getGemsHistory(url: String, options: HashMap<String, String>): ApiResult<GemsHistoryResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getGemsHistory(url,options) }
    }
}
