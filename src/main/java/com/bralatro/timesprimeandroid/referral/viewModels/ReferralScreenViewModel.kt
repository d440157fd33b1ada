/*
 * Loads referral profile widget data on a background coroutine and publishes it to the screen as
 * Loading, then Success or ApiError, through one LiveData. getReferralProfileDetails reads the URL
 * and query map from DataUtils, calls the use case and maps the ApiResult onto a Resource. Only
 * this class can write to the mutable holder.
 */
package com.bralatro.timesprimeandroid.referral.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ReferralRewardUseCase
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class ReferralScreenViewModel(
    private val app: Application,
    private val referralRewardFlowUseCase: ReferralRewardUseCase,
) :
    AndroidViewModel(app) {

    private var _referralProfileResponseLiveData =
        MutableLiveData<Resource<ReferralWidgetResponse?>>()
    /**
     * Exposed as read-only LiveData so observers cannot post states themselves.
     */
    val referralProfileResponseLiveData = _referralProfileResponseLiveData as LiveData<Resource<ReferralWidgetResponse?>>

    /**
     * Returns the launched Job. Calls are not deduplicated: each call starts its own request and
     * posts its own states.
     */
    fun getReferralProfileDetails() =
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on Dispatchers.IO. Posts made before the main
            // thread dispatches are merged, so a quick result can replace Loading unseen.
            _referralProfileResponseLiveData.postValue(Resource.Loading())
            try {
                // With no network, no request is made and the generic error is posted.
                if (KtxUtils.isNetworkAvailable(context = app)) {
                    val profileReferralUrl = DataUtils.getInstance().profileReferralUrl
                    Logger.debug(TAG, " url >>>>   $profileReferralUrl")
                    val queryMapIfEligible = DataUtils.getInstance()
                        .getQueryMapIfEligible("getProfileReferral")

                    val result = referralRewardFlowUseCase.getReferralProfileResponse(
                        url = profileReferralUrl,
                        params = queryMapIfEligible,
                    )
                    // Any other ApiResult type posts nothing, so observers are left on Loading.
                    when (result) {
                        is ApiResult.ApiSuccess -> {
                            Logger.debug(TAG, "getReferralProfileDetails()  Success  :  ${result.value}")
                            _referralProfileResponseLiveData.postValue(Resource.Success(result.value))
                        }
                        is ApiResult.ApiGenericError -> {
                            Logger.debug(TAG, " getReferralProfileDetails() apiResult  :   $result")
                            // If the error or its responseMessage is null, ERROR_MSG is used.
                            _referralProfileResponseLiveData.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        result.error?.responseMessage ?: ERROR_MSG
                                    )
                                )
                            )
                        }
                        else -> {}
                    }
                } else
                    _referralProfileResponseLiveData.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                ERROR_MSG
                            )
                        )
                    )
            } catch (e: Exception) {
                // Any failure here, including the use case call, ends as the same generic
                // error for the UI.
                _referralProfileResponseLiveData.postValue(Resource.ApiError(ErrorResponse(ERROR_MSG)))
            }
        }

    companion object {
        const val TAG = "ReferralScreenViewModel"
        /**
         * Shared text for the offline case, a null server message and caught exceptions.
         */
        const val ERROR_MSG = "Oops! Something went wrong"
    }
}
