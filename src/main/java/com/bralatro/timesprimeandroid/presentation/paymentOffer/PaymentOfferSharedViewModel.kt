/*
 * Holds the state of one payment-offer flow: the offer detail, offer name, chosen slot, user
 * contact fields, submitted form values and user profile, all set by callers. createOrder turns
 * that state into one of three create-order request shapes chosen by the offer's coupon type,
 * sends it, and posts Loading, then Success or ApiError, to a LiveData. getTicketSlotFormDetails
 * fetches slot and form data for the current offer name the same way, and two methods serialize
 * that data and the user profile to JSON strings, returning "{}" when absent. Setters must run
 * before the calls that read their fields, because every request and event is built from whatever
 * is stored at call time.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.PaymentOfferDetailUseCase
import app.usecase.PaymentOfferOrderUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.PaymentOfferType
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.TicketSlotFormDetailsResponse
import com.bralatro.timesprimeandroid.data.model.TicketingSlot
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.UserDetailsForWebForm
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class PaymentOfferSharedViewModel(
    private val app: Application,
    private val paymentOfferUseCase: PaymentOfferDetailUseCase,
    private val paymentOfferCreateOrderUsecase: PaymentOfferOrderUseCase
) : AndroidViewModel(app) {

    private val TAG = "PaymentSharedViewModel"
    /**
     * Read by getUserDetailsJsonStr and passed along with every screen-view event; stays null
     * until setUserDetailsResponse is called.
     */
    private var getUserDetailsResponse: GetUserDetailsResponse? = null
    private var paymentOfferDetailResponse: PaymentOfferResponse? = null
    private var gemsModel: GemsModel? = null
    /**
     * Appended into the slot-details URL path and sent as an event property, so it must be set
     * before getTicketSlotFormDetails or any screen event.
     */
    private var offerName: String = ""
    /**
     * slotSelected and the three user fields below feed only the last request branch in
     * createOrder, used when the coupon type is neither bundle nor product.
     */
    private var slotSelected: TicketingSlot? = null
    private var userName: String = ""
    private var userEmail: String = ""
    private var userMobile: String = ""
    /**
     * Filled from the submitted form JSON by formDataSubmit; a product-type order fails with an
     * error while this is null or empty.
     */
    private var mapOrderDetails: Map<String, String>? = null

    /**
     * Milliseconds that formDataSubmit ignores further submissions after accepting one.
     */
    private val delaySubmitEnableTimeAfterClickOnce = 2000L

    // Blocks repeated form submissions until the delay above has passed
    private var formSubmitInProcess: Boolean = false

    /**
     * Every LiveData here is written with postValue, so the IO coroutines and any calling thread
     * can update it; observers see values on the main thread.
     */
    private val _createOrderResponseSharedLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    private val createOrderResponseSharedLiveData: LiveData<Resource<CreateOrderResponse>> = _createOrderResponseSharedLiveData

    private val _ticketSlotFormDetailsResponseLiveData =
        MutableLiveData<Resource<TicketSlotFormDetailsResponse>>()
    val ticketSlotFormDetailsResponse: LiveData<Resource<TicketSlotFormDetailsResponse>> =
        _ticketSlotFormDetailsResponseLiveData

    private val _childFragmentFinishedCallbackLiveData =
        MutableLiveData<Boolean>()
    private val childFragmentFinishedCallbackLiveData: LiveData<Boolean> =
        _childFragmentFinishedCallbackLiveData


    /**
     * Runs in its own coroutine, so the flag clears after the delay whether or not the order
     * request started with it has finished.
     */
    private suspend fun enableFormSubmitAfterDelay() {
        delay(delaySubmitEnableTimeAfterClickOnce)
        formSubmitInProcess = false
        Logger.e(TAG, "enableFormSubmitAfterDelay(), formSubmitInProcess : $formSubmitInProcess ")
    }

    /**
     * After this, a product-type createOrder posts an error until formDataSubmit stores a new map.
     */
    fun clearOrderDetailMap() {
        mapOrderDetails = null
    }

    /**
     * Null arguments keep the stored detail and name, so formDataSubmit can call this with the
     * stored fields.
     */
    fun createOrder(
        paymentOfferDetailResponseObj: PaymentOfferResponse?,
        offerNameStr: String?
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        offerNameStr?.let {
            offerName = it
        }
        paymentOfferDetailResponseObj?.let {
            paymentOfferDetailResponse = it
        }
        // Loading is posted before any validation, so observers always see Loading before the
        // error or result.
        _createOrderResponseSharedLiveData.postValue(Resource.Loading())
        try {
            // The -1 is only a starting value; a missing id returns early, and an id that fails to
            // convert throws into the catch below, posting the generic error.
            var couponId = -1
            var paymentOfferOrderCreateRequest: PaymentOfferCreateOrderRequest
            paymentOfferDetailResponse?.let { detail ->
                detail.id?.let {
                    couponId = it.toInt()
                } ?: run {
                    _createOrderResponseSharedLiveData.postValue(
                        Resource.ApiError(
                            ErrorResponse("Oops! Something went wrong")
                        )
                    )
                    return@launch
                }
                // Bundle offers send the order amount, or 0 when price details are missing, with
                // the coupon id; product offers send the form map; every other type sends the slot
                // and the user name, email and mobile.
                if (detail.couponType == PaymentOfferType.BUNDLE_OFFER.type) {
                    paymentOfferOrderCreateRequest =
                        DataUtils.getInstance().setPaymentOfferCreateOrderRequest(
                            detail.productDetails,
                            detail.details?.priceDetails?.orderAmount ?: 0,
                            couponId
                        )
                } else if (detail.couponType == PaymentOfferType.PRODUCT.type) {
                    // Covers both a form that was never submitted and one whose JSON parsed to no
                    // entries.
                    if (mapOrderDetails == null || (mapOrderDetails?.size ?: 0) < 1) {
                        _createOrderResponseSharedLiveData.postValue(
                            Resource.ApiError(
                                ErrorResponse("Oops! Something went wrong")
                            )
                        )
                        return@launch
                    } else {
                        paymentOfferOrderCreateRequest =
                            DataUtils.getInstance().setPaymentOfferCreateOrderRequest(
                                detail.productDetails,
                                mapOrderDetails
                            )
                    }
                } else {
                    paymentOfferOrderCreateRequest =
                        DataUtils.getInstance().setPaymentOfferCreateOrderRequest(
                            detail.productDetails,
                            slotSelected,
                            userName,
                            userEmail,
                            userMobile,
                            couponId
                        )
                }
                // getApiUrl gets the key "odpCreateOrder" and a default built from OMS_BASE_URL;
                // the same key selects the query map.
                val url = DataUtils.getApiUrl(
                    "odpCreateOrder",
                    UrlConstants.OMS_BASE_URL + "oms/order"
                )
                val responseGetUrl = paymentOfferCreateOrderUsecase.execute(
                    url,
                    paymentOfferOrderCreateRequest,
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("odpCreateOrder")
                )
                // Result types other than error and success post nothing, so Loading stays as the
                // last value observers received.
                when (responseGetUrl) {
                    is ApiResult.ApiGenericError -> {
                        _createOrderResponseSharedLiveData.postValue(
                            Resource.ApiError(
                                responseGetUrl.error
                            )
                        )
                    }

                    is ApiResult.ApiSuccess -> {
                        _createOrderResponseSharedLiveData.postValue(
                            Resource.Success(
                                responseGetUrl.value
                            )
                        )
                    }
                    else -> {}
                }
            } ?: run {
                // Reached when no offer detail was ever stored or passed in.
                _createOrderResponseSharedLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
                return@launch
            }

        } catch (e: Exception) {
            // Any exception, including network or conversion failures, ends as the same generic
            // ApiError, so observers never receive a thrown error.
            e.printStackTrace()
            _createOrderResponseSharedLiveData.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }

    /**
     * Throttle example: a call at 0 s is accepted, one at 1.5 s returns at once, one at 2.1 s is
     * accepted again.
     */
    fun formDataSubmit(formDataObjStr: String?) {
        Logger.e(
            TAG,
            "formDataSubmit(), formSubmitInProcess : $formSubmitInProcess "
        )
        if (formSubmitInProcess) return
        formSubmitInProcess = true

        // The stored map is replaced on each accepted call, even when parsing gives null.
        this.mapOrderDetails = KtxUtils.getMapFromKeyValueJsonString(
            formDataObjStr
        )
        // Passes the stored detail and name; createOrder keeps them as they are.
        createOrder(paymentOfferDetailResponse, offerName)

        // Launched separately so the reset does not wait for the order coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            enableFormSubmitAfterDelay()
        }
    }


    fun getChildFragmentFinishedCallbackLiveData(): LiveData<Boolean> {
        return childFragmentFinishedCallbackLiveData
    }

    fun getCreateOrderResponseSharedLiveData(): LiveData<Resource<CreateOrderResponse>> {
        return createOrderResponseSharedLiveData
    }

    fun getGemsModel(): GemsModel? {
        return gemsModel
    }

    fun getOfferName(): String {
        return offerName
    }

    /**
     * The path becomes the resolved base plus "/<offerName>/slotDetails", e.g. offer "gold" gives
     * ".../gold/slotDetails", so offerName must be set first.
     */
    fun getTicketSlotFormDetails(): Job = viewModelScope.launch(Dispatchers.IO) {
        _ticketSlotFormDetailsResponseLiveData.postValue(Resource.Loading())
        try {
            val url = DataUtils.getApiUrl(
                "paymentOfferSlot",
                UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment"
            ) + "/$offerName/slotDetails"
            val response = paymentOfferUseCase.getTicketSlotFormDetails(
                url,
                DataUtils.getInstance()
                    .getQueryMapIfEligible("paymentOfferSlot")
            )
            when (response) {
                is ApiResult.ApiGenericError -> {
                    _ticketSlotFormDetailsResponseLiveData.postValue(
                        Resource.ApiError(
                            response.error
                        )
                    )
                }

                is ApiResult.ApiSuccess -> {
                    _ticketSlotFormDetailsResponseLiveData.postValue(
                        Resource.Success(
                            response.value
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _ticketSlotFormDetailsResponseLiveData.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }

    /**
     * Reads the LiveData's current value, which updates only after a pending postValue has been
     * dispatched on the main thread.
     */
    fun getTicketSlotFormDetailsJsonStr(): String {
        try {
            return Gson().toJson(
                ticketSlotFormDetailsResponse.value?.data ?: return "{}"
            )
        } catch (e: JsonIOException) {
            // Serialization failures are recorded and logged, then fall through to "{}".
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.e(TAG, "getTicketSlotFormDetailsJsonStr(), JsonIOException : ${e.message} ")
        }
        return "{}"
    }

    /**
     * Returns "{}" when no profile response or nested user details are stored; otherwise copies
     * the parsed user and prime profile into the web-form model before serializing.
     */
    fun getUserDetailsJsonStr() : String{
        try {
            val userDetailsResponse = getUserDetailsResponse?.userDetailsResponse ?: return "{}"
            val userDetailsForWebForm: UserDetailsForWebForm = UserDetailsForWebForm()
            userDetailsForWebForm.setUserDetails(
                userDetailsResponse.parsedUser,
                userDetailsResponse.primeProfile
            )

            return Gson().toJson(userDetailsForWebForm)
        } catch (e: JsonIOException) {
            // Only JsonIOException is caught here; other exceptions propagate to the caller.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.e(TAG, "getUserDetailsJsonStr(), JsonIOException : ${e.message} ")
        }
        return "{}"
    }

    /**
     * A null name sends no event; the only property is the offer name, keyed by a string resource.
     */
    fun screenViewedEvent(eventName: String?) {
        eventName ?: return
        val eventProperties = HashMap<String, Any?>()
        eventProperties[app.getString(R.string.olp_name)] = offerName
        CommonEvent.fireClevertapEvent(
            app,
            eventName,
            eventProperties,
            getUserDetailsResponse
        )
    }

    /**
     * postValue lets this be called from any thread; the flag is simply relayed to observers.
     */
    fun setChildFragmentFinishedCallbackLiveData(isFinished: Boolean?) {
        _childFragmentFinishedCallbackLiveData.postValue(isFinished)
    }

    /**
     * Lets a caller push or reset the order state directly, e.g. to clear an old result before
     * observing again.
     */
    fun setCreateOrderResponseSharedLiveData(createOrderResponseResource: Resource<CreateOrderResponse>?) {
        _createOrderResponseSharedLiveData.postValue(createOrderResponseResource)
    }

    fun setGemsModel(gemsModel: GemsModel?) {
        this.gemsModel = gemsModel
    }

    fun setOfferName(offerName: String) {
        this.offerName = offerName
    }

    /**
     * Stored for a later createOrder call that receives a null detail, such as the one
     * formDataSubmit makes.
     */
    fun setPaymentOfferDetailResponse(paymentOfferDetailResponse: PaymentOfferResponse?) {
        Logger.d(
            TAG,
            "PaymentOfferSharedViewModel setPaymentOfferDetailResponse() : paymentOfferDetailResponse: $paymentOfferDetailResponse"
        )
        this.paymentOfferDetailResponse = paymentOfferDetailResponse
    }

    /**
     * Read only by the fallback request branch in createOrder.
     */
    fun setSelectedSlot(slotSelected: TicketingSlot) {
        this.slotSelected = slotSelected
    }

    /**
     * Also replaces the value that getTicketSlotFormDetailsJsonStr reads once it is dispatched.
     */
    fun setTicketSlotFormDetailsResponseLiveData(ticketSlotFormDetailsResponseResource: Resource<TicketSlotFormDetailsResponse>?) {
        _ticketSlotFormDetailsResponseLiveData.postValue(ticketSlotFormDetailsResponseResource)
    }

    /**
     * These values are read only by the fallback request branch in createOrder.
     */
    fun setUserDetails(userName: String, email: String, mobile: String) {
        this.userName = userName
        this.userEmail = email
        this.userMobile = mobile
    }

    /**
     * Also determines what getUserDetailsJsonStr returns and what user data goes with events.
     */
    fun setUserDetailsResponse(getUserDetailsResponse: GetUserDetailsResponse?) {
        Logger.d(
            TAG,
            "PaymentOfferSharedViewModel setUserDetailsResponse() : getUserDetailsResponse: $getUserDetailsResponse"
        )
        this.getUserDetailsResponse = getUserDetailsResponse
    }

    /**
     * This and the next two methods differ only in the event-name string resource passed to
     * screenViewedEvent.
     */
    fun slotSelectionScreenViewed() {
        screenViewedEvent(app.getString(R.string.slot_selection_viewed))
    }

    fun ticketDetailViewedEvent() {
        screenViewedEvent(app.getString(R.string.ticket_viewed))
    }

    fun userDetailViewedEvent() {
        screenViewedEvent(app.getString(R.string.user_detail_viewed))
    }
}
