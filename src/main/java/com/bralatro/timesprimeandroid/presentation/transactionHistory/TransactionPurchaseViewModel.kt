/*
 * Loads a paged list of product transactions and the detail of one order, and publishes each as
 * LiveData of Resource for the screen to observe. Both loaders run in viewModelScope on the IO
 * dispatcher. Each posts Loading, checks the network, builds a URL from DataUtils.getApiUrl plus a
 * path suffix, calls its use case and posts ApiError or Success. The list call reads the mutable
 * offset field as its page number. getOrderDetail also publishes the requested id and writes it
 * onto the response.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.TransactionListUseCase
import app.usecase.TransactionOrderDetailUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionPurchaseViewModel(
    private val app: Application,
    private val useCase: TransactionListUseCase,
    private val orderDetailUsecase: TransactionOrderDetailUseCase,
) : AndroidViewModel(app) {

    /**
     * Holds the id last passed to getOrderDetail; it is posted before the request, so observers
     * get it even when the request fails.
     */
    private var _orderId: MutableLiveData<String> = MutableLiveData()
    val orderId: LiveData<String> = _orderId

    private val _lvGetSubscriptionList: MutableLiveData<Resource<GetSubscriptionDetailsResponse>> =
        MutableLiveData()
    val lvGetSubscriptionList: LiveData<Resource<GetSubscriptionDetailsResponse>> =
        _lvGetSubscriptionList

    private val _lvGetOrderDetail: MutableLiveData<Resource<TransactionOrderDetailResponse>> =
        MutableLiveData()
    val lvGetOrderDetail: LiveData<Resource<TransactionOrderDetailResponse>> = _lvGetOrderDetail

    /**
     * Sent as the pageNumber query value, for example offset 2 sends "2"; nothing here changes it,
     * so the caller must set it before each page request.
     */
    var offset = 0
    fun getTransactionPurchaseList() = viewModelScope.launch(Dispatchers.IO) {

        // postValue is needed off the main thread; posts made before the main thread runs are
        // merged, so observers may miss Loading if the result arrives quickly.
        _lvGetSubscriptionList.postValue(Resource.Loading())

        try {
            // Without a network, posts an error with code INTERNET_LOST and returns before the use
            // case is called.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvGetSubscriptionList.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"
                        )
                    )
                )
                return@launch
            }
            // "/PRODUCT" is appended to whatever URL getApiUrl returns for this key.
            val url = DataUtils.getApiUrl(
                "transactionsHistory",
                UrlConstants.GW_NC_OMS_BASE_URL + "oms/order/transaction/history"
            ) + "/PRODUCT"
            val queryMap =
                DataUtils.getInstance().getQueryMapIfEligible("transactionsHistory")
            // Writes into the returned map, so that map must be mutable; any pageNumber it already
            // holds is replaced.
            queryMap["pageNumber"] = offset.toString()

            val apiResult = useCase.execute(url, queryMap)

            if (apiResult is ApiResult.ApiGenericError) {
                _lvGetSubscriptionList.postValue(Resource.ApiError(apiResult.error))
                return@launch
            }
            // A result that is neither error nor success posts nothing, so Loading stays the last
            // value.
            if (apiResult is ApiResult.ApiSuccess) {
                _lvGetSubscriptionList.postValue(Resource.Success(data = apiResult.value))
            }

        } catch (e: java.lang.Exception) {
            // Any exception from the URL build, the query map or the use case ends here and
            // becomes a generic error message.
            e.printStackTrace()
            _lvGetSubscriptionList.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so overlapping calls post
     * in the order they finish.
     */
    fun getOrderDetail(orderId: String) = viewModelScope.launch(Dispatchers.IO) {
        _orderId.postValue(orderId)
        _lvGetOrderDetail.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvGetOrderDetail.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"
                        )
                    )
                )
                return@launch
            }
            // The order id is appended as-is, for example id A1 gives ".../PRODUCT/A1".
            val url = DataUtils.getApiUrl(
                "transactionDetail",
                UrlConstants.GW_NC_OMS_BASE_URL + "oms/order/transaction/history"
            ) + "/PRODUCT/" + orderId

            val queryMap =
                DataUtils.getInstance().getQueryMapIfEligible("transactionDetail")

            val apiResult = orderDetailUsecase.execute(url, queryMap)

            if (apiResult is ApiResult.ApiGenericError) {
                _lvGetOrderDetail.postValue(Resource.ApiError(apiResult.error))
                return@launch
            }
            if (apiResult is ApiResult.ApiSuccess) {
                // Sets the response's orderId to the requested id, so the posted data carries that
                // id whatever the server put in that field.
                apiResult.value.orderId = orderId
                _lvGetOrderDetail.postValue(Resource.Success(data = apiResult.value))
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            _lvGetOrderDetail.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }
}
