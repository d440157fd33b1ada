/*
 * Loads the details of one credit card application on a background coroutine and reports each
 * stage through applicationDetails as a Resource. A call to fetchApplicationDetails posts Loading
 * first. It then checks connectivity, calls the use case, and maps offline, API-error, success and
 * thrown cases to ApiError or Success.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreditCardFlowUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CreditCardApplicationDetailViewModel(
    private val app: Application,
    private val creditCardFlowUseCase: CreditCardFlowUseCase
) : BaseViewModel(app) {

    private val _applicationDetails = MutableLiveData<Resource<FetchApplicationDetailsResponse>>()
    val applicationDetails: LiveData<Resource<FetchApplicationDetailsResponse>>
        get() = _applicationDetails

    /**
     * Runs on Dispatchers.IO, so values go out with postValue rather than setValue. The returned
     * Job lets callers cancel the load.
     */
    fun fetchApplicationDetails(cardId: String) = viewModelScope.launch(Dispatchers.IO) {
        _applicationDetails.postValue(Resource.Loading())
        try {
            // Connectivity is checked before any request; offline posts the literal message
            // "INTERNET_LOST" and stops.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _applicationDetails.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val response = creditCardFlowUseCase.fetchApplicationDetails(cardId)
            if (response is ApiResult.ApiGenericError) {
                Logger.debug(TAG, " fetchApplicationDetails() apiResult : "+ response)
                // Falls back to the generic message when either error or its userMessage is null.
                _applicationDetails.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage ?: "Oops! Something went wrong")))
            } else if (response is ApiResult.ApiSuccess) {
                Logger.debug(TAG, "fetchApplicationDetails()  Success  :  ${response.value}")
                _applicationDetails.postValue(Resource.Success(response.value))
            }
        } catch (e: Exception) {
            // Any exception thrown by the check or the use case becomes the same generic error
            // instead of escaping the coroutine.
            _applicationDetails.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
