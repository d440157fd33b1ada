/*
 * Backs a settings screen by holding the signed-in user's details, answering whether the
 * auto-renewal and theme switches show, and running three network calls on the IO dispatcher:
 * turning off auto-debit, starting a Juspay session, and loading saved-payment management data.
 * Each call posts Loading, then Success or ApiError, to its own LiveData, so the screen watches
 * that LiveData rather than the returned Job. The init and saved-payments responses are then
 * turned into JSON payloads by the two builder methods at the end. userDetailsResponse is set from
 * outside and read by the switch, event and timeout-logging helpers. A 30-second timer signals the
 * screen through timerCallback.
 */
package com.bralatro.timesprimeandroid.presentation.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.InitJuspayUseCase
import app.usecase.ProcessSavedPaymentsUseCase
import app.usecase.TurnOffAutoDebitUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.ProcessSavedPaymentsResponse
import com.bralatro.timesprimeandroid.data.model.ProfileSlotData
import com.bralatro.timesprimeandroid.data.model.ServerResponse
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

class SettingsViewModel(
    private val app: Application,
    private val turnOffAutoDebitUseCase: TurnOffAutoDebitUseCase,
    private val initJuspayUsecase: InitJuspayUseCase,
    private val processSavedPaymentsUseCase: ProcessSavedPaymentsUseCase
) :
    BaseViewModel(app) {
    /**
     * Public and never assigned here; every reader below uses safe calls, so while it is null the
     * switch checks return false, userMobile is empty, and the event helpers pass a null user on.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Keeps only the latest timer job so that startTimer and stopTimer can cancel it.
     */
    var timer: Job? = null

    /**
     * Gets Loading first and then one Success or ApiError per call; because postValue hands values
     * to the main thread, an observer may see only the final value if both arrive before it runs.
     */
    val disableAutoRenewalLiveData = MutableLiveData<Resource<ServerResponse>>()

    val initJuspayLiveData = MutableLiveData<Resource<InitJuspayResponse>>()
    val processSavedPaymentsLiveData = MutableLiveData<Resource<ProcessSavedPaymentsResponse>>()

    /**
     * Carries no data; an observer reacts only to its being set.
     */
    val timerCallback: MutableLiveData<Unit> = MutableLiveData<Unit>()

    fun isAutoRenewalChecked(): Boolean {
        // False when the response, its inner response, the status or the flag is null.
        return userDetailsResponse?.userDetailsResponse?.statusDTO?.autoRenewal ?: false
    }

    fun showAutoRenewalSwitch(): Boolean {
        // Same null handling as isAutoRenewalChecked, but for the showRenewal flag.
        return userDetailsResponse?.userDetailsResponse?.statusDTO?.showRenewal ?: false
    }

    /**
     * Returns the launched Job; the outcome is only visible through disableAutoRenewalLiveData.
     */
    fun disableAutoRenewal() = viewModelScope.launch(Dispatchers.IO) {
        disableAutoRenewalLiveData.postValue(Resource.Loading())
        try {
            // When offline, the use case is never called and "INTERNET_LOST" is posted as the
            // error message.
            if (KtxUtils.isNetworkAvailable(app)) {
                val request = DataUtils.getInstance().setPlansRequest(true, userDetailsResponse)
                // The same key, "turnOffAutoDebit", is given to getApiUrl and to
                // getQueryMapIfEligible, so both lookups refer to one endpoint.
                val path = DataUtils.getApiUrl(
                    "turnOffAutoDebit",
                    UrlConstants.MIDDLE_WARE_BASE_URL + "subscription/til/subscription/server/turnOffAutoDebit"
                )
                val apiResult = turnOffAutoDebitUseCase.execute(
                    path,
                    request,
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("turnOffAutoDebit")
                )
                // ApiSuccess and ApiGenericError post their own result. Any other ApiResult subtype
                // posts the generic error.
                if (apiResult is ApiResult.ApiSuccess) {
                    disableAutoRenewalLiveData.postValue(Resource.Success(apiResult.value))
                } else if (apiResult is ApiResult.ApiGenericError) {
                    disableAutoRenewalLiveData.postValue(Resource.ApiError(apiResult.error))
                } else {
                    disableAutoRenewalLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            } else {
                disableAutoRenewalLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            disableAutoRenewalLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun disableAutoRenewalInUserDetails() {
        // Changes only the held response in memory, so isAutoRenewalChecked returns false
        // afterwards; nothing is sent to the server.
        userDetailsResponse?.userDetailsResponse?.statusDTO?.autoRenewal = false
    }

    fun sendAutoRenewalEvent() {
        // Passes no extra properties (null map), only the event name and the current user details.
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.ct_auto_renewal),
            null,
            userDetailsResponse
        )
    }

    fun logoutEvent() {
        // Sends an empty string as the fifth argument; the event, type and page are fixed for the
        // settings page.
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_LOGOUT_YES_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.SETTINGS_PAGE,
            "",
            userDetailsResponse
        )
    }

    // Fires timerCallback on the main thread after 30 seconds.
    fun startTimer() {
        // The job runs in viewModelScope, so it ends when the ViewModel is cleared. A new call
        // cancels any earlier job before replacing timer.
        timer?.cancel()
        timer = viewModelScope.launch(Dispatchers.Main) {
            delay(30000)
            timerCallback.value = Unit
        }
    }

    fun stopTimer() {
        // Leaves the cancelled Job in timer, which is harmless because cancelling it again does
        // nothing.
        timer?.cancel()
    }

    fun deleteUserClickEvent() {
        // Same shape as sendAutoRenewalEvent, with a different event name resource.
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.ct_delete_user_click),
            null,
            userDetailsResponse
        )
    }

    fun eventLoggerJuspayTimeout() {
        // Uses userMobile, which is empty when no user details are held; the other three arguments
        // are fixed strings.
        APIManager.getInstance().eventDump(
            DataUtils.getInstance().setDumpRequestForJuspayTimeout(
                userMobile,
                " ",
                "",
                "SETTINGS_SCREEN"
            )
        )
    }

    fun logoutSuccessEvent() {
        // Same arguments as logoutEvent except the event constant.
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_LOG_OUT_COMPLETED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.SETTINGS_PAGE,
            "",
            userDetailsResponse
        )
    }

    fun sendDarkModeToggleEvent(themeSwitch: String) {
        // The single entry maps the ct_switch string resource to the given value, e.g. "dark", and
        // is sent with the dark-mode event.
        val path = HashMap<String, Any?>()
        path[app.getString(R.string.ct_switch)] = themeSwitch
        CommonEvent.fireClevertapEvent(app, app.getString(R.string.ct_dark_mode), path, userDetailsResponse)
    }

    /**
     * Follows the same pattern as disableAutoRenewal but sends no request body, only the path and
     * query map, and also logs offline and exception cases through Logger.
     */
    fun getSavedPayments() = viewModelScope.launch(Dispatchers.IO) {
        processSavedPaymentsLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                val path = DataUtils.getApiUrl(
                    "paymentManagentProcessJuspay",
                    UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/paymentManagement/juspay"
                )
                // The key "paymentManagentProcessJuspay" is spelled the same in both lookups;
                // changing one without the other would split the URL and the query map.
                val apiResult = processSavedPaymentsUseCase.execute(
                    path,
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("paymentManagentProcessJuspay")
                )
                if (apiResult is ApiResult.ApiSuccess) {
                    processSavedPaymentsLiveData.postValue(Resource.Success(apiResult.value))
                } else if (apiResult is ApiResult.ApiGenericError) {
                    processSavedPaymentsLiveData.postValue(Resource.ApiError(apiResult.error))
                } else {
                    processSavedPaymentsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            } else {
                Logger.error("processSavedPaymentsLiveData apiResult INTERNET_LOST")
                processSavedPaymentsLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.error("processSavedPaymentsLiveData apiResult " + e.message)
            processSavedPaymentsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Same flow as getSavedPayments, for the init endpoint; its Success value is what
     * getJuspayInitPayload expects.
     */
    fun initJustPay() = viewModelScope.launch(Dispatchers.IO) {
        initJuspayLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                val path = DataUtils.getApiUrl(
                    "initJuspay",
                    UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/init/juspay"
                )
                val apiResult = initJuspayUsecase.execute(
                    path,
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("initJuspay")
                )
                if (apiResult is ApiResult.ApiSuccess) {
                    initJuspayLiveData.postValue(Resource.Success(apiResult.value))
                } else if (apiResult is ApiResult.ApiGenericError) {
                    initJuspayLiveData.postValue(Resource.ApiError(apiResult.error))
                } else {
                    initJuspayLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            } else {
                Logger.error("initJustPay apiResult INTERNET_LOST")
                initJuspayLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult " + e.message)
            initJuspayLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun showThemeSwitch(): Boolean {
        // Falls back to ProfileSlotData(false, "light") when nothing is stored, which keeps the
        // switch hidden.
        val preferencesManager = PreferencesManager.getInstance()
        var profileSlotData = ProfileSlotData(false, "light")
        // Reads the stored object twice, once to test for null and once to cast it.
        if (preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData::class.java) != null) {
            profileSlotData = preferencesManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData::class.java) as ProfileSlotData
        }
        // Returns true only when the flag is exactly true.
        return profileSlotData.isThemeSwitchVisible == true
    }

    private val ssoId: String
        private get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId ?: ""

    private val ticketID: String
        private get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.ticketId
            ?: DataUtils.getInstance().userTicketId ?: ""


    private val userMobile: String
        /**
         * Read only by eventLoggerJuspayTimeout in this class.
         */
        private get() = userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""


    fun logoutUser(callback: SettingsResultCallback) {
        // Passes the flag true and the callback to doLogoutUser; this method adds nothing else.
        doLogoutUser(true, callback)
    }

    /**
     * With a null response, every field read through initJuspayResponse? is null. JSONObject.put
     * with a null value removes the key, so those keys are left out rather than sent as null.
     */
    fun getJuspayInitPayload(initJuspayResponse: InitJuspayResponse?): JSONObject {
        // The result has two levels: an outer object with requestId, service and betaAssets, and
        // an inner "payload" object holding the signed fields. For example, a response with
        // requestId "r1" and a null signature gives an outer requestId of "r1" and a payload with
        // no "signature" key.
        val baseObject = JSONObject()
        baseObject.put("requestId", initJuspayResponse?.requestId)
        baseObject.put("service", "in.juspay.hyperpay")
        baseObject.put("betaAssets", false)
        val payloadObject = JSONObject()
        payloadObject.put("action", initJuspayResponse?.action)
        payloadObject.put("clientId", "bralatro_android")
        payloadObject.put("merchantKeyId", initJuspayResponse?.merchantKeyId)
        payloadObject.put("signaturePayload", initJuspayResponse?.signaturePayload)
        payloadObject.put("signature", initJuspayResponse?.signature)
        payloadObject.put("environment", initJuspayResponse?.environment)
        payloadObject.put("merchantId", initJuspayResponse?.merchantId)
        // logLevel is sent as the string "1", not a number.
        payloadObject.put("logLevel", "1")
        // The theme is read from IS_DARK_THEME when the payload is built, so a theme change made
        // later is not reflected in a payload built earlier.
        if (BralaTroConstants.IS_DARK_THEME) {
            payloadObject.put("theme", "dark")
        } else {
            payloadObject.put("theme", "normal")
        }
        baseObject.put("payload", payloadObject)
        return baseObject
    }

    /**
     * Differs from the init payload by adding customerId and language "english" and by leaving out
     * logLevel; null fields are dropped in the same way.
     */
    fun getJuspayProcessPayload(processSavedPaymentsResponse: ProcessSavedPaymentsResponse): JSONObject {
        val baseObject = JSONObject()
        baseObject.put("requestId", processSavedPaymentsResponse?.requestId)
        baseObject.put("service", "in.juspay.hyperpay")
        baseObject.put("betaAssets", false)
        val payloadObject = JSONObject()
        payloadObject.put("action", processSavedPaymentsResponse?.action)
        payloadObject.put("merchantId", processSavedPaymentsResponse?.merchantId)
        payloadObject.put("clientId", "bralatro_android")
        payloadObject.put("merchantKeyId", processSavedPaymentsResponse?.merchantKeyId)
        payloadObject.put("customerId", processSavedPaymentsResponse?.customerId)
        payloadObject.put("signature", processSavedPaymentsResponse?.signature)
        payloadObject.put("signaturePayload", processSavedPaymentsResponse?.signaturePayload)
        payloadObject.put("language", "english")
        payloadObject.put("environment", processSavedPaymentsResponse?.environment)
        // Same theme rule as the init payload: "dark" when IS_DARK_THEME is set, otherwise
        // "normal".
        if (BralaTroConstants.IS_DARK_THEME) {
            payloadObject.put("theme", "dark")
        } else {
            payloadObject.put("theme", "normal")
        }
        baseObject.put("payload", payloadObject)
        return baseObject
    }
}
