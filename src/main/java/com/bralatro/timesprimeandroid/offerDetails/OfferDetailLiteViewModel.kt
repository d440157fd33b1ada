/*
 * Drives one offer's purchase flow and exposes every step's outcome as LiveData of Resource
 * values. It loads the offer and creates an order, then gets the payment gateway's order details
 * and posts the redirect metadata, with separate calls for the SDK init and the polling
 * configuration. Each network method posts Loading, checks connectivity, builds its URL from
 * DataUtils.getApiUrl plus path segments, and maps ApiResult to Success or ApiError. The calls
 * share state through earlier results: createOrderResponse supplies orderId and pgType, and
 * getOrderDetailJuspayResponse supplies transactionId. Polling of the order status then runs in
 * timed stages from the polling config until the stages run out, when PENDING is posted.
 */
package com.bralatro.timesprimeandroid.offerDetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreateSubsOrderUseCase
import app.usecase.InitJuspayUseCase
import app.usecase.OfferLiteUseCase
import app.usecase.PaymentOrderDetailUseCase
import app.usecase.PollingConfigUseCase
import app.usecase.PollingUseCase
import app.usecase.RedirectTransactionMetaUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.MicroCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.OrderStatus
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import `in`.juspay.services.HyperServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

/**
 * Network work runs on Dispatchers.IO and publishes with postValue, so observers get results on
 * the main thread and a read of .value right after a post can still return the previous value.
 */
