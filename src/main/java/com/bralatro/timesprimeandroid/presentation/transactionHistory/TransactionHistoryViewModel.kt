/*
 * Fetches the subscription purchase history off the main thread and publishes each state through
 * one LiveData. Each call first posts Loading. It then posts ApiError when there is no network,
 * when the API returns a generic error or when anything throws. Success carries the response. The
 * request is built from userDetailsResponse, so the caller has to set that field before calling
 * getSubscriptionDetails.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.SubscriptionDetailsUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionHistoryViewModel @Inject constructor(private val app: Application, private val useCase: SubscriptionDetailsUseCase) : AndroidViewModel(app) {
    /**
     * The activity fills this from its intent extras before it starts the fetch.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null
    val getSubscriptionDetailsLiveData = MutableLiveData<Resource<GetSubscriptionDetailsResponse>>()
    /**
     * postValue is used because this runs on the IO dispatcher, where setValue is not allowed.
     */
    fun getSubscriptionDetails(): Job = viewModelScope.launch(Dispatchers.IO) {
        getSubscriptionDetailsLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                getSubscriptionDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                // Ends the coroutine here, so no request is sent without a network.
                return@launch
            }
            val apiUrl = DataUtils.getApiUrl("getSubscriptionPurchaseHistory", UrlConstants.GW_NC_BASE_URL + "subscription/til/subscription/getSubscriptionPurchaseHistory")
            val requestObject = DataUtils.getInstance().setPlansRequest(false, userDetailsResponse)
            val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getSubscriptionPurchaseHistory")
            // Only ApiGenericError and ApiSuccess are mapped below; for any other result, Loading
            // stays as the last posted value.
            val apiResult = useCase.execute(apiUrl, requestObject, queryMap)
            if (apiResult is ApiResult.ApiGenericError) {
                getSubscriptionDetailsLiveData.postValue(Resource.ApiError(apiResult.error))
                return@launch
            }

            if (apiResult is ApiResult.ApiSuccess) {
                getSubscriptionDetailsLiveData.postValue(Resource.Success(apiResult.value))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception itself is not passed on; observers only see this fixed message.
            getSubscriptionDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

}
