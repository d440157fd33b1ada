package com.bralatro.timesprimeandroid.data.repository

import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.OlpBundleResponse
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.models.GeneratedCouponsRequest
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.OfferDetailsRequest
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import remote.TimesPrimeApiService
import repository.TimesPrimeRepository
import app.data.resource.ApiResult

/**
 * Thin adapter over TimesPrimeApiService. Each method forwards url and options unchanged, so the
 * caller chooses the endpoint and query options. The only thing added is the safeApiCall wrapper,
 * which gives callers an ApiResult instead of the service's own return value.
 */
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: TimesPrimeApiService
) : BaseRepository(), TimesPrimeRepository {


    /**
     * Parameter types must match TimesPrimeRepository exactly. Some methods take HashMap and
     * others Map, and changing either kind here breaks the override.
     */
    override suspend fun getGeneratedCoupons(
        url: String, request: GeneratedCouponsRequest, options: HashMap<String, String>
    ): ApiResult<GeneratedCouponsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getGeneratedCoupons(url, request, options) }

    override suspend fun getMysteryOffer(
        url: String, options: Map<String, String>
    ): ApiResult<MysteryOfferResponse> =
        safeApiCall { bralaTroRemoteDataSource.getMysteryOffer(url, options) }

    override suspend fun getNonLoggedInUserFeedResponse(
        url: String, options: Map<String, String>
    ): ApiResult<UserFeedResponseNonLoggedIn> =
        safeApiCall { bralaTroRemoteDataSource.getNonLoggedInUserFeedResponse(url, options) }

    override suspend fun getODP2DynamicData(
        url: String, options: HashMap<String, String>
    ): ApiResult<Odp2CtaDetailsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getODP2DynamicData(url, options) }

    override suspend fun getOfferDetail(
        url: String, request: OfferDetailsRequest, options: HashMap<String, String>
    ): ApiResult<OfferDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOfferDetail(url, request, options) }

    override suspend fun getOfferLite(
        url: String, options: Map<String, String>
    ): ApiResult<OfferLiteResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOfferLite(url, options) }

    override suspend fun getOlpBundleDetail(
        url: String, options: Map<String, String>
    ): ApiResult<OlpBundleResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOlpBundleDetail(url, options) }

    override suspend fun getOrderDetail(
        url: String, options: Map<String, String>
    ): ApiResult<TransactionOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOrderDetail(url, options) }


}
