/*
 * Fetches ticket details for one payment offer and publishes each step as a Resource on a LiveData
 * that the UI observes. A call posts Loading, checks connectivity, builds the URL from the offer
 * name and the optional order and subscription IDs, and runs the use case on the IO dispatcher. It
 * then maps the result to Success or ApiError; offline state, generic API errors and thrown
 * exceptions each end in an ApiError.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.TicketBookingUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.TicketBookingDetailResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketingBookingDetailViewModel(
    private val app : Application,
    private val ticketBookingDetailUsecase: TicketBookingUseCase
) : AndroidViewModel(app) {

    private val _lvTicketBookingResponse =
        MutableLiveData<Resource<TicketBookingDetailResponse>>()
    /**
     * Read-only view of the same LiveData; values posted from the background coroutine reach
     * observers on the main thread.
     */
    var lvTicketBookingResponse: LiveData<Resource<TicketBookingDetailResponse>> =
        _lvTicketBookingResponse
    var orderId: String? = ""
    var subscriptionId: String? = ""
    var offerName: String? = ""

    /*THIS METHOD CALLS THE USECASE METHOD TO GET BOOKING DETAIL*/
    fun getBookingDetail() = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used throughout because this coroutine runs on Dispatchers.IO, where
        // setValue is not allowed.
        _lvTicketBookingResponse.postValue(Resource.Loading())

        try {

            // Offline calls stop here with the INTERNET_LOST code, so no URL is built and the use
            // case is not called.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvTicketBookingResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("INTERNET_LOST")
                    )
                )
                return@launch
            }
            var queryParamStr = DataUtils.getInstance()
                .getQueryParamStrForOrderAndSubscriptionID(orderId, subscriptionId)

            // Adds the '?' only when there is something to append: a helper result of x=1 becomes
            // ?x=1, while an empty or null result leaves the URL without a query.
            queryParamStr = if (TextUtils.isEmpty(queryParamStr)) "" else "?$queryParamStr"

            val bookingDetailUrl =
                "${
                    DataUtils.getApiUrl(
                        "paymentOfferSlot",
                        UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment"
                    )
                }/${offerName}/ticketDetails$queryParamStr"
            // orderId, subscriptionId and offerName are read here, so they must be set before
            // getBookingDetail is called.
            val response = ticketBookingDetailUsecase.execute(
                bookingDetailUrl,
                DataUtils.getInstance()
                    .getQueryMapIfEligible("paymentOfferSlot")
            )

            // The inner catch covers mapping the response, and the outer one covers the network
            // check, URL building and the use case call; both post the same generic message.
            try {
                when (response) {
                    is ApiResult.ApiSuccess -> {
                        _lvTicketBookingResponse.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _lvTicketBookingResponse.postValue(
                            Resource.ApiError(
                                ErrorResponse(response.error?.userMessage)
                            )
                        )
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                _lvTicketBookingResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
            }
        } catch (e: Exception) {
            _lvTicketBookingResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }
}
