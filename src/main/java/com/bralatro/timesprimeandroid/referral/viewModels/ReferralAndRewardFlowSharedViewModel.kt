/*
 * Loads the reward catalog and the user's details on the IO dispatcher for the referral and reward
 * flow, and publishes the results through LiveData. Each loader posts to its own private
 * MutableLiveData, which is exposed read-only. The catalog loader posts Loading first and then
 * Success or ApiError. The user-details loader reports failures as string codes on a separate
 * stream. A successful user-details response goes through a blacklist check against a slot map
 * stored in preferences, and either the invalid-variant info or the response itself is posted.
 * rewardSource is read when the catalog URL is built, so it should be set before the catalog is
 * requested.
 */
package com.bralatro.timesprimeandroid.referral.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import app.usecase.ReferralRewardUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Takes the Application so network checks can use it, and delegates the actual requests to the two
 * use cases.
 */
class ReferralAndRewardFlowSharedViewModel(
    private val app: Application,
    private val getUserDetailUseCase: GetUserDetailsUseCase,
    private val referralRewardFlowUseCase: ReferralRewardUseCase
) : AndroidViewModel(app) {

    /**
     * Assigned only in the valid-variant branch of getUserDetails, so it stays null until a
     * successful, non-blacklisted response arrives.
     */
    var getUserDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Defaults to the gems referral catalog fragment type; fragmentType, rewardSource and
     * sourceOrigin are plain mutable fields that callers set.
     */
    var fragmentType = ReferralAndRewardFlowActivity.ReferralAndRewardFragmentType.GEMS_REFERRAL_CATALOG_FRAGMENT.type
    var rewardSource = ReferralAndRewardFlowActivity.RewardSource.NA
    var sourceOrigin = ""

    private val preferencesManager = PreferencesManager.getInstance()

    private val _userDetailResponseLiveData = MutableLiveData<Resource<GetUserDetailsResponse>>()
    val userDetailResponseLiveData: LiveData<Resource<GetUserDetailsResponse>>
        get() = _userDetailResponseLiveData

    /**
     * Carries failure codes rather than user messages: "INTERNET_LOST" when there is no network,
     * and "GET_USER_DETAILS" for an API generic error or any caught exception.
     */
    private val _failureCallbackUserDetails = MutableLiveData<String>()
    val failureCallbackUserDetails: LiveData<String>
        get() = _failureCallbackUserDetails

    /**
     * Posted only when the user's variant id is a key in the blacklisted slot map; the wrapped
     * value is whatever the map holds for that key, which may be null.
     */
    private val _invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo?>>()
    val invalidVariantInfoResponse: LiveData<Resource<InvalidVariantInfo?>>
        get() = _invalidVariantInfoResponse

    private val _rewardCatalogResponseLiveData = MutableLiveData<Resource<RewardCatalogAPIResponse>>()
    val rewardCatalogResponseLiveData: LiveData<Resource<RewardCatalogAPIResponse>>
        get() = _rewardCatalogResponseLiveData

    /**
     * Runs on Dispatchers.IO, so every update uses postValue rather than setValue.
     */
    fun getRewardCatalogData() = viewModelScope.launch(Dispatchers.IO) {
        _rewardCatalogResponseLiveData.postValue(Resource.Loading())

        try {
            // With no network, posts the same generic message used by the exception path and
            // returns before any request is made.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _rewardCatalogResponseLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
                return@launch
            }
            // The source query parameter is appended directly to the catalog URL; any further
            // query parameters travel separately through queryMap.
            var url =
                DataUtils.getInstance().rewardCatalogUrl + "?source=" + rewardSource.source
            Logger.debug("ReferralAndRewardFlowSharedViewModel", " url >>>>   $url")

            val queryMap =
                DataUtils.getInstance().getQueryMapIfEligible("rewardCatalog");
            val apiResult = referralRewardFlowUseCase.getRewardCatalogResponse(url, queryMap)
            // Results other than ApiSuccess and ApiGenericError hit the empty else branch, which
            // leaves the LiveData showing Loading.
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    Logger.debug(
                        "ReferralAndRewardFlowSharedViewModel",
                        "getRewardCatalogData()  Success  :  ${apiResult.value}"
                    )
                    _rewardCatalogResponseLiveData.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiGenericError -> {
                    Logger.debug(
                        "ReferralAndRewardFlowSharedViewModel",
                        " getRewardCatalogData() apiResult  :   $apiResult"
                    )
                    // Falls back to the generic message when the error or its responseMessage is
                    // null.
                    _rewardCatalogResponseLiveData.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                apiResult?.error?.responseMessage ?: "Oops! Something went wrong"
                            )
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            _rewardCatalogResponseLiveData.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Unlike the catalog loader, this posts no Loading state. Observers see a Success on
     * userDetailResponseLiveData, an invalid-variant result, or a failure code.
     */
    fun getUserDetails() = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("getUserDetails apiResult INTERNET_LOST")
                _failureCallbackUserDetails.postValue("INTERNET_LOST")
                return@launch
            }
            val userDetailsUrl = DataUtils.getApiUrl(
                "getUserDetails",
                UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"
            )
            val currentUser = DataUtils.getInstance().originalLoginUser
            val setPlansRequest = DataUtils.getInstance().setPlansRequestForUpdate(currentUser)
            val queryMap =
                DataUtils.getInstance().getQueryMapIfEligible("getUserDetails");

            val apiResult =
                getUserDetailUseCase.execute(userDetailsUrl, setPlansRequest, queryMap)
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    val widgetDTO = apiResult.value.userWidgetOrdering
                    // Widget ordering is saved only when the list is non-empty. A null or empty
                    // list is recorded to Crashlytics as a non-fatal exception, and processing
                    // continues.
                    if (widgetDTO != null && widgetDTO.isNotEmpty()) {
                        KtxUtils.saveUserWidgetOrdering(widgetDTO)
                    } else {
                        val nonfatal = Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty")
                        FirebaseCrashlytics.getInstance().recordException(nonfatal)
                    }
                    // Runs before the blacklist check, so the parsed user is set in DataUtils even
                    // when the variant later turns out to be blacklisted.
                    DataUtils.getInstance().setParsedUserInUserDetailsResponse(apiResult.value)
                    // The callback is invoked synchronously in this coroutine, so exactly one of
                    // the two result streams receives this response.
                    isBlackListedVariant(
                        apiResult.value, object : VariantCheckCallback {
                            override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                                Logger.error("isInvalidVariant")
                                _invalidVariantInfoResponse.postValue(Resource.Success(invalidVariantInfo))
                            }

                            override fun isValidVariant() {
                                Logger.error("isNotInvalidVariant")
                                getUserDetailsResponse = apiResult.value
                                _userDetailResponseLiveData.postValue(Resource.Success(apiResult.value))
                            }
                        })
                }
                is ApiResult.ApiGenericError -> {
                    _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("getUserDetails apiResult ${e.message}")
            _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
        }
    }

    /**
     * Checks if user is in the Blacklisted variant
     */
    private fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback
    ) {
        // Starts from an empty map, so when nothing is stored under the preference key, no variant
        // counts as blacklisted.
        var blackListedVariantSlot = BlackListedVariantSlot(HashMap())
        // The stored object is read twice, first only as a null check and then again for its
        // value.
        if (preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        val blackListedVariants = blackListedVariantSlot.blackListedVariants ?: HashMap()
        // When statusDTO is null the id stays null; otherwise it is converted through
        // Integer.valueOf and toString so it can be compared with the map's string keys.
        val currentUserVariantId =
            userDetailsResponse?.userDetailsResponse?.statusDTO?.let {
                Integer.valueOf(
                    it.variantId
                ).toString()
            }
        val keys = blackListedVariants.keys
        // A null id only matches if the map itself contains a null key, so a response without
        // statusDTO is normally treated as a valid variant.
        if (keys.contains(currentUserVariantId)) {
            callback.isInvalidVariant(blackListedVariants[currentUserVariantId])
        } else {
            callback.isValidVariant()
        }
    }

    /**
     * Returns true only when the catalog, its rewardDetails, gemRewardDetail and a non-empty
     * rewards list are all present; a null anywhere along the chain, or an empty list, gives
     * false.
     */
    fun isGemsCatalogDataPresent(rewardCatalogAPIResponse: RewardCatalogAPIResponse?): Boolean {
        var isGemsCatalogDataPresent = false

        rewardCatalogAPIResponse?.let { catalogApiResponse ->
            catalogApiResponse.rewardDetails?.let { rewardDetails ->
                rewardDetails.gemRewardDetail?.let { gemRewardDetail ->
                    if (gemRewardDetail.rewards?.isNotEmpty() == true) {
                        isGemsCatalogDataPresent = true
                    }
                }
            }
        }
        return isGemsCatalogDataPresent
    }

    /**
     * Follows the same null-safe chain as the gems check, but goes through referralRewardDetail
     * instead of gemRewardDetail.
     */
    fun isReferralCatalogDataPresent(rewardCatalogAPIResponse: RewardCatalogAPIResponse?): Boolean {
        var isReferralCatalogDataPresent = false

        rewardCatalogAPIResponse?.let { rewardCatalogAPIResponse ->
            rewardCatalogAPIResponse.rewardDetails?.let { rewardDetails ->
                rewardDetails.referralRewardDetail?.let { referralRewardDetail ->
                    if (referralRewardDetail.rewards?.isNotEmpty() == true) {
                        isReferralCatalogDataPresent = true
                    }
                }
            }
        }
        return isReferralCatalogDataPresent
    }
}
