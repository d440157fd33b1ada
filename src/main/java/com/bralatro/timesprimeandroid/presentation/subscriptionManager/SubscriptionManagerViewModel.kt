/*
 * Loads the user's subscription list on an IO coroutine and publishes each stage as a Resource
 * through LiveData: Loading first, then either an error or the successful response. A caller
 * invokes fetchSubscriptionList and observes lvSubscriptionListResponse; the mutable backing field
 * stays private so only this class can post states.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.SubscriptionManagementUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionListResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionManagerViewModel(private val app: Application,
                                   private val useCase: SubscriptionManagementUseCase): AndroidViewModel(app) {

    private var _lvSubscriptionListResponse = MutableLiveData<Resource<SubscriptionListResponse>>()
    val lvSubscriptionListResponse :LiveData<Resource<SubscriptionListResponse>> = _lvSubscriptionListResponse

    /**
     * Each exit path after the initial Loading posts one further state: no network gives an
     * INTERNET_LOST error, a generic API error carries its user message, success carries the
     * response body, and any thrown exception becomes a generic message.
     */
    fun fetchSubscriptionList() = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used rather than setValue because this runs on Dispatchers.IO, off the main
        // thread.
        _lvSubscriptionListResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvSubscriptionListResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val url = DataUtils.getApiUrl("addSubscriptionListSlot", UrlConstants.GW_NC_BASE_URL + "primeplus/subscription/external")
            val map = DataUtils.getInstance().getQueryMapIfEligible("addSubscriptionListSlot")
            val response = useCase.executeAddSubscriptionUseCase(url, map)

            if (response is ApiResult.ApiGenericError) {
                _lvSubscriptionListResponse.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage)))
                return@launch
            }
            if (response is ApiResult.ApiSuccess) {
                _lvSubscriptionListResponse.postValue(Resource.Success(response.value))
            }
        } catch (e: Exception) {
            _lvSubscriptionListResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
