/*
 * Drives a subscription checkout in a fixed order of backend calls. It subscribes the user,
 * fetches pre-order pricing, creates an order, fetches the transaction details the payment SDK
 * needs, and then polls the order status until a final or pending outcome. Each network call runs
 * on viewModelScope with Dispatchers.IO and publishes a Resource through its own MutableLiveData:
 * first Loading, then Success or ApiError. Later steps read earlier results straight from those
 * LiveData values (userSubscriptionId, orderId, pgType, transactionId), so the calls must run in
 * this order and each must have succeeded. Polling is split into stages from a list of OrderStatus
 * entries, and callPollingRequest chains one timer coroutine per stage. The remaining methods
 * build SDK payload JSON and analytics maps from the same shared state and send them through
 * CommonEvent or APIManager event dumps.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.OrderStatus
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PaymentsDataSlot
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils

import logging.Logger

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreateOrderUseCase
import app.usecase.InitJuspayUseCase
import app.usecase.InitSubscriptionUseCase
import app.usecase.PaymentOrderDetailUseCase
import app.usecase.PollingConfigUseCase
import app.usecase.PollingUseCase
import app.usecase.PreOrderDetailUseCase
import app.usecase.RedirectTransactionMetaUseCase
import app.usecase.RedirectTransactionUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

import org.json.JSONObject

/**
 * Takes one use case per backend call. The Application is used for network checks and for string
 * resources that serve as analytics keys and messages.
 */
