/*
 * Fetches bundle details for one payment offer and publishes Loading, then Success or ApiError,
 * through LiveData for the screen to observe. Callers set offerName before calling
 * getOlpBundleDetail, because it is read while the request URL is built. The work runs on the IO
 * dispatcher in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.bralatro.timesprimeandroid.presentation.bundleOffer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.OlpBundleDetailUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.OlpBundleResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OlpBundleSuccessViewModel(
    private val app: Application,
    private val olpBundleDetailUsecase: OlpBundleDetailUseCase
) : AndroidViewModel(app) {

    /**
     * Only this class writes the value, always through postValue because the fetch runs off the
     * main thread; observers read it through lvOlpBundleResponse.
     */
    private var _lvOlpBundleResponse = MutableLiveData<Resource<OlpBundleResponse>>()
    var lvOlpBundleResponse: LiveData<Resource<OlpBundleResponse>> = _lvOlpBundleResponse
    var offerName: String? = ""

    fun getOlpBundleDetail(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the network check, so observers see it even when the request
        // fails at once.
        _lvOlpBundleResponse.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                // The suffix is appended to the URL that getApiUrl returns, not to the default
                // base, so offerName ABC gives that URL plus /ABC/bundleDetails.
                val url =
                    DataUtils.getApiUrl(
                        "paymentOfferSlot",
                        UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment")+
                        "/$offerName/bundleDetails"
                // Query parameters come from the same paymentOfferSlot key that was used to
                // resolve the URL.
                val params = DataUtils.getInstance().getQueryMapIfEligible("paymentOfferSlot")
                // Any result other than ApiGenericError or ApiSuccess posts nothing, so observers
                // keep seeing Loading.
                when (val response = olpBundleDetailUsecase.execute(url, params)) {
                    is ApiResult.ApiGenericError -> {
                        // userMessage may be null here, in which case the ErrorResponse carries a
                        // null message.
                        _lvOlpBundleResponse.postValue(
                            Resource.ApiError(ErrorResponse(response.error?.userMessage))
                        )
                    }
                    is ApiResult.ApiSuccess -> {
                        val result = response.value
                        _lvOlpBundleResponse.postValue(Resource.Success(result))
                    }
                    else -> {}
                }
            } else {
                // With no network the use case is never called, and observers receive the
                // INTERNET_LOST code instead.
                _lvOlpBundleResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from URL building or the request ends as this generic message.
            _lvOlpBundleResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }
}
