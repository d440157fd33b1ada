/*
 * Holds state shared across the subscription management flow and loads the subscription management
 * details. Callers may set getUserDetailsResponse, sourceOrigin, interventionType and
 * fragmentType, but only getUserDetailsResponse is read here, and it must be set before
 * getSMDetailsAPI for its payment flag to reach the request. getSMDetailsAPI runs on the IO
 * dispatcher, posts Loading, checks connectivity, sends the request and maps the ApiResult to a
 * Resource on smDetailsResponseLiveData.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.SubscriptionManagementUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.subscriptionManager.SubscriptionManagementFlowActivity
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class SMFlowSharedViewModel(private val app: Application, private val smUseCase: SubscriptionManagementUseCase) : BaseViewModel(app) {
    /**
     * Null until a caller assigns it, and a null value makes the request's payment flag false.
     */
    var getUserDetailsResponse: GetUserDetailsResponse? = null
    /**
     * This field, interventionType and fragmentType start as empty, empty and NONE in the init
     * block, and nothing in this class reads them.
     */
    var sourceOrigin: String
    var interventionType: String
    var fragmentType: SubscriptionManagementFlowActivity.SMFragmentType
    private var _smDetailsResponseLiveData: MutableLiveData<Resource<SubscriptionManagementDetailsResponse>>
    val smDetailsResponseLiveData: LiveData<Resource<SubscriptionManagementDetailsResponse>>
        get() = _smDetailsResponseLiveData

    init {
        sourceOrigin = ""
        interventionType = ""
        fragmentType = SubscriptionManagementFlowActivity.SMFragmentType.NONE
        _smDetailsResponseLiveData = MutableLiveData()
    }

    /**
     * Each call launches a new coroutine and returns its Job; results from overlapping calls go to
     * the same LiveData, and with postValue an observer may see only the latest.
     */
    fun getSMDetailsAPI(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _smDetailsResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.d(TAG, "getSMDetailsAPI() INTERNET_LOST Error : INTERNET_LOST")
                    _smDetailsResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                } else {
                    // For example, planCTA.paymentRequired true gives true, while a null user
                    // details response, null planCTA or null paymentRequired gives false.
                    var paymentFailureHandling = false
                    getUserDetailsResponse?.let {
                        paymentFailureHandling = it.planCTA?.paymentRequired ?: false
                    }
                    val smRequestBody = SubscriptionManagementRequest(paymentFailureHandling)
                    val endPoint: String = DataUtils.getInstance().smDetails
                    val queryMap: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible("getSMDetails")
                    // Variants not handled below post nothing, so Loading remains the last posted
                    // value.
                    when (val subscriptionManagementDetailsResponse: ApiResult<SubscriptionManagementDetailsResponse> = smUseCase.getSMDetails(endPoint, smRequestBody, queryMap)) {
                        is ApiResult.ApiErrorString -> {
                            _smDetailsResponseLiveData.postValue(Resource.ErrorMessage(subscriptionManagementDetailsResponse.errorString
                                    ?: "Oops! Something went wrong"))
                        }
                        is ApiResult.ApiSuccess -> {
                            Logger.d(TAG, "getSMDetailsAPI() ResultWrapper.Success Data : " + subscriptionManagementDetailsResponse.value)
                            _smDetailsResponseLiveData.postValue(Resource.Success(subscriptionManagementDetailsResponse.value))
                        }
                        is ApiResult.ApiGenericError -> {
                            Logger.d(TAG, "getSMDetailsAPI() ResultWrapper.GenericError Error : " + subscriptionManagementDetailsResponse.error)
                            _smDetailsResponseLiveData.postValue(Resource.ApiError(ErrorResponse(subscriptionManagementDetailsResponse.error?.userMessage
                                    ?: "Oops! Something went wrong")))
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Any exception from the connectivity check, request building or use case lands
                // here and posts a generic error, replacing Loading.
                Logger.d(TAG, "getSMDetailsAPI() Exception() Error : " + e.message)
                _smDetailsResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }
}
