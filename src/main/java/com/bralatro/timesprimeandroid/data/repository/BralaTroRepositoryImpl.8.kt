package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SMBundlePackResponse
import com.bralatro.timesprimeandroid.data.model.SMTopUpResponse
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementRequest
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2
import datasource.TimesPrimeRemoteDataSource

import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * Every call is forwarded unchanged to the remote data source through safeApiCall from
 * BaseRepository; nothing here caches, retries or reshapes the data.
 */
class BralaTroRepositoryImpl @Inject constructor(
    private val bralaTroRemoteDataSource: TimesPrimeRemoteDataSource
) : BaseRepository(), BralaTroApiService {

    /**
     * The options type is HashMap here but Map elsewhere because each signature must match the
     * BralaTroApiService method it overrides; widening it alone breaks the override.
     */
    override suspend fun getRewardCatalogResponse(
         url: String,
         options: HashMap<String, String>


    ): ApiResult<RewardCatalogAPIResponse> {
        // The remote call is passed as a lambda, so it runs inside safeApiCall, and callers only
        // ever receive the ApiResult it returns.
        return safeApiCall { bralaTroRemoteDataSource.getRewardCatalogResponse(url, options) }

    }

    override suspend fun getSMBundlePack(
         url: String,
         options: Map<String, String>


    ): ApiResult<SMBundlePackResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMBundlePack(url, options) }
    }


    override suspend fun getSMDetails(
         url: String,
         request: SubscriptionManagementRequest,
         options: Map<String, String>


    ): ApiResult<SubscriptionManagementDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMDetails(url, request, options) }
    }

    override suspend fun getSMTopUp(


        url: String, options: Map<String, String>


    ): ApiResult<SMTopUpResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMTopUp(url, options) }
    }


    override suspend fun getSavingLedgerUsage(


        url: String, request: SavingDetailRequestV2, options: Map<String, String>


    ): ApiResult<SavingsDetailResponseV2> {
        return safeApiCall {
            bralaTroRemoteDataSource.getSavingLedgerUsage(
                url, request, options
            )
        }
    }

    override suspend fun getSlotResult(


        url: String, options: Map<String, String>
    ): ApiResult<SlotResponseData> {
        return safeApiCall { bralaTroRemoteDataSource.getSlotResult(url, options) }
    }


    override suspend fun getSubscriptionDetails(


        url: String, request: GetAllPlansRequest, options: HashMap<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.getSubscriptionDetails(
                url, request, options
            )
        }
    }

    /**
     * ArrayList rather than List is fixed by the overridden interface method, so changing it means
     * changing that interface too.
     */
    override suspend fun getTPXArchives(


        url: String, options: HashMap<String, String>


    ): ApiResult<ArrayList<TPXArchive>> {
        return safeApiCall { bralaTroRemoteDataSource.getTPXArchives(url, options) }
    }


}
