/*
 * Runs the credit-score flow: requesting, verifying and resending an OTP, fetching the credit
 * report, and firing the analytics events around those steps. Each network method launches on
 * viewModelScope with the IO dispatcher and checks connectivity first. It then calls
 * CreditReportUseCase and maps every ApiResult variant to a Resource on that call's own LiveData,
 * setting errorDetails on each failure path for the error screen. All report fetches go through
 * executeFetchCreditScore, which records the last request and takes currentAction from a
 * successful reply; retryFetchCreditScore reads both to decide what to send next. Screen state
 * such as names, mobile and sourceOrigin lives in public vars that callers set before calling the
 * request builders and event methods.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult.ApiErrorString
import app.data.resource.ApiResult.ApiGenericError
import app.data.resource.ApiResult.ApiSuccess
import app.data.resource.ApiResult.ApiTooManyRequestsError
import app.data.resource.Resource
import app.data.resource.Resource.ApiError
import app.data.resource.Resource.ErrorMessage
import app.data.resource.Resource.Loading
import app.data.resource.Resource.Success
import app.usecase.CreditReportUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreditScoreDetailRequest
import com.bralatro.timesprimeandroid.data.model.CreditScoreFlowMetaData
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportCta
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails
import com.bralatro.timesprimeandroid.models.creditReport.ErrorScreenDetails
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Application is used both for the connectivity checks before each request and for resolving
 * the string resources that form analytics event names and attribute keys.
 */