class PaymentViewModel(
    private val app: Application,
    private val initJuspayUsecase: InitJuspayUseCase,
    private val initSubscriptionUsecase: InitSubscriptionUseCase,
    private val preOrderDetailUsecase: PreOrderDetailUseCase,
    private val createOrderUsecase: CreateOrderUseCase,
    private val getOrderDetailJuspayUsecase: PaymentOrderDetailUseCase,
    private val redirectJuspayUseCase: RedirectTransactionMetaUseCase,
    private val pollingUseCase: PollingUseCase,
    private val pollingConfigUsecase: PollingConfigUseCase,
    private val paymentManagerUseCase: RedirectTransactionUseCase
) : AndroidViewModel(app) {

    val transactionMeta = MutableLiveData<RedirectTransactionMetaRequest>()
    /**
     * Plan type for the subscribe request; null or empty falls back to "PAYMENT" in
     * initSubscription.
     */
    var planType: String? = ""
    /**
     * Timer coroutine of the polling stage in progress. It is replaced for each stage and
     * cancelled by stopPollingScheduler, by onCleared or when a final status arrives.
     */
    private var job: Job? = null
    /**
     * Delay coroutine started by start15SecTimer.
     */
    private var timer: Job? = null
    var redirectFailureCounter = 0
    /**
     * Chooses the polling target: false sends each poll through pollingAsync into pollingResponse,
     * true sends it through pollingOnceAsync into singlePollingResponse. onFinish and
     * redirectToPending read it again at each stage, so changing it while a chain runs makes later
     * stages read and write the other LiveData.
     */
    var pollOnce = false
    /**
     * Goes into the subscribe request, and a non-null variantName also overrides the request's
     * variantName.
     */
    var promoCode: PromoCode? = null
    var walletInfoIconPressed = true
    /**
     * screenName is sent as source_origin and as the screen argument in some analytics calls;
     * sourcePage goes under EventKeys.SOURCE_PAGE and is the screen argument in the others.
     */
    var screenName: String? = null
    var sourcePage: String? = null
    /**
     * Reported as mode_selected, and also as event_action in paymentModeEvent; null becomes the
     * text "NULL".
     */
    var paymentMode: String? = null
    /**
     * Applied code text, sent with the pre-order and create-order requests and reported as
     * promotion_applied when the pre-order gcAmount is positive.
     */
    var appliedGC: String? = null
    /**
     * Sent only as the type of the promo-removed event.
     */
    var appliedGCType: String? = null
    var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Selects the source of user identity: true reads the originalLoginUser JSON held by
     * DataUtils, false reads userDetailsResponse.
     */
    var isLoginFlow: Boolean = false
    var ctaDetails: CtaDetails ?= null
    var invalidVariantCase = false
    var redirectRetry = false

    /**
     * Each of these holds the latest Resource of one backend call. Later calls and the analytics
     * builders read the data of earlier calls from here, so a call made before its predecessor
     * succeeded sees null.
     */
    val initJuspayResponse = MutableLiveData<Resource<InitJuspayResponse>>()
    val initSubscriptionResponse = MutableLiveData<Resource<InitSubscriptionResponse>>()
    val getPreOrderDetailResponseLiveData = MutableLiveData<Resource<PreOrderDetailResponse>>()
    val createOrderResponseLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val transactionOrderDetailsLiveData = MutableLiveData<Resource<PaymentOrderDetailResponse>>()
    /**
     * Private so that only redirectTransactionMeta writes it; observers get the read-only view
     * below.
     */
    private val _redirectTransactionMetaResponseLiveData = MutableLiveData<Resource<RedirectTransactionMetaResponse>>()
    val redirectTransactionMetaResponseLiveData: LiveData<Resource<RedirectTransactionMetaResponse>> = _redirectTransactionMetaResponseLiveData
    /**
     * pollingResponse and singlePollingResponse are both written by the polling chain; pollOnce
     * decides which one each stage uses.
     */
    val pollingResponse = MutableLiveData<Resource<PollingResponse?>?>()
    val singlePollingResponse = MutableLiveData<Resource<PollingResponse?>?>()
    val pollingConfigResponse = MutableLiveData<Resource<PollingConfigResponse?>?>()
    /**
     * Set to Unit once the start15SecTimer delay has elapsed without cancellation.
     */
    val timerCallback = MutableLiveData<Unit>()


    /**
     * Starts an analytics map that holds only the variant id of the current subscription. The key
     * is the variant_id string resource, not a literal, so the key follows the resource text. The
     * value stays null until initSubscription has succeeded.
     */
    private fun getHashMap(): HashMap<String, Any?>{
        val map = HashMap<String, Any?>()
        val variantId = app.getString(R.string.variant_id)
        map[variantId] = initSubscriptionResponse.value?.data?.variantId
        return map
    }
    /**
     * Returns the SSO id for the current flow. In the login flow it comes from the "ssoId" member
     * of originalLoginUser; otherwise it comes from the parsed user in userDetailsResponse. Any
     * missing link yields an empty string.
     */
    private fun getSSOId(): String{
        if(isLoginFlow){
            return DataUtils.getInstance().originalLoginUser?.get("ssoId")?.asString ?: ""
        }else{
            return userDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId ?: ""
        }
    }
    /**
     * Makes the same choice as getSSOId but adds a second fallback. If the chosen source has no
     * ticket id, DataUtils.userTicketId is used, and only when that is null too does it return an
     * empty string.
     */
    private fun getTicketID(): String{
        if(isLoginFlow){
            return DataUtils.getInstance().originalLoginUser?.get("ticketId")?.asString ?: DataUtils.getInstance().userTicketId ?: ""
        }else{
            return userDetailsResponse?.userDetailsResponse?.parsedUser?.ticketId ?: DataUtils.getInstance().userTicketId ?: ""
        }
    }

    /**
     * Runs one order-status poll on IO and publishes the result into pollingResponse. It returns a
     * Deferred so the timer action can await it, which keeps the polls of one stage sequential:
     * the next delay starts only after the request returns. The catch turns any exception into the
     * generic message, so await does not throw for request failures.
     */
    private suspend fun pollingAsync(): Deferred<Unit> = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingAsync request")
        // Loading replaces the previous status at the start of every poll, until this request
        // posts its result.
        pollingResponse.postValue(Resource.Loading())
        try {
            // No network is reported here with the generic message, not with INTERNET_LOST.
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.debug("pollingAsync apiResult general failure")
                pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@async
            }
            // A missing orderId, meaning createOrder has not succeeded, is reported as
            // INTERNET_LOST, and no request is made.
            if(createOrderResponseLiveData.value?.data?.orderId == null) {
                Logger.debug("pollingAsync apiResult internet lost")
                pollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@async
            }
            // The URL comes from the pollingPayments entry of getApiUrl, with POLL_BASE_URL's
            // orderStatus path as the default argument, followed by "/" and the order id.
            val url =  DataUtils.getApiUrl("pollingPayments","${UrlConstants.POLL_BASE_URL}poll/v1/orderStatus/") + "/" + (createOrderResponseLiveData.value?.data?.orderId)
            // Most requests in this class pass one key to both getApiUrl and
            // getQueryMapIfEligible, so the URL and the headers are looked up under the same name.
            val headers = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
            val apiResult = pollingUseCase.execute(url, headers)
            Logger.debug("pollingAsync apiResult $apiResult")
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    pollingResponse.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    pollingResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            Logger.debug("pollingAsync apiResult general failure ${e}")
            e.printStackTrace()
            pollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Makes the same request with the same checks as pollingAsync, but the results go to
     * singlePollingResponse. The timer action picks this method when pollOnce is true.
     */
    private suspend fun pollingOnceAsync(): Deferred<Unit> = viewModelScope.async(Dispatchers.IO) {
        Logger.error("pollingOnceAsync request")
        singlePollingResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.debug("pollingOnceAsync apiResult general failure")
                singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@async
            }
            if(createOrderResponseLiveData.value?.data?.orderId == null) {
                Logger.debug("pollingOnceAsync apiResult internet lost")
                singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@async
            }
            val url =  DataUtils.getApiUrl("pollingPayments","${UrlConstants.POLL_BASE_URL}poll/v1/orderStatus/") + "/" + (createOrderResponseLiveData.value?.data?.orderId)
            val headers = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
            val apiResult = pollingUseCase.execute(url, headers)
            Logger.debug("pollingOnceAsync apiResult $apiResult")
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    singlePollingResponse.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    singlePollingResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        }catch(e: Exception){
            Logger.debug("pollingOnceAsync apiResult general failure ${e.message}")
            e.printStackTrace()
            singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Runs polling stage count of orderStatus and, once its runs end, decides whether to stop or
     * chain to stage count + 1. Each OrderStatus gives intervalMs, the gap after each poll, and
     * pollCount, the number of polls; stage 0 gets one extra poll. The status is checked only in
     * onFinish, so a SUCCESS returned early in a stage is acted on only after the stage's
     * remaining polls. Example: [{2000, 3}, {5000, 2}] polls 4 times 2 s apart and, if still
     * undecided, twice 5 s apart, then calls redirectToPending.
     */
    internal fun callPollingRequest(
        count: Int, initialDelay: Long = 0L, orderStatus: List<OrderStatus>?
    ) {
        // A null or empty config gives caseCount 0, so the else branch posts PENDING at once
        // without any poll.
        val caseCount = orderStatus?.size ?: 0
        if (count < caseCount) {
            // A missing intervalMs or pollCount becomes 0. A pollCount of 0 on a later stage means
            // that stage makes no poll, and its onFinish only re-reads the previous result.
            val intervalMs = (orderStatus?.get(count)?.intervalMs ?: 0).toLong()
            var callAmount = (orderStatus?.get(count)?.pollCount ?: 0).toLong()
            Logger.debug("PAYMENT_VIEW_MODEL Interval $intervalMs")
            Logger.debug("PAYMENT_VIEW_MODEL Poll Count $callAmount")
            // The returned Job is stored so stopPollingScheduler and onCleared can cancel the
            // stage. Cancelling it before onFinish also ends the chain, because the next stage is
            // started only from onFinish. Example: count 0 with pollCount 3 gives maxRuns 4; count
            // 1 with pollCount 2 gives 2.
            job = startCoroutineTimer(delayMillis = initialDelay, repeatMillis = intervalMs, maxRuns = if(count == 0) (callAmount + 1).toLong() else callAmount, action = {
                Logger.debug("PAYMENT_VIEW_MODEL HIT")
                if(!pollOnce)
                pollingAsync().await()
                else
                pollingOnceAsync().await()
            }, onFinish = {
                val resultObj = (if(!pollOnce) {
                    // Reads the latest data from the same LiveData that this stage's polls wrote.
                    pollingResponse.value?.data
                } else {
                    singlePollingResponse.value?.data
                })
                val status = resultObj?.status
                if((count + 1) == caseCount) {
                    // On the last stage the result object is flagged pollingLimitExceeded in
                    // place, whatever its status, so the repost below and any later reader of the
                    // stored value carry the flag. Example: with two stages, count 1 sets it.
                    Logger.debug("PAYMENT_VIEW_MODEL - Completed")
                    resultObj?.pollingLimitExceeded = true
                }
                Logger.debug("PAYMENT_VIEW_MODEL - ${status}")
                when (status) {
                    "SUCCESS", "FAILURE" -> {
                        // job here is the coroutine running this onFinish. Cancelling only marks
                        // it, and the postValue below does not suspend, so the post still runs.
                        // Reposting the same object as Success lets observers see
                        // pollingLimitExceeded when it was set on the last stage.
                        job?.cancel()
                        job = null
                        Logger.debug("PAYMENT_VIEW_MODEL - STOP")
                        if(pollOnce)
                        singlePollingResponse.postValue(
                            Resource.Success(
                                resultObj
                            )
                        )
                        else
                        pollingResponse.postValue(
                            Resource.Success(
                                resultObj
                            )
                        )
                    }

                    "PENDING" -> {
                        // job is cleared before the recursive call, which stores the new stage's
                        // Job. The zero delay starts the next stage's first poll at once.
                        job = null
                        callPollingRequest(count+1, 0, orderStatus)
                    }

                    else -> {
                        // Any other or null status, including having no data after an error, is
                        // handled like PENDING and moves on to the next stage.
                        job = null
                        callPollingRequest(count+1, 0, orderStatus)
                    }
                }
            })
        } else {
            // All stages ran without a SUCCESS or FAILURE status.
            Logger.debug("PAYMENT_VIEW_MODEL - Completed")
            redirectToPending()
        }
    }

    /**
     * Posts a new PollingResponse with status PENDING and true as its second argument to the
     * LiveData chosen by pollOnce. Of the last polled value it keeps only userDisplayMessage, or
     * null if there was none.
     */
    internal fun redirectToPending() {
        if(pollOnce)
        singlePollingResponse.postValue(Resource.Success(PollingResponse("PENDING", true, singlePollingResponse.value?.data?.userDisplayMessage)))
        else
            pollingResponse.postValue(Resource.Success(PollingResponse("PENDING", true, pollingResponse.value?.data?.userDisplayMessage)))
    }


    // Waits delayMillis, runs action up to maxRuns times repeatMillis apart, then calls onFinish
    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        maxRuns: Long = Long.MAX_VALUE,
        action: suspend () -> Unit,
        onFinish: suspend () -> Unit
    ) =
        viewModelScope.launch {
            // Runs on viewModelScope's default main dispatcher, so action and onFinish start on
            // the main thread, while the polls inside switch to IO through async.
            delay(delayMillis)
            var repeatCount = 0L
            // maxRuns counts calls of action. The delay after each run, including the last, means
            // onFinish comes repeatMillis after the last action. Example: delay 0, repeat 2000 and
            // maxRuns 4 give actions near 0, 2, 4 and 6 s plus request time, and onFinish near 8
            // s.
            while (repeatCount < maxRuns) {
                action()
                repeatCount++
                delay(repeatMillis)
            }
            onFinish()
        }

    /**
     * Fetches the SDK init parameters into initJuspayResponse, and getJuspayInitPayload turns that
     * data into the SDK's init JSON. No network is reported as INTERNET_LOST.
     */
    fun initJustPayBackend() = viewModelScope.launch(Dispatchers.IO) {
        initJuspayResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("initJustPay apiResult INTERNET_LOST")
                initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val url =  DataUtils.getApiUrl("initJuspay",UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/init/juspay")
            val headers = DataUtils.getInstance().getQueryMapIfEligible("initJuspay")
            val apiResult = initJuspayUsecase.execute(url,headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    initJuspayResponse.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    initJuspayResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult ${e.message}")
            initJuspayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Starts the checkout by subscribing the user to planType, or to "PAYMENT" when planType is
     * null or empty. On success, isFirstCall is copied onto the response as
     * shouldInitPaymentManager, so observers receive the flag together with the data.
     * getPreOrderDetail and createOrder read this result, so it must succeed first.
     */
    fun initSubscription(isFirstCall: Boolean = false) = viewModelScope.launch(Dispatchers.IO) {
        initSubscriptionResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                initSubscriptionResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val request = if(!planType.isNullOrEmpty()) {//not null or empty
                DataUtils.getInstance().setInitRequest(planType, promoCode, isLoginFlow, screenName)
            }else{
                DataUtils.getInstance().setInitRequest("PAYMENT", promoCode, isLoginFlow, screenName)
            }
            // Only a promo variant name that is not null replaces the request's variantName.
            if(promoCode?.variantName != null)
                request.variantName = promoCode?.variantName ?: ""
            val url =  DataUtils.getApiUrl("subscribe",UrlConstants.GW_NC_BASE_URL + "subscription/til/subscription/subscribe")
            val headers = DataUtils.getInstance().getQueryMapIfEligible("subscribe")
            val apiResult = initSubscriptionUsecase.execute(url, request,headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    initSubscriptionResponse.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    apiResult.value.shouldInitPaymentManager = isFirstCall
                    initSubscriptionResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            initSubscriptionResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Needs initSubscription to have succeeded, because planId, business and variantId are read
     * from its stored data. Together with appliedGC they are passed on even when null. The
     * response supplies pgAmount, gcAmount, referralBalance, subscriptionAmount and referrerCode,
     * which the analytics methods read.
     */
    fun getPreOrderDetail() = viewModelScope.launch(Dispatchers.IO) {
        getPreOrderDetailResponseLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                getPreOrderDetailResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val request = DataUtils.getInstance().setPreOrderDetailRequest(initSubscriptionResponse.value?.data?.planId, initSubscriptionResponse.value?.data?.business,initSubscriptionResponse.value?.data?.variantId, appliedGC)
            val url =  DataUtils.getApiUrl("getPreOrderDetails",UrlConstants.GW_NC_BASE_URL + "oms/order/v1/getPreOrderDetails")
            val headers = DataUtils.getInstance().getQueryMapIfEligible("getPreOrderDetails")
            val apiResult = preOrderDetailUsecase.execute(url, request, headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    getPreOrderDetailResponseLiveData.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    getPreOrderDetailResponseLiveData.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getPreOrderDetailResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Creates the order for the subscription from initSubscription. The orderId in its response is
     * the key for fetching order details, for polling and for the event dumps. It makes no network
     * check of its own, and unlike the other calls it maps string errors and too-many-requests
     * results to the generic message.
     */
    fun createOrder()= viewModelScope.launch(Dispatchers.IO) {
        createOrderResponseLiveData.postValue(Resource.Loading())
        try {
            // A missing userSubscriptionId stops here and is reported as INTERNET_LOST.
            if(initSubscriptionResponse.value?.data?.userSubscriptionId == null) {
                createOrderResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val request = DataUtils.getInstance().setCreateOrderRequest(initSubscriptionResponse.value?.data?.userSubscriptionId ?: 0, appliedGC)
            val url =  DataUtils.getApiUrl("createOrder",UrlConstants.GW_NC_BASE_URL + "oms/order/v1/createOrder")
            val headers = DataUtils.getInstance().getQueryMapIfEligible("createOrder")
            val apiResult = createOrderUsecase.execute(url, request, headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    createOrderResponseLiveData.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    createOrderResponseLiveData.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                    createOrderResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
                is ApiResult.ApiTooManyRequestsError -> {
                    createOrderResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            createOrderResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Sends an event dump for a failed createOrder. It carries the user's mobile, the error's
     * systemErrorCode and errorMessage (either may be null), and the subscription id as text, or
     * an empty string when unknown.
     */
    fun eventLoggerCreateOrder(errorResponse: ErrorResponse?){
        val errcode = errorResponse?.systemErrorCode
        val errmsg = errorResponse?.errorMessage
        val userSubscriptionId = initSubscriptionResponse.value?.data?.userSubscriptionId?.toString()?: ""
        val request = DataUtils.getInstance().setDumpRequestForCreateOrder(getUserMobile(), errcode, errmsg,userSubscriptionId)
        APIManager.getInstance().eventDump(request)
    }

    /**
     * Sends a timeout dump carrying orderId and transactionId, each empty when its call has not
     * succeeded, and a fixed screen name.
     */
    fun eventLoggerJuspayTimeout(){
        val orderId = createOrderResponseLiveData.value?.data?.orderId ?: ""
        val txnId = transactionOrderDetailsLiveData.value?.data?.transactionId ?: ""
        val screen = "REVIEW_ORDER_SCREEN" // only review order screen
        val request = DataUtils.getInstance().setDumpRequestForJuspayTimeout(getUserMobile(), orderId, txnId, screen)
        APIManager.getInstance().eventDump(request)
    }

    /**
     * Unlike eventLoggerCreateOrder, a missing error message falls back to the
     * oops_something_wrong string resource.
     */
    fun eventLoggerOrderDetail(errorResponse: ErrorResponse?){
        val errcode = errorResponse?.systemErrorCode
        val errmsg = errorResponse?.errorMessage ?: app.getString(R.string.oops_something_wrong)
        val orderId = createOrderResponseLiveData.value?.data?.orderId ?: ""
        val request = DataUtils.getInstance().setDumpRequestForOrderDetail(getUserMobile(), errcode, errmsg,orderId)
        APIManager.getInstance().eventDump(request)
    }

    /**
     * Uses the same fallbacks as eventLoggerOrderDetail and adds the transactionId from
     * transactionOrderDetailsLiveData.
     */
    fun eventLoggerRedirect(errorResponse: ErrorResponse?){
        val errcode = errorResponse?.systemErrorCode
        val errmsg = errorResponse?.errorMessage ?: app.getString(R.string.oops_something_wrong)
        val orderId = createOrderResponseLiveData.value?.data?.orderId ?: ""
        val txnId = transactionOrderDetailsLiveData.value?.data?.transactionId ?: ""
        val request = DataUtils.getInstance().setDumpRequestForRedirect(getUserMobile(), errcode, errmsg, orderId, txnId)
        APIManager.getInstance().eventDump(request)
    }

    /**
     * Mobile number for the dumps, taken from the same source getSSOId uses for the current flow;
     * empty when missing.
     */
    fun getUserMobile(): String {
        if(isLoginFlow){
            return DataUtils.getInstance().originalLoginUser?.get("mobile")?.asString ?: ""
        }
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
    }

    /**
     * Fetches the payment transaction for the created order. Its data feeds
     * getJuspayProcessPayload and supplies the transactionId used by redirectTransactionMeta and
     * the dumps. Without network it posts the generic message; without an orderId it posts
     * INTERNET_LOST.
     */
    fun getTransactionOrderDetails() = viewModelScope.launch(Dispatchers.IO) {
        transactionOrderDetailsLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@launch
            }
            if(createOrderResponseLiveData.value?.data?.orderId == null) {
                transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // Appends "/", then the pgType from createOrder (or "juspay" when absent), then "/"
            // and the orderId. Example: pgType null and orderId O1 add "/juspay/O1" to the
            // resolved URL.
            val url =  DataUtils.getApiUrl("processJuspay",UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/order-details/")+ "/" + (createOrderResponseLiveData.value?.data?.pgType ?: "juspay") + "/" + createOrderResponseLiveData.value?.data?.orderId
            val headers = DataUtils.getInstance().getQueryMapIfEligible("processJuspay")
            val apiResult = getOrderDetailJuspayUsecase.execute(url, headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    transactionOrderDetailsLiveData.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    transactionOrderDetailsLiveData.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Sends the redirect metadata along with pgType from createOrder and transactionId from the
     * order details; both may be null if those calls have not succeeded. The parameter shadows the
     * transactionMeta property, which this method neither reads nor sets. Exceptions are logged by
     * message only.
     */
    fun redirectTransactionMeta(transactionMeta: RedirectTransactionMetaRequest) = viewModelScope.launch(Dispatchers.IO) {
        _redirectTransactionMetaResponseLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.debug(DeeplinkUtil.TAG, "redirectTransactionMeta() 2 Error  INTERNET_LOST")
                _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val headers = DataUtils.getInstance().getQueryMapIfEligible("redirectTransactionMeta")
            val pgType = createOrderResponseLiveData.value?.data?.pgType
            val transactionId = transactionOrderDetailsLiveData.value?.data?.transactionId
            val apiResult = paymentManagerUseCase.executeRedirectTransactionMeta(transactionMeta, pgType, transactionId,headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    Logger.debug(DeeplinkUtil.TAG, "redirectTransactionMeta() 1 Error : ${apiResult.error}")
                    _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    Logger.debug(DeeplinkUtil.TAG, "redirectTransactionMeta() Success : ${apiResult.value}")
                    _redirectTransactionMetaResponseLiveData.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            Logger.debug(DeeplinkUtil.TAG, "redirectTransactionMeta() 3 : Exception : ${e.message}")
            _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Fetches the staged polling schedule. startPolling uses its orderStatus list when that list
     * is present and non-empty. The base URL here is GW_C_BASE_URL, not GW_NC_BASE_URL.
     */
    fun pollingConfig() = viewModelScope.launch(Dispatchers.IO) {
        pollingConfigResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("initJustPay apiResult INTERNET_LOST")
                pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val url =  DataUtils.getApiUrl("pollingConfig",UrlConstants.GW_C_BASE_URL + "mdm/payments/slot-data/pollConfig")
            val headers = DataUtils.getInstance().getQueryMapIfEligible("pollingConfig")
            val apiResult = pollingConfigUsecase.execute(url,headers)
            when(apiResult) {
                is ApiResult.ApiGenericError -> {
                    pollingConfigResponse.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    pollingConfigResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiErrorString -> {
                }
                is ApiResult.ApiTooManyRequestsError -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult ${e.message}")
            pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Builds the SDK init request: requestId, service and betaAssets at the top level, and the
     * merchant and signature fields inside payload. With Android's JSONObject, put with a null
     * value removes the key, so fields missing from the response are left out, as are all response
     * fields when the argument is null. The theme follows BralaTroConstants.IS_DARK_THEME at the
     * time of the call.
     */
    fun getJuspayInitPayload(initJuspayResponse: InitJuspayResponse?): JSONObject {
        val initRequest = JSONObject()
        initRequest.put("requestId", initJuspayResponse?.requestId)
        initRequest.put("service", "in.juspay.hyperpay")
        initRequest.put("betaAssets", false)
        val payload = JSONObject()
        payload.put("action", initJuspayResponse?.action)
        payload.put("clientId", "bralatro_android")
        payload.put("merchantKeyId", initJuspayResponse?.merchantKeyId)
        payload.put("signaturePayload", initJuspayResponse?.signaturePayload)
        payload.put("signature", initJuspayResponse?.signature)
        payload.put("environment", initJuspayResponse?.environment)
        payload.put("merchantId", initJuspayResponse?.merchantId)
        payload.put("logLevel", "1")
        payload.put("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "normal")
        initRequest.put("payload", payload)
        return initRequest
    }

    /**
     * Builds the process request from the order details. The SDK's orderId field receives
     * transactionId, not the order id from createOrder. Null fields are left out as in
     * getJuspayInitPayload, but the argument itself must be non-null.
     */
    fun getJuspayProcessPayload(transactionOrderDetails: PaymentOrderDetailResponse): JSONObject {
        val processPayRequest = JSONObject()
        processPayRequest.put("requestId", transactionOrderDetails.requestId)
        processPayRequest.put("service", "in.juspay.hyperpay")
        processPayRequest.put("betaAssets", false)
        val payload = JSONObject()
        payload.put("action", transactionOrderDetails.action)
        payload.put("merchantId", transactionOrderDetails.merchantId)
        payload.put("clientId", "bralatro_android")
        payload.put("merchantKeyId", transactionOrderDetails.merchantKeyId)
        payload.put("orderId", transactionOrderDetails.transactionId)
        payload.put("amount", transactionOrderDetails.amount)
        payload.put("customerId", transactionOrderDetails.customerId)
        payload.put("customerEmail", transactionOrderDetails.customerEmail)
        payload.put("customerMobile", transactionOrderDetails.customerMobile)
        payload.put("orderDetails", transactionOrderDetails.orderDetails)
        payload.put("signature", transactionOrderDetails.signature)
        payload.put("language", "english")
        payload.put("environment", transactionOrderDetails.environment)
        payload.put("theme", if (BralaTroConstants.IS_DARK_THEME) "dark" else "normal")
        processPayRequest.put("payload", payload)
        return processPayRequest
    }

    /**
     * Reports the payment selection page view to three sinks using one map. The promotion fields
     * follow a rule that paymentModeEvent, gratifyEvent, choosePaymentEvent and
     * sendReviewOrderOpened repeat: gcAmount above 0 gives GC with appliedGC; otherwise
     * referralBalance above 0 gives REFERRAL with referrerCode; otherwise both fields are the text
     * "NULL".
     */
    fun paymentScreenEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap[app.getString(R.string.page_title)] = "juspay_Screen"
        hashMap[app.getString(R.string.event_category)] = "payment_selection_page_viewed"
        // Missing values become the string "NULL" rather than null.
        hashMap["pg_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        hashMap["variant_name_purchased"] =
            initSubscriptionResponse.value?.data?.variantName ?: "NULL"
        hashMap["subscription_id"] =
            initSubscriptionResponse.value?.data?.userSubscriptionId ?: "NULL"
        hashMap["order_id"] = createOrderResponseLiveData.value?.data?.orderId ?: "NULL"
        // gcAmount takes priority: when both it and referralBalance are positive, only GC is
        // reported. Example: gcAmount 0.0 and referralBalance 50.0 give REFERRAL with the referrer
        // code.
        if ((getPreOrderDetailResponseLiveData.value?.data?.gcAmount ?: 0.0) > 0.0) {
            hashMap["promotion_type"] = "GC"
            hashMap["promotion_applied"] = appliedGC
        } else {
            val referralBalance = getPreOrderDetailResponseLiveData.value?.data?.referralBalance ?: 0.0
            if (referralBalance > 0.0) {
                hashMap["promotion_type"] = "REFERRAL"
                hashMap["promotion_applied"] =
                    getPreOrderDetailResponseLiveData.value?.data?.referrerCode
            } else {
                hashMap["promotion_type"] = "NULL"
                hashMap["promotion_applied"] = "NULL"
            }
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.PAYMENT_SELECTION_PAGE,
            screenName?:"",
            userDetailsResponse,
            hashMap
        )
        CommonEvent.fireClevertapEvent(
            app,
            Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName,
            hashMap,
            userDetailsResponse
        )
        CommonEvent.fireFirebaseEvent(
            app,
            Event.EVENT_PAYMENT_SELECTION_PAGE_VIEWED.oldName,
            hashMap,
            userDetailsResponse
        )
    }

    /**
     * Firebase-only event for the chosen payment mode. If paymentMode is null, event_action and
     * mode_selected are both "NULL".
     */
    fun paymentModeEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.page_title)] = "juspay_Screen"
        hashMap[app.getString(R.string.event_category)] = "payment_mode_selected"
        hashMap[app.getString(R.string.event_action)] = paymentMode ?: "NULL"
        hashMap["pg_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        hashMap["variant_name_purchased"] =
            initSubscriptionResponse.value?.data?.variantName ?: "NULL"
        hashMap["subscription_id"] =
            initSubscriptionResponse.value?.data?.userSubscriptionId ?: "NULL"
        hashMap["order_id"] = createOrderResponseLiveData.value?.data?.orderId ?: "NULL"
        hashMap["mode_selected"] = paymentMode ?: "NULL"
        if ((getPreOrderDetailResponseLiveData.value?.data?.gcAmount ?: 0.0) > 0.0) {
            hashMap["promotion_type"] = "GC"
            hashMap["promotion_applied"] = appliedGC
        } else {
            val referralBalance = getPreOrderDetailResponseLiveData.value?.data?.referralBalance ?: 0.0
            if (referralBalance > 0.0) {
                hashMap["promotion_type"] = "REFERRAL"
                hashMap["promotion_applied"] =
                    getPreOrderDetailResponseLiveData.value?.data?.referrerCode
            } else {
                hashMap["promotion_type"] = "NULL"
                hashMap["promotion_applied"] = "NULL"
            }
        }
        CommonEvent.fireFirebaseEvent(
            app,
            Event.EVENT_PAYMENT_MODE_SELECTED.oldName,
            hashMap,
            userDetailsResponse
        )
    }

    fun start15SecTimer() {
        // This runs on viewModelScope, so onCleared cancels it as well as stopTimer. A timer
        // started earlier is cancelled first. The callback is set directly because the coroutine
        // is already on the main thread.
        timer?.cancel()
        timer = viewModelScope.launch(Dispatchers.Main) {
            delay(30000) // Delay for 30 seconds
            timerCallback.value = Unit // Trigger the timer callback
            Logger.debug("Timer completed")
        }
    }

    /**
     * Cancels only the timer; the polling job is stopped by stopPollingScheduler.
     */
    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Starts the chain at stage 0 with no initial delay. A pollingConfigResponse that is null, not
     * yet loaded or has an empty list falls back to KtxUtils.getPollingConfig. If that list is
     * empty too, callPollingRequest posts PENDING at once. Each call starts a new chain and stores
     * its Job in job, replacing the handle of any chain already running.
     */
    fun startPolling() {
        if (pollingConfigResponse.value?.data?.orderStatus.isNullOrEmpty()) {
            callPollingRequest(count = 0, orderStatus = KtxUtils.getPollingConfig())
        }else{
            callPollingRequest(count = 0, orderStatus = pollingConfigResponse.value?.data?.orderStatus)
        }
    }

    /**
     * Reports the final payment outcome. paymentStatus must be exactly "SUCCESS", "FAILURE" or
     * "PENDING"; any other value builds both maps but fires nothing. The Clevertap map carries raw
     * amounts, nulls included, while the Firebase map uses "NULL" fallbacks, the promotion rule of
     * paymentScreenEvent and a page title that depends on the status.
     */
    fun gratifyEvent(paymentStatus: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap["type"] = initSubscriptionResponse.value?.data?.pgType?.type
        hashMap["actual_subscription_price"] =
            getPreOrderDetailResponseLiveData.value?.data?.subscriptionAmount
        hashMap["payable_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount
        hashMap["promo_discount_amount"] = getPreOrderDetailResponseLiveData.value?.data?.gcAmount
        hashMap["referral_discount_amount"] =
            getPreOrderDetailResponseLiveData.value?.data?.referralBalance
        hashMap[app.getString(R.string.promocode)] = appliedGC
        hashMap["variant_id"] = initSubscriptionResponse.value?.data?.variantId
        hashMap["source_origin"] = screenName
        // Clevertap gets the same map for every status; only the event name resource changes.
        when (paymentStatus) {
            "SUCCESS" -> CommonEvent.fireClevertapEvent(
                app,
                app.getString(R.string.payment_successful_frontend),
                hashMap,
                userDetailsResponse
            )

            "FAILURE" -> CommonEvent.fireClevertapEvent(
                app,
                app.getString(R.string.payment_failed_frontend),
                hashMap,
                userDetailsResponse
            )

            "PENDING" -> CommonEvent.fireClevertapEvent(
                app,
                app.getString(R.string.payment_pending_frontend),
                hashMap,
                userDetailsResponse
            )
        }
        // A separate map is built for Firebase because its keys and fallbacks differ from the
        // Clevertap map above.
        val firebaseMap = HashMap<String, Any?>()
        firebaseMap[EventKeys.SOURCE_PAGE] = sourcePage
        firebaseMap["type"] = initSubscriptionResponse.value?.data?.pgType?.type
        firebaseMap[app.getString(R.string.event_category)] =
            app.getString(R.string.payment_checkout)
        // event_action is the prime profile from userDetailsResponse, else the cached one in
        // DataUtils, else "NULL".
        firebaseMap[app.getString(R.string.event_action)] =
            userDetailsResponse?.userDetailsResponse?.primeProfile ?: DataUtils.getInstance().cachedPrimeProfile ?: "NULL"
        firebaseMap["value"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        firebaseMap["pg_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        // The variant name also falls back to a value cached in DataUtils, which the other events
        // here do not do.
        firebaseMap["variant_name_purchased"] =
            initSubscriptionResponse.value?.data?.variantName ?: DataUtils.getInstance().cachedSubsVariant ?: "NULL"
        firebaseMap["subscription_id"] =
            initSubscriptionResponse.value?.data?.userSubscriptionId ?: "NULL"
        firebaseMap["order_id"] = createOrderResponseLiveData.value?.data?.orderId ?: "NULL"
        firebaseMap["mode_selected"] = paymentMode ?: "NULL"
        firebaseMap["type"] = initSubscriptionResponse.value?.data?.pgType?.type
        if ((getPreOrderDetailResponseLiveData.value?.data?.gcAmount ?: 0.0) > 0.0) {
            firebaseMap["promotion_type"] = "GC"
            firebaseMap["promotion_applied"] = appliedGC
        } else {
            val referralBalance = getPreOrderDetailResponseLiveData.value?.data?.referralBalance ?: 0.0
            if (referralBalance > 0.0) {
                firebaseMap["promotion_type"] = "REFERRAL"
                firebaseMap["promotion_applied"] =
                    getPreOrderDetailResponseLiveData.value?.data?.referrerCode
            } else {
                firebaseMap["promotion_type"] = "NULL"
                firebaseMap["promotion_applied"] = "NULL"
            }
        }
        firebaseMap["source_origin"] = screenName
        // The page title depends on the outcome, so firebaseMap gets its title only here and carries
        // none for other statuses.
        when (paymentStatus) {
            "SUCCESS" -> {
                firebaseMap[app.getString(R.string.page_title)] = "paymentsSuccessScreen"
                CommonEvent.fireFirebaseEvent(
                    app,
                    app.getString(R.string.payment_successful_frontend),
                    firebaseMap,
                    userDetailsResponse
                )
            }

            "FAILURE" -> {
                firebaseMap[app.getString(R.string.page_title)] = "paymentsFailureScreen"
                CommonEvent.fireFirebaseEvent(
                    app,
                    app.getString(R.string.payment_failed_frontend),
                    firebaseMap,
                    userDetailsResponse
                )
            }

            "PENDING" -> {
                firebaseMap[app.getString(R.string.page_title)] = "paymentsPendingScreen"
                CommonEvent.fireFirebaseEvent(
                    app,
                    app.getString(R.string.payment_pending_frontend),
                    firebaseMap,
                    userDetailsResponse
                )
            }
        }
    }

    /**
     * Cancels the current stage. Stages chain only from onFinish, which a cancelled coroutine does
     * not reach, so no further stage starts. A poll already in flight was started on
     * viewModelScope rather than as a child of job, so it may still post its result.
     */
    fun stopPollingScheduler() {
        job?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    /**
     * Reads the cached payments slot from preferences. The apply-code view is hidden only when
     * that slot exists and showApplyGC is explicitly false; no cached slot, or a null flag, gives
     * true.
     */
    fun showApplyCodeView(): Boolean {
        var itemNotInJson = true
        val paymentsDataSlot = PreferencesManager.getInstance()?.getObject(
            "PAYMENTS_DATA_SLOT_RESPONSE",
            PaymentsDataSlot::class.java
        ) as PaymentsDataSlot?
        if (paymentsDataSlot != null && paymentsDataSlot.showApplyGC == false) {
            itemNotInJson = false
        }
        return itemNotInJson
    }

    /**
     * Builds on getHashMap, so the event also carries the variant id under the variant_id resource
     * key. The source origin is the review_order string resource, not screenName.
     */
    fun removePromoCodeSuccessEvent() {
        val hashMap = getHashMap()
        hashMap[app.getString(R.string.type)] = appliedGCType
        hashMap[app.getString(R.string.source_origin)] =
            app.getString(R.string.review_order)
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap[app.getString(R.string.promocode)] = appliedGC
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.promo_code_removed_successfully),
            hashMap,
            userDetailsResponse
        )
    }

    /**
     * Reports the payment mode button click twice. Analytics gets raw amounts and the REVIEW_ORDER
     * template; Firebase gets "NULL" fallbacks and the shared promotion rule. Unlike gratifyEvent,
     * the Firebase map here has no type or order_id.
     */
    fun choosePaymentEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap["source_origin"] = screenName
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap["variant_id"] = initSubscriptionResponse.value?.data?.variantId
        hashMap["actual_subscription_price"] =
            getPreOrderDetailResponseLiveData.value?.data?.subscriptionAmount
        hashMap["payable_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount
        hashMap["promo_discount_amount"] = getPreOrderDetailResponseLiveData.value?.data?.gcAmount
        hashMap["referral_discount_amount"] =
            getPreOrderDetailResponseLiveData.value?.data?.referralBalance
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_PAYMENT_MODE_BUTTON_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REVIEW_ORDER,
            screenName ?: "",
            userDetailsResponse,
            hashMap
        )
        val firebaseMap = HashMap<String, Any?>()
        firebaseMap[app.getString(R.string.page_title)] = "reviewOrderScreen"
        firebaseMap[EventKeys.SOURCE_PAGE] = sourcePage
        firebaseMap[app.getString(R.string.event_category)] =
            "select_payment_mode_click"
        firebaseMap["pg_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        firebaseMap["variant_name_purchased"] =
            initSubscriptionResponse.value?.data?.variantName ?: "NULL"
        firebaseMap["subscription_id"] =
            initSubscriptionResponse.value?.data?.userSubscriptionId ?: "NULL"
        if ((getPreOrderDetailResponseLiveData.value?.data?.gcAmount ?: 0.0) > 0.0) {
            firebaseMap["promotion_type"] = "GC"
            firebaseMap["promotion_applied"] = appliedGC
        } else {
            val referralBalance = getPreOrderDetailResponseLiveData.value?.data?.referralBalance ?: 0.0
            if (referralBalance > 0.0) {
                firebaseMap["promotion_type"] = "REFERRAL"
                firebaseMap["promotion_applied"] =
                    getPreOrderDetailResponseLiveData.value?.data?.referrerCode
            } else {
                firebaseMap["promotion_type"] = "NULL"
                firebaseMap["promotion_applied"] = "NULL"
            }
        }
        CommonEvent.fireFirebaseEvent(
            app,
            Event.EVENT_PAYMENT_MODE_BUTTON_CLICKED.oldName,
            firebaseMap,
            userDetailsResponse
        )
    }

    /**
     * Both cancel events pass sourcePage, not screenName, as the screen argument, and send no
     * extra map.
     */
    fun cancelTxnTrue() {
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_CANCEL_TXN_NO_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REVIEW_ORDER,
            sourcePage?:"",
            userDetailsResponse
        )
    }

    fun cancelTxnFalse() {
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_CANCEL_TXN_YES_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REVIEW_ORDER,
            sourcePage?:"",
            userDetailsResponse
        )
    }

    /**
     * Forwards the pre-order pricing, the applied code and both screen names to
     * DataUtils.setRevenueData; a null response is passed on unchanged.
     */
    fun setRevenueMap(preOrderDetailResponse: PreOrderDetailResponse?) {
        DataUtils.getInstance().setRevenueData(preOrderDetailResponse, appliedGC,screenName,sourcePage)
    }

    /**
     * Reports the review screen view to Clevertap with raw prices and the applied code, and to
     * Firebase with "NULL" fallbacks, the shared promotion rule and the pgType type. Its values
     * come from initSubscription and getPreOrderDetail, so calling it before those succeed sends
     * nulls or "NULL".
     */
    fun sendReviewOrderOpened() {
        val hashMap = HashMap<String, Any?>()
        hashMap["source_origin"] = screenName
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap["variant_id"] = initSubscriptionResponse.value?.data?.variantId
        hashMap["type"] = initSubscriptionResponse.value?.data?.pgType?.type
        hashMap["actual_subscription_price"] =
            getPreOrderDetailResponseLiveData.value?.data?.subscriptionAmount
        hashMap["payable_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount
        hashMap["promo_discount_amount"] = getPreOrderDetailResponseLiveData.value?.data?.gcAmount
        hashMap["referral_discount_amount"] =
            getPreOrderDetailResponseLiveData.value?.data?.referralBalance
        hashMap[app.getString(R.string.promocode)] = appliedGC
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.review_order_screen_viewed),
            hashMap,
            userDetailsResponse
        )
        val firebaseMap = HashMap<String, Any?>()
        firebaseMap[app.getString(R.string.page_title)] = "reviewOrderScreen"
        firebaseMap[EventKeys.SOURCE_PAGE] = sourcePage
        firebaseMap[app.getString(R.string.event_category)] = "review_order_page_view"
        firebaseMap["pg_amount"] = getPreOrderDetailResponseLiveData.value?.data?.pgAmount ?: "NULL"
        firebaseMap["variant_name_purchased"] =
            initSubscriptionResponse.value?.data?.variantName ?: "NULL"
        firebaseMap["subscription_id"] =
            initSubscriptionResponse.value?.data?.userSubscriptionId ?: "NULL"
        if ((getPreOrderDetailResponseLiveData.value?.data?.gcAmount ?: 0.0) > 0.0) {
            firebaseMap["promotion_type"] = "GC"
            firebaseMap["promotion_applied"] = appliedGC
        } else {
            val referralBalance = getPreOrderDetailResponseLiveData.value?.data?.referralBalance ?: 0.0
            if (referralBalance > 0.0) {
                firebaseMap["promotion_type"] = "REFERRAL"
                firebaseMap["promotion_applied"] =
                    getPreOrderDetailResponseLiveData.value?.data?.referrerCode
            } else {
                firebaseMap["promotion_type"] = "NULL"
                firebaseMap["promotion_applied"] = "NULL"
            }
        }
        firebaseMap["type"] = initSubscriptionResponse.value?.data?.pgType?.type
        CommonEvent.fireFirebaseEvent(
            app,
            app.getString(R.string.review_order_screen_viewed),
            firebaseMap,
            userDetailsResponse
        )
    }

    /**
     * Records that the user chose to continue to payment from the referral popup; the action text
     * is fixed.
     */
    fun sendReferralPopupEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.user_action)] = "continue with payment"
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_REFERRAL_SUCCESS_POPUP_ACTION,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.REVIEW_ORDER,
            sourcePage?:"",
            userDetailsResponse,
            hashMap
        )
    }

    /**
     * Uses the same fixed action text as sendReferralPopupEvent, but for the coupon popup, and
     * sends it through fireClevertapEvent.
     */
    fun couponSuccessPopupEvent() {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.user_action)] = "continue with payment"
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.coupon_success_pop_up_action),
            hashMap,
            userDetailsResponse
        )
    }
}
