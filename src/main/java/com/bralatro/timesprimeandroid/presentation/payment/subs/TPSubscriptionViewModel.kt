/*
 * Runs the subscription payment screen: it loads plan details and pre-order pricing together,
 * keeps track of the chosen variant and applied GC, creates the order, starts the payment backend,
 * polls the order status in configured stages, and then fetches order details and redirect meta,
 * firing analytics along the way. Each network method launches on IO, posts Loading, then posts
 * Success or ApiError to its own LiveData. Later calls read earlier results through
 * LiveData.value: the order id from createOrderResponse, pgType from the pre-order response, and
 * the transaction id from the order details. So hitCreateOrder must be delivered before polling or
 * getTransactionOrderDetails, and order details before redirectTransactionMeta. Plain fields such
 * as appliedGC, promoCode, _selectedVariantId and invalidVariantCase carry state between fetches.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.SystemErrorCode
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.OrderStatus
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreateSubsOrderUseCase
import app.usecase.InitJuspayUseCase
import app.usecase.PaymentOrderDetailUseCase
import app.usecase.PollingConfigUseCase
import app.usecase.PollingUseCase
import app.usecase.PreOrderAndGcUseCase
import app.usecase.RedirectTransactionUseCase

/**
 * Takes one use case per request kind, except tpSubscriptionPlansUseCase, which serves plan
 * details, pre-order details and the valid-GC list.
 */
