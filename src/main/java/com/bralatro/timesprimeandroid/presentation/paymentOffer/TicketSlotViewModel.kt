/*
 * Drives a cascading ticket-slot picker: it fetches slot details for the offer in offerName, then
 * handles taps on city, venue, date and time lists. Each tap handler checks only the matching
 * items, republishes that list, and unchecks and publishes the next level down, so choices flow
 * city to venue to date to slot. Choosing a slot publishes it and writes its id into the current
 * order detail. Every LiveData is updated with postValue, so the handlers can run on IO
 * coroutines.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.TicketingSlotUseCase

import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BookingVenue
import com.bralatro.timesprimeandroid.data.model.City
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.TicketingDateSlot
import com.bralatro.timesprimeandroid.data.model.TicketingOrderDetails
import com.bralatro.timesprimeandroid.data.model.TicketingSlot
import com.bralatro.timesprimeandroid.data.model.TicketingSlotResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketSlotViewModel (private val app: Application, private val ticketingSlotUseCase: TicketingSlotUseCase) : AndroidViewModel(app) {
    /**
     * Must be set before getTicketingSlotInfo, since it becomes a path segment of the request URL.
     */
    var offerName: String? = ""

    private val _onCityChange = MutableLiveData<ArrayList<City>>()
    val onCityChange: LiveData<ArrayList<City>> = _onCityChange

    private val _onVenueChange = MutableLiveData<ArrayList<BookingVenue>>()
    val onVenueChange: LiveData<ArrayList<BookingVenue>> = _onVenueChange

    private val _onDateChange= MutableLiveData<ArrayList<TicketingDateSlot>>()
    val onDateChange: LiveData<ArrayList<TicketingDateSlot>> = _onDateChange

    private val _onSlotChange = MutableLiveData<ArrayList<TicketingSlot>>()
    val onSlotChange: LiveData<ArrayList<TicketingSlot>> = _onSlotChange

    private val _slotSelected = MutableLiveData<TicketingSlot>()
    val slotSelected : LiveData<TicketingSlot> = _slotSelected

    private val _orderDetail = MutableLiveData<TicketingOrderDetails>()
    val orderDetail : LiveData<TicketingOrderDetails> = _orderDetail

    private val _lvTicketingSlotResponse= MutableLiveData<Resource<TicketingSlotResponse>>()
    var lvTicketingSlotResponse: LiveData<Resource<TicketingSlotResponse>> = _lvTicketingSlotResponse


    /**
     * Posts Loading first, then Success or ApiError; any other ApiResult variant posts nothing, so
     * Loading stays the last value.
     */
    fun getTicketingSlotInfo()= viewModelScope.launch(Dispatchers.IO){
        _lvTicketingSlotResponse.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                // The request goes to the configured or default payment-offer URL plus "/",
                // offerName and "/slotDetails".
                val url = DataUtils.getApiUrl("paymentOfferSlot",UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment")+"/"+offerName +
                "/slotDetails"
                val query=DataUtils.getInstance().getQueryMapIfEligible("paymentOfferSlot")

                val response = ticketingSlotUseCase.execute(url, (query))
                when (response) {

                    is ApiResult.ApiSuccess -> _lvTicketingSlotResponse.postValue(Resource.Success(response.value))
                    is ApiResult.ApiGenericError -> _lvTicketingSlotResponse.postValue(
                        Resource.ApiError(response.error)
                    )

else -> {}
                }
            } else _lvTicketingSlotResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
        } catch (e: Exception) {
            _lvTicketingSlotResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }

    }

    fun onCityItemClicked(citySeletorList:ArrayList<City>, cityModel: City) = viewModelScope.launch(Dispatchers.IO) {
        // Tapping a city that is already checked does nothing, so its venue checks are kept.
        if (!cityModel.isChecked) {
            citySeletorList.forEach {
                // Items are matched by their city value, so every entry with the same city becomes
                // checked and all others are unchecked.
                it.isChecked = cityModel.city == it.city
            }
            _onCityChange.postValue(citySeletorList)
            // a new city clears any venue selection
            cityModel.venues?.let {
                it.forEach {
                    it.isChecked = false
                }
                _onVenueChange.postValue(it)
            }
        }
    }

    fun onDateItemClicked(dateSeletorList:ArrayList<TicketingDateSlot>, dateModel: TicketingDateSlot) = viewModelScope.launch(Dispatchers.IO) {
        if (!dateModel.isChecked) {
            dateSeletorList.forEach {
                // Dates are matched on date and month combined, so the same day in two months
                // stays distinct.
                it.isChecked = dateModel.date+dateModel.month == it.date+it.month
            }
            _onDateChange.postValue(dateSeletorList)
            dateModel.slots?.let {
                it.forEach {
                    it.isChecked = false
                }
                _onSlotChange.postValue(it)
            }
        }
    }

    /**
     * Not launched in a coroutine, yet it still uses postValue, so observers see the change only
     * after a later main-thread pass.
     */
    fun onSlotItemClicked(timeSeletorList:ArrayList<TicketingSlot>, slotModel: TicketingSlot) {
        if (!slotModel.isChecked) {
            timeSeletorList.forEach {
                // Slots are matched by id; the tapped slot and any other with the same id become
                // checked.
                it.isChecked = slotModel.id == it.id
            }
            _onSlotChange.postValue(timeSeletorList)
            _slotSelected.postValue(slotModel)
            setOrderData(slotModel)
        }
    }

    fun onVenueItemClicked(venueSelectorList:ArrayList<BookingVenue>, venueModel: BookingVenue) = viewModelScope.launch(Dispatchers.IO) {
        if (!venueModel.isChecked) {
            venueSelectorList.forEach {
                it.isChecked = venueModel.venue == it.venue
            }
            _onVenueChange.postValue(venueSelectorList)
            // Picking a venue unchecks and publishes its date list; slot checks under those dates
            // are not touched here.
            venueModel.dateSlots?.let {
                it.forEach {
                    it.isChecked = false
                }
                _onDateChange.postValue(it)
            }
        }
    }



    fun setOrderData(slotModel: TicketingSlot) {
        // Only works once an order detail has been set; while it is null nothing happens. The same
        // object is changed and reposted so observers get the new slotId.
        _orderDetail.value?.apply {
            slotId= slotModel.id
            _orderDetail.postValue(this)
        }
    }
}