class OfferDetailLiteViewModel(private val app:Application,
    private val offerLiteUseCase: OfferLiteUseCase,
    private val pollingUseCase: PollingUseCase,
    private val pollingConfigUsecase: PollingConfigUseCase,
    private val initJuspayUsecase: InitJuspayUseCase,
    private val getOrderDetailJuspayUsecase: PaymentOrderDetailUseCase,
    private val redirectJuspayUseCase: RedirectTransactionMetaUseCase,
    private val createOrderUsecase: CreateSubsOrderUseCase) : AndroidViewModel(app) {

    var offerName: String? = ""
    var orderId: String? = ""
    var subscriptionId: String? = ""
    var campaignId: String? = ""
    var campaignName: String? = ""
    /**
     * Holds the last offer-lite result; createOrder reads its details.orderAmount, so it should
     * hold Success before an order is created.
     */
    val offerLiteResponseLiveData = MutableLiveData<Resource<OfferLiteResponse?>>()
    var action: String? = ""
    val retryAttemptsLv = MutableLiveData<Int>()
    /**
     * The orderId and pgType in this result feed polling, order details, redirect and the
     * analytics payloads.
     */
    val createOrderResponse = MutableLiveData<Resource<CreateOrderResponse?>>()



    /**
     * Chooses which LiveData polling writes to: true routes results to singlePollingResponse,
     * false to pollingResponse, both while polling and for the final PENDING.
     */
    var pollOnce = false
    val singlePollingResponse = MutableLiveData<Resource<PollingResponse?>>()
    val pollingResponse = MutableLiveData<Resource<PollingResponse?>>()
    /**
     * Sent as the body of the redirect request built in redirectJuspay.
     */
    var juspayData: JSONObject? = null
    var lvUserDetailsResponse: GetUserDetailsResponse? = null
    val pollingConfigResponse = MutableLiveData<Resource<PollingConfigResponse?>>()
    val initJuspayResponse = MutableLiveData<Resource<InitJuspayResponse?>>()
    var paymentMode: String? = null
    var redirectFailureCounter = 0
    var redirectRetry = false
    val getOrderDetailJuspayResponse = MutableLiveData<Resource<PaymentOrderDetailResponse?>>()
    var screenName: String? = null
    /**
     * Holds the 30 000 ms timer from start15SecTimer, kept apart from job so that stopping one
     * does not stop the other.
     */
    private var timer: Job? = null
    val timerCallback = MutableLiveData<Unit>()
    var hyperInstance: HyperServices? = null
    val redirectJuspayResponse = MutableLiveData<Resource<RedirectTransactionMetaResponse?>>()
    var appliedGC: String? = null

    /**
     * Holds the coroutine of the polling stage now running; each stage replaces it when it starts
     * the next one, so cancelling it stops the current stage and every later one.
     */
    private var job: Job? = null
    /**
     * Runs action after delayMillis, then repeats it every repeatMillis while the iteration
     * counter stays at or below maxRuns. With maxRuns 3 and repeatMillis 500, action runs four
     * times, 500 ms apart, before onFinish.
     * With repeatMillis of zero or less, action runs once.
     */
    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        maxRuns: Long = Long.MAX_VALUE,
        action: suspend () -> Unit,
        onFinish: suspend () -> Unit
    ) = viewModelScope.launch {
        var iterator: Long = 0
        delay(delayMillis)
        while (iterator <= maxRuns) {
            action()
            if (repeatMillis <= 0) break
            iterator++
            delay(repeatMillis)
        }
        // onFinish comes one more repeatMillis after the last action, because the loop delays
        // before it checks the counter again. With maxRuns 3 and repeatMillis 500 the actions run
        // at 0, 500, 1000 and 1500 ms and onFinish at 2000 ms. If the coroutine is cancelled
        // during any delay, onFinish does not run.
        onFinish()
    }

    /**
     * Polls the order status once and posts the outcome to pollingResponse. It returns a Deferred
     * so that the polling timer can await each request before it schedules the next.
     * ApiErrorString and ApiTooManyRequestsError post nothing, so the LiveData stays at Loading
     * until the next poll.
     */
    private suspend fun pollingAsync() = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingAsync request")
        pollingResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)){
                    Logger.debug("pollingAsync apiResult general failure")
                    pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@async
                }
                // The order id comes from the last createOrder result, so polling has to start
                // only after createOrderResponse holds Success.
                val orderId = createOrderResponse.value?.data?.orderId
                if (orderId == null){
                    Logger.debug("pollingAsync apiResult internet lost")
                    pollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@async
                }
                // The URL is the configured or default status base, followed by a slash and the
                // order id.
                val apiUrl = "${DataUtils.getApiUrl("pollingPayments",UrlConstants.POLL_BASE_URL+"poll/v1/orderStatus/")}/${createOrderResponse.value?.data?.orderId}"
                val query = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(apiUrl,query)
                Logger.debug("pollingAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiSuccess -> pollingResponse.postValue(Resource.Success(apiResult.value))
                    is ApiResult.ApiGenericError -> pollingResponse.postValue(Resource.ApiError(apiResult.error))
                    is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
                }

            }catch (ex:Exception){
                Logger.debug("pollingAsync apiResult general failure $ex")
                ex.printStackTrace()
                pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
    }

    /**
     * Works like pollingAsync, including the same checks and URL, but it posts to
     * singlePollingResponse. callPollingRequest picks it when pollOnce is true.
     */
    private suspend fun pollingOnceAsync() = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingOnceAsync request")
        singlePollingResponse.postValue(Resource.Loading())

            try {
                if (!KtxUtils.isNetworkAvailable(app)){
                    Logger.debug("pollingOnceAsync apiResult general failure")
                    singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@async
                }
                val orderId = createOrderResponse.value?.data?.orderId
                if (orderId == null){
                    Logger.debug("pollingOnceAsync apiResult internet lost")
                    singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@async
                }
                val apiUrl = "${DataUtils.getApiUrl("pollingPayments",UrlConstants.POLL_BASE_URL+"poll/v1/orderStatus/")}/${createOrderResponse.value?.data?.orderId}"
                val query = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(apiUrl,query)

                Logger.debug("pollingOnceAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiSuccess -> singlePollingResponse.postValue(Resource.Success(apiResult.value))
                    is ApiResult.ApiGenericError -> singlePollingResponse.postValue(Resource.ApiError(apiResult.error))
                    is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
                }

            }catch (ex:Exception){
                Logger.debug("pollingOnceAsync apiResult general failure ${ex.message}")

                ex.printStackTrace()
                singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
    }

    /**
     * Posts a synthetic PENDING result with its second argument set to true once every polling
     * stage has run. It keeps the userDisplayMessage from the latest result on the same LiveData,
     * which is null if no poll has succeeded.
     */
    internal fun redirectToPending() {
        if(pollOnce) {
            val singlePollingResponse = PollingResponse(
                "PENDING",
                true,
                singlePollingResponse.value?.data?.userDisplayMessage
            )
            this.singlePollingResponse.postValue(Resource.Success(singlePollingResponse))
        }else{
            val singlePollingResponse = PollingResponse(
                "PENDING",
                true,
                pollingResponse.value?.data?.userDisplayMessage
            )
            pollingResponse.postValue(Resource.Success(singlePollingResponse))
        }
    }

    /**
     * Runs polling stage count from the orderStatus list: each stage repeats a poll every
     * intervalMs, and its onFinish starts stage count + 1. Stage 0 is given pollCount + 1 as
     * maxRuns and later stages pollCount, so stage 0 polls pollCount + 2 times and each later
     * stage pollCount + 1 times.
     */
    internal fun callPollingRequest(count:Int, initialDelay:Long = 0, orderStatus: List<OrderStatus?>?){

        // A null or empty list counts as zero stages, so it goes straight to redirectToPending.
        val len = orderStatus?.size ?: 0
        if(count < len){
            // A missing intervalMs or pollCount becomes 0; an interval of 0 makes that stage poll
            // once. Example: stages {2000 ms, 3} and {5000 ms, 2} poll 5 times 2000 ms apart and
            // then 3 times 5000 ms apart, and after the last stage PENDING is posted.
            val interval = orderStatus?.get(count)?.intervalMs ?: 0
            val maxTimeout = orderStatus?.get(count)?.pollCount ?: 0

            Logger.debug("PAYMENT_VIEW_MODEL Interval $interval")
            Logger.debug("PAYMENT_VIEW_MODEL Poll Count $maxTimeout")

            // The result is assigned to job, so stopPollingScheduler and onCleared cancel the
            // stage that is running now.
            job = startCoroutineTimer(initialDelay, interval.toLong(), (if(count == 0) maxTimeout+1 else maxTimeout).toLong(),{
                Logger.debug("PAYMENT_VIEW_MODEL HIT")
                if(!pollOnce){
                    val pollingAsync = pollingAsync()
                    pollingAsync.await()
                }else{
                    val pollingOnceAsync = pollingOnceAsync()
                    pollingOnceAsync.await()
                }

        },{
               // Only the first stage uses initialDelay; later stages begin as soon as the
               // previous stage's final delay ends.
               callPollingRequest(count + 1, orderStatus = orderStatus)
            })

        }else{
            // Reached after the last stage, or at once when the list has no stages.
            Logger.debug("PAYMENT_VIEW_MODEL - Completed")
            redirectToPending()

        }
    }


    /**
     * Get the offer details from OfferLite api
     */

    fun getOfferDetails() = viewModelScope.launch(Dispatchers.IO){
        offerLiteResponseLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)){
                offerLiteResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }

            // offerName is added as the last path segment, so it must be set before this call.
            val apiUrl = "${DataUtils.getApiUrl("offerLite",UrlConstants.GW_NC_BASE_URL+"OfferLite")}/$offerName"
            val query = DataUtils.getInstance().getQueryMapIfEligible("offerLite")
            val apiResult = offerLiteUseCase.execute(apiUrl, query)

            // A generic error becomes an ErrorResponse that repeats the server's userMessage, or
            // the generic text when it has none, with code "0". ApiErrorString and
            // ApiTooManyRequestsError leave the LiveData at Loading.
            when (apiResult) {
                is ApiResult.ApiSuccess ->  offerLiteResponseLiveData.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError -> offerLiteResponseLiveData.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.userMessage ?: "Oops! Something went wrong", "0", apiResult.error?.userMessage ?: "Oops! Something went wrong")))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            offerLiteResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Create order for the particular offer
     */
    fun createOrder( productDetails: Map<String, String>?) = viewModelScope.launch(Dispatchers.IO) {
        createOrderResponse.postValue(Resource.Loading())
        try{
            // The order amount is read from offerLiteResponseLiveData when the coroutine runs. If
            // no offer Success is present then, the request gets a null amount.
            val requestBody: MicroCreateOrderRequest = DataUtils.getInstance().setMicroCreateOrderRequest(productDetails, appliedGC, offerLiteResponseLiveData.value?.data?.details?.orderAmount)
            val apiUrl = DataUtils.getApiUrl("odpCreateOrder",UrlConstants.OMS_BASE_URL+"oms/order")
            val query = DataUtils.getInstance().getQueryMapIfEligible("odpCreateOrder")
            val apiResult = createOrderUsecase.execute(apiUrl,requestBody,query)
            when (apiResult) {
                is ApiResult.ApiSuccess -> createOrderResponse.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError ->  createOrderResponse.postValue(Resource.ApiError(apiResult.error))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            createOrderResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Lets a caller supply offer data it already has instead of calling getOfferDetails; the post
     * is applied later on the main thread, so createOrder should not be called straight after
     * this.
     */
    fun setOfferLiteResponseLiveData(data: OfferLiteResponse) {
        offerLiteResponseLiveData.postValue(Resource.Success(data))
    }


    /**
     * Starts polling at stage 0 with no initial delay. Call it after createOrder has succeeded,
     * and normally after pollingConfig has finished.
     */
    fun startPolling() {
        // The server config is used only when it has a non-empty orderStatus list. Otherwise, for
        // example while it is loading, after an error or when the list is empty, the fallback from
        // KtxUtils.getPollingConfig is used.
        if(pollingConfigResponse.value?.data?.orderStatus != null && !pollingConfigResponse.value?.data?.orderStatus.isNullOrEmpty()) {
            val orderStatus = pollingConfigResponse.value?.data?.orderStatus
            callPollingRequest(0, 0, orderStatus)
        }else{
            callPollingRequest(0, 0, KtxUtils.getPollingConfig())
        }
    }

    /**
     * Cancelling job stops the current stage; because the next stage is only started from that
     * stage's onFinish, no later stage starts.
     */
    fun stopPollingScheduler(){
        job?.cancel()
    }

    /**
     * Waits 30 000 ms and then signals timerCallback. It runs on Dispatchers.Main because
     * LiveData.value may only be set on the main thread. The timer runs in viewModelScope, so it
     * is cancelled by stopTimer, by a restart, or when the view model is cleared.
     */
    fun start15SecTimer() {
        timer?.cancel()
        timer = viewModelScope.launch(Dispatchers.Main) {
            delay(30000)
            timerCallback.value = Unit
            Logger.debug("Timer completed")
        }
    }

    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Gets the payment gateway's order details for the created order. The transactionId in the
     * result is what redirectJuspay needs next.
     */
    fun getOrderDetailJuspay() = viewModelScope.launch(Dispatchers.IO){
        getOrderDetailJuspayResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)){
                getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@launch
            }
            val orderId = createOrderResponse.value?.data?.orderId
            if (orderId == null){
                getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // The path ends in pgType and orderId; when createOrderResponse has no pgType, the
            // segment "juspay" is used.
            val apiUrl = "${DataUtils.getApiUrl("processJuspay",
                UrlConstants.GW_NC_BASE_URL+"paymentsv2/external/v1/order-details/")}/${createOrderResponse.value?.data?.pgType
                ?: "juspay"}/${createOrderResponse.value?.data?.orderId}"
            val query = DataUtils.getInstance().getQueryMapIfEligible("processJuspay")
            val apiResult = getOrderDetailJuspayUsecase.execute(apiUrl,query)
            when (apiResult) {
                is ApiResult.ApiSuccess -> getOrderDetailJuspayResponse.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError -> getOrderDetailJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Sends juspayData to the gateway redirect endpoint for the transaction in
     * getOrderDetailJuspayResponse, so it must run after getOrderDetailJuspay has posted Success.
     */
    fun redirectJuspay() = viewModelScope.launch(Dispatchers.IO){
        redirectJuspayResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)){
                redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val transactionId = getOrderDetailJuspayResponse.value?.data?.transactionId
            if (transactionId == null){
                redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // Built from the same pgType fallback as getOrderDetailJuspay, followed by the
            // transactionId checked above.
            val apiUrl = "${DataUtils.getApiUrl("redirectTransactionMeta",UrlConstants.GW_NC_BASE_URL+"paymentsv2/external/v1/redirect/app/")}/${createOrderResponse.value?.data?.pgType ?: "juspay"}/${getOrderDetailJuspayResponse.value?.data?.transactionId}"
            val requestBody = RedirectTransactionMetaRequest(juspayData)
            val query = DataUtils.getInstance().getQueryMapIfEligible("redirectTransactionMeta")
            val apiResult = redirectJuspayUseCase.execute(requestBody,apiUrl,query)
            when (apiResult) {
                is ApiResult.ApiSuccess -> redirectJuspayResponse.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError -> redirectJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Loads the staged polling schedule that startPolling reads from pollingConfigResponse.
     */
    fun pollingConfig() = viewModelScope.launch(Dispatchers.IO){
        pollingConfigResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)){
                Logger.error("initJustPay apiResult INTERNET_LOST")
                pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val apiUrl = DataUtils.getApiUrl( "pollingConfig", UrlConstants.GW_C_BASE_URL+"mdm/payments/slot-data/pollConfig")
            val query = DataUtils.getInstance().getQueryMapIfEligible("pollingConfig")
            val apiResult = pollingConfigUsecase.execute(apiUrl,query)
            when (apiResult) {
                is ApiResult.ApiSuccess -> pollingConfigResponse.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError -> pollingConfigResponse.postValue(Resource.ApiError(apiResult.error))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            Logger.error("initJustPay apiResult ${ex.message}")
            pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Calls the gateway SDK init endpoint with no order data, so it can run before an order
     * exists; observers read the result from initJuspayResponse.
     */
    fun initJustPayBackend() = viewModelScope.launch(Dispatchers.IO){
        initJuspayResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)){
                Logger.error("initJustPay apiResult INTERNET_LOST")
                initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val apiUrl = DataUtils.getApiUrl( "initJuspay", UrlConstants.GW_NC_BASE_URL+"paymentsv2/external/v1/sdk/init/juspay")
            val query = DataUtils.getInstance().getQueryMapIfEligible("initJuspay")
            val apiResult = initJuspayUsecase.execute(apiUrl,query)
            when (apiResult) {
                is ApiResult.ApiSuccess -> initJuspayResponse.postValue(Resource.Success(apiResult.value))
                is ApiResult.ApiGenericError -> initJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> Unit
            }

        }catch (ex:Exception){
            ex.printStackTrace()
            Logger.error("initJustPay apiResult ${ex.message}")
            initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Reports the chosen paymentMode, with missing values sent as the text "NULL". The same
     * payload map goes to the analytics call first and then to the AppsFlyer send.
     */
    fun paymentModeEvent(targetOfferName: String?, payableAmount: String?) {
        val payload = HashMap<String, Any?>()
        payload[app.getString(R.string.page_title)] = "juspay_Screen"
        payload[app.getString(R.string.event_category)] = "payment_mode_selected"
        payload[app.getString(R.string.event_action)] = paymentMode ?: "NULL"
        payload[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        payload[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName?: "NULL"
        payload["pg_amount"] = payableAmount ?: "NULL"
        payload["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"
        payload["mode_selected"] = paymentMode ?: "NULL"
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_PAYMENT_MODE_SELECTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.PAYMENT_OFFER_OLP_DETAIL,
            BralaTroConstants.OLP_SOURCE,
            lvUserDetailsResponse,
            payload
        )
        // These two keys are put into the map only after the analytics call returns, so they are
        // present when the AppsFlyer send runs.
        payload["prime_profile"] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
        payload["user_variant"] = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
        CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, Event.EVENT_PAYMENT_MODE_SELECTED.oldName, payload,app)
    }
    /**
     * Reports that the payment selection page was viewed, using one payload for three sends;
     * screenName is used as the source and is empty when unset.
     */
    fun paymentScreenEvent(targetOfferName: String?, payableAmount: String?) {
        val payload = HashMap<String, Any?>()
        payload[app.getString(R.string.page_title)] = "juspay_Screen"
        payload[app.getString(R.string.event_category)] = "payment_selection_page_viewed"
        payload[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        payload[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName?: "NULL"
        payload["pg_amount"] = payableAmount ?: "NULL"
        payload["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"
        payload["prime_profile"] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
        payload["user_variant"] = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
        CommonEvent.fireAnalyticsEvent(app, Event.CDP_PAGE_VIEWED, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, PageTemplate.PAYMENT_SELECTION_PAGE, screenName ?: "", lvUserDetailsResponse, payload)
        CommonEvent.fireClevertapEvent(app, Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName, payload,lvUserDetailsResponse)
        CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName, payload,app)
    }

    /**
     * Reports the payment outcome to CleverTap under a success, pending or failure event name. A
     * paymentStatus other than SUCCESS, PENDING or FAILURE sends nothing.
     */
    fun gratifyEvent(paymentStatus: String, targetOfferName: String?, payableAmount: String?) {
        val payload = HashMap<String, Any?>()
        payload["payable_amount"] = payableAmount
        payload[app.getString(R.string.event_category)] = app.getString(R.string.payment_checkout)
        // When the user details have no prime profile, the cached value from DataUtils is used.
        payload[app.getString(R.string.event_action)] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile ?: DataUtils.getInstance().cachedPrimeProfile
        payload["mode_selected"] = paymentMode ?: "NULL"
        payload[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        payload[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName?: "NULL"
        payload["order_id"] = (createOrderResponse.value?.data?.orderId ?: "NULL")
        // Only SUCCESS also sends to AppsFlyer, after prime_profile and user_variant are added to
        // the map that CleverTap already received.
        when (paymentStatus) {
            "SUCCESS" -> {
                CommonEvent.fireClevertapEvent(app, app.getString(R.string.payment_successful_frontend), payload,lvUserDetailsResponse)
                payload["prime_profile"] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
                payload["user_variant"] = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
                CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, app.getString(R.string.payment_successful_frontend), payload,app)
            }
            "PENDING" -> CommonEvent.fireClevertapEvent(app, app.getString(R.string.payment_pending_frontend), payload,lvUserDetailsResponse)
            "FAILURE" -> CommonEvent.fireClevertapEvent(app, app.getString(R.string.payment_failed_frontend), payload,lvUserDetailsResponse)
        }
    }
    /**
     * Cancels the polling stage held in job when the view model is cleared; the other coroutines
     * run in viewModelScope, which the view model cancels on clearing.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