class TPSubscriptionViewModel(
    private val app: Application,
    internal val tpSubscriptionPlansUseCase: PreOrderAndGcUseCase,
    private val pollingUseCase: PollingUseCase,
    private val pollingConfigUseCase: PollingConfigUseCase,
    private val paymentManagerUseCase: RedirectTransactionUseCase,
    private val initJusPayUseCase: InitJuspayUseCase,
    private val getOrderDetailsUseCase: PaymentOrderDetailUseCase,
    private val createOrderUseCase: CreateSubsOrderUseCase    ,
) : BaseViewModel(app) {
    val TAG = "TPSubscriptionViewModel:"
    /**
     * Posted true only by triggerReferralRemovalWarning and never reset here, so an observer that
     * subscribes again receives the last true once more.
     */
    val showReferralRemovalWarning: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Like showReferralRemovalWarning, this is set true only by proceedWithGcClicked and is never
     * cleared in this class.
     */
    val proceedWithGc: MutableLiveData<Boolean> =
        MutableLiveData()
    /**
     * Written on every pre-order success. It is true only when the response has a non-empty
     * referrer and referralCode and no GC code was requested.
     */
    var isReferralCodeApplied: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
    /**
     * Nullable so that emptyValidGCsLiveData can post null to clear the list; observers must
     * handle a null value.
     */
    private val _getValidGCsLiveData = MutableLiveData<Resource<GetValidGCsResponse>?>()
    val getValidGCsLiveData: LiveData<Resource<GetValidGCsResponse>?> = _getValidGCsLiveData
    /**
     * Gets Loading and its outcome only from the parallel fetch. getValidGCs, getVariantPos and
     * the analytics read the delivered value from here.
     */
    private val _getPlanDetailsResponse = MutableLiveData<Resource<PlanDetailsResponse>>()
    val getPlanDetailsResponse: LiveData<Resource<PlanDetailsResponse>> = _getPlanDetailsResponse
    /**
     * Written by both the parallel fetch and fetchPreOrderDetails. Its pgType and per-variant
     * breakup feed the order-details URL, redirect meta and every analytics map.
     */
    private val _getPreOrderDetailsResponse = MutableLiveData<Resource<GetPreOrderDetailsV2Response>>()
    val getPreOrderDetailsResponse: LiveData<Resource<GetPreOrderDetailsV2Response>> = _getPreOrderDetailsResponse
    /**
     * Receives only the 400 error that carries a user message for a manually applied GC; the main
     * pre-order LiveData is then refilled by a fetch without the code.
     */
    val getPreOrderDetailsGCErrorResponse = MutableLiveData<Resource<GetPreOrderDetailsV2Response>>()
    private val _initJusPayResponse = MutableLiveData<Resource<InitJuspayResponse>>()
    val initJusPayResponse: LiveData<Resource<InitJuspayResponse>> = _initJusPayResponse
    /**
     * The orderId of the delivered value is what polling, order details, the event loggers and the
     * analytics use; until it arrives those see null.
     */
    private val _createOrderResponse = MutableLiveData<Resource<CreateOrderResponse>>()
    val createOrderResponse: LiveData<Resource<CreateOrderResponse>> = _createOrderResponse
    /**
     * Its delivered transactionId is passed to redirectTransactionMeta and eventLoggerRedirect, so
     * this must succeed first.
     */
    private val _transactionOrderDetailsLiveData =
        MutableLiveData<Resource<PaymentOrderDetailResponse>>()
    val transactionOrderDetailsLiveData: LiveData<Resource<PaymentOrderDetailResponse>> =
        _transactionOrderDetailsLiveData
    private val _redirectTransactionMetaResponseLiveData =
        MutableLiveData<Resource<RedirectTransactionMetaResponse>>()
    val redirectTransactionMetaResponseLiveData: LiveData<Resource<RedirectTransactionMetaResponse>> =
        _redirectTransactionMetaResponseLiveData

    /**
     * Public and mutable. startPolling uses its orderStatus stages once a Success holding a
     * non-empty list has been delivered, and falls back to KtxUtils.getPollingConfig otherwise.
     */
    val pollingConfigResponse = MutableLiveData<Resource<PollingConfigResponse>>()
    /**
     * Target of the polls when pollOnce is true; pollingResponse is the target otherwise.
     * redirectToPending writes a synthetic PENDING to whichever one pollOnce selects.
     */
    val singlePollingResponse = MutableLiveData<Resource<PollingResponse>>()
    val pollingResponse = MutableLiveData<Resource<PollingResponse>>()
    val timerCallback = MutableLiveData<Unit>()
    /**
     * Holds the timer of the current polling stage only. callPollingRequest replaces it at every
     * stage, so stopPollingScheduler always cancels the latest one.
     */
    private var job: Job? = null

    /**
     * Its variantName becomes the default variants list of both fetch methods. Pre-order errors
     * clear it, and hitCreateOrder replaces it with the object it sends.
     */
    var promoCode: PromoCode? = null
    /**
     * Read at every poll run, not once per chain, so changing it mid-chain switches which request
     * and which LiveData later runs use.
     */
    var pollOnce = false
    var isLoginFlow: Boolean = false
    var screenName: String? = null
    var sourcePage: String? = null
    var userDetailsResponse: GetUserDetailsResponse? = null
    var redirectRetry = false
    var redirectFailureCounter = 0
    var ctaDetails: CtaDetails? = null
    /**
     * The GC code sent with the create-order request; appliedGC is not used for that.
     */
    var visibleGC: String? = null
    /**
     * Set only on pre-order success, to the requested code or null, and cleared on pre-order
     * errors. It is the default gcCode for the next fetch.
     */
    var appliedGC: String? = null
    var applyType: String? = null
    var appliedGCType: String? = null
    var gemsInfoDetail: String? = null
    var paymentMode:String? = null
    /**
     * Limits the retry with a server-suggested variant to one round. It is set before that retry
     * and reset on any pre-order success; while it is true, a variant error falls to the other
     * branches of onPreOrderError.
     */
    private var invalidVariantCase: Boolean = false
    /**
     * Sent to create order; null is sent as "".
     */
    var planType: String? = ""
    val transactionMeta = MutableLiveData<RedirectTransactionMetaRequest>()
    /**
     * Returns the Job so a caller can join or cancel it. The result only reaches
     * initJusPayResponse; nothing else in this class reads it.
     */
    fun initJustPayBackend(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _initJusPayResponse.postValue(Resource.Loading())
            try {
                // The network check comes before any request, so an offline device gets
                // INTERNET_LOST rather than the generic message.
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.e("initJustPay apiResult INTERNET_LOST")
                    _initJusPayResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                // The URL and the extra query map are both taken from DataUtils under the same
                // key, "initJuspay", with the gateway path passed alongside.
                val url = DataUtils.getApiUrl("initJuspay", "${UrlConstants.GW_NC_BASE_URL}paymentsv2/external/v1/sdk/init/juspay")
                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("initJuspay")
                when (val apiResult = initJusPayUseCase.execute(url, addQueryMap)) {
                    is ApiResult.ApiSuccess -> {
                        _initJusPayResponse.postValue(Resource.Success(apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        _initJusPayResponse.postValue(Resource.ApiError(apiResult.error))
                    }

                    is ApiResult.ApiErrorString -> {
                        // ApiErrorString and ApiTooManyRequestsError are both collapsed into the
                        // fixed generic message, so any server detail is not passed on.
                        _initJusPayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }

                    is ApiResult.ApiTooManyRequestsError -> {
                        _initJusPayResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }

                }

            } catch (ex: Exception) {
                // Any exception, including one from the use case, ends as the generic ApiError, so
                // observers never stay on Loading because of a throw.
                ex.printStackTrace()
                Logger.e("initJustPay apiResult ${ex.message}")
                _initJusPayResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }
    }

    /**
     * Result is consumed by startPolling. If startPolling runs before the Success is delivered on
     * the main thread, the local fallback stages are used instead.
     */
    fun pollingConfig(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            pollingConfigResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.e("initJustPay apiResult INTERNET_LOST")
                    pollingConfigResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                // Uses its own lookup key, "pollingConfig", for both the URL and the query map.
                val url = DataUtils.getApiUrl("pollingConfig", "${UrlConstants.GW_C_BASE_URL}mdm/payments/slot-data/pollConfig")
                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingConfig")
                when (val apiResult = pollingConfigUseCase.execute(url, addQueryMap)) {
                    is ApiResult.ApiSuccess -> {
                        pollingConfigResponse.postValue(Resource.Success(apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        pollingConfigResponse.postValue(Resource.ApiError(apiResult.error))
                    }

                    is ApiResult.ApiErrorString -> {

                    }

                    is ApiResult.ApiTooManyRequestsError -> {

                    }

                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                Logger.e("initJustPay apiResult ${ex.message}")
                pollingConfigResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }
    }

    /**
     * Default arguments are evaluated at each call: variants come from promoCode.variantName and
     * gcCode from appliedGC. Passing explicit nulls avoids both, as the error paths do.
     */
    fun fetchPlanNPreOrderDetailsInParallel(
        isFirstCall: Boolean = false,
        variants: ArrayList<String>? = getDefaultVariantName(),
        gcCode: String? = appliedGC,
        manuallyAppliedGC: Boolean = false
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Both LiveData get Loading before the network check, so an offline call moves both
            // straight to INTERNET_LOST.
            _getPlanDetailsResponse.postValue(Resource.Loading())
            _getPreOrderDetailsResponse.postValue(Resource.Loading())
            if (!KtxUtils.isNetworkAvailable(app)) {
                _getPlanDetailsResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                _getPreOrderDetailsResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // Exceptions are folded into ApiGenericError with code 500 and a null error. A failing
            // child therefore never cancels the parent launch, and handleBothResponses always gets
            // one of its paired cases. The plan request takes no variants.
            val planDetailCall = async<ApiResult<PlanDetailsResponse>> {
                try {
                    tpSubscriptionPlansUseCase.executeGetPlanDetails()
                } catch (ex: Exception) {
                    ApiResult.ApiGenericError(code = 500, error = null)
                }
            }
            val preOrderDetailsCall = async<ApiResult<GetPreOrderDetailsV2Response>> {
                try {
                    tpSubscriptionPlansUseCase.executeGetPreOrderDetailsV2(variants, gcCode)
                } catch (ex: Exception) {
                    ApiResult.ApiGenericError(code = 500, error = null)
                }
            }
            // The two requests were started before either await, so they run concurrently and the
            // wait lasts as long as the slower one. Awaiting plan details first does not delay the
            // other request.
            val planDetailData=planDetailCall.await()
            val preOrderDetailData=preOrderDetailsCall.await()
            // Runs on the IO coroutine, which is why every step below posts its values rather than
            // setting them.
            handleBothResponses(planDetailData, preOrderDetailData, isFirstCall, gcCode, manuallyAppliedGC)
        }
    }

    /**
     * Decides per pairing of outcomes. The variant id is resolved from whichever side succeeded,
     * before anything is posted, so that setRevenueMap and the analytics in onPreOrderSuccess see
     * the new id.
     */
    private fun handleBothResponses(
        planDetailData: ApiResult<PlanDetailsResponse>,
        preOrderData: ApiResult<GetPreOrderDetailsV2Response>,
        isFirstCall: Boolean,
        gcCode: String?,
        manuallyAppliedGC: Boolean
    ) {
        when {
            // Only this case fires paymentScreenEvent. Plan-only success, pre-order-only success
            // and double failure do not.
            planDetailData is ApiResult.ApiSuccess && preOrderData is ApiResult.ApiSuccess -> {
                updateSelectedVariantId(preOrderData.value,planDetailData.value)
                onPlanDetailSuccess(planDetailData.value)
                onPreOrderSuccess(preOrderData.value, gcCode, isFirstCall)
                paymentScreenEvent()
            }
            planDetailData is ApiResult.ApiSuccess && preOrderData is ApiResult.ApiGenericError -> {
                // With the pre-order failed, the selection can come only from the plan's own
                // selected key; if that is null, the old selection stays.
                updateSelectedVariantId(planDetailData.value)
                onPlanDetailSuccess(planDetailData.value)
                onPreOrderError(preOrderData, isFirstCall, gcCode, manuallyAppliedGC)
            }
            planDetailData is ApiResult.ApiGenericError && preOrderData is ApiResult.ApiSuccess -> {
                // With plan details failed, the pre-order overload may fall back on whatever plan
                // details are already held in _getPlanDetailsResponse.
                updateSelectedVariantId(preOrderData.value)
                onPlanDetailFailed(planDetailData.error)
                onPreOrderSuccess(preOrderData.value, gcCode, isFirstCall)
            }
            planDetailData is ApiResult.ApiGenericError && preOrderData is ApiResult.ApiGenericError -> {
                // Both errors are posted; onPreOrderError may still start a new fetch.
                onPlanDetailFailed(planDetailData.error)
                onPreOrderError(preOrderData, isFirstCall, gcCode, manuallyAppliedGC)
            }
            else -> {
                // Reached whenever either side is ApiErrorString or ApiTooManyRequestsError. Both
                // LiveData then get the generic error even if the other request succeeded; for
                // example, plan success with a too-many-requests pre-order still posts an error
                // for plan details.
                _getPlanDetailsResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                _getPreOrderDetailsResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    private fun onPlanDetailSuccess(planDetailData: PlanDetailsResponse) {
        _getPlanDetailsResponse.postValue(Resource.Success(planDetailData))
    }

    private fun onPlanDetailFailed(planDetailData: ErrorResponse?) {
        // The error may be null when the request threw and was folded into ApiGenericError with
        // code 500.
        _getPlanDetailsResponse.postValue(Resource.ApiError(planDetailData))
    }

    private fun onPreOrderSuccess(
        preOrderData: GetPreOrderDetailsV2Response,
        gcCode: String?,
        isFirstCall: Boolean
    ) {

        // Example: referrer "x", referralCode "R1" and no gcCode gives true. The same response
        // with gcCode "SAVE" gives false, so a requested GC always hides the referral flag.
        if (preOrderData.referrer.isNotEmpty() && preOrderData.referralCode.isNotEmpty() &&
            (gcCode.isNullOrEmpty())
        ) {
            isReferralCodeApplied.postValue(true)
        } else {
            isReferralCodeApplied.postValue(false)
        }

        // The success event fires for every non-empty code, including re-fetches that simply
        // default to the already applied appliedGC.
        appliedGC = if (!gcCode.isNullOrEmpty()) {
            applyCouponSuccessEvent(gcCode)
            gcCode
        } else {
            null
        }
        // Mutates the response before it is posted, so observers can tell a first load from a
        // later refresh.
        preOrderData.shouldInitPaymentManager= isFirstCall
        // Reset so that a later variant error can again trigger one retry with the server's
        // variant.
        invalidVariantCase= false
        // Called after appliedGC is updated, so the revenue data carries the code that just
        // succeeded, or null.
        setRevenueMap(preOrderData)
        _getPreOrderDetailsResponse.postValue(Resource.Success(preOrderData))
    }

    /**
     * Has three routes: a first-call invalid coupon restarts both fetches without code or
     * variants; a variant suggestion retries the pre-order with that variant; otherwise the error
     * is posted. Every route except the first ends by clearing appliedGC and promoCode.
     */
    private fun onPreOrderError(
        preOrderData: ApiResult.ApiGenericError,
        isFirstCall: Boolean,
        gcCode: String?,
        manuallyAppliedGC: Boolean
    ) {
        // Handle invalid coupon case
        if (isFirstCall && preOrderData.error?.systemErrorCode.equals(
                SystemErrorCode.TP_INVALID_COUPON,
                false
            ) && preOrderData.error?.subscriptionVariants.isNullOrEmpty()
        ) {
            // The explicit nulls matter because appliedGC and promoCode are still set at this
            // point, and the defaults would send them again. The fetch is launched on IO, so
            // clearing them on the next lines does not race with the arguments.
            fetchPlanNPreOrderDetailsInParallel(gcCode = null,variants = null)
            appliedGC = null
            promoCode = null
            return
        }
        // Handle new variant case
        if (preOrderData.error != null && !preOrderData.error?.subscriptionVariants.isNullOrEmpty() && !invalidVariantCase) {
            // Only the first suggested variant is tried, and only the pre-order request is
            // repeated, not the plan details. The gcCode is passed explicitly, so the retry still
            // carries it after the clearing at the end of this method, and a success then restores
            // appliedGC.
            handleNewVariantCase(preOrderData.error!!.subscriptionVariants?.get(0), gcCode)
        } else if (preOrderData.code == 400 && preOrderData.error != null && preOrderData.error?.userMessage != null && preOrderData.error?.userMessage!!.isNotEmpty() && manuallyAppliedGC) {
            // A 400 with a non-empty userMessage on a manually applied GC goes to the GC error
            // LiveData, and the pre-order details are fetched again without the code, so that
            // _getPreOrderDetailsResponse does not keep the Loading posted at the start of the fetch.
            getPreOrderDetailsGCErrorResponse.postValue(Resource.ApiError(preOrderData.error))
            fetchPreOrderDetails(variants = null, gcCode = null)
        } else {
            // Also reached for ApiGenericError with code 500 and a null error from a thrown
            // request, in which case ApiError gets null.
            _getPreOrderDetailsResponse.postValue(Resource.ApiError(preOrderData.error))
        }
        // Runs after the variant retry and the GC-error path as well, so between an error and a
        // later success neither the default gcCode nor the default variants are set.
        appliedGC = null
        promoCode = null
    }

    private fun handleNewVariantCase(newVariantId: String?, gcCode: String?) {
        // Set before launching, so if the retry fails again with variants it cannot loop, and
        // falls through to posting the error.
        invalidVariantCase = true
        // A null suggested id becomes "", so the request then carries a list holding one empty
        // string.
        fetchPreOrderDetails(variants = arrayListOf(newVariantId.orEmpty()), gcCode = gcCode)
    }

    private fun setRevenueMap(data: GetPreOrderDetailsV2Response?) {
        // Reads appliedGC, screenName, sourcePage and _selectedVariantId at call time, so those
        // must already be updated.
        DataUtils.getInstance().setRevenueDataV2(data, appliedGC, screenName, sourcePage, _selectedVariantId)
    }

    /**
     * Priority order: the pre-order's selectedVariantKey, then the plan's selected key, then "".
     * The default id changes only in the first two cases. Example: pre-order key null and plan key
     * "A" gives selection "A" and default "A"; both null gives selection "" while the default
     * keeps its old value.
     */
    private fun updateSelectedVariantId(preOrderData: GetPreOrderDetailsV2Response,planDetailData: PlanDetailsResponse) {
        preOrderData.selectedVariantKey?.let {
            setVariantId(it)
            _defaultSelectedVariantId = it

            Logger.d(TAG, "updateSelectedVariantId preOrderData-variantId $it")

        }?:run {
            planDetailData.getSelectedVariantKey()?.let{
                setVariantId(it)
                _defaultSelectedVariantId = it
                Logger.d(TAG, "updateSelectedVariantId planDetailData-variantId $it")
            }?:run {
                setVariantId("")
                Logger.d(TAG, "updateSelectedVariantId planDetailData-variantId is empty -noPlanSelected")
            }
        }
    }
    /**
     * When the plan has no selected key, both the selection and the default stay as they were.
     */
    private fun updateSelectedVariantId(planDetailData: PlanDetailsResponse) {
        planDetailData.getSelectedVariantKey()?.let{
            setVariantId(it)
            _defaultSelectedVariantId = it
            Logger.d(TAG, "updateSelectedVariantId PLAN-variantId $it")
        }
    }
    /**
     * When the pre-order response marks no variant, the current selection is kept if its id is
     * still a key of variantPriceBreakup, and posted again, so the pay bar is rebuilt from the new
     * answer. Otherwise it falls back to the plan details already held in _getPlanDetailsResponse,
     * if they mark one.
     */
    private fun updateSelectedVariantId(res: GetPreOrderDetailsV2Response) {
        res.selectedVariantKey?.let {
            setVariantId(it)
            _defaultSelectedVariantId = it
            Logger.d(TAG, "updateSelectedVariantId PREORDER-variantId $it")
        }?:run {
            if(otherVariantSelected(res)){
                _getPlanDetailsResponse.value?.data?.getSelectedVariantKey()?.let {
                    setVariantId(it)
                    _defaultSelectedVariantId = it
                }
            } else setVariantId(selectedVariantId)

        }
    }
    /**
     * Returns false as soon as a key of variantPriceBreakup equals the current selection. A null
     * map counts as "other selected". Example: selection "B" with keys {A, C} gives true; with
     * keys {B} it gives false.
     */
    private fun otherVariantSelected(res: GetPreOrderDetailsV2Response): Boolean {
        res.variantPriceBreakup?.entries?.let {
            for ((key, value) in  it) {
                if(selectedVariantId==key){
                    return false
                }
            }
        }
        return true
    }

    /**
     * Refreshes only the pre-order side. On success the variant is resolved with the
     * pre-order-only overload, and paymentScreenEvent is not fired.
     */
    fun fetchPreOrderDetails(
        isFirstCall: Boolean = false,
        variants: ArrayList<String>? = getDefaultVariantName(),
        gcCode: String? = appliedGC,
        manuallyAppliedGC: Boolean = false
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _getPreOrderDetailsResponse.postValue(Resource.Loading())
            try {
                // Unlike the parallel fetch, this does not return early; the else branch simply
                // skips the request.
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _getPreOrderDetailsResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                } else {
                    when (val apiResult =
                        tpSubscriptionPlansUseCase.executeGetPreOrderDetailsV2(
                            variants,
                            gcCode
                        )) {
                        is ApiResult.ApiSuccess -> {
                            updateSelectedVariantId(apiResult.value)
                            // Exceptions thrown inside onPreOrderSuccess or onPreOrderError are
                            // caught below as well and end as the generic error.
                            onPreOrderSuccess(apiResult.value,gcCode,isFirstCall)
                        }

                        is ApiResult.ApiGenericError -> {
                            onPreOrderError(
                                apiResult,
                                isFirstCall,
                                gcCode,
                                manuallyAppliedGC
                            )
                        }

                        is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> {
                            _getPreOrderDetailsResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                        }
                    }
                }
            } catch (ex: Exception) {
                _getPreOrderDetailsResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Builds a fresh map on each call, keyed by a resource string, so callers can add their own
     * keys without affecting each other.
     */
    private fun getHashMap(): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap[app.getString(R.string.variant_id)] = _selectedVariantId
        return hashMap
    }

    /**
     * Example: variantName "ANNUAL" gives ["ANNUAL"]; a null, "" or missing promoCode gives null,
     * and the request is then sent without variants.
     */
    private fun getDefaultVariantName(): ArrayList<String>? {
        val variantName = promoCode?.variantName
        if (!variantName.isNullOrEmpty()) {
            return arrayListOf(variantName)
        }
        return null
    }

    /**
     * The variants are taken from the plan details already delivered. If those have not arrived or
     * failed, null is passed.
     */
    fun getValidGCs(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _getValidGCsLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _getValidGCsLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                } else {
                    when (val apiResult =
                        tpSubscriptionPlansUseCase.executeGetValidGCV2(getPlanDetailsResponse.value?.data?.getVariantsFromPlanMap())) {
                        is ApiResult.ApiSuccess -> {
                            _getValidGCsLiveData.postValue(Resource.Success(apiResult.value))
                        }

                        is ApiResult.ApiGenericError -> {
                            _getValidGCsLiveData.postValue(Resource.ApiError(apiResult.error))
                        }

                        is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> {
                            _getValidGCsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                _getValidGCsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * maxRuns is a run count, not a duration. The loop is launched on viewModelScope without a
     * dispatcher and ends when the ViewModel is cleared; each action does its own network work on
     * IO.
     */
    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        maxRuns: Long = Long.MAX_VALUE,
        action: suspend () -> Unit,
        onFinish: suspend () -> Unit
    ): Job = viewModelScope.launch {
        // Every call shown here passes 0 as the initial delay, so the first action starts at once.
        delay(delayMillis)
        // Runs the action up to maxRuns times, spaced by repeatMillis
        if (repeatMillis > 0) {
            // Worked example: repeatMillis 3000 and maxRuns 3 run the action at 0 s, 3 s and 6
            // s. onFinish follows at about 9 s plus the time the actions took, since a delay also
            // follows the last run. With repeatMillis 0 the action runs exactly once, and
            // maxRuns is ignored.
            var runs = 0L
            while (runs < maxRuns) {
                // The action is awaited, so runs never overlap; each interval starts only after
                // the previous request finishes.
                action()
                delay(repeatMillis)
                runs++
            }
        } else {
            action()
        }
        // Runs in the same coroutine, so cancelling the job before this point also prevents the
        // next stage from being scheduled.
        onFinish()
    }

    /**
     * Walks orderStatus one stage per call, where count is the stage index. Each stage polls
     * pollCount times, every intervalMs, and stage 0 polls once more. Example: stages (2000 ms, 3)
     * and (5000 ms, 2) give four polls at 0, 2, 4 and 6 s, then two polls 5 s apart, then
     * redirectToPending. Stages go on until the list ends or stopPollingScheduler is called.
     */
    internal fun callPollingRequest(
        count: Int,
        initialDelay: Long = 0,
        orderStatus: List<OrderStatus>?
    ) {
        // A null or empty list gives 0, so redirectToPending runs at once without any poll.
        val orderCount = orderStatus?.size ?: 0
        if (count < orderCount) {

            // A missing interval becomes 0, and the timer then runs the stage's action exactly
            // once, whatever pollCount says.
            val intervalMs = orderStatus?.get(count)?.intervalMs?.toLong() ?: 0L
            val pollCount = orderStatus?.get(count)?.pollCount?.toLong() ?: 0L
            Logger.d("PAYMENT_VIEW_MODEL Interval $intervalMs")
            Logger.d("PAYMENT_VIEW_MODEL Poll Count $pollCount")

            // Overwrites job, so only this stage's timer can be cancelled from now on.
            job = startCoroutineTimer(delayMillis = initialDelay,
                repeatMillis = intervalMs,
                maxRuns = if (count == 0) pollCount + 1 else pollCount,
                action = {
                    Logger.d("PAYMENT_VIEW_MODEL HIT")
                    if (!pollOnce) {
                        pollingAsync().await()
                    } else {
                        pollingOnceAsync().await()
                    }
                },
                onFinish = {
                    callPollingRequest(count = count + 1, orderStatus = orderStatus)
                })

        } else {
            Logger.d("PAYMENT_VIEW_MODEL - Completed")
            // Reached only after the last stage, and only when the chain was not cancelled.
            redirectToPending()
        }
    }

    /**
     * Always starts at stage 0. A delivered, non-empty server list takes precedence over the local
     * config.
     */
    fun startPolling() {
        /*Call polling api according to interval*/
        if (pollingConfigResponse.value?.data != null && pollingConfigResponse.value?.data?.orderStatus != null
            && pollingConfigResponse.value?.data?.orderStatus?.isNotEmpty() == true) {
            callPollingRequest(
                count = 0,
                initialDelay = 0,
                orderStatus = pollingConfigResponse.value?.data?.orderStatus)
        } else {
            callPollingRequest(
                count = 0,
                initialDelay = 0,
                orderStatus = KtxUtils.getPollingConfig()
            )
        }
    }

    /**
     * Returns a Deferred at once; the request runs on IO. Every failure is caught inside, so
     * awaiting it in the timer never throws and the polling loop goes on after errors.
     */
    private suspend fun pollingAsync(): Deferred<Unit> = viewModelScope.async(Dispatchers.IO) {
        Logger.e("pollingAsync request")
        pollingResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.d("pollingAsync apiResult general failure")

                pollingResponse.postValue(
                    Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                )
                return@async
            }
            // Reads the delivered create-order value. The let block returns from async, so the
            // code below it runs only when orderId is null.
            val orderId = createOrderResponse.value?.data?.orderId
            orderId?.let {
                // The resolved base URL is followed by "/" and the order id.
                val url = "${DataUtils.getApiUrl("pollingPayments", "${UrlConstants.POLL_BASE_URL}poll/v1/orderStatus/")}/${createOrderResponse.value?.data?.orderId}"
                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(url, addQueryMap)
                Logger.d("pollingAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiSuccess -> {
                        pollingResponse.postValue(Resource.Success(apiResult.value))

                    }

                    is ApiResult.ApiGenericError -> {
                        val errorResponse: ErrorResponse? = apiResult.error
                        pollingResponse.postValue(Resource.ApiError(errorResponse))
                    }

                    is ApiResult.ApiErrorString -> {

                    }

                    is ApiResult.ApiTooManyRequestsError -> {

                    }
                }
                return@async
            }
            Logger.d("pollingAsync apiResult internet lost")
            pollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            return@async
        } catch (ex: Exception) {
            Logger.d("pollingAsync apiResult general failure $ex")
            ex.printStackTrace()
            pollingResponse.postValue(
                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
            )
        }

    }

    /**
     * Same flow as pollingAsync, but the results go to singlePollingResponse.
     */
    private suspend fun pollingOnceAsync(): Deferred<Unit> = viewModelScope.async(Dispatchers.IO) {
        Logger.e("pollingOnceAsync request")
        singlePollingResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.d("pollingOnceAsync apiResult general failure")

                singlePollingResponse.postValue(
                    Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                )
                return@async
            }
            val orderId = createOrderResponse.value?.data?.orderId
            orderId?.let {
                val url = "${DataUtils.getApiUrl("pollingPayments", "${UrlConstants.POLL_BASE_URL}poll/v1/orderStatus/")}/${createOrderResponse.value?.data?.orderId}"
                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("pollingPayments")
                val apiResult = pollingUseCase.execute(url, addQueryMap)
                Logger.d("pollingOnceAsync apiResult $apiResult")
                when (apiResult) {
                    is ApiResult.ApiSuccess -> {
                        singlePollingResponse.postValue(Resource.Success(apiResult.value))

                    }

                    is ApiResult.ApiGenericError -> {
                        val errorResponse: ErrorResponse? = apiResult.error
                        singlePollingResponse.postValue(Resource.ApiError(errorResponse))
                    }

                    is ApiResult.ApiErrorString -> {

                    }

                    is ApiResult.ApiTooManyRequestsError -> {

                    }
                }
                return@async
            }
            Logger.d("pollingOnceAsync apiResult internet lost")
            singlePollingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            return@async
        } catch (ex: Exception) {
            Logger.d("pollingOnceAsync apiResult general failure ${ex.message}")
            ex.printStackTrace()
            singlePollingResponse.postValue(
                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
            )
        }

    }

    /**
     * Posts a synthetic PENDING result to the LiveData chosen by pollOnce. It keeps the
     * userDisplayMessage of the last delivered poll if there is one, so the screen can still show
     * the server's text.
     */
    internal fun redirectToPending() {
        var response: PollingResponse
        if (pollOnce) {
            response = PollingResponse("PENDING", true,
                if (singlePollingResponse.value != null && singlePollingResponse.value?.data != null
                    && singlePollingResponse.value?.data?.userDisplayMessage != null) {
                    singlePollingResponse.value?.data?.userDisplayMessage
                } else {
                    null
                })
            singlePollingResponse.postValue(Resource.Success(response))
        } else {
            response = PollingResponse("PENDING", true,
                if (pollingResponse.value != null && pollingResponse.value?.data != null
                    && pollingResponse.value?.data?.userDisplayMessage != null) {
                    pollingResponse.value?.data?.userDisplayMessage
                } else {
                    null
                })
            pollingResponse.postValue(Resource.Success(response))
        }

    }

    /**
     * Cancels the current stage's timer. The next stage is launched only from the timer's
     * onFinish, so this stops the whole chain, and redirectToPending is not reached.
     */
    fun stopPollingScheduler() {
        job?.cancel()
    }

    /**
     * Needs a delivered create-order id. The path is built from the pre-order's pgType type,
     * defaulting to "juspay", and the order id; for example, a null pgType and order "O1" give the
     * resolved base followed by "/juspay/O1".
     */
    fun getTransactionOrderDetails(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _transactionOrderDetailsLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@launch
                }

                if (createOrderResponse.value?.data?.orderId == null) {
                    _transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse(
                        "INTERNET_LOST")))
                    return@launch
                }

                val url = "${DataUtils.getApiUrl("processJuspay", "${UrlConstants.GW_NC_BASE_URL}paymentsv2/external/v1/order-details/")}/${getPreOrderDetailsResponse.value?.data?.pgType?.type ?: "juspay"}/${createOrderResponse.value?.data?.orderId}"
                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("processJuspay")
                when (val apiResult = getOrderDetailsUseCase.execute(url, addQueryMap)) {
                    is ApiResult.ApiSuccess -> {
                        _transactionOrderDetailsLiveData.postValue(Resource.Success(apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        _transactionOrderDetailsLiveData.postValue(Resource.ApiError(apiResult.error))
                    }

                    is ApiResult.ApiErrorString -> {

                    }

                    is ApiResult.ApiTooManyRequestsError -> {

                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                _transactionOrderDetailsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Sends the pgType type, which may be null, and the transaction id from the delivered order
     * details. If order details have not arrived, the transaction id is null.
     */
    fun redirectTransactionMeta(
        transactionMeta: RedirectTransactionMetaRequest
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _redirectTransactionMetaResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.d(DeeplinkUtil.getTAG(),"redirectTransactionMeta() 2 Error  INTERNET_LOST")
                    _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(
                        ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                val addQueryMap = DataUtils.getInstance().getQueryMapIfEligible("redirectTransactionMeta")
                when (val apiResult = paymentManagerUseCase.executeRedirectTransactionMeta(
                    transactionMeta,
                    getPreOrderDetailsResponse.value?.data?.pgType?.type,
                    _transactionOrderDetailsLiveData.value?.data?.transactionId,
                    addQueryMap
                )) {
                    is ApiResult.ApiSuccess -> {
                        Logger.d(DeeplinkUtil.getTAG(),"redirectTransactionMeta() Success : " + apiResult.value)

                        _redirectTransactionMetaResponseLiveData.postValue(Resource.Success(apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        Logger.d(DeeplinkUtil.getTAG(),"redirectTransactionMeta() 1 Error : " + apiResult.error)
                        _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(apiResult.error))
                    }

                    is ApiResult.ApiErrorString -> {

                    }

                    is ApiResult.ApiTooManyRequestsError -> {

                    }
                }
            } catch (ex: Exception) {
                Logger.d(DeeplinkUtil.getTAG(),"redirectTransactionMeta() 3 : Exception : " + ex.message)

                _redirectTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    fun emptyValidGCsLiveData() {
        // Posting null lets observers drop the previous list; see the nullable type of
        // _getValidGCsLiveData.
        _getValidGCsLiveData.postValue(null)
    }

    private val _selectedVariantIdLv = MutableLiveData<String>()
    val selectedVariantIdLv: LiveData<String> = _selectedVariantIdLv
    /**
     * The synchronous record of the current selection, read by create order, the revenue map and
     * the analytics. It changes before selectedVariantIdLv does.
     */
    private var _selectedVariantId: String = ""
    val selectedVariantId: String
        get() {
            return _selectedVariantId
        }
    /**
     * The selection last taken from a server response. The plan click events fire only when the
     * user's choice differs from it.
     */
    private var _defaultSelectedVariantId: String = ""
    /**
     * Changes the selection without touching the default, which is what lets the click events
     * detect a change made by the user.
     */
    fun updateSelectedVariantId(variantId: String) {
        setVariantId(variantId)
        Logger.d(TAG, "updateSelectedVariantId STR-variantId $variantId")
    }
    /**
     * The field is updated at once for synchronous readers, while observers hear of the change
     * only after a delay of at least 50 ms on IO.
     */
    private fun setVariantId(variantId: String) {
        _selectedVariantId = variantId
        viewModelScope.launch(Dispatchers.IO) {
            delay(50)
            _selectedVariantIdLv.postValue(variantId)
        }
    }

    /**
     * In the login flow the number comes from DataUtils' login user, otherwise from the fetched
     * user details; "" when missing.
     */
    fun getUserMobile(): String {
        return if (isLoginFlow) DataUtils.getInstance().originalLoginUser?.get("mobile")?.asString
            ?: "" else userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
    }


    fun eventLoggerCreateOrder(errorResponse: ErrorResponse?) {
        val eventDumpRequest = DataUtils.getInstance().setDumpRequestForCreateOrder(
            getUserMobile(),
            errorResponse?.systemErrorCode,
            errorResponse?.errorMessage, "")
        APIManager.getInstance().eventDump(eventDumpRequest)
    }

    /**
     * The error message falls back to a resource string and the order id to "", so the dump always
     * carries both.
     */
    fun eventLoggerOrderDetail(errorResponse: ErrorResponse?) {
        val eventDumpRequest = DataUtils.getInstance().setDumpRequestForOrderDetail(
            getUserMobile(),
            errorResponse?.systemErrorCode,
            errorResponse?.errorMessage ?: app.getString(R.string.oops_something_wrong),
            createOrderResponse.value?.data?.orderId ?: "",
        )
        APIManager.getInstance().eventDump(eventDumpRequest)
    }

    /**
     * Also adds the transaction id from the delivered order details, or "".
     */
    fun eventLoggerRedirect(errorResponse: ErrorResponse?) {
        val eventDumpRequest = DataUtils.getInstance().setDumpRequestForRedirect(
            getUserMobile(),
            errorResponse?.systemErrorCode,
            errorResponse?.errorMessage ?: app.getString(R.string.oops_something_wrong),
            createOrderResponse.value?.data?.orderId ?: "",
            transactionOrderDetailsLiveData.value?.data?.transactionId ?: ""
        )
        APIManager.getInstance().eventDump(eventDumpRequest)
    }

    /**
     * Called at the start of hitCreateOrder on the IO coroutine. Its amounts come from the
     * pre-order breakup of the current selection, read from the delivered value.
     */
    private fun choosePaymentEvent() {

        val map = HashMap<String, Any?>()
        map["source_origin"] = screenName
        map[EventKeys.SOURCE_PAGE] = sourcePage
        map["variant_id"] = selectedVariantId
        map["actual_subscription_price"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.subscriptionAmount
        map["payable_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.pgAmount
        map["promo_discount_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.gcAmount
        map["referral_discount_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.referralBalance
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_PAYMENT_MODE_BUTTON_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.SUBSCRIPTION_PAYMENT,
            screenName ?: "",
            userDetailsResponse,
            map
        )
        val firebaseMap = HashMap<String, Any?>()

        firebaseMap[app.getString(R.string.page_title)] =
            "reviewOrderScreen"
        firebaseMap[EventKeys.SOURCE_PAGE] = sourcePage
        firebaseMap[app.getString(R.string.event_category)] =
            "select_payment_mode_click"

        firebaseMap["pg_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.pgAmount ?: "NULL"

        firebaseMap["variant_name_purchased"] =
            _getPlanDetailsResponse.value?.data?.getPlanObjForKey(_selectedVariantId)?.label ?: "NULL"
        firebaseMap["subscription_id"] = ""

        // GC wins over referral. Example: gcAmount 50 and referralBalance 20 give type GC with
        // appliedGC. Here, unlike the other events, the referral case puts the referral amount
        // into promotion_applied.
        if(_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            ) != null && _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.gcAmount!! > 0){
            firebaseMap["promotion_type"] ="GC"
            firebaseMap["promotion_applied"] = appliedGC
        }
        else if(_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            ) != null && _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.referralBalance!! > 0){
            firebaseMap["promotion_type"] ="REFERRAL"
            firebaseMap["promotion_applied"] = _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.referralBalance
        } else {
            firebaseMap["promotion_type"] = "NULL"
            firebaseMap["promotion_applied"] = "NULL"
        }

        CommonEvent.fireFirebaseEvent(app,
            Event.EVENT_PAYMENT_MODE_BUTTON_CLICKED.oldName, firebaseMap, userDetailsResponse)

    }

    fun applyCouponClickedEvent() {
        // Starts from the variant-id map and adds applyType and the review-order origin.
        val hashMap: HashMap<String, Any?> = getHashMap()
        hashMap[app.getString(R.string.type)] = applyType
        hashMap[app.getString(R.string.source_origin)] = app.getString(R.string.review_order)
        CommonEvent.fireAnalyticsEvent(app,
            Event.EVENT_APPLY_PROMO_CODE_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.SUBSCRIPTION_PAYMENT,
            app.getString(R.string.review_order),
            userDetailsResponse,
            hashMap)
    }

    private fun applyCouponSuccessEvent(coupon: String?) {
        // Fired from onPreOrderSuccess, so it reports a code the server accepted, with the variant
        // id current at that moment.
        val hashMap: HashMap<String, Any?> = getHashMap()
        hashMap[app.getString(R.string.type)] = applyType
        hashMap[app.getString(R.string.source_origin)] = app.getString(R.string.review_order)
        hashMap[app.getString(R.string.promocode)] = coupon
        CommonEvent.fireAnalyticsEvent(app,
            Event.EVENT_COUPON_APPLIED_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.SUBSCRIPTION_PAYMENT,
            app.getString(R.string.review_order),
            userDetailsResponse,
            hashMap)
    }
    /**
     * Fired only when both parallel requests succeed. order_id is "NULL" until a create-order
     * response with an id has been delivered.
     */
    private fun paymentScreenEvent() {
        val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage

        hashMap["pg_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.pgAmount ?: "NULL"

        hashMap["variant_name_purchased"] = selectedVariantId ?: "NULL"
        hashMap["subscription_id"] = ""
        hashMap["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"

        // The ?: 0 lets a missing breakup or amount count as no promotion. Example: with no
        // breakup for the selection, both checks fail and both fields become "NULL".
        if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.gcAmount ?: 0) > 0) {
            hashMap["promotion_type"] = "GC"
            hashMap["promotion_applied"] = appliedGC
        } else if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.referralBalance ?: 0) > 0
        ) {
            hashMap["promotion_type"] = "REFERRAL"
            hashMap["promotion_applied"] =
                _getPreOrderDetailsResponse.value?.data?.referralCode
        } else {
            hashMap["promotion_type"] = "NULL"
            hashMap["promotion_applied"] = "NULL"
        }
        CommonEvent.fireAnalyticsEvent(app,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.SUBSCRIPTION_PAYMENT,
            screenName ?: "",
            userDetailsResponse,
            hashMap)
    }
    /**
     * The same promotion logic as paymentScreenEvent, for an event and page chosen by the caller,
     * plus the payment mode in mode_selected.
     */
    fun paymentEvent(event: Event, eventType: AnalyticsManager.AnalyticsEventType, pageTemplate: PageTemplate) {
        val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
        hashMap[EventKeys.SOURCE_PAGE] = sourcePage
        hashMap[app.getString(R.string.page_title)] =
            "juspay_Screen"
        hashMap[app.getString(R.string.event_category)] =
            "payment_selection_page_viewed"

        hashMap["pg_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.pgAmount ?: "NULL"

        hashMap["variant_name_purchased"] = selectedVariantId ?: "NULL"
        hashMap["subscription_id"] = ""
        hashMap["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"

        hashMap["mode_selected"] = paymentMode ?: "NULL"
        if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.gcAmount ?: 0) > 0) {
            hashMap["promotion_type"] = "GC"
            hashMap["promotion_applied"] = appliedGC
        } else if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.referralBalance ?: 0) > 0
        ) {
            hashMap["promotion_type"] = "REFERRAL"
            hashMap["promotion_applied"] =
                _getPreOrderDetailsResponse.value?.data?.referralCode
        } else {
            hashMap["promotion_type"] = "NULL"
            hashMap["promotion_applied"] = "NULL"
        }
        CommonEvent.fireAnalyticsEvent(app,
            event,
            eventType,
            pageTemplate,
            screenName ?: "",
            userDetailsResponse,
            hashMap)
    }


    /**
     * Matches the status exactly against "SUCCESS", "FAILURE" and "PENDING". Any other string
     * fires neither event, although the maps are still built.
     */
    fun gratifyEvent(paymentStatus: String) {
        val map = HashMap<String, Any?>()
        map["source_origin"] = screenName
        map[EventKeys.SOURCE_PAGE] = sourcePage
        map["variant_id"] = selectedVariantId
        map["type"] = _getPreOrderDetailsResponse.value?.data?.pgType?.type
        map["actual_subscription_price"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.subscriptionAmount
        map["payable_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.pgAmount
        map["promo_discount_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.gcAmount
        map["referral_discount_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.referralBalance
        map[app.getString(R.string.promocode)] = appliedGC
        when (paymentStatus) {
            "SUCCESS" -> {
                CommonEvent.fireClevertapEvent(app,
                    app.getString(R.string.payment_successful_frontend),
                    map,
                    userDetailsResponse)
            }
            "FAILURE" -> {
                CommonEvent.fireClevertapEvent(app,
                    app.getString(R.string.payment_failed_frontend),
                    map,
                    userDetailsResponse)
            }
            "PENDING" -> {
                CommonEvent.fireClevertapEvent(app,
                    app.getString(R.string.payment_pending_frontend),
                    map,
                    userDetailsResponse)
            }
        }
        val firebaseMap = HashMap<String, Any?>()
        firebaseMap["source_origin"] = screenName
        firebaseMap[EventKeys.SOURCE_PAGE] = sourcePage
        firebaseMap[app.getString(R.string.event_category)] =
            app.getString(R.string.payment_checkout)
        firebaseMap[app.getString(R.string.event_action)] =
            userDetailsResponse?.userDetailsResponse?.primeProfile ?: DataUtils.getInstance().getCachedPrimeProfile()
                ?: "NULL"
        firebaseMap["value"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)
                ?: "NULL"
        firebaseMap["pg_amount"] =
            _getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.pgAmount
                ?: "NULL"
        // The label of the selected plan, then the cached subscription variant, then "NULL".
        firebaseMap["variant_name_purchased"] = _getPlanDetailsResponse.value?.data?.getPlanObjForKey(_selectedVariantId)?.label ?: DataUtils.getInstance().getCachedSubsVariant() ?: "NULL"
        firebaseMap["subscription_id"] = ""
        firebaseMap["order_id"] = createOrderResponse.value?.data?.orderId ?: "NULL"
        firebaseMap["mode_selected"] = paymentMode ?: "NULL"
        firebaseMap["type"] = _getPreOrderDetailsResponse.value?.data?.pgType?.type

        if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(selectedVariantId)?.gcAmount ?: 0) > 0) {
            firebaseMap["promotion_type"] = "GC"
            firebaseMap["promotion_applied"] = appliedGC
        } else if ((_getPreOrderDetailsResponse.value?.data?.getVariantBreakupModelFromMap(
                selectedVariantId
            )?.referralBalance ?: 0) > 0
        ) {
            firebaseMap["promotion_type"] = "REFERRAL"
            firebaseMap["promotion_applied"] =
                _getPreOrderDetailsResponse.value?.data?.referralCode
        } else {
            firebaseMap["promotion_type"] = "NULL"
            firebaseMap["promotion_applied"] = "NULL"
        }
        when (paymentStatus) {
            "SUCCESS" -> {
                firebaseMap[app.getString(R.string.page_title)] =
                    "paymentsSuccessScreen"
                CommonEvent.fireFirebaseEvent(app,
                    app.getString(R.string.payment_successful_frontend),
                    firebaseMap,
                    userDetailsResponse)
            }
            "FAILURE" -> {
                firebaseMap[app.getString(R.string.page_title)] =
                    "paymentsFailureScreen"
                CommonEvent.fireFirebaseEvent(app,
                    app.getString(R.string.payment_failed_frontend),
                    firebaseMap,
                    userDetailsResponse)
            }
            "PENDING" -> {
                firebaseMap[app.getString(R.string.page_title)] =
                    "paymentsPendingScreen"
                CommonEvent.fireFirebaseEvent(app,
                    app.getString(R.string.payment_pending_frontend),
                    firebaseMap,
                    userDetailsResponse)
            }
        }
    }
    /**
     * Fires choosePaymentEvent before the request, so the click is logged even when the device is
     * offline.
     */
    fun hitCreateOrder(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            choosePaymentEvent()
            _createOrderResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _createOrderResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }
                when (val apiResult =
                    createOrderUseCase.executeCreateOrderForSubs(
                        _selectedVariantId,
                        getUpdatedPromoCodeObj(visibleGC), isLoginFlow, screenName ?: "",
                        planType ?: ""
                    ))
                {

                    is ApiResult.ApiSuccess -> {
                        _createOrderResponse.postValue(Resource.Success(apiResult.value))
                    }

                    is ApiResult.ApiGenericError -> {
                        _createOrderResponse.postValue(Resource.ApiError(apiResult.error))
                    }

                    is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> {
                        _createOrderResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                _createOrderResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * The first argument is true only when a code is given; the type is fixed to "GC", and the
     * current selection is included. The object is kept in promoCode as a side effect.
     */
    private fun getUpdatedPromoCodeObj(gcCode: String?): PromoCode {
        val code = PromoCode(
            gcCode != null,
            gcCode,
            "GC",
            _selectedVariantId,
            "",
            "",
            "",
            "",
            ""
        )
        promoCode = code
        return code
    }
    /**
     * Reports the current variant id under the cancel-transaction event with sourcePage, or "", as
     * the screen.
     */
    fun cancelTxnTrueEvent() {
        val map = HashMap<String, Any?>()
        map[app.getString(R.string.variant_id)] = _selectedVariantId
        CommonEvent.fireAnalyticsEvent(app, Event.EVENT_CANCEL_TXN_NO_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.SUBSCRIPTION_PAYMENT,
            sourcePage ?: "", userDetailsResponse, map)
    }
    fun cancelTxnFalseEvent() {
        val map = HashMap<String, Any?>()
        map[app.getString(R.string.variant_id)] = _selectedVariantId
        CommonEvent.fireAnalyticsEvent(app, Event.EVENT_CANCEL_TXN_YES_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.SUBSCRIPTION_PAYMENT,
            sourcePage ?: "", userDetailsResponse, map)
    }
    fun proceedWithGcClicked() {
        // Never reset here; observers that subscribe again receive the last true.
        proceedWithGc.postValue(true)
    }
    fun triggerReferralRemovalWarning() {
        showReferralRemovalWarning.postValue(true)
    }
    /**
     * Example: default "A" and user choice "B" fire the event; switching back to "A" fires
     * nothing.
     */
    fun onPlanSelectedClickedEvent() {
        Logger.d(TAG,"onPlanSelectedClickedEvent variantId: $_selectedVariantId defaultSelected: $_defaultSelectedVariantId")
        if(_selectedVariantId!=_defaultSelectedVariantId){
            Logger.d(TAG,"onPlanSelectedClickedEventFired")
            val hashMap = getHashMap()
            hashMap[EventKeys.TP_VARIANT_ID] = _selectedVariantId
            CommonEvent.fireClevertapEvent(app, Event.PLAN_SELECTED.oldName, hashMap, userDetailsResponse)
        }
    }
    fun onPlanClickedEvent() {
        Logger.d(TAG,"onPlanClickedEvent: variantId: $_selectedVariantId defaultSelected: $_defaultSelectedVariantId")
        if(_selectedVariantId!=_defaultSelectedVariantId){
            Logger.d(TAG,"onPlanClickedEventFired")
            val hashMap = getHashMap()
            hashMap[EventKeys.TP_VARIANT_ID] = _selectedVariantId
            CommonEvent.fireClevertapEvent(app, Event.PLAN_CLICKED.oldName, hashMap, userDetailsResponse)
        }
    }
    /**
     * Only reports the event; appliedGC and visibleGC are left as they are.
     */
    fun removeGcClickedEvent() {
        val hashMap: HashMap<String, Any?> = getHashMap()
        hashMap[EventKeys.TP_VARIANT_ID] = _selectedVariantId
        CommonEvent.fireClevertapEvent(app, Event.GC_REMOVED.oldName, hashMap, userDetailsResponse)
    }
    /**
     * Returns the position of the variant's plan in plansMap.values, for example 1 for "B" when
     * the values run p1, p2. It returns null when plans are missing or the id is unknown. indexOf
     * compares with equals, so equal plan objects resolve to the first match.
     */
    fun getVariantPos(variantId: String): Int? {
        val planMap=getPlanDetailsResponse.value?.data?.plansMap
        return planMap?.get(variantId)?.let {
            val ordered=planMap.values.indexOf(it)
            Logger.d(TAG,"getVariantPos ${ordered}")
            ordered.takeIf { it != -1 }
        }
    }
}