class CreditScoreViewModel(
    private val useCase: CreditReportUseCase,
    private val app: Application,
) : AndroidViewModel(app) {

    /**
     * Singleton preferences store; in this class it is read only by getSlotMetaData, to restore
     * the cached flow metadata.
     */
    private val preferencesManager = PreferencesManager.getInstance()

    var fragmentType = ""
    /**
     * Read by getCreditReportAfterConsentTaken to build the request's user details; if a caller
     * never sets them, the empty defaults are sent as they are.
     */
    var userFirstName = ""
    var userLastName = ""
    /**
     * Sent as the OTP target by getOtpForCreditReport and resendOtpForCreditReport, and used by
     * getCreditReportAfterConsentTaken; an unset value goes out as an empty string.
     */
    var userMobile = ""
    /**
     * Starts at GET_CREDIT_REPORT and is replaced by the action of every ApiSuccess in
     * executeFetchCreditScore, including replies flagged isErrorCase. It is the fallback action
     * for fetchCreditScore and retryFetchCreditScore.
     */
    var currentAction = CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT
    /**
     * Seeded with the starting action; within this class it is posted only by
     * getCreditReportAfterConsentTaken, so it does not track later changes to currentAction.
     */
    var loadingState =
        MutableLiveData<CreditReportCta.CreditScoreCtaAction>(currentAction)

    /**
     * Added to event attributes only when non-empty, but passed to fireAnalyticsEvent as is, even
     * when empty.
     */
    var sourceOrigin = ""
    var userConsented = false
    var isOtpRequired = false
    var invalidOTPCase = false
    var smsServiceRunning = false
    /**
     * Combined with isValidLastName in isValidName; nothing in this class sets either flag, so
     * callers must keep them current.
     */
    var isValidFirstName = false
    var isValidLastName = false
    /**
     * Passed to every event call in this class; null is passed through when callers have not set
     * it.
     */
    var lvUserDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Filled asynchronously by the init coroutine, so it stays null until that finishes, and it
     * also stays null if the cached object is missing or of another type.
     */
    var creditScoreFlowMetaData: CreditScoreFlowMetaData? = null
    var isCtaShowing = false
    /**
     * Overwritten just before each error is posted, so it describes the most recent failure of any
     * of the four requests; success paths never clear it.
     */
    var errorDetails: ErrorScreenDetails? = null

    private val _getOtpLiveData =
        MutableLiveData<Resource<ResponseBody>>()

    /**
     * Read-only view of the OTP request state; offline failures post an ApiError without a
     * preceding Loading.
     */
    val getOtpLiveData: LiveData<Resource<ResponseBody>> = _getOtpLiveData

    private val _verifyOtpLiveData =
        MutableLiveData<Resource<ResponseBody>>()

    /**
     * Carries verify results from verifyOtpForCreditReport and any value, null included, pushed
     * through updateVerifyOtpLiveData.
     */
    val verifyOtpLiveData: LiveData<Resource<ResponseBody>> = _verifyOtpLiveData

    private val _resendOtpLiveData =
        MutableLiveData<Resource<ResponseBody>>()

    val resendOtpLiveData: LiveData<Resource<ResponseBody>> = _resendOtpLiveData

    private val _creditReportDetailsLiveData =
        MutableLiveData<Resource<CreditReportDetailsResponse>>()

    /**
     * Holds the state of the latest report fetch; its data is also read by retryFetchCreditScore
     * and updatePanNumber to reuse the last user details.
     */
    val creditReportDetailsLiveData:
            MutableLiveData<Resource<CreditReportDetailsResponse>> = _creditReportDetailsLiveData

    private val _previousCreditReportDetailsLiveData =
        MutableLiveData<CreditReportDetailsResponse>()

    /**
     * Updated only when a fetch succeeds and is not flagged isErrorCase, so errors leave the last
     * good report in place.
     */
    val previousCreditReportDetailsLiveData:
            MutableLiveData<CreditReportDetailsResponse> = _previousCreditReportDetailsLiveData

    private var _panNumberLiveData = MutableLiveData<String>()
    /**
     * Fed only by setPanNumberLiveData; setting it does not start a fetch.
     */
    val panNumberLiveData: LiveData<String> = _panNumberLiveData

    /**
     * True only when both name flags are true; with the defaults it is false.
     */
    val isValidName: Boolean
        get() = this.isValidFirstName && this.isValidLastName


    /**
     * Both getters return null until the metadata is restored, so callers must handle a missing
     * logo or animation.
     */
    val experianLogo
        get() = creditScoreFlowMetaData?.companyLogo

    val loadingLottieFile get() = creditScoreFlowMetaData?.loadingLottie

    /**
     * Written at the start of every executeFetchCreditScore, before the connectivity check, so a
     * retry after an offline failure resends the same object.
     */
    private var previousScoreDetailRequest: CreditScoreDetailRequest? = null

    init {
        // Starts the metadata restore on construction; it runs concurrently with any request the
        // screen starts right away.
        getSlotMetaData()
    }

    // Restores the cached slot metadata of the credit score flow.
    private fun getSlotMetaData() {
        // The field is assigned from the IO thread, so a main-thread reader may still see the old
        // value briefly after construction.
        viewModelScope.launch(Dispatchers.IO) {

            // The safe cast below means a null result or an object of another type leaves
            // creditScoreFlowMetaData unchanged instead of throwing.
            val slotResponse = preferencesManager.getObject(
                "CREDIT_SCORE_FLOW_SLOT_RESPONSE",
                CreditScoreFlowMetaData::class.java
            )
            (slotResponse as? CreditScoreFlowMetaData)?.let {
                this@CreditScoreViewModel.creditScoreFlowMetaData = it
            }
            Logger.debug(
                "CreditScoreViewModel", "creditScoreFlowMetaData : $slotResponse"
            )
        }
    }

    /**
     * Returns the launched Job; the OTP goes to the stored userMobile, so that field must be set
     * before this is called.
     */
    fun getOtpForCreditReport() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // When offline, no Loading is posted, and both errorDetails and the ApiError carry
            // INTERNET_LOST.
            if (!KtxUtils.isNetworkAvailable(app)) {
                errorDetails = ErrorScreenDetails(null, "INTERNET_LOST")
                _getOtpLiveData.postValue(
                    ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
            } else {
                // The URL comes from DataUtils.getApiUrl with the key getOtpCreditScore and the
                // joined base and endpoint constants; the same key selects the query map passed
                // below.
                val url = DataUtils.getApiUrl(
                    "getOtpCreditScore", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_OTP_FOR_CREDIT_SCORE_EP
                )
                val otpRequestModel = OtpRequestModel(userMobile)

                // Loading is delivered before the request starts, so a fast reply can't replace it
                withContext(Dispatchers.Main) { _getOtpLiveData.value = Loading() }

                // Each of the four ApiResult cases posts exactly one terminal value after the
                // Loading above.
                when (val apiResult = useCase.getOtpForCreditReportUseCase(
                    url,
                    otpRequestModel,
                    DataUtils.getInstance().getQueryMapIfEligible("getOtpCreditScore")
                )) {
                    is ApiGenericError -> {
                        // userMessage may be null, in which case the error screen gets null for
                        // that field.
                        errorDetails =
                            ErrorScreenDetails(null, apiResult.error?.userMessage)
                        _getOtpLiveData.postValue(ApiError(apiResult.error))
                    }

                    is ApiSuccess -> {
                        _getOtpLiveData.postValue(Success(apiResult.value))
                    }

                    is ApiErrorString -> {
                        // The screen shows a generic message, while the raw error string travels
                        // inside the ErrorResponse for observers that need it.
                        errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
                        _getOtpLiveData.postValue(
                            ApiError(
                                ErrorResponse(
                                    apiResult.errorString
                                )
                            )
                        )
                    }

                    is ApiTooManyRequestsError -> {
                        // Rate-limit errors reuse the generic message, but the posted ApiError
                        // keeps the server's error object.
                        errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
                        _getOtpLiveData.postValue(ApiError(apiResult.error))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is reported as a generic ApiError on this call's own LiveData.
            e.printStackTrace()
            errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
            _getOtpLiveData.postValue(
                ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Uses the caller's request instead of userMobile and calls the same use case method as the
     * OTP request; only the URL and query key differ.
     */
    fun verifyOtpForCreditReport(request: OtpRequestModel) = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                errorDetails = ErrorScreenDetails(null, "INTERNET_LOST")
                _verifyOtpLiveData.postValue(
                    ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
            } else {
                val url = DataUtils.getApiUrl(
                    "verifyOtpCreditScore", UrlConstants.GW_NC_BASE_URL + UrlConstants.VERIFY_OTP_FOR_CREDIT_SCORE_EP
                )

                // Posted rather than set; LiveData delivers only the latest pending posted value,
                // so if the result is posted before the main thread runs, observers may see the
                // result without this Loading.
                _verifyOtpLiveData.postValue(Loading())
                when (val apiResult = useCase.getOtpForCreditReportUseCase(
                    url,
                    request,
                    DataUtils.getInstance().getQueryMapIfEligible("verifyOtpCreditScore")
                )) {
                    is ApiGenericError -> {
                        errorDetails =
                            ErrorScreenDetails(null, apiResult.error?.userMessage)
                        _verifyOtpLiveData.postValue(ApiError(apiResult.error))
                    }

                    is ApiSuccess -> {
                        // The verified event fires before the success is posted, so it is sent
                        // even if no observer is active.
                        fireOtpVerifiedForCreditReportEvent()
                        _verifyOtpLiveData.postValue(Success(apiResult.value))
                    }

                    is ApiErrorString -> {
                        errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
                        _verifyOtpLiveData.postValue(
                            ApiError(
                                ErrorResponse(
                                    apiResult.errorString
                                )
                            )
                        )
                    }

                    is ApiTooManyRequestsError -> {
                        // Unlike the other error paths here, this one uses the no-argument
                        // ErrorScreenDetails, so the screen gets that class's defaults.
                        errorDetails = ErrorScreenDetails()
                        _verifyOtpLiveData.postValue(ApiError(apiResult.error))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
            _verifyOtpLiveData.postValue(
                ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Same flow as getOtpForCreditReport, reusing userMobile, but reporting on its own LiveData
     * under the resendOtpCreditScore key.
     */
    fun resendOtpForCreditReport() = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                errorDetails = ErrorScreenDetails(null, "INTERNET_LOST")
                _resendOtpLiveData.postValue(
                    ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
            } else {
                val url = DataUtils.getApiUrl(
                    "resendOtpCreditScore", UrlConstants.GW_NC_BASE_URL + UrlConstants.RESEND_OTP_FOR_CREDIT_SCORE_EP
                )
                val otpRequestModel = OtpRequestModel(userMobile)

                _resendOtpLiveData.postValue(Loading())

                when (val apiResult = useCase.getOtpForCreditReportUseCase(
                    url,
                    otpRequestModel,
                    DataUtils.getInstance().getQueryMapIfEligible("resendOtpCreditScore")
                )) {
                    is ApiGenericError -> {
                        errorDetails = ErrorScreenDetails(
                            null, apiResult.error?.userMessage)
                        _resendOtpLiveData.postValue(ApiError(apiResult.error))
                    }

                    is ApiSuccess -> {
                        _resendOtpLiveData.postValue(Success(apiResult.value))
                    }

                    is ApiErrorString -> {
                        // String errors here also get the no-argument ErrorScreenDetails, unlike
                        // the generic message used in getOtpForCreditReport.
                        errorDetails = ErrorScreenDetails()
                        _resendOtpLiveData.postValue(
                            ApiError(
                                ErrorResponse(
                                    apiResult.errorString
                                )
                            )
                        )
                    }

                    is ApiTooManyRequestsError -> {
                        errorDetails = ErrorScreenDetails()
                        _resendOtpLiveData.postValue(ApiError(apiResult.error))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
            _resendOtpLiveData.postValue(
                ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Builds the request and hands it to executeFetchCreditScore. With a request, a non-null
     * action overwrites that same object's action, which can be the stored previous request.
     * Without one, a new request is made; for example, fetchCreditScore(null, FETCH_CREDIT_REPORT)
     * sends action "FETCH_CREDIT_REPORT", and fetchCreditScore() sends currentAction's name.
     */
    fun fetchCreditScore(
        request: CreditScoreDetailRequest? = null,
        action: CreditReportCta.CreditScoreCtaAction? = null
    ) {
        val apiRequest = if (request != null) {
            request.apply {
                action?.let { this.action = it.name }
            }
        } else {
            // This path uses the enum name, while other builders in this class pass the action's
            // type property.
            CreditScoreDetailRequest(
                action = action?.name ?: currentAction.name, null
            )
        }
        executeFetchCreditScore(apiRequest)
    }

    /**
     * Shared by every report fetch (fetchCreditScore, retry, consent and PAN update), so all their
     * results land on creditReportDetailsLiveData.
     */
    private fun executeFetchCreditScore(request: CreditScoreDetailRequest) = viewModelScope.launch(Dispatchers.IO) {
        try {
            previousScoreDetailRequest = request
            Logger.debug("TpBaseActivity", " viewModel.fetchCreditScore  >>>>  $request")
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("CreditScoreViewModel", " INTERNET_LOST")
                errorDetails = ErrorScreenDetails(null, "INTERNET_LOST")
                _creditReportDetailsLiveData.postValue(
                    ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
            } else {
                // Posted with postValue, so a fast result can replace it before observers see it;
                // getCreditReportAfterConsentTaken posts its own Loading first.
                _creditReportDetailsLiveData.postValue(Loading())

                when (val apiResult = useCase.executeGetCreditScoreUseCase(
                    request,
                )) {
                    is ApiGenericError -> {
                        errorDetails = ErrorScreenDetails(
                            null, apiResult.error?.userMessage)
                        _creditReportDetailsLiveData.postValue(ApiError(apiResult.error))
                        Logger.debug(
                            "CreditScoreViewModel",
                            " fetchCreditScore    GenericError  .....   ${apiResult.error} "
                        )
                    }

                    is ApiSuccess -> {
                        Logger.debug(
                            "CreditScoreViewModel",
                            " fetchCreditScore    Success  .....   ${apiResult.value} "
                        )
                        // Taken before the isErrorCase check, so even an error reply moves the
                        // flow to the server's action, which a later retry then follows.
                        currentAction = apiResult.value.action
                        // A successful call can still describe an error; its server-provided
                        // screen details are used, and the ApiError carries the title, while the
                        // previous report is left unchanged.
                        if (apiResult.value.isErrorCase) {
                            errorDetails = apiResult.value.errorScreenDetails
                            _creditReportDetailsLiveData.postValue(
                                ApiError(
                                    ErrorResponse(
                                        apiResult.value.errorScreenDetails.errorTitle
                                    )
                                )
                            )
                        } else {
                            _creditReportDetailsLiveData.postValue(Success(apiResult.value))
                            // The only place the last good report is stored.
                            _previousCreditReportDetailsLiveData.postValue(apiResult.value)

                        }
                    }

                    is ApiErrorString -> {
                        errorDetails =
                            ErrorScreenDetails()
                        // Posts ErrorMessage rather than ApiError, unlike every other failure
                        // here, so observers of this LiveData must handle both types.
                        _creditReportDetailsLiveData.postValue(
                            ErrorMessage(
                                apiResult.errorString
                            )
                        )
                        Logger.debug(
                            "CreditScoreViewModel",
                            " fetchCreditScore    ErrorString  .....   ${apiResult.errorString} "
                        )
                    }

                    is ApiTooManyRequestsError -> {
                        errorDetails =
                            ErrorScreenDetails(null, "Oops! Something went wrong")
                        _creditReportDetailsLiveData.postValue(ApiError(apiResult.error))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from building the request or logging, ends as a generic
            // ApiError on the report LiveData.
            e.printStackTrace()
            Logger.error("  apiResult " + e.message)
            errorDetails = ErrorScreenDetails(null, "Oops! Something went wrong")
            _creditReportDetailsLiveData.postValue(
                ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * The source origin attribute is included only when sourceOrigin is non-empty; otherwise an
     * empty map is sent.
     */
    fun fireCreditReportViewedEvent() {
        val eventAttributes = HashMap<String, Any>()
        if (sourceOrigin.isNotEmpty()) {
            eventAttributes[app.getString(R.string.event_key_source_origin)] = sourceOrigin
        }
        Logger.debug("CreditScoreViewModel", "fireCreditReportViewedEvent $eventAttributes")
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.event_name_results_viewed),
            eventAttributes,
            lvUserDetailsResponse
        )
    }

    /**
     * The parameters shadow the fields of the same names, so only the values passed in are
     * reported; null ones are skipped, and with no arguments the event carries an empty map.
     */
    fun detailsAddedEventUserDetails(
        userFirstName: String? = null,
        userLastName: String? = null,
        userMobile: String? = null
    ) {
        val eventAttributes = HashMap<String, Any>()
        userFirstName?.let {
            eventAttributes[app.getString(R.string.event_key_details_first_name)] = it
        }
        userLastName?.let {
            eventAttributes[app.getString(R.string.event_key_details_last_name)] = it
        }
        userMobile?.let {
            eventAttributes[app.getString(R.string.event_key_details_mob_no)] = it
        }
        fireDetailsAddedEvent(eventAttributes, PageTemplate.CREDIT_SCORE_USER_CONSENT)
    }

    /**
     * The PAN number is always included, since the parameter is non-null.
     */
    private fun detailsAddedEventForPan(userPanNo: String) {
        val eventAttributes = HashMap<String, Any>()

        eventAttributes[app.getString(R.string.event_key_details_pan)] = userPanNo

        fireDetailsAddedEvent(eventAttributes, PageTemplate.UPDATE_PAN_CARD)
    }

    /**
     * Both details-added events go through here, differing only in the attributes and page
     * template passed in.
     */
    private fun fireDetailsAddedEvent(
        eventAttributes: HashMap<String, Any>,
        pageTemplate: PageTemplate
    ) {
        Logger.debug("CreditScoreViewModel", "fireDetailsAddedEvent $eventAttributes")
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_DETAILS_ADDED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate,
            sourceOrigin,
            lvUserDetailsResponse,
            eventAttributes
        )
    }

    /**
     * Picks the next request from the given action or currentAction. GET_CREDIT_REPORT becomes a
     * fresh FETCH_CREDIT_REPORT request, FETCH_CREDIT_REPORT and COLLECT_PAN resend the last
     * request, REFRESH_CREDIT_REPORT rebuilds one from the shown report, and the OTP actions call
     * the OTP methods. Any other action does nothing.
     */
    fun retryFetchCreditScore(action: CreditReportCta.CreditScoreCtaAction? = null) {
        Logger.debug("CreditScoreViewModel", "retryFetchCreditScore -> action:$action currentAction:$currentAction")
        when (action ?: this.currentAction) {
            CreditReportCta.CreditScoreCtaAction.GET_CREDIT_REPORT -> fetchCreditScore(
                null,
                CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT
            )

            // If no request was recorded yet, fetchCreditScore gets null and builds a new one from
            // currentAction.
            CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT -> fetchCreditScore(
                previousScoreDetailRequest, null
            )

            CreditReportCta.CreditScoreCtaAction.COLLECT_PAN -> fetchCreditScore(
                previousScoreDetailRequest, null
            )

            CreditReportCta.CreditScoreCtaAction.REFRESH_CREDIT_REPORT -> {
                fireCreditReportRefreshedEvent()
                // The last user details are reused only when the current report value carries them
                // and isUserDetailsEmpty() returns false; otherwise the refresh is sent with null
                // details.
                var scoreRequest = if (creditReportDetailsLiveData.value?.data?.userDetails?.isUserDetailsEmpty() == false) {
                    CreditScoreDetailRequest(
                        CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT.type,
                        creditReportDetailsLiveData.value?.data?.userDetails,
                        true,
                    )
                } else {
                    CreditScoreDetailRequest(
                        CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT.type,
                        null,
                        true,
                    )
                }
                // This path skips fetchCreditScore, so the action's type is sent unchanged rather
                // than its enum name.
                executeFetchCreditScore(scoreRequest)
            }

            // Both OTP actions use the stored userMobile.
            CreditReportCta.CreditScoreCtaAction.SEND_OTP -> getOtpForCreditReport()
            CreditReportCta.CreditScoreCtaAction.RESEND_OTP -> resendOtpForCreditReport()

            else -> {}
        }
    }

    /**
     * Builds mobile-keyed user details from the stored first name, last name and mobile, with no
     * previous details to merge, and requests FETCH_CREDIT_REPORT.
     */
    fun getCreditReportAfterConsentTaken() {
        val userDetails: CreditUserDetails = CreditUserDetails.getUserDetailsModelForRequest(
            null,
            userFirstName, userLastName, userMobile, CreditUserDetails.CreditUserIdentifierType.MOBILE)
        val action = CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT
        val creditScoreRequest = CreditScoreDetailRequest(action.type, userDetails, true)
        // Loading is posted before the request starts, so that a quick answer is not replaced by it.
        _creditReportDetailsLiveData.postValue(Loading())
        // The launched coroutine posts Loading again before the request.
        executeFetchCreditScore(creditScoreRequest)
        // Posted after the fetch is launched, so it does not wait for the result.
        loadingState.postValue(action)
    }

    /**
     * Merges the PAN into the user details of the current report value, or into an empty
     * CreditUserDetails when there is none, and then refetches the report.
     */
    fun updatePanNumber(panNumber: String) {
        val previousUserDetails = creditReportDetailsLiveData.value?.data?.userDetails ?: CreditUserDetails()
        val userDetails: CreditUserDetails = CreditUserDetails.getUserDetailsModelForRequest(
            previousUserDetails,
            null, null, panNumber, CreditUserDetails.CreditUserIdentifierType.PAN)
        val creditScoreRequest = CreditScoreDetailRequest(CreditReportCta.CreditScoreCtaAction.FETCH_CREDIT_REPORT.type, userDetails, true)
        // The details-added event fires before the fetch, whatever the fetch's outcome.
        detailsAddedEventForPan(panNumber)
        executeFetchCreditScore(creditScoreRequest)
    }

    /**
     * With no argument this posts null, so observers of verifyOtpLiveData must accept a null
     * value.
     */
    fun updateVerifyOtpLiveData(result: Resource<ResponseBody>? = null) {
        _verifyOtpLiveData.postValue(result)
    }

    /**
     * Sent with no attributes; called only from the refresh branch of retryFetchCreditScore.
     */
    private fun fireCreditReportRefreshedEvent() {
        Logger.debug("CreditScoreViewModel", "fireCreditReportRefreshedEvent")
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.event_name_credit_report_refreshed),
            null,
            lvUserDetailsResponse
        )
    }

    /**
     * Sent with null attributes, unlike the OTP-verified event, which passes an empty map.
     */
    fun fireUserConsentProvidedEvent() {
        Logger.debug("CreditScoreViewModel", "fireUserConsentProvidedEvent")
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.event_name_consent_provided),
            null,
            lvUserDetailsResponse
        )
    }

    /**
     * Called only from the success branch of verifyOtpForCreditReport, on the IO thread.
     */
    private fun fireOtpVerifiedForCreditReportEvent() {
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.event_name_otp_verified),
            hashMapOf(),
            lvUserDetailsResponse
        )
    }

    /**
     * The screen name is always included, and the source origin only when it is non-empty.
     */
    fun userDetailsViewedEvent(screenName: String) {
        val eventAttributes = HashMap<String, Any>()
        eventAttributes[app.getString(R.string.event_key_screen_name)] = screenName
        if (sourceOrigin.isNotEmpty()) {
            eventAttributes[app.getString(R.string.event_key_source_origin)] = sourceOrigin
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CC_USER_DETAILS_VIEWED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.CREDIT_SCORE_DETAILS_PAGE,
            sourceOrigin,
            lvUserDetailsResponse,
            eventAttributes
        )
    }

    /**
     * Sent with an empty attribute map; the source origin is passed only as the separate argument.
     */
    fun fireGenerateReportCtaClickedEvent() {
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_GENERATE_REPORT_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.CREDIT_SCORE_DETAILS_PAGE,
            sourceOrigin,
            lvUserDetailsResponse,
            hashMapOf()
        )
    }

    /**
     * Posted from any thread; observers get it on the main thread, and only the latest of several
     * quick posts is delivered.
     */
    fun setPanNumberLiveData(panNumber: String) {
        _panNumberLiveData.postValue(panNumber)
    }
}
