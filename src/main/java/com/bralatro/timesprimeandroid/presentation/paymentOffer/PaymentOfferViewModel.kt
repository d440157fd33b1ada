/*
 * Drives a payment-offer screen: it loads offer details and per-user CTA data, asks the payment
 * backend to set up the payment SDK, fetches order details, posts redirect metadata, polls order
 * status in timed stages and fires analytics events. Each network call runs in viewModelScope on
 * the IO dispatcher. It posts Loading first, then a Success or ApiError Resource to its own
 * LiveData. Later calls read earlier results straight from LiveData values: polling and order
 * detail need the order id in createOrderResponse, and the redirect needs the transaction id from
 * the order-detail result. The offer-detail and CTA fetches share two flags, so the CTA is
 * published only after both have succeeded.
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
import app.usecase.InitJuspayUseCase
import app.usecase.PaymentOfferCtaUseCase
import app.usecase.PaymentOfferDetailUseCase
import app.usecase.PaymentOfferOrderUseCase
import app.usecase.PaymentOrderDetailUseCase
import app.usecase.PollingConfigUseCase
import app.usecase.PollingUseCase
import app.usecase.RedirectTransactionMetaUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.OrderStatus
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCtaForUserResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.data.model.TicketingSlot
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import `in`.juspay.services.HyperServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

/**
 * Holds one use case per endpoint and hands each one a URL and a query map. Results are exposed as
 * Resource values, so observers can tell loading, success and error apart. Most plain var fields
 * are state that callers set and that is read when URLs and event maps are built.
 */
class PaymentOfferViewModel(private val app: Application, private val offerLiteUseCase: PaymentOfferDetailUseCase, private val paymentOfferCtaUseCase: PaymentOfferCtaUseCase, private val pollingUseCase: PollingUseCase, private val pollingConfigUsecase: PollingConfigUseCase, private val initJuspayUsecase: InitJuspayUseCase, private val getOrderDetailJuspayUsecase: PaymentOrderDetailUseCase, private val redirectJuspayUseCase: RedirectTransactionMetaUseCase, private val paymentOfferCreateOrderUsecase: PaymentOfferOrderUseCase) : AndroidViewModel(app) {
    /**
     * Written only by getPaymentOfferDetails; callers observe it through the read-only
     * lvPaymentOfferDetailResponse.
     */
    private val _lvPaymentOfferDetailResponse = MutableLiveData<Resource<PaymentOfferResponse>>()
    var lvPaymentOfferDetailResponse: LiveData<Resource<PaymentOfferResponse>> = _lvPaymentOfferDetailResponse
    /**
     * Set true only after a detail fetch succeeds, and reset to false at the start of each online
     * detail fetch. The CTA fetch reads it from another IO coroutine, which is why it is volatile.
     */
    @Volatile
    var paymentOfferResponseSuccess = false

    val retryAttemptsLv = MutableLiveData<Int>()
    /**
     * Filled through setCreateOrderResponse. Its orderId gates polling and the order-detail call,
     * and its pgType picks the gateway path segment for order detail and redirect, falling back to
     * juspay.
     */
    val createOrderResponse = MutableLiveData<Resource<CreateOrderResponse>>()
    /**
     * Polling results land here when pollOnce is true and in pollingResponse otherwise;
     * redirectToPending follows the same choice.
     */
    val singlePollingResponse = MutableLiveData<Resource<PollingResponse>>()
    val pollingResponse = MutableLiveData<Resource<PollingResponse>>()
    val pollingConfigResponse = MutableLiveData<Resource<PollingConfigResponse>>()
    val initJuspayResponse = MutableLiveData<Resource<InitJuspayResponse>>()
    val getOrderDetailJuspayResponse = MutableLiveData<Resource<PaymentOrderDetailResponse>>()
    val timerCallback = MutableLiveData<Unit>()
    val redirectJuspayResponse = MutableLiveData<Resource<RedirectTransactionMetaResponse>>()
    /**
     * Nothing in this class assigns it; redirectJuspay only reads it and wraps it in
     * RedirectTransactionMetaRequest as the request body.
     */
    var juspayData: JSONObject? = null
    /**
     * Handle to the pending delay in start15SecTimer, kept so that a new start or stopTimer can
     * cancel it.
     */
    private var timer: Job? = null
    /**
     * Holds the timer of the current polling stage only. Each stage replaces it, so
     * stopPollingScheduler and onCleared cancel whichever stage is running.
     */
    private var job: Job? = null
    var redirectFailureCounter = 0
    var redirectRetry = false
    private val _lvPaymentOfferCta = MutableLiveData<Resource<PaymentOfferCtaForUserResponse>>()
    var lvPaymentOfferCta: LiveData<Resource<PaymentOfferCtaForUserResponse>> = _lvPaymentOfferCta
    /**
     * The last CTA result, held until the offer detail has also succeeded; it is cleared to null
     * when a new online CTA fetch starts.
     */
    var ctaForUserResponse: PaymentOfferCtaForUserResponse? = null
    /**
     * Counterpart of paymentOfferResponseSuccess for the CTA fetch, read by getPaymentOfferDetails
     * from another IO coroutine.
     */
    @Volatile
    var userCtaResponseSuccess = false

