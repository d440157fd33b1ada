/*
 * Loads a payment offer's order details and exposes them as LiveData for a summary screen.
 * setOfferName should be called before getProductOrderDetails, because the offer name becomes a
 * segment of the request path. getProductOrderDetails posts Loading and then an error or Success.
 * On success, parseProductDetailsAndSummaryData first splits the response into product detail,
 * order summary and terms lists, each with its own LiveData. Every update uses postValue because
 * the work runs on the IO dispatcher.
 */
package com.bralatro.timesprimeandroid.presentation.paymentSummary

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.ui.ItemViewModel
import app.usecase.TicketBookingUseCase

import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse
import com.bralatro.timesprimeandroid.models.paymentSummary.TermsConditionItemViewModel
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentSummaryViewModel(
    private val app: Application,
    private val ticketBookingDetailUsecase: TicketBookingUseCase
) : AndroidViewModel(app) {

    /**
     * Starts as an empty string, so a fetch made before setOfferName puts an empty segment in the
     * path, and a null name is written into it as the text null.
     */
    private var offerName: String? = ""
    private val _itemViewModelProductDetail = MutableLiveData<List<ItemViewModel>>(listOf())
    val itemViewModelProductDetail: LiveData<List<ItemViewModel>> = _itemViewModelProductDetail

    private val _itemViewModelTermsConditions = MutableLiveData<List<ItemViewModel>>(listOf())
    val itemViewModelTermsConditions: LiveData<List<ItemViewModel>> = _itemViewModelTermsConditions

    private val _itemViewModelProductSummary = MutableLiveData<List<ItemViewModel>>(listOf())
    val itemViewModelProductSummary: LiveData<List<ItemViewModel>> = _itemViewModelProductSummary

    private val _productOrderDetailResponseLiveData = MutableLiveData<Resource<ProductOrderDetailResponse>>()
    val productOrderDetailResponseLiveData: LiveData<Resource<ProductOrderDetailResponse>> = _productOrderDetailResponseLiveData

    /**
     * A section is posted only when it is present in the response. A missing section leaves its
     * LiveData with the previous list, which starts empty.
     */
    private fun parseProductDetailsAndSummaryData(productOrderDetailResponse: ProductOrderDetailResponse) {
        productOrderDetailResponse.productDetails?.listProductDetails?.also {
            _itemViewModelProductDetail.postValue(it)
        }
        productOrderDetailResponse.orderSummary?.listProductSummary?.also {
            _itemViewModelProductSummary.postValue(it)
        }
        // Each terms point is wrapped in its own TermsConditionItemViewModel, while the other two
        // sections are posted as they arrive.
        productOrderDetailResponse.tncSection?.listTermConditionPoints?.also {
            val termsConditionItemViewModel = ArrayList<ItemViewModel>()
            for (change in it) {
                termsConditionItemViewModel.add(TermsConditionItemViewModel(change))
            }
            _itemViewModelTermsConditions.postValue(termsConditionItemViewModel)
        }
    }

    /**
     * Returns the launched Job so a caller can cancel or join the request.
     */
    fun getProductOrderDetails(): Job = viewModelScope.launch(Dispatchers.IO) {
        _productOrderDetailResponseLiveData.postValue(Resource.Loading())
        try {
            // When offline, no request is made, and observers get an ApiError built from
            // INTERNET_LOST.
            if (!KtxUtils.isNetworkAvailable(app)) {
                val errorResponse = ErrorResponse("INTERNET_LOST")
                _productOrderDetailResponseLiveData.postValue(Resource.ApiError(errorResponse))
            } else {
                val ticketBookingV2DetailsUrl = UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment"
                // With offerName "abc", the path is the URL that getApiUrl gives for
                // paymentOfferSlot, followed by /abc/details.
                var slotDetailsApiUrl: String = DataUtils.getApiUrl("paymentOfferSlot",ticketBookingV2DetailsUrl) + "/" + offerName + "/details"
                val queryMap: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible("paymentOfferSlot")
                when(val result = ticketBookingDetailUsecase.getProductOrderDetails(slotDetailsApiUrl, queryMap)) {
                    is ApiResult.ApiGenericError -> {
                        // A null error or userMessage still gives an ApiError, built from a null
                        // message.
                        val errorResponse = ErrorResponse(result.error?.userMessage)
                        _productOrderDetailResponseLiveData.postValue(Resource.ApiError(errorResponse))
                    }
                    is ApiResult.ApiSuccess -> {
                        // Parsing runs before Success is posted, so the list LiveData are updated
                        // from the same response that observers receive. A value of another type
                        // throws here and ends in the catch below.
                        val value = result.value as ProductOrderDetailResponse
                        parseProductDetailsAndSummaryData(value)
                        _productOrderDetailResponseLiveData.postValue(Resource.Success(value))
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Any exception from building the URL, the call or the parsing becomes an ApiError
            // with a fixed message, so a thrown error does not leave observers on Loading.
            val errorResponse = ErrorResponse("Oops! Something went wrong")
            _productOrderDetailResponseLiveData.postValue(Resource.ApiError(errorResponse))
        }
    }

    /**
     * Only stores the name. Nothing is fetched until getProductOrderDetails runs.
     */
    fun setOfferName(bookingOfferName: String?) {
        offerName = bookingOfferName
    }

}
