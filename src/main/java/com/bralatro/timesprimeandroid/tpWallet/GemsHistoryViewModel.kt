/*
 * Loads the gems history through the referral reward use case and publishes each stage as a
 * Resource on lvGemsHistory. getGemsHistory runs on the IO dispatcher, posts Loading first, and
 * then posts Success or ApiError. The UI reads only the read-only LiveData, never the mutable one.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ReferralRewardUseCase
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsHistoryResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GemsHistoryViewModel(
    private val app: Application,
    private val gemsUseCase: ReferralRewardUseCase
) : AndroidViewModel(app) {

    private val _lvGemsHistory = MutableLiveData<Resource<GemsHistoryResponse>>()
    val lvGemsHistory: LiveData<Resource<GemsHistoryResponse>> = _lvGemsHistory

    /**
     * Each call starts a new coroutine in viewModelScope, so the work is cancelled when the
     * ViewModel is cleared; the returned Job lets a caller cancel or join it.
     */
    fun getGemsHistory(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this runs off the main thread. If several values are
            // posted before the main thread handles them, only the last one is delivered, so
            // observers may never see Loading.
            _lvGemsHistory.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _lvGemsHistory.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@launch
                }

                val gemsHistoryUrl = DataUtils.getInstance().getGemsHistoryUrl()
                val reqQueryMap = DataUtils.getInstance().getQueryMapIfEligible("gemsHistory")

                when (val res = gemsUseCase.getGemsHistoryResponse(gemsHistoryUrl, reqQueryMap)) {
                    is ApiResult.ApiSuccess -> {
                        val value = res.value
                        _lvGemsHistory.postValue(Resource.Success(value))
                    }

                    is ApiResult.ApiGenericError -> {
                        // Falls back to the generic message when either the error or its
                        // userMessage is null.
                        val error = "${res.error?.userMessage ?: "Oops! Something went wrong"}"
                        _lvGemsHistory.postValue(Resource.ApiError(ErrorResponse(error)))
                        return@launch
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception from the URL lookup or the use case ends here, so observers
                // never stay on Loading.
                _lvGemsHistory.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }
}
