/*
 * Fetches the user's details on an IO coroutine and routes the outcome to one of three LiveData
 * streams that screens sharing this view model observe. getUserDetails checks connectivity, calls
 * the use case, saves widget ordering and stores the parsed user in DataUtils. It then checks the
 * response's variant id against a blacklist cached in preferences. A blacklisted variant posts its
 * InvalidVariantInfo; otherwise the response is kept in getUserDetailsResponse and posted with the
 * force-refresh flag. Lost network, generic API errors and thrown exceptions post a reason string
 * to failureCallbackUserDetails instead.
 */
package com.bralatro.timesprimeandroid.offerDetails.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class OfferRedirectionSharedViewModel constructor(
    private val app: Application,
    private val getUserDetailUseCase: GetUserDetailsUseCase
) :
    AndroidViewModel(app) {
    /**
     * Set only on the valid-variant path, so it stays null until a valid response arrives and
     * keeps the last one through later failures.
     */
    var getUserDetailsResponse: GetUserDetailsResponse? = null
    var sendBroadCastIfOfferNotInResult : Boolean = false
    var sourceOrigin : String? = ""
    var sourcePage : String? = ""
    var parentActivityName : String? = ""
    private val preferencesManager: PreferencesManager = PreferencesManager.getInstance()
    /**
     * Internal rather than private, so code in the same module can post to it besides
     * getUserDetails.
     */
    internal var _userDetailResponseLiveData = MutableLiveData<Resource<UpdatedUserDetailModel>>()
    val userDetailResponseLiveData: LiveData<Resource<UpdatedUserDetailModel>>
        get() = _userDetailResponseLiveData
    /**
     * Carries a reason string: INTERNET_LOST when offline, GET_USER_DETAILS for API errors or
     * thrown exceptions.
     */
    private var _failureCallbackUserDetails = MutableLiveData<String>()
    val failureCallbackUserDetails: LiveData<String>
        get() = _failureCallbackUserDetails
    internal var _invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo?>>()
    val invalidVariantInfoResponse: LiveData<Resource<InvalidVariantInfo?>>
        get() = _invalidVariantInfoResponse

    /**
     * Calls exactly one of the callback's two methods, synchronously. When no blacklist is stored,
     * an empty map is used, so every variant passes. A null response or variant id gives a null
     * key, which matches only if the stored map holds a null key.
     */
    private fun isBlackListedVariant(userDetailsResponse: GetUserDetailsResponse?, callback: VariantCheckCallback) {
        val blackListedVariantSlot: BlackListedVariantSlot =
            (if (preferencesManager.getObject(
                    "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                    BlackListedVariantSlot::class.java
                ) != null
            ) preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) else BlackListedVariantSlot(
                HashMap()
            )) as BlackListedVariantSlot
        val blackListedVariants = blackListedVariantSlot.blackListedVariants ?: HashMap()
        // Compared in string form, so a variant id of 7 looks up the key "7".
        val customVariant = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString()
        if (blackListedVariants.keys.contains(customVariant)) {
            callback.isInvalidVariant(blackListedVariants[customVariant])
        } else {
            callback.isValidVariant()
        }
    }

    /**
     * Returns the launched Job. Results reach callers only through the LiveData fields, and
     * postValue is used because this body runs on Dispatchers.IO rather than the main thread.
     */
    fun getUserDetails(isForceRefresh: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // Stops before any request when offline, so no user-detail or variant result is posted
            // on that call.
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("getUserDetails apiResult INTERNET_LOST")
                _failureCallbackUserDetails.postValue("INTERNET_LOST")
                return@launch
            }

            val apiResult = getUserDetailUseCase.execute(
                DataUtils.getApiUrl("getUserDetails", UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"),
                DataUtils.getInstance().setPlansRequestForUpdate(DataUtils.getInstance().originalLoginUser),
                DataUtils.getInstance().getQueryMapIfEligible("getUserDetails")
            )
            // Any result other than a generic error or success falls to the empty branch and posts
            // nothing, leaving observers without a callback.
            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
                }
                is ApiResult.ApiSuccess -> {
                    val userWidgets = apiResult.value.userWidgetOrdering
                    // A missing or empty widget ordering is not fatal: it is reported to
                    // Crashlytics and processing continues with the rest of the response.
                    if (userWidgets.isNullOrEmpty().not()) {
                        KtxUtils.saveUserWidgetOrdering(apiResult.value.userWidgetOrdering as ArrayList<String>)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(
                            Exception(
                                "Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"
                            )
                        )
                    }
                    // Runs before the blacklist check, so DataUtils holds the parsed user even
                    // when the variant turns out to be invalid.
                    DataUtils.getInstance().setParsedUserInUserDetailsResponse(apiResult.value)
                    this@OfferRedirectionSharedViewModel.isBlackListedVariant(
                            apiResult.value as GetUserDetailsResponse,
                            object : VariantCheckCallback {
                                override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                                    Logger.error("isInvalidVariant")
                                    // On this path getUserDetailsResponse is left unchanged and
                                    // userDetailResponseLiveData gets no value.
                                    _invalidVariantInfoResponse.postValue(Resource.Success(invalidVariantInfo))
                                }

                                override fun isValidVariant() {
                                    Logger.error("isNotInvalidVariant")
                                    getUserDetailsResponse =
                                        apiResult.value as GetUserDetailsResponse
                                    _userDetailResponseLiveData.postValue(
                                        Resource.Success(
                                            UpdatedUserDetailModel(
                                                isForceRefresh, apiResult.value as GetUserDetailsResponse
                                            )
                                        )
                                    )
                                }
                            })
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Any exception from the network check, the request or result handling, including a
            // failing cast, is reported as the same GET_USER_DETAILS failure as an API error.
            e.printStackTrace()
            Logger.error("getUserDetails apiResult ${e.message}")
            _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
        }
    }
}