    var action: String? = ""
    var hyperInstance: HyperServices? = null

    /**
     * Selects the LiveData that polling and redirectToPending write: singlePollingResponse when
     * true, pollingResponse when false.
     */
    var pollOnce: Boolean = false
    var offerName: String? = ""
    var orderId: String? = ""
    var subscriptionId: String? = ""
    var userEmail: String? = ""
    var userName: String? = ""
    var userMobile: String? = ""
    var paymentOfferType: String? = ""
    /**
     * The event methods send the text NULL while this is unset.
     */
    var paymentMode: String? = null
    private val _slotSelected = MutableLiveData<TicketingSlot>()
    val slotSelected: LiveData<TicketingSlot> = _slotSelected

    var offerDetilResponse: PaymentOfferResponse? = null
    var screenName: String? = null
    var appliedGC: String? = null
    /**
     * Source of user properties for every event. When it is null, gratifyEvent falls back to the
     * cached prime profile.
     */
    var lvUserDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Runs one polling stage, where count indexes orderStatus, then chains the next stage from the
     * finish callback. Once the list is used up it posts the pending result. A missing intervalMs
     * or pollCount counts as 0, and an interval of 0 makes the stage poll once.
     */
    internal fun callPollingRequest(count: Int, initialDelay: Long = 0, orderStatus: List<OrderStatus>?) {
        val pollingMaxCount = orderStatus?.size ?: 0
        if (count < pollingMaxCount) {
            val interval = orderStatus?.get(count)?.intervalMs?.toLong() ?: 0
            val pollCount = (orderStatus?.get(count)?.pollCount?.toLong() ?: 0)
            Logger.debug("PAYMENT_VIEW_MODEL Interval " + interval.toString())
            Logger.debug("PAYMENT_VIEW_MODEL Poll Count " + pollCount.toString())
            // Stage 0 gets one extra run. With stages (2000 ms, 3) and (5000 ms, 2), and ignoring
            // request time, stage 0 polls at about 0, 2, 4 and 6 s and ends near 8 s. Stage 1 then
            // polls at about 8 and 13 s and ends near 18 s. redirectToPending follows because
            // count + 1 equals the list size of 2.
            job = startCoroutineTimer(initialDelay, interval, if (count == 0) pollCount + 1 else pollCount, {
                Logger.debug("PAYMENT_VIEW_MODEL HIT")
                // Each run awaits its request, so the interval delay starts only after the
                // response. The deferred is a child of viewModelScope, not of the timer job, so
                // cancelling job stops later runs but does not cancel a request already sent.
                if (!pollOnce) pollingAsync().await()
                else pollingOnceAsync().await()
            }, {
                // Runs inside the finished stage's coroutine. The next stage is a new
                // viewModelScope launch with no initial delay, and it is stored in job before this
                // coroutine ends.
                if (count + 1 < pollingMaxCount) callPollingRequest(count + 1, orderStatus = orderStatus)
                else redirectToPending()
            })
        } else {
            // The chain never passes an out-of-range count, so this branch is reached only when a
            // caller does, for example 0 with a null or empty list.
            Logger.debug("PAYMENT_VIEW_MODEL - Completed")
            redirectToPending()
        }
    }

