/*
 * Fetches redeemed rewards through the referral reward use case and exposes the outcome as a
 * Resource through lvRedeemedRewards. getRedeemedRewards posts Loading from an IO coroutine, then
 * posts either Success with the response or ApiError with a message.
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
import com.bralatro.timesprimeandroid.data.model.referralReward.RedeemedRewardsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RedeemedRewardViewModel(
    private val app: Application,
    private val gemsUseCase: ReferralRewardUseCase
) : AndroidViewModel(app) {

    private val _lvRedeemedRewards = MutableLiveData<Resource<RedeemedRewardsResponse>>()
    val lvRedeemedRewards: LiveData<Resource<RedeemedRewardsResponse>> = _lvRedeemedRewards

    /**
     * Calling this twice runs two independent coroutines that both post to the same LiveData, so
     * the one that posts last decides the final state.
     */
    fun getRedeemedRewards(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _lvRedeemedRewards.postValue(Resource.Loading())
            try {
                // When offline, the use case is never called and the generic error is posted
                // straight away.
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _lvRedeemedRewards.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@launch
                }

                val redeemedRewardsUrl = DataUtils.getInstance().getRedeemedRewardsUrl()
                val reqQueryMap = DataUtils.getInstance().getQueryMapIfEligible("redeemedRewards")

                when (val res = gemsUseCase.getRedeemedRewards(redeemedRewardsUrl, reqQueryMap)) {
                    is ApiResult.ApiSuccess -> {
                        val value = res.value
                        _lvRedeemedRewards.postValue(Resource.Success(value))
                    }

                    is ApiResult.ApiGenericError -> {
                        // The error body's userMessage is shown when present; otherwise the
                        // generic text is used.
                        val error = "${res.error?.userMessage ?: "Oops! Something went wrong"}"
                        _lvRedeemedRewards.postValue(Resource.ApiError(ErrorResponse(error)))
                        return@launch
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Catching here turns an exception thrown by DataUtils or the use case into an
                // ApiError instead of crashing the coroutine.
                _lvRedeemedRewards.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }
}
