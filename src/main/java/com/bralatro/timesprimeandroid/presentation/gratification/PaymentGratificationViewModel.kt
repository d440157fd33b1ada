/*
 * Backs the payment gratification screens: it loads the user's details from the network, exposes
 * the load state as LiveData, and reports clicks to analytics. getUserDetail runs on the IO
 * dispatcher and posts Loading, then an ApiError or a Success depending on the outcome. On success
 * it also stores userDetails, which the click handlers later attach to each event along with the
 * variantId map from getHashMap. isLoginFlow has to be set before getUserDetail is called, because
 * it chooses which stored user the request is built from. isBlackListedVariant checks the user's
 * variant against a blacklist saved in preferences.
 */
package com.bralatro.timesprimeandroid.presentation.gratification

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
import com.bralatro.timesprimeandroid.analytics.AnalyticsEventConstants
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.UserDisplayMessage
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap
import com.bralatro.timesprimeandroid.R

class PaymentGratificationViewModel(
    private val app: Application,
    private val userDetailUseCase: GetUserDetailsUseCase
) : AndroidViewModel(app) {

    /**
     * Kept private and mutable so only this class posts states, while the screen observes the
     * read-only userDetailsResponse.
     */
    private val _userDetailsResponse = MutableLiveData<Resource<GetUserDetailsResponse>>()
    val userDetailsResponse: LiveData<Resource<GetUserDetailsResponse>> = _userDetailsResponse

    var paymentStatus: String? = null
    var userDisplayMessage: UserDisplayMessage? = null
    /**
     * variantId is the only value put into event property maps; it stays null until a caller sets
     * it.
     */
    var variantId: String? = null
    var gemsModel: GemsModel? = null
    var userDetails: GetUserDetailsResponse? = null
    /**
     * Read once per getUserDetail call, at request time, to pick between DataUtils'
     * originalLoginUser and userAsItIs.
     */
    var isLoginFlow = false

    // Tells the callback whether the user's variant is in the stored blacklist
    fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback?
    ) {
        // Starts from an empty slot, so a missing preference entry behaves like an empty blacklist
        // and leads to isValidVariant.
        var blackListedVariantSlot = BlackListedVariantSlot(HashMap())
        val preferencesManager = PreferencesManager.getInstance()
        if (preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        // A slot whose map is null is treated as an empty map rather than breaking the lookup.
        var blackListedVariants = HashMap<String, InvalidVariantInfo>()
        if (blackListedVariantSlot.blackListedVariants != null) {
            blackListedVariants = blackListedVariantSlot.blackListedVariants!!
        }
        // With no response or no statusDTO the id is an empty string; otherwise variantId is
        // converted to a string to match the map's String keys.
        val variant_id: String =
            if (userDetailsResponse == null ||
                userDetailsResponse.userDetailsResponse?.statusDTO == null
            ) "" else userDetailsResponse.userDetailsResponse!!.statusDTO!!.variantId.toString()
        if (callback != null) {
            if (blackListedVariants.containsKey(variant_id)) {
                // Passes the stored InvalidVariantInfo for the id; for example, key "7" with a
                // variantId of 7 yields that entry.
                callback.isInvalidVariant(blackListedVariants[variant_id])
            } else {
                callback.isValidVariant()
            }
        }
    }

    /**
     * Unlike the other handlers, this one uses fireAnalyticsEvent with a click event type, the
     * payment-success page template and the review-order source, instead of a CleverTap event
     * name.
     */
    fun exploreBenefitClickedEvent() {
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_EXPLORE_BENEFIT_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REVIEW_ORDER_PAYMENT_SUCCESS,
            AnalyticsEventConstants.SOURCE_REVIEW_ORDER.value,
            userDetails,
            getHashMap()
        )
    }

    fun pendingScreenClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.pending_screen_take_me_to_tp_btn_clicked),
            getHashMap(),
            userDetails
        )
    }

    fun failureScreenCrossClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.failure_screen_cross_btn_clicked),
            getHashMap(),
            userDetails
        )
    }

    fun retryPaymentClickedEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            this.app.getString(R.string.failure_screen_retry_btn_clicked),
            getHashMap(),
            userDetails
        )
    }

    /**
     * Returns the launched Job so a caller can wait on it or cancel it; the coroutine belongs to
     * viewModelScope and is cancelled when the view model is cleared.
     */
    fun getUserDetail(): Job = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used throughout because this block runs off the main thread, where
        // LiveData's setValue is not allowed; observers see Loading before any result.
        _userDetailsResponse.postValue(Resource.Loading())
        try {
            // Without a connection no request is made, and observers get an ApiError carrying
            // INTERNET_LOST.
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.e("initJustPay apiResult INTERNET_LOST")
                _userDetailsResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                // The URL comes from DataUtils.getApiUrl, which is given the key getUserDetails
                // and an address built from GW_NC_BASE_URL plus the v2 getUserDetails path.
                val getFullLoginApiUrl = DataUtils.getApiUrl(
                    "getUserDetails",
                    UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"
                )
                val currentUser = if (isLoginFlow) {
                    DataUtils.getInstance().originalLoginUser
                } else {
                    DataUtils.getInstance().userAsItIs
                }
                val getPlansRequest: GetAllPlansRequest =
                    DataUtils.getInstance().setPlansRequestForUpdate(currentUser)
                // The query map is looked up under the same getUserDetails key that was used for
                // the URL.
                val apiResult = userDetailUseCase.execute(
                    getFullLoginApiUrl, getPlansRequest, DataUtils.getInstance()
                        .getQueryMapIfEligible("getUserDetails")
                )
                // A generic API error hands its own ErrorResponse straight to observers.
                if (apiResult is ApiResult.ApiGenericError) {
                    _userDetailsResponse.postValue(Resource.ApiError(apiResult.error))
                } else if (apiResult is ApiResult.ApiSuccess) {
                    val userDetailsResponse = apiResult.value
                    val userWidgetOrdering =
                        userDetailsResponse?.userWidgetOrdering
                    // The widget ordering is saved only when it is present and non-empty.
                    // Otherwise a non-fatal exception is recorded in Crashlytics, and the load
                    // still ends in Success.
                    if (userWidgetOrdering != null && userWidgetOrdering.isNotEmpty()) {
                        KtxUtils.saveUserWidgetOrdering(
                            userWidgetOrdering
                        )
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(
                            Exception(
                                "Non fatal Exception" +
                                        " in  UserDetailResponse  ..  userWidgetOrdering is empty"
                            )
                        )
                    }
                    // userDetails is assigned before the Success is posted, so code that reacts to
                    // it, such as the click handlers, already sees the parsed user.
                    userDetails = DataUtils.getInstance()
                        .setParsedUserInUserDetailsResponse(userDetailsResponse)
                    _userDetailsResponse.postValue(
                        Resource.Success(
                            DataUtils.getInstance()
                                .setParsedUserInUserDetailsResponse(userDetailsResponse)
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception from the network check, URL building or the call ends here and is
            // turned into a generic ApiError, so nothing propagates out of the coroutine.
            exception.printStackTrace()
            Logger.e("initJustPay apiResult " + exception.message)
            _userDetailsResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Each event carries only variantId, under the variant_id resource key.
     */
    private fun getHashMap(): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.variant_id)] = variantId
        return hashMap
    }
}
