/*
 * Fetches subscription-manager top-up data for a given type and publishes each stage of the
 * request through one LiveData. getSMTopApi runs on the IO dispatcher. It posts Loading first,
 * then one of three things: a network-lost error, the use case's result mapped to a Resource, or a
 * generic error if anything throws.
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
import com.bralatro.timesprimeandroid.data.model.SMTopUpResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SMTopUpViewModel(
    private val app: Application,
    private val smUseCase: SubscriptionManagementUseCase
) : BaseViewModel(app) {

    private var _smBundlePackResponseLiveData = MutableLiveData<Resource<SMTopUpResponse>>()
    val smBundlePackResponseLiveData: LiveData<Resource<SMTopUpResponse>> = _smBundlePackResponseLiveData


    /**
     * Returns the launched Job so a caller can cancel or join it. postValue is needed because the
     * body runs off the main thread. A null type is written into the query as the text null.
     */
    fun getSMTopApi(type: String?): Job = viewModelScope.launch(Dispatchers.IO) {
        _smBundlePackResponseLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                var url= DataUtils.getInstance().getSMBundlePack() + "?type=$type"
                val qm = DataUtils.getInstance().getQueryMapIfEligible("getSMIntervention")
                val result = smUseCase.getSMTopUp(url,qm)
                // ApiGenericError becomes ApiError, ApiErrorString becomes ErrorMessage and
                // ApiSuccess becomes Success. Any other result posts nothing, so observers keep
                // seeing Loading.
                when (result) {
                    is ApiResult.ApiGenericError ->{
                        // The generic text is used unless the error carries a non-null
                        // userMessage.
                        var message = "Oops! Something went wrong"
                        result.error?.userMessage?.let {
                            message = it
                        }
                        _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse(message)))

                    }
                    is ApiResult.ApiErrorString -> {
                        var message = "Oops! Something went wrong"
                        message = result.errorString ?: message
                        _smBundlePackResponseLiveData.postValue(Resource.ErrorMessage(message))
                    }
                    is ApiResult.ApiSuccess -> _smBundlePackResponseLiveData.postValue(Resource.Success(result.value))
                    else -> {}
                }
            } else {
                // The use case is not called at all when no network is reported.
                _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        }catch (e:Exception){
            // The caught exception is dropped, and only the generic message reaches observers.
            _smBundlePackResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))

        }

    }
}
