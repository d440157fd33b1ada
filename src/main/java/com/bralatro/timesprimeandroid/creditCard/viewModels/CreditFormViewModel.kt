/*
 * Drives a multi-step credit form whose steps run in the fixed order of formSequenceList, and
 * tracks the active step in currentActiveForm. setFormTabRequested records the step the flow was
 * entered at and sizes the tab strip. moveToNextForm and getTabIndexFromActiveView then work from
 * that stored offset. Each step's input is saved to and read from preferences under the active
 * step's prefKey. The get, verify and resend OTP calls run on the IO dispatcher and post Loading
 * and then Success or ApiError to their own LiveData.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreditReportUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.ResponseBody

/**
 * Holds form state across steps and runs the OTP requests through the given CreditReportUseCase.
 */
class CreditFormViewModel constructor(private val app: Application,private val useCase: CreditReportUseCase): BaseViewModel(app) {

    private val preferencesManager = PreferencesManager.getInstance()

    var sourceOriginEvent: String = ""
    var currentActiveForm: CreditFormType = CreditFormType.CREDIT_SCORE_DETAILS
    /**
     * Stores the entry step passed to setFormTabRequested; it is reset on every call, including
     * null.
     */
    private var formTabRequested: CreditFormType? = null
    /**
     * Offset that is subtracted from a step's list index to get its tab index; setFormTabRequested
     * sets it.
     */
    private var formRequestedSequencePosition = 0
    var tabCount = 0
    var selectedCardId: String? = null
    /**
     * When false, moveToNextForm skips CREDIT_VERIFY_OTP and goes straight from the score step to
     * profile details.
     */
    var isOtpRequired = false


    /**
     * The order of this list defines both step progression and tab numbering, so reordering it
     * changes moveToNextForm, tabCount and tab indices.
     */
    val formSequenceList = arrayListOf(
        CreditFormType.CREDIT_SCORE_DETAILS,
        CreditFormType.CREDIT_VERIFY_OTP,
        CreditFormType.PROFILE_DETAILS,
        CreditFormType.EMPLOYMENT_DETAILS
    )

    var userProfileInput: CreditUserProfile = CreditUserProfile()
        set(value) {
            field = value
        }

    private var cachedUserProfileInput: CreditUserProfile = CreditUserProfile()

    private val _getOtpLiveData = MutableLiveData<Resource<ResponseBody>>()
    val getOtpLiveData: LiveData<Resource<ResponseBody>> = _getOtpLiveData

    private val _verifyOtpLiveData = MutableLiveData<Resource<ResponseBody>?>()
    val verifyOtpLiveData: LiveData<Resource<ResponseBody>?> = _verifyOtpLiveData

    private val _resendOtpLiveData = MutableLiveData<Resource<ResponseBody>>()
    val resendOtpLiveData: LiveData<Resource<ResponseBody>> = _resendOtpLiveData

    /**
     * The score and OTP steps share tab 0. Other steps are numbered relative to the entry offset:
     * entered at CREDIT_SCORE_DETAILS (offset 1), PROFILE_DETAILS at index 2 gives tab 1 and
     * EMPLOYMENT_DETAILS gives tab 2. Entered at PROFILE_DETAILS (offset 2), EMPLOYMENT_DETAILS
     * gives tab 1.
     */
    fun getTabIndexFromActiveView(): Int {
        return when (currentActiveForm) {
            CreditFormType.CREDIT_SCORE_DETAILS, CreditFormType.CREDIT_VERIFY_OTP -> 0
            else -> {
                try {
                    formSequenceList.indexOf(currentActiveForm) - formRequestedSequencePosition
                } catch (e: RuntimeException) {
                    Logger.error(TAG, "getTabIndexFromActiveView() Exception : ${e.message}")
                    0
                }
            }
        }
    }

    /**
     * With no argument this posts null, which is why verifyOtpLiveData is declared nullable.
     */
    fun updateVerifyOtpLiveData(result: Resource<ResponseBody>? = null) {
        _verifyOtpLiveData.postValue(result)
    }

