package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.LinkRefereeUseCase
import app.usecase.NpsQuestionnaireUseCase
import app.usecase.RedirectTransactionUseCase
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.LinkReferralResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils

// This file shows part of the class HomeFeedViewModel. This part covers linking a referee,
// CleverTap display events, restoring a pending purchase and sending feedback answers.
// Members it uses that are declared in other parts:
// val errorBottomSheet: MutableLiveData<Resource<String>>
// val feedbackQuestionnaire: MutableLiveData<Resource<QuestionnaireModel>>
// val linkRefereeResponse: MutableLiveData<Resource<String>>
// val TAG: String
// fun getUserDetailsFromServer(postPayment: Boolean, showErrorOnFailure: Boolean): Job
class HomeFeedViewModel(
    private val app: Application,
    private val linkRefereeUsecase: LinkRefereeUseCase,
    private var npsFeedbackusecase: NpsFeedbackUseCase,
    private val getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase,
    private val paymentManagerUseCase: RedirectTransactionUseCase
) : BaseViewModel() {

    /**
     * This reports the restorePendingPurchase outcome: Loading first, then Success or ApiError.
     */
    private val _restoreTransactionMetaResponseLiveData =
        MutableLiveData<Resource<RedirectTransactionMetaResponse>>()

    /**
     * Holds the latest sendAnswers coroutine so the next call can cancel it while it is still
     * active.
     */
    private var syncJob: Job? = null


    /**
     * Method responsible for linking the referee to the referrer
     * @param referralCode String
     * @return Job
     */
    fun linkReferee(referralCode: String): Job {
        // This runs on Dispatchers.IO, so LiveData is updated with postValue and not setValue.
        return viewModelScope.launch(Dispatchers.IO) {
            linkRefereeResponse.postValue(Resource.Loading())
            // The outcome can arrive on either LiveData, so both are set to Loading before the
            // attempt.
            errorBottomSheet.postValue(Resource.Loading())
            try {
                // The network check comes after Loading is posted, so observers see Loading
                // followed by INTERNET_LOST.
                if (!KtxUtils.isNetworkAvailable(app)) {
                    errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                val data = DataUtils.getInstance().setLinkRefereeRequest(referralCode)
                val url = DataUtils.getInstance().getLinkReferralApiUrl()
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("linkReferreToReferrar") as HashMap<String, String>
                when (val result = linkRefereeUsecase.execute(url, data, queryMap)) {
                    is ApiResult.ApiSuccess -> {
                        linkRefereeResponse.postValue(Resource.Success(referralCode))
                        // After a successful link the user details are fetched again, with errors
                        // shown if that fetch fails.
                        getUserDetailsFromServer(false, true)
                    }

                    is ApiResult.ApiErrorString -> {
                        if (result.errorString != null) {
                            var linkReferralResponse: LinkReferralResponse? = null
                            // A parse failure is only logged, so linkReferralResponse stays null
                            // and the fallback branch below handles it.
                            try {
                                linkReferralResponse = Gson().fromJson(
                                    result.errorString.toString(),
                                    LinkReferralResponse::class.java
                                )
                            } catch (e: Exception) {
                                Logger.error("ReferralApplyCodePresenter Exception $e")
                                e.printStackTrace()
                            }

                            // A parsable error body with a non-blank responseMessage goes to
                            // linkRefereeResponse as a message. A null body, unparsable JSON or a
                            // blank message falls back to REFERRAL_LINK_ERROR on errorBottomSheet.
                            if (linkReferralResponse != null && !StringUtils.isBlank(linkReferralResponse.responseMessage)) {
                                linkRefereeResponse.postValue(
                                    Resource.ErrorMessage(
                                        linkReferralResponse.responseMessage
                                    )
                                )
                            } else {
                                errorBottomSheet.postValue(
                                    Resource.ApiError(
                                        ErrorResponse("REFERRAL_LINK_ERROR")
                                    )
                                )
                            }
                        } else {
                            errorBottomSheet.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        "REFERRAL_LINK_ERROR"
                                    )
                                )
                            )
                        }
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown inside the try, including while building the request or
                // query map, is reported on linkRefereeResponse, not errorBottomSheet.
                linkRefereeResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    fun pushCleverTapViewedEvent(cleverTapDefaultInstance: CleverTapAPI?): Job {
        // The viewed event is pushed off the main thread. The job is returned so the caller can
        // wait for it or cancel it.
        return viewModelScope.launch(Dispatchers.IO) {
            cleverTapViewedEvent(cleverTapDefaultInstance)
        }
    }

    /**
     * Pushes a clicked event for the unit id read from the first display unit's json object.
     * @param cleverTapDefaultInstance CleverTapAPI?
     */
    fun pushDisplayUnitClickedEvent(cleverTapDefaultInstance: CleverTapAPI?) {
        // Only the first display unit is used. If the instance, the unit list, the json object or
        // the unit id is null, nothing is pushed. This runs on the caller's thread.
        cleverTapDefaultInstance?.allDisplayUnits?.get(0)?.jsonObject?.let {
            val unitId = KtxUtils.getUnitIdFromJson(it)
            unitId?.let {
                Logger.debug("Display Banner Clicked $unitId")
                cleverTapDefaultInstance.pushDisplayUnitClickedEventForID(unitId)
            }
        }
    }

    fun restorePendingPurchase(data: RedirectTransactionMetaRequest): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _restoreTransactionMetaResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.debug(TAG, "restoreTransactionMeta() 2 Error  INTERNET_LOST")
                    _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                // Only ApiSuccess and ApiGenericError post a final state; the other results are
                // only logged, so the LiveData stays at Loading for them.
                when (val result = paymentManagerUseCase.executeRestoreTransactionMeta(data)) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : " + result.value)
                        _restoreTransactionMetaResponseLiveData.postValue(Resource.Success(result.value))
                    }

                    is ApiResult.ApiErrorString -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : $result")
                    }

                    is ApiResult.ApiGenericError -> {
                        Logger.debug(TAG, "restoreTransactionMeta() 1 Error : " + result.error)
                        _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(result.error))
                    }

                    is ApiResult.ApiTooManyRequestsError -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : $result")
                    }

                    else -> {
                    }

                }
            } catch (e: Exception) {
                Logger.debug(TAG, "restoreTransactionMeta() 3 : Exception : " + e.message)
                _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    fun sendAnswer(data: FeedbackAnswer): Job {
        // The result of sendAnswer is not observed here, and no LiveData is updated.
        return viewModelScope.launch(Dispatchers.IO) { npsFeedbackusecase.sendAnswer(data) }
    }

    /**
     * Sends the feedback answer, cancelling a still running previous send first
     * @param answer
     */
    fun sendAnswers(
        lvUserDetailsResponse: GetUserDetailsResponse?,
        answer: FeedbackAnswer
    ) {
        // Only one send runs at a time: an unfinished earlier send is cancelled before the new one
        // starts, so a newer answer replaces it.
        if (syncJob != null && syncJob!!.isActive) {
            syncJob?.cancel()
        }
        syncJob =
            viewModelScope.launch(Dispatchers.IO) {
                feedbackQuestionnaire.postValue(Resource.Loading())
                // launch a new coroutine and keep a reference to its Job
                try {
                    if (!KtxUtils.isNetworkAvailable(app)) {
                        feedbackQuestionnaire.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                        return@launch
                    }

                    // The answer result goes to sendAnswersApiResult for this view model and not
                    // into feedbackQuestionnaire here.
                    val apiResult = getFeedbackQuestionnaireUseCase.executeAnswer(
                        answer,
                        sendAnswersApiResult(this@HomeFeedViewModel)
                    )
                } catch (e: Exception) {
                    feedbackQuestionnaire.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            }
    }
}
