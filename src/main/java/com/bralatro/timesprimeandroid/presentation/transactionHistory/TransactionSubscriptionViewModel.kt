/*
 * Fetches a user's subscription transactions and one subscription order's details on the IO
 * dispatcher, and publishes each as a Resource through LiveData. Every request first posts
 * Loading. It then posts an INTERNET_LOST error when offline, the API error, the success payload,
 * or a generic error when anything throws. The list request pages by the mutable offset, which
 * callers set before calling getTransactionSubscriptionList.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransactionSubscriptionViewModel(
    private val app: Application,
    private val useCase: TransactionListUseCase,
    private val orderDetailUsecase: TransactionOrderDetailUseCase
): AndroidViewModel(app) {

    /**
     * The backing stores are posted to from background threads, and observers read only the
     * LiveData views.
     */
    private val _lvGetSubscriptionList = MutableLiveData<Resource<GetSubscriptionDetailsResponse>>()
    val lvGetSubscriptionList: LiveData<Resource<GetSubscriptionDetailsResponse>>
        get() = _lvGetSubscriptionList

    private val _lvGetOrderDetail = MutableLiveData<Resource<TransactionOrderDetailResponse>>()
    val lvGetOrderDetail: LiveData<Resource<TransactionOrderDetailResponse>>
        get() = _lvGetOrderDetail


    /**
     * Sent as the pageNumber query parameter. Nothing here advances it, so callers must set it
     * before each page request.
     */
    var offset = 0

    fun getTransactionSubscriptionList() = viewModelScope.launch(Dispatchers.IO) {
        _lvGetSubscriptionList.postValue(Resource.Loading())
        try {
            // Being offline is reported as an error Resource rather than thrown, so the catch
            // block is not reached.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvGetSubscriptionList.postValue(
                    Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                )
            } else {
                // The base URL resolves through DataUtils under the transactionsHistory key, and
                // /SUBSCRIPTION is then appended, so a base ending in .../history becomes
                // .../history/SUBSCRIPTION.
                val url = DataUtils.getApiUrl(
                    "transactionsHistory",
                    "${UrlConstants.GW_NC_OMS_BASE_URL}oms/order/transaction/history"
                ) + "/SUBSCRIPTION"

                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("transactionsHistory")
                // Adds the page to whatever query map DataUtils returned for this key; an offset
                // of 2 sends pageNumber=2.
                queryMap.put("pageNumber", offset.toString())

                when (
                    val response = useCase.execute(
                        url,
                        queryMap
                    )
                ) {
                    is ApiResult.ApiGenericError -> {
                        _lvGetSubscriptionList.postValue(
                            Resource.ApiError(response.error)
                        )
                    }
                    is ApiResult.ApiSuccess -> {
                        _lvGetSubscriptionList.postValue(response.value.let {
                            Resource.Success(
                                it
                            )
                        })
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _lvGetSubscriptionList.postValue(
                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
            )
        }
    }

    /**
     * Loads one order's details into lvGetOrderDetail, which is separate from the list's LiveData,
     * so the two results never overwrite each other.
     */
    fun getOrderDetail(
        orderId: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        _lvGetOrderDetail.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvGetOrderDetail.postValue(
                    Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                )
            } else {
                // The order id becomes the last path segment after /SUBSCRIPTION; for example, id
                // 42 gives .../SUBSCRIPTION/42.
                val url = DataUtils.getApiUrl(
                    "transactionDetail",
                    "${UrlConstants.GW_NC_OMS_BASE_URL}oms/order/transaction/history"
                ) + "/SUBSCRIPTION/$orderId"
                val orderDetailQueryMap = DataUtils.getInstance().getQueryMapIfEligible("transactionDetail")

                when (
                    val response = orderDetailUsecase.execute(
                        url,
                        orderDetailQueryMap
                    )
                ) {
                    is ApiResult.ApiGenericError -> {
                        _lvGetOrderDetail.postValue(
                            Resource.ApiError(response.error)
                        )
                    }
                    is ApiResult.ApiSuccess -> {
                        _lvGetOrderDetail.postValue(response.value.let {
                            // Stamps the requested id onto the response so observers know which
                            // order the details belong to.
                            it.orderId = orderId
                            Resource.Success(
                                it
                            )
                        })
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _lvGetOrderDetail.postValue(
                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
            )
        }
    }
}