    /**
     * This also makes the requested step active. Call it before getTabIndexFromActiveView so the
     * offset matches the entry point.
     */
    fun setFormTabRequested(formType: CreditFormType?) {
        formTabRequested = formType
        formRequestedSequencePosition = 0
        formType?.let {
            try {
                currentActiveForm = it
                formRequestedSequencePosition = when (it) {
                    // The offset is 1 rather than 0 because the score and OTP steps both show as a
                    // single tab, so the next step must come out as tab 1.
                    CreditFormType.CREDIT_SCORE_DETAILS, CreditFormType.CREDIT_VERIFY_OTP -> 1
                    else -> formSequenceList.indexOf(it)
                }
            } catch (e: RuntimeException) {
                Logger.error(TAG, "setFormTabRequested() Exception : ${e.message}")
            }
        }
        // The tab count is the number of steps from the entry point on, capped at 3. Entering at
        // PROFILE_DETAILS gives 4-2=2, CREDIT_SCORE_DETAILS gives 4-1=3, and null gives 4, which
        // is capped to 3.
        tabCount = formSequenceList.size - formRequestedSequencePosition
        tabCount = if (tabCount > 3) 3 else tabCount
    }

    /**
     * Stores the whole userProfileInput under the active step's key, so steps that are saved
     * separately keep separate snapshots.
     */
    fun saveUserDataToCache() {
        Logger.debug(
            TAG,
            "saveUserDataToCache() cacheData prefKey : ${currentActiveForm.prefKey} userProfileInput : $userProfileInput"
        )
        preferencesManager.setObject(userProfileInput, currentActiveForm.prefKey)
    }

    /**
     * Reads with the active step's key, so currentActiveForm must be the same step it was saved
     * under. A missing or mistyped entry yields a fresh empty profile.
     */
    fun getUserDataFromCache(): CreditUserProfile {
        val creditUserProfile = preferencesManager.getObject(currentActiveForm.prefKey, CreditUserProfile::class.java)
        val cacheData = if(creditUserProfile is CreditUserProfile) creditUserProfile else CreditUserProfile()
        Logger.debug(TAG, "getUserDataFromCache() cacheData prefKey : ${currentActiveForm.prefKey} creditUserProfile : $cacheData")
        return cacheData
    }

    /**
     * Writes null under the given step's key instead of the active one, so any step can be cleared
     * from anywhere.
     */
    fun clearUserDataFromCache(formType: CreditFormType) {
        val prefKey = formType.prefKey
        Logger.debug(TAG, "clearUserDataFromCache() cacheData prefKey : $prefKey")
        preferencesManager.setObject(null, prefKey)
    }

    /**
     * Examples: from index 0 with no OTP required, it moves to index 2, PROFILE_DETAILS. From
     * index 1, it moves to index 2. At the last step, the bounds checks leave currentActiveForm
     * unchanged.
     */
    fun moveToNextForm() {
        try {
            val currentFormPosition = formSequenceList.indexOf(currentActiveForm)
            // The OTP step is skipped when no OTP is required
            if (CreditFormType.CREDIT_SCORE_DETAILS == currentActiveForm && !isOtpRequired) {
                if(currentFormPosition + 2 < formSequenceList.size) {
                    currentActiveForm = formSequenceList[currentFormPosition + 2]
                }
            } else {
                if(currentFormPosition + 1 < formSequenceList.size) {
                    currentActiveForm = formSequenceList[currentFormPosition + 1]
                }
            }
        } catch (e: RuntimeException) {
            Logger.error(TAG, "moveToNextForm() Exception : ${e.message}")
        }
    }