    // polling
    private suspend fun pollingAsync() = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingAsync request")
        // These posts come from an IO thread, so if Loading and the result are both posted before
        // the main thread runs, observers see only the later one.
        pollingResponse.postValue(Resource.Loading())
        try {
            // With no network this path posts the generic message; a missing order id posts
            // INTERNET_LOST.
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.debug("pollingAsync apiResult general failure")
                pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            } else if (createOrderResponse.value?.data?.orderId == null) {
                Logger.debug("pollingAsync apiResult internet lost")
                pollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                // The URL is the configured pollingPayments endpoint, or the default poll path,
                // followed by a slash and the order id.
                val url = DataUtils.getApiUrl("pollingPayments",UrlConstants.POLL_BASE_URL + "poll/v1/orderStatus/") + "/" + createOrderResponse.value?.data?.orderId
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(url, queryMap)
                Logger.debug("pollingAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        pollingResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        pollingResponse.postValue(Resource.Success(response))
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the network check, URL building or use case becomes the generic
            // error. The deferred still completes normally, so the awaiting stage keeps running.
            Logger.debug("pollingAsync apiResult general failure $e")
            e.printStackTrace()
            pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    // polling
    private suspend fun pollingOnceAsync() = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingOnceAsync request")
        // Matches pollingAsync step for step but writes to singlePollingResponse, which
        // callPollingRequest uses when pollOnce is true.
        singlePollingResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.debug("pollingOnceAsync apiResult general failure")
                singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            } else if (createOrderResponse.value?.data?.orderId == null) {
                Logger.debug("pollingOnceAsync apiResult internet lost")
                singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                val url = DataUtils.getApiUrl("pollingPayments",UrlConstants.POLL_BASE_URL + "poll/v1/orderStatus/") + "/" + createOrderResponse.value?.data?.orderId
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(url, queryMap)
                Logger.debug("pollingOnceAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        singlePollingResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        singlePollingResponse.postValue(Resource.Success(response))
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            Logger.debug("pollingOnceAsync apiResult general failure " + e.message)
            e.printStackTrace()
            singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Posts a synthetic PENDING result to whichever LiveData pollOnce selects. It carries over the
     * userDisplayMessage from that LiveData's last dispatched value, or null if there is none.
     */
    internal fun redirectToPending() {
        if (pollOnce) {
            singlePollingResponse.postValue(Resource.Success(PollingResponse("PENDING", true, singlePollingResponse.value?.data?.userDisplayMessage)))
        } else {
            pollingResponse.postValue(Resource.Success(PollingResponse("PENDING", true, pollingResponse.value?.data?.userDisplayMessage)))
        }
    }

    // Waits delayMillis, runs action up to maxRuns times every repeatMillis, then runs onFinish
    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        maxRuns: Long = Long.MAX_VALUE,
        action: suspend () -> Unit,
        onFinish: suspend () -> Unit
    ) = viewModelScope.launch {
        // The whole timer is one viewModelScope coroutine. Cancelling the returned job during any
        // delay or awaited action ends it without running onFinish.
        delay(delayMillis)
        if (repeatMillis > 0) {
            var runs = 0L
            // maxRuns counts runs here. With repeatMillis 2000 and maxRuns 4, the runs start
            // at about 0, 2, 4 and 6 s, and onFinish follows about 8 s in, since a delay also
            // comes after the last run.
            while (runs < maxRuns) {
                action()
                runs++
                delay(repeatMillis)
            }
        } else {
            // A repeatMillis of zero or less runs the action exactly once and ignores maxRuns.
            action()
        }
        // Runs in the same coroutine as the loop, so a stage chained from here starts only after
        // this stage's final delay.
        onFinish()
    }

    /**
     * Called by getPaymentOfferDetails after it succeeds. It publishes the stored CTA only if the
     * CTA fetch has already succeeded, so whichever of the two fetches finishes second releases
     * it.
     */
    fun checkUserCtaResponseIsSuccess() {
        if (userCtaResponseSuccess) {
            ctaForUserResponse?.let {
                _lvPaymentOfferCta.postValue(Resource.Success(it))
            }
        }
    }

    /**
     * Called by the CTA fetch after it succeeds. It checks the detail flag but publishes the same
     * ctaForUserResponse, so the CTA reaches lvPaymentOfferCta only once both results are in.
     */
    fun checkOfferDetailResponseIsSuccess() {
        if (paymentOfferResponseSuccess) {
            ctaForUserResponse?.let {
                _lvPaymentOfferCta.postValue(Resource.Success(it))
            }
        }
    }

    /**
     * Posts Loading and, on success, stores the result without posting it; Success reaches
     * lvPaymentOfferCta only through the two check methods.
     */
    fun getPaymentOfferCtaForUser() = viewModelScope.launch(Dispatchers.IO) {
        _lvPaymentOfferCta.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvPaymentOfferCta.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                // Cleared before the request so that a detail success arriving in the meantime
                // cannot publish the previous CTA.
                userCtaResponseSuccess = false
                ctaForUserResponse = null

                val orderAndSubscriptionID = DataUtils.getInstance().getQueryParamStrForOrderAndSubscriptionID(orderId, subscriptionId)
                // A non-empty helper result s becomes ?s, and an empty one adds no query at all.
                val params = if (TextUtils.isEmpty(orderAndSubscriptionID)) "" else "?$orderAndSubscriptionID"

                // The path is the configured endpoint, a slash, offerName and /userDetails,
                // followed by the optional query.
                val url = DataUtils.getApiUrl("paymentOfferCta", UrlConstants.GW_NC_BASE_URL + "prime/prime/offers/payment") + "/" + this@PaymentOfferViewModel.offerName + "/userDetails" + params

                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("paymentOfferCta")
                val apiResult = paymentOfferCtaUseCase.execute(url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        // Both the message field and the display field use the server's
                        // userMessage when present and the generic text otherwise; the middle
                        // argument is the string 0.
                        _lvPaymentOfferCta.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.userMessage
                                ?: "Oops! Something went wrong", "0", apiResult.error?.userMessage
                                ?: "Oops! Something went wrong")))
                    }
                    is ApiResult.ApiSuccess -> {
                        userCtaResponseSuccess = true
                        ctaForUserResponse = apiResult.value
                        checkOfferDetailResponseIsSuccess()
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            _lvPaymentOfferCta.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Follows the same pattern as the CTA fetch. On success it stores the response, records
     * couponType as paymentOfferType, posts Success and then checks whether the CTA can be
     * published.
     */
    fun getPaymentOfferDetails(variantId: Int?) = viewModelScope.launch(Dispatchers.IO) {
        _lvPaymentOfferDetailResponse.postValue(Resource.Loading()) //Loading state
        try {
            if (!KtxUtils.isNetworkAvailable(app)) { //Checking for internet Connection
                _lvPaymentOfferDetailResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                // Reset first so that a CTA success during this request does not pair with a stale
                // detail result.
                paymentOfferResponseSuccess = false
                offerDetilResponse = null
                // variantId is turned into text by the string template before the helper sees it,
                // and the ? separator is always appended after offerName.
                val url = DataUtils.getApiUrl("paymentOffer", UrlConstants.GW_C_BASE_URL + "prime/prime/offers/payment") + "/" + offerName +
                        "?" + DataUtils.getInstance().getQueryParamIfNotEmpty("variantId", "$variantId")
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("paymentOffer")
                val apiResult = offerLiteUseCase.execute(url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        _lvPaymentOfferDetailResponse.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.userMessage
                                ?: "Oops! Something went wrong", "0", apiResult.error?.userMessage
                                ?: "Oops! Something went wrong")))
                    }
                    is ApiResult.ApiSuccess -> {
                        offerDetilResponse = apiResult.value
                        paymentOfferResponseSuccess = true
                        paymentOfferType = apiResult.value.couponType
                        _lvPaymentOfferDetailResponse.postValue(Resource.Success(apiResult.value))
                        checkUserCtaResponseIsSuccess()
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            _lvPaymentOfferDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Fires timerCallback once, 30000 ms after the call. The job runs in viewModelScope, so it
     * ends when the view model is cleared; a new call cancels the earlier job first.
     */
    fun start15SecTimer() {
        this.timer?.cancel()
        this.timer = viewModelScope.launch(Dispatchers.Main) {
            delay(30000)
            // Assigned with value rather than postValue, since this coroutine runs on the Main
            // dispatcher, where setValue is allowed.
            timerCallback.value = Unit
            Logger.debug("Timer completed")
        }
    }

    /**
     * Cancels the pending delay so timerCallback does not fire; does nothing when no timer was
     * started.
     */
    fun stopTimer() {
        this.timer?.cancel()
    }

    /**
     * Cancels only the running stage's timer, so no later stage and no pending result follow. A
     * request that timer was already awaiting is not cancelled and can still post its result.
     */
    fun stopPollingScheduler() {
        this.job?.cancel()
    }

    /**
     * Prefers the server's stage list, which is seen only once pollingConfig's result has been
     * dispatched; a null or empty list falls back to KtxUtils.getPollingConfig(). Both paths start
     * at stage 0 with no initial delay.
     */
    fun startPolling() {
        var pollingEvent = pollingConfigResponse.value?.data?.orderStatus
        if (!pollingEvent.isNullOrEmpty()) {
            this.callPollingRequest(0, 0, pollingEvent)
        } else {
            this.callPollingRequest(0, 0, KtxUtils.getPollingConfig())
        }
    }

    /**
     * Fires one CleverTap event chosen by paymentStatus; any other status builds the map and fires
     * nothing. Missing values are sent as the text NULL, except the user status and the payable
     * amount.
     */
    fun gratifyEvent(paymentStatus: String, targetOfferName: String?, payableAmount: String?) {

        val map: HashMap<String, Any?> = HashMap()
        map["payable_amount"] = payableAmount
        map[app.getString(R.string.event_category)] = app.getString(R.string.payment_checkout)

        // Prefers the loaded user's prime profile and falls back to the cached one.
        val userStatus = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
            ?: DataUtils.getInstance().getCachedPrimeProfile()
        map[app.getString(R.string.event_action)] = userStatus
        map["mode_selected"] = paymentMode ?: "NULL"
        map[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        map[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName ?: "NULL"
        map["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"

        when (paymentStatus) {
            "PENDING" -> {
                CommonEvent.fireClevertapEvent(
                    app,
                    app.getString(R.string.payment_pending_frontend),
                    map,
                    lvUserDetailsResponse
                )
            }

            "FAILURE" -> {
                CommonEvent.fireClevertapEvent(
                    app,
                    app.getString(R.string.payment_failed_frontend),
                    map,
                    lvUserDetailsResponse
                )
            }

            "SUCCESS" -> {
                CommonEvent.fireClevertapEvent(
                    app,
                    app.getString(R.string.payment_successful_frontend),
                    map,
                    lvUserDetailsResponse
                )
                // These keys are put into the shared map after the CleverTap call is made and
                // before the AppsFlyer call.
                map["prime_profile"] =
                    lvUserDetailsResponse?.userDetailsResponse?.primeProfile
                map["user_variant"] =
                    lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
                CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, app.getString(R.string.payment_successful_frontend), map, app)
            }
        }
    }

    fun setSelectedSlot(selectedSlot: TicketingSlot) {
        // postValue lets this be called from any thread; slotSelected changes later, on the main
        // thread.
        this._slotSelected.postValue(selectedSlot)
    }

    /**
     * Sends one map to CleverTap under the event's old name, then to the analytics manager as a
     * light-ODP page view.
     */
    fun detailViewedEvent(details: PaymentOfferOtherDetails?) {
        val map: HashMap<String, Any?> = HashMap()
        map[app.getString(R.string.olp_name)] = this.offerName
        map[app.getString(R.string.ct_cta_text)] = details?.cta
        map[app.getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        CommonEvent.fireClevertapEvent(app, Event.EVENT_LIGHT_ODP_VIEWED.oldName, map, lvUserDetailsResponse)

        // The cast changes only the static type; the same map, including any null values, is
        // passed.
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            lvUserDetailsResponse,
            BralaTroConstants.OLP_SOURCE,
            map as HashMap<String, Any>,
            PageTemplate.LIGHT_ODP_VIEWED
        )
    }

    fun setCreateOrderResponse(createOrderResponseObj: Resource<CreateOrderResponse>?) {
        // postValue delivers later on the main thread, so createOrderResponse.value can still hold
        // the previous order right after this returns, and polling and order detail read that
        // value.
        createOrderResponse.postValue(createOrderResponseObj)
    }

    fun olpViewedEvent(gemsModel: GemsModel?) {
        val map: HashMap<String, Any?> = HashMap()
        map[app.getString(R.string.olp_name)] = this.offerName
        map[app.getString(R.string.ct_source_origin)] = BralaTroConstants.OLP_SOURCE
        // The gems keys are added only when gemsModel is non-null, and the prompt key's value is
        // the key itself.
        gemsModel?.let {
            map[EventKeys.TP_GEMS_PROMPT_VIEWED] = EventKeys.TP_GEMS_PROMPT_VIEWED
            map[EventKeys.TP_GEMS_PROMPT_VALUE] = gemsModel.gems
        }

        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            lvUserDetailsResponse,
            BralaTroConstants.OLP_SOURCE,
            map as HashMap<String, Any>,
            PageTemplate.PAYMENT_OFFER_OLP,
            offerName ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the polling stage timer. The screen timer and every request run in viewModelScope,
        // which is cancelled when the view model is cleared.
        this.job?.cancel()
    }

    /**
     * Unlike the other fetches, this one also turns ApiErrorString and ApiTooManyRequestsError
     * into the generic error, so each result type handled below posts a final value after Loading.
     */
    fun initJustPayBackend() = viewModelScope.launch(Dispatchers.IO) {
        initJuspayResponse.postValue(Resource.Loading()) //Loading state
        try {
            if (!KtxUtils.isNetworkAvailable(app)) { //Checking for internet Connection
                Logger.error("initJustPay apiResult INTERNET_LOST")
                initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST"))) //Post an Error
            } else {
                val url = DataUtils.getApiUrl("initJuspay", UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/init/juspay")
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("initJuspay")
                val apiResult = initJuspayUsecase.execute(url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        initJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        initJuspayResponse.postValue(Resource.Success(response))
                    }
                    is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> {
                        initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult " + e.message)
            initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Needs the order id from createOrderResponse. The path is the gateway taken from pgType
     * (defaulting to juspay) and then the order id. With no network it posts the generic message;
     * with a missing order id it posts INTERNET_LOST.
     */
    fun getOrderDetailJuspay() = viewModelScope.launch(Dispatchers.IO) {
        getOrderDetailJuspayResponse.postValue(Resource.Loading()) //Loading state
        try {
            if (!KtxUtils.isNetworkAvailable(app)) { //Checking for internet Connection
                getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong"))) //Post an Error
            } else if (createOrderResponse.value?.data?.orderId == null) {
                getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                val url = DataUtils.getApiUrl("processJuspay", UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/order-details/") + "/" + (createOrderResponse.value?.data?.pgType
                        ?: "juspay") + "/" + createOrderResponse.value?.data?.orderId
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("processJuspay")
                val apiResult = getOrderDetailJuspayUsecase.execute(url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        getOrderDetailJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        // The transactionId in this result is what redirectJuspay needs next.
                        getOrderDetailJuspayResponse.postValue(Resource.Success(response))
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getOrderDetailJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * startPolling reads this result from pollingConfigResponse.value to choose its stage list.
     */
    fun pollingConfig() = viewModelScope.launch(Dispatchers.IO) {
        pollingConfigResponse.postValue(Resource.Loading()) //Loading state
        try {
            if (!KtxUtils.isNetworkAvailable(app)) { //Checking for internet Connection
                Logger.error("initJustPay apiResult INTERNET_LOST")
                pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST"))) //Post an Error
            } else {
                val url = DataUtils.getApiUrl("pollingConfig", UrlConstants.GW_C_BASE_URL + "mdm/payments/slot-data/pollConfig")
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingConfig")
                val apiResult = pollingConfigUsecase.execute(url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        pollingConfigResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        pollingConfigResponse.postValue(Resource.Success(response))
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult " + e.message)
            pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Depends on two earlier results: pgType from createOrderResponse, defaulting to juspay, and
     * transactionId from a dispatched getOrderDetailJuspay success. Without the transaction id it
     * posts INTERNET_LOST.
     */
    fun redirectJuspay() = viewModelScope.launch(Dispatchers.IO) {
        redirectJuspayResponse.postValue(Resource.Loading()) //Loading state
        try {
            if (!KtxUtils.isNetworkAvailable(app)) { //Checking for internet Connection
                redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST"))) //Post an Error
            } else if (getOrderDetailJuspayResponse.value?.data?.transactionId == null) {
                redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            } else {
                val url = DataUtils.getApiUrl("redirectTransactionMeta", UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/redirect/app/") + "/" + (createOrderResponse.value?.data?.pgType
                        ?: "juspay") + "/" + getOrderDetailJuspayResponse.value?.data?.transactionId
                val jsonObject = RedirectTransactionMetaRequest(juspayData)
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("redirectTransactionMeta")
                val apiResult = redirectJuspayUseCase.execute(jsonObject, url, queryMap)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        redirectJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        val response = apiResult.value
                        redirectJuspayResponse.postValue(Resource.Success(response))
                    }
                    is ApiResult.ApiErrorString -> {
                    }
                    is ApiResult.ApiTooManyRequestsError -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            redirectJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Sends one map, with page title juspay_Screen, to the analytics pipeline as a page view under
     * screenName or empty text, then to CleverTap and AppsFlyer under the event's old name.
     */
    fun paymentScreenEvent(targetOfferName: String?, payableAmount: String?) {
        val map: HashMap<String, Any?> = HashMap()
        map[app.getString(R.string.page_title)] = "juspay_Screen"
        map[app.getString(R.string.event_category)] = "payment_selection_page_viewed"
        map[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        map[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName ?: "NULL"
        map["pg_amount"] = payableAmount ?: "NULL"
        map["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"
        map["prime_profile"] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
        map["user_variant"] = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.PAYMENT_SELECTION_PAGE,
            screenName ?: "",
            lvUserDetailsResponse, map
        )
        CommonEvent.fireClevertapEvent(app, Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName, map, lvUserDetailsResponse)
        CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName, map, app)
    }

    /**
     * Builds the mode-selection map, with paymentMode as both the action and mode_selected, and
     * sends it to analytics as a click event.
     */
    fun paymentModeEvent(targetOfferName: String?, payableAmount: String?) {
        val map: HashMap<String, Any?> = HashMap()
        map[app.getString(R.string.page_title)] = "juspay_Screen"
        map[app.getString(R.string.event_category)] = "payment_mode_selected"
        map[app.getString(R.string.event_action)] = paymentMode ?: "NULL"
        map[app.getString(R.string.offer_name_purchased)] = targetOfferName ?: "NULL"
        map[EventPropertyKeys.OFFER_NAME.keyName] = targetOfferName ?: "NULL"
        map["pg_amount"] = payableAmount ?: "NULL"
        map["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"
        map["mode_selected"] = paymentMode ?: "NULL"
        CommonEvent.fireAnalyticsEvent(
                app,
                Event.EVENT_PAYMENT_MODE_SELECTED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.PAYMENT_OFFER_OLP_DETAIL,
                BralaTroConstants.OLP_SOURCE,
                lvUserDetailsResponse, map
        )
        // These keys are put into the shared map after the analytics call is made and before the
        // AppsFlyer call.
        map["prime_profile"] = lvUserDetailsResponse?.userDetailsResponse?.primeProfile
        map["user_variant"] = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId
        CommonEvent.sendAPPSFLYEREvent(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile, Event.EVENT_PAYMENT_MODE_SELECTED.oldName, map, app)
    }
}
