/*
 * Fetches a bundle pack for a given type and reports the outcome through one LiveData of Resource
 * values. Each getSMBundlePackApi call launches on the IO dispatcher in viewModelScope, posts
 * Loading, checks connectivity, calls the use case and posts the mapped result. Only this class
 * writes the private MutableLiveData; observers read it through smBundlePackResponseLiveData.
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
import com.bralatro.timesprimeandroid.data.model.SMBundlePackResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class SMBundlePackViewModel(private val app: Application, private val smUseCase: SubscriptionManagementUseCase) : BaseViewModel(app) {
    private var _smBundlePackResponseLiveData: MutableLiveData<Resource<SMBundlePackResponse>>
    val smBundlePackResponseLiveData: LiveData<Resource<SMBundlePackResponse>>
        get() = _smBundlePackResponseLiveData

    init {
        _smBundlePackResponseLiveData = MutableLiveData()
    }

    /**
     * Returns the launched Job so the caller can cancel it; overlapping calls all post into the
     * same LiveData.
     */
    fun getSMBundlePackApi(type: String?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed off the main thread, and values posted in quick succession may
            // be merged, so an observer can miss Loading and see only the final result.
            _smBundlePackResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.d(TAG, "getSMDetailsAPI() INTERNET_LOST Error : INTERNET_LOST")
                    _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                } else {
                    // The type is appended as a raw query value, e.g. type "gold" gives
                    // smBundlePack + "?type=gold", and a null type becomes the text "null".
                    val endPoint: String = DataUtils.getInstance().smBundlePack + "?type=" + type
                    val queryMap: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible("getSMIntervention")
                    // A result variant not listed below posts nothing, so Loading stays the last
                    // value.
                    when (val smBundlePackResponse: ApiResult<SMBundlePackResponse> = smUseCase.getSMBundlePack(endPoint, queryMap)) {
                        is ApiResult.ApiErrorString -> {
                            _smBundlePackResponseLiveData.postValue(Resource.ErrorMessage(smBundlePackResponse.errorString ?: "Oops! Something went wrong"))
                        }
                        is ApiResult.ApiSuccess -> {
                            Logger.d(TAG, "getSMDetailsAPI() ResultWrapper.Success Data : " + smBundlePackResponse.value)
                            _smBundlePackResponseLiveData.postValue(Resource.Success(smBundlePackResponse.value))
                        }
                        is ApiResult.ApiGenericError -> {
                            _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse(smBundlePackResponse.error?.userMessage ?: "Oops! Something went wrong")))
                        }
                        else -> {}
                    }
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the next catch
                // would turn a cancelled job into a posted error.
                throw e
            } catch (e: Exception) {
                Logger.d(TAG, "getSMDetailsAPI() Exception() Error : " + e.message)
                _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }
}
