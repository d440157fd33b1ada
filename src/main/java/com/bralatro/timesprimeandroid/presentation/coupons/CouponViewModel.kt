/*
 * Drives a coupon screen: three coroutine calls fetch pre-order details, fetch valid GCs, and
 * re-subscribe with a new variant. Each call posts Loading, then Success or ApiError into its own
 * LiveData. The caller sets the public vars (initSubscriptionResponse, appliedGC, isLoginFlow,
 * screenName, sourcePage) before calling, and DataUtils reads them to build requests. The
 * analytics methods all start from the same variant-id map and add their own keys.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.GetValidGCsUseCase
import app.usecase.InitSubscriptionUseCase
import app.usecase.PreOrderDetailUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponViewModel(
    private val app: Application,
    private val getValidGCsUsecase: GetValidGCsUseCase,
    private val preOrderDetailUsecase: PreOrderDetailUseCase,
    private val subscriptionUsecase: InitSubscriptionUseCase
) : AndroidViewModel(app) {
    /**
     * Each LiveData gets Loading at the start of its call and then at most one terminal ApiError
     * or Success. Observers tell the three requests apart only by which LiveData fires.
     */
    val getPreOrderDetailLiveData = MutableLiveData<Resource<PreOrderDetailResponse>>()
    val getValidGCsLiveData = MutableLiveData<Resource<GetValidGCsResponse>>()
    val subscriptionLiveData = MutableLiveData<Resource<InitSubscriptionResponse>>()

    /**
     * Passed straight into setInitRequest when re-subscribing, so it must be set before
     * subscribeWithNewVariant runs.
     */
    var isLoginFlow = false
    var promoCode: PromoCode? = null
    /**
     * Read by three paths: the pre-order request, the revenue data and the promo code built in
     * subscribeWithNewVariant. Changing it between calls makes them disagree.
     */
    var appliedGC: String? = null
    /**
     * Sent as the type parameter of both apply-coupon events. If it is still null, null goes into
     * the map.
     */
    var applyType: String? = null
    var invalidVariantCase = false
    var screenName: String? = null
    var sourcePage: String? = null
    /**
     * Supplies planId, business and variantId to the requests. If it is unset, those fields are
     * passed as null rather than the call being skipped.
     */
    var initSubscriptionResponse: InitSubscriptionResponse? = null
    var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Builds a new map on every call, so keys added by one event never leak into the next. The
     * variant_id value is null until initSubscriptionResponse is set.
     */
    private fun getHashMap(): HashMap<String, Any?> {
        return hashMapOf(
            app.getString(R.string.variant_id) to initSubscriptionResponse?.variantId
        )
    }

    private fun getSSOId(): String {
        return if (isLoginFlow) {
            DataUtils.getInstance().originalLoginUser?.get("ssoId")?.asString
                ?: ""
        } else {
            userDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId ?: ""
        }
    }

    private fun getTicketID(): String {
        return if (isLoginFlow) {
            DataUtils.getInstance().originalLoginUser?.get("ticketId")?.asString
                ?: DataUtils.getInstance().userTicketId
        } else {
            userDetailsResponse?.userDetailsResponse?.parsedUser?.ticketId
                ?: DataUtils.getInstance().userTicketId
        } ?: ""
    }

    /**
     * Sends the click event with the review-order page as both template and source origin, plus
     * the current applyType.
     */
    fun applyCouponClickedEvent() {
        val eventParam = getHashMap().apply {
            put(app.getString(R.string.type), applyType)
            put(
                app.getString(R.string.source_origin),
                app.getString(R.string.review_order)
            )
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_APPLY_PROMO_CODE_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.REVIEW_ORDER,
            app.getString(R.string.review_order),
            userDetailsResponse,
            eventParam
        )
    }

    /**
     * Sends the same parameters as the click event plus the coupon string. Only the event name
     * differs, so the two can be paired downstream.
     */
    fun applyCouponSuccessEvent(coupon: String?) {
        val eventParam = getHashMap().apply {
            put(app.getString(R.string.type), applyType)
            put(
                app.getString(R.string.source_origin),
                app.getString(R.string.review_order)
            )
            put(app.getString(R.string.promocode), coupon)
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.EVENT_COUPON_APPLIED_SUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.REVIEW_ORDER,
            app.getString(R.string.review_order),
            userDetailsResponse,
            eventParam
        )
    }

    /**
     * Uses a separate event channel from the apply events and adds only the promo code to the
     * variant-id map.
     */
    fun couponTncClickedEvent(coupon: String?) {
        val eventParam = getHashMap().apply {
            put(app.getString(R.string.promocode), coupon)
        }
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.promo_tnc_clicked_event),
            eventParam,
            userDetailsResponse
        )
    }

    /**
     * No extra keys beyond the variant id; it differs from discountCouponYesClicked only in the
     * event-name resource.
     */
    fun discountCouponNoClicked() {
        val eventParam = getHashMap()
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.discount_coupon_no_clicked),
            eventParam,
            userDetailsResponse
        )
    }

    fun discountCouponYesClicked() {
        val eventParam = getHashMap()
        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.discount_coupon_yes_clicked),
            eventParam,
            userDetailsResponse
        )
    }

    /**
     * Runs on the IO dispatcher, so LiveData is updated with postValue, not setValue. The returned
     * Job lets the caller cancel the request.
     */
    fun getPreOrderDetail() = viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the connectivity check, so an offline observer sees Loading
        // followed by ApiError("INTERNET_LOST").
        getPreOrderDetailLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                getPreOrderDetailLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                // Returning from the launch block skips the request. No exception is thrown, so
                // the catch block does not run.
                return@launch
            }
            val params = DataUtils.getInstance().setPreOrderDetailRequest(
                initSubscriptionResponse?.planId,
                initSubscriptionResponse?.business,
                initSubscriptionResponse?.variantId,
                appliedGC
            )
            // The endpoint key is passed along with a default URL made from the gateway base URL
            // and the order path. getApiUrl decides which one is used.
            val url = DataUtils.getApiUrl(
                "getPreOrderDetails",
                UrlConstants.GW_NC_BASE_URL + "oms/order/v1/getPreOrderDetails"
            )
            val query =
                DataUtils.getInstance()
                    .getQueryMapIfEligible("getPreOrderDetails")
            // Any ApiResult other than success or generic error posts nothing, leaving the
            // LiveData at Loading.
            when (val response = preOrderDetailUsecase.execute(url, params, query)) {
                is ApiResult.ApiSuccess -> {
                    getPreOrderDetailLiveData.postValue(Resource.Success(response.value))
                }
                is ApiResult.ApiGenericError -> {
                    getPreOrderDetailLiveData.postValue(Resource.ApiError(response.error))
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Any exception thrown while building or running the request ends up here. It becomes
            // a generic ApiError, so observers always get a terminal state once the Job completes
            // normally.
            e.printStackTrace()
            getPreOrderDetailLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Same flow as getPreOrderDetail. The request body comes from the whole
     * initSubscriptionResponse, not from selected fields.
     */
    fun getValidGCs() = viewModelScope.launch(Dispatchers.IO) {
        getValidGCsLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                getValidGCsLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val url = DataUtils.getApiUrl(
                "getValidGC",
                UrlConstants.GW_NC_BASE_URL + "oms/gc/v1/getValidGC"
            )
            val params =
                DataUtils.getInstance().getValidGCRequest(initSubscriptionResponse)

            val query =
                DataUtils.getInstance()
                    .getQueryMapIfEligible("getValidGC")

            // As above, results other than success and generic error leave getValidGCsLiveData at
            // Loading.
            when (val response = getValidGCsUsecase.execute(url, params, query)) {
                is ApiResult.ApiSuccess -> {
                    getValidGCsLiveData.postValue(Resource.Success(response.value))
                }
                is ApiResult.ApiGenericError -> {
                    getValidGCsLiveData.postValue(Resource.ApiError(response.error))
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getValidGCsLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Runs synchronously on the caller's thread and passes the current appliedGC, screenName and
     * sourcePage with the response. Set those first.
     */
    fun setRevenueMap(preOrderDetailResponse: PreOrderDetailResponse?) {
        DataUtils.getInstance().setRevenueData(preOrderDetailResponse, appliedGC, screenName, sourcePage)
    }

    /**
     * Re-runs subscription with newVariant sent inside a GC promo code, so the new variant travels
     * with the applied GC.
     */
    fun subscribeWithNewVariant(newVariant: String?) = viewModelScope.launch(Dispatchers.IO) {
        subscriptionLiveData.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                subscriptionLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }

            // This local shadows the promoCode property, which this call leaves unchanged. The
            // leading true and the "GC" type go with appliedGC; the remaining fields are empty
            // strings.
            val promoCode = PromoCode(
                true,
                appliedGC,
                "GC",
                newVariant,
                "",
                "",
                "",
                "",
                ""
            )
            // "PAYMENT" is passed as the first argument to setInitRequest, along with the login
            // flag and screenName.
            val params :InitSubscriptionRequest = DataUtils.getInstance().setInitRequest(
                "PAYMENT",
                promoCode,
                isLoginFlow,
                screenName
            )
            val url = DataUtils.getApiUrl(
                "subscribe",
                UrlConstants.GW_NC_BASE_URL + "subscription/til/subscription/subscribe"
            )

            val query =
                DataUtils.getInstance().getQueryMapIfEligible("subscribe")

            // The response only reaches subscriptionLiveData; initSubscriptionResponse is not
            // replaced here.
            when (val response = subscriptionUsecase.execute(url, params, query)) {
                is ApiResult.ApiSuccess -> {
                    subscriptionLiveData.postValue(Resource.Success(response.value))
                }
                is ApiResult.ApiGenericError -> {
                    subscriptionLiveData.postValue(Resource.ApiError(response.error))
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            subscriptionLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

}