    /**
     * Builds a profile holding only the section for the active step; every other section keeps its
     * default from CreditUserProfile().
     */
    fun getUserUpdatedRequestModelFromUserInput(): CreditUserProfile {
        val userProfile = CreditUserProfile()
        when (currentActiveForm) {
            CreditFormType.CREDIT_SCORE_DETAILS, CreditFormType.CREDIT_VERIFY_OTP -> {
                userProfile.userCreditScoreDetails = userProfileInput.userCreditScoreDetails
                // Every score-details request is sent with the MOBILE identifier type, whatever
                // type the input had.
                userProfile.userCreditScoreDetails.identifierTypeData = CreditUserDetails.CreditUserIdentifierType.MOBILE
            }
            CreditFormType.PROFILE_DETAILS -> {
                userProfile.userProfileDetails = userProfileInput.userProfileDetails
            }
            CreditFormType.EMPLOYMENT_DETAILS -> {
                userProfile.userEmploymentDetails = userProfileInput.userEmploymentDetails
            }
            else -> {
            }
        }

        return userProfile
    }


    /**
     * Verification goes through the same use case method as requesting an OTP. Only the endpoint
     * and the caller-supplied request differ.
     */
    fun verifyOtpForCreditReport(request: OtpRequestModel): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the network check, so observers always see Loading first.
            _verifyOtpLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    // The INTERNET_LOST code is posted in place of a message; the request is not
                    // attempted.
                    _verifyOtpLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }
                val baseUrl = UrlConstants.GW_NC_BASE_URL + UrlConstants.VERIFY_OTP_FOR_CREDIT_SCORE_EP
                // The operation name passed here is also used to look up the query map below.
                val urlDataForEndPoint = DataUtils.getApiUrl("verifyOtpCreditScore", baseUrl)
                val requestModel = request
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("verifyOtpCreditScore")
                val response = useCase.getOtpForCreditReportUseCase(urlDataForEndPoint, requestModel, queryMap)
                when(response) {
                    is ApiResult.ApiSuccess -> {
                        _verifyOtpLiveData.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _verifyOtpLiveData.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage)))
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                // Any exception from URL building, the use case or posting is turned into a
                // generic error message.
                _verifyOtpLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * The OTP is requested for identifierData from userProfileInput, so the score details must be
     * filled in before this call.
     */
    fun getOtpForCreditReport(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _getOtpLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _getOtpLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }
                val baseUrl = UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_OTP_FOR_CREDIT_SCORE_EP
                val urlDataForEndPoint = DataUtils.getApiUrl("getOtpCreditScore", baseUrl)
                // This reads the current input at launch time inside the coroutine, not when the
                // method is called.
                val request = userProfileInput.userCreditScoreDetails.identifierData
                val requestModel = OtpRequestModel(request)
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getOtpCreditScore")
                val response = useCase.getOtpForCreditReportUseCase(urlDataForEndPoint, requestModel, queryMap)
                when(response) {
                    is ApiResult.ApiSuccess -> {
                        _getOtpLiveData.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _getOtpLiveData.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage)))
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                _getOtpLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Same flow as getOtpForCreditReport, but it uses the resend endpoint and operation name and
     * publishes to resendOtpLiveData, so a resend does not disturb getOtpLiveData observers.
     */
    fun resendOtpForCreditReport(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _resendOtpLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _resendOtpLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }
                val baseUrl = UrlConstants.GW_NC_BASE_URL + UrlConstants.RESEND_OTP_FOR_CREDIT_SCORE_EP
                val urlDataForEndPoint = DataUtils.getApiUrl("resendOtpCreditScore", baseUrl)
                // Uses the same identifierData as the first request, so changing the input between
                // requests resends to the new value.
                val request = userProfileInput.userCreditScoreDetails.identifierData
                val requestModel = OtpRequestModel(request)
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("resendOtpCreditScore")
                val response = useCase.getOtpForCreditReportUseCase(urlDataForEndPoint, requestModel, queryMap)
                when(response) {
                    is ApiResult.ApiSuccess -> {
                        _resendOtpLiveData.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _resendOtpLiveData.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage)))
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                _resendOtpLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

}
