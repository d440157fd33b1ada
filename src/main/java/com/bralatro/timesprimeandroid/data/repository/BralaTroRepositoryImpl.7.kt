package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.data.model.referralReward.RedeemedRewardsResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.onboarding.GetPreferencesDataResponse
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.PreOrderDetailsRequestBody
import remote.TimesPrimeRemoteDataSource

/**
 * Implements the API service by delegating every call to the remote data source, each wrapped in
 * safeApiCall from BaseRepository. Return types are inferred from safeApiCall, so changing that
 * wrapper changes every override's signature.
 */
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: TimesPrimeRemoteDataSource
) : BaseRepository(), BralaTroApiService {
    /**
     * Only this call accepts a nullable url; it is passed on unchanged, along with the params and
     * request body.
     */
    override suspend fun getPreOrderDetailsV2(
        url: String?,
        params: HashMap<String, Any>,
        request: PreOrderDetailsRequestBody
    ) = safeApiCall { bralaTroRemoteDataSource.getPreOrderDetailsV2(url, params, request) }

    override suspend fun getPreferencesData(
        url: String, options: Map<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getPreferencesData(url, options) }

    override suspend fun getProductOrderDetails(
        url: String,
        options: Map<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getProductOrderDetails(url, options) }

    override suspend fun getQuestionnaire(
        url: String,
        options: Map<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getQuestionnaire(url, options) }

    override suspend fun getQuestionnaireById(
        url: String,
        options: Map<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getQuestionnaireById(url, options) }

    /**
     * Delegates to getRedeemedRewards; the override name differs from the data source method.
     */
    override suspend fun getRedeemedRewardsResponse(
        url: String,
        options: HashMap<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getRedeemedRewards(url, options) }

    override suspend fun getReferralCampaign(
        url: String,
        options: HashMap<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getReferralCampaign(url, options) }

    override suspend fun getReferralProfileResponse(
        url: String, options: HashMap<String, String?>
    ) = safeApiCall { bralaTroRemoteDataSource.getReferralProfileResponse(url, options) }
}
