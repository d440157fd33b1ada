/*
 * Runs a benefit search off the main thread and reports it through one LiveData of Resource
 * states. Each search first posts Loading, then checks connectivity, builds a request from the
 * search text and calls the use case with the URL and query map from DataUtils. No network, a
 * generic API error or any thrown exception each end in ApiError with a message; a successful
 * result ends in Success carrying the response.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.domain.useCase.GetUserBenefitsUsecase
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitRequest
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

/**
 * View model that searches benefits and exposes the result as a [Resource]
 */
class BenefitSearchViewModel(private val app: Application, private val getUserBenefitsUseCase: GetUserBenefitsUsecase) :
    AndroidViewModel(app) {

    private val TAG = "BenefitSearchViewModel"

    private var _benefitSearchResponseLiveData: MutableLiveData<Resource<SearchBenefitResponse>> = MutableLiveData()

    val benefitSearchResponseLiveData: LiveData<Resource<SearchBenefitResponse>> = _benefitSearchResponseLiveData

    var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * getInstance is called only for its effect; the returned manager is not kept.
     */
    init {
        PreferencesManager.getInstance()
    }

    /**
     * Each call launches a new coroutine in viewModelScope and returns its Job. The Job can be
     * used to cancel it, and it also ends when the view model is cleared.
     */
    fun searchBenefits(searchStr: String): Job = viewModelScope.launch(Dispatchers.IO) {

        // postValue is needed because this runs on the IO dispatcher. Loading is posted before any
        // check, so observers see it even when the network check fails.
        _benefitSearchResponseLiveData.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _benefitSearchResponseLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
                // Ends only this coroutine; no request is sent without a network.
                return@launch
            }
            val url = DataUtils.getInstance().getBenefitsNewSearchUrl()
            Logger.debug(TAG, " url >>>>   $url")
            val searchRequest = SearchBenefitRequest(searchStr)
            val apiResult = getUserBenefitsUseCase.searchBenefits(
                url,
                searchRequest,
                DataUtils.getInstance().getQueryMapIfEligible("searchBenefits")
            )

            if (apiResult is ApiResult.ApiGenericError) {
                Logger.debug(TAG, " getBenefits apiResult  :   $apiResult")

                // Falls back to the generic text when either the error or its responseMessage is
                // null.
                val message = apiResult.error?.responseMessage ?: "Oops! Something went wrong"

                _benefitSearchResponseLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(message)
                    )
                )
                return@launch
            }

            // Any ApiResult that is neither a generic error nor a success posts nothing more,
            // leaving Loading as the last state.
            if (apiResult is ApiResult.ApiSuccess) {
                Logger.debug(TAG, "getBenefits  Success  :  ${apiResult.value}")
                _benefitSearchResponseLiveData.postValue(Resource.Success(apiResult.value))
            }
        } catch (e: Exception) {
            _benefitSearchResponseLiveData.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }
}
