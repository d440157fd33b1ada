/*
 * Lets a screen view, create, update and delete one external subscription, and fetch its next
 * billing date, through two use cases, publishing each outcome as LiveData of Resource. Every
 * public action launches a coroutine on Dispatchers.IO in viewModelScope and posts Loading. It
 * then checks connectivity and posts Success with the payload, or ApiError carrying the server's
 * user message, a fixed offline key or a fixed message for a thrown exception. The detail fetched
 * by fetchExternalSubscriptionDetail stays in its LiveData and later supplies the subscription id
 * for update and delete, so that fetch has to succeed first. Callers set startDateMillis and
 * selectedPlan before the actions that read them.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.DeleteSubscriptionUseCase
import app.usecase.SubscriptionManagementUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionDetailResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateResponseModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Application is used only for the connectivity check. Deletion goes through
 * DeleteSubscriptionUseCase, and every other request goes through SubscriptionManagementUseCase.
 */
public class SubscriptionSelectedViewModel(
    private val app: Application,
    private val deleteSubscriptionUseCase: DeleteSubscriptionUseCase,
    private val useCase: SubscriptionManagementUseCase
) : AndroidViewModel(app) {
    /**
     * Each result stream is a private mutable holder paired with a read-only LiveData, so only
     * this view model can post results and observers can only read them.
     */
    private var _lvDeleteSubscription: MutableLiveData<Resource<SubscriptionResponse>> =
        MutableLiveData()
    val lvDeleteSubscription: LiveData<Resource<SubscriptionResponse>> = _lvDeleteSubscription

    /**
     * Read by createExternalSubscription and updateExternalSubscription when their request bodies
     * are built. It stays 0 until a caller assigns it, and 0 is then passed on unchanged.
     */
    var startDateMillis = 0L
    /**
     * Handed to the billing-date use case as it stands. It is null until a caller assigns a plan.
     */
    var selectedPlan: SubscriptionPlanDetails? = null

    /**
     * Shared by create and update, so an observer sees both results on one stream and cannot tell
     * from the value alone which action produced it.
     */
    private var _lvCreateSubscription: MutableLiveData<Resource<SubscriptionResponse>> =
        MutableLiveData()
    val lvCreateSubscription: LiveData<Resource<SubscriptionResponse>> = _lvCreateSubscription

    /**
     * Its current value is more than a screen result: update and delete read data?.id from it to
     * build their URLs.
     */
    private var _lvSubscriptionPlansResponse: MutableLiveData<Resource<ExternalSubscriptionDetailResponse>> =
        MutableLiveData()
    val lvSubscriptionPlansResponse: LiveData<Resource<ExternalSubscriptionDetailResponse>> =
        _lvSubscriptionPlansResponse

    /**
     * Written only by fetchNextBillingDateForSelectedPlan.
     */
    private var _nextBillingDate: MutableLiveData<Resource<FetchBillingDateResponseModel>> =
        MutableLiveData()
    val nextBillingDate: LiveData<Resource<FetchBillingDateResponseModel>> =
        _nextBillingDate

    /**
     * Returns the launched Job, so a caller can cancel the request. The URL is the gateway URL
     * with "/" and the id appended. For example, subscriptionId 42 produces getApiUrl's result
     * followed by "/42".
     */
    fun fetchExternalSubscriptionDetail(subscriptionId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, where setValue is not
            // allowed. LiveData dispatches only the latest posted value, so a quick Success can
            // replace Loading before any observer sees Loading.
            _lvSubscriptionPlansResponse.postValue(Resource.Loading())
            try {
                // When offline no request is made, and the error carries the fixed key
                // "INTERNET_LOST".
                if (KtxUtils.isNetworkAvailable(context = app)) {

                    val url = DataUtils.getApiUrl(
                        "createSubscriptionSlot",
                        UrlConstants.GW_NC_BASE_URL + "primeplus/user/subscription/external"
                    ) + "/" + subscriptionId
                    // All four gateway calls use the same "createSubscriptionSlot" key for both
                    // the URL and the query map. Only the path suffix differs.
                    val queryMap =
                        DataUtils.getInstance().getQueryMapIfEligible("createSubscriptionSlot")


                    // Any ApiResult other than these two cases posts nothing, so the stream keeps
                    // showing the Loading posted above.
                    when (val value = useCase.executeFetchExternalSubsDetailUseCase(
                            url,
                            queryMap
                        )) {
                            is ApiResult.ApiSuccess -> {
                                _lvSubscriptionPlansResponse.postValue(Resource.Success(value.value))
                            }
                            is ApiResult.ApiGenericError -> {
                                // The error object is nullable, so the ErrorResponse may carry a
                                // null message.
                                _lvSubscriptionPlansResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.error?.userMessage
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }

                } else {
                    _lvSubscriptionPlansResponse.postValue(
                        Resource.ApiError(ErrorResponse(
                            "INTERNET_LOST"))
                    )
                }
            } catch (exception: Exception) {
                // Every exception, including network failures, maps to one fixed message, and the
                // exception itself is dropped.
                _lvSubscriptionPlansResponse.postValue(Resource.ApiError(ErrorResponse(
                    "Oops! Something went wrong"))
                )
            }
        }
    /**
     * Passes selectedPlan, which must be assigned beforehand, together with the chosen date to the
     * use case.
     */
    fun fetchNextBillingDateForSelectedPlan(selectedDate:Long) =
        viewModelScope.launch(Dispatchers.IO) {
            _nextBillingDate.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(context = app)) {

                    // Unlike the other calls, this one builds no URL or query map here. The use
                    // case receives only the plan and the date.
                    when (val value = useCase.executeFetchNextBillingDateUseCase(
                            selectedPlan,selectedDate)) {
                        is ApiResult.ApiSuccess -> {
                            _nextBillingDate.postValue(Resource.Success(value.value))
                        }
                        is ApiResult.ApiGenericError -> {
                            _nextBillingDate.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        value.error?.userMessage
                                    )
                                )
                            )
                        }
                        else -> {}
                    }

                } else {
                    _lvSubscriptionPlansResponse.postValue(
                        Resource.ApiError(ErrorResponse(
                            "INTERNET_LOST"))
                    )
                }
            } catch (exception: Exception) {
                _lvSubscriptionPlansResponse.postValue(Resource.ApiError(ErrorResponse(
                    "Oops! Something went wrong"))
                )
            }
        }

    /**
     * Creates a subscription for the given subscription and plan ids, starting at startDateMillis,
     * which the caller must set first. The POST-style URL has no id suffix, unlike the detail,
     * update and delete URLs.
     */
    fun createExternalSubscription(subscriptionId: Int, planId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            _lvCreateSubscription.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(context = app)) {
                    // The request body combines both arguments with the current startDateMillis. A
                    // later change to startDateMillis does not affect a request already built.
                    val externalSubsRequest: ExternalSubscriptionRequestModel = DataUtils.getInstance()
                        .setExternalSubscriptionRequest(subscriptionId, planId, startDateMillis)
                    val url = DataUtils.getApiUrl(
                        "createSubscriptionSlot",
                        UrlConstants.GW_NC_BASE_URL + "primeplus/user/subscription/external"
                    )
                    val queryMap =
                        DataUtils.getInstance().getQueryMapIfEligible("createSubscriptionSlot")


                    when (val value = useCase.executeCreateExternalSubsUseCase(
                            url,
                            externalSubsRequest,
                            queryMap
                        )) {
                            is ApiResult.ApiSuccess -> {
                                _lvCreateSubscription.postValue(Resource.Success(value.value))
                            }
                            is ApiResult.ApiGenericError -> {
                                _lvCreateSubscription.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.error?.userMessage
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }

                } else {
                    _lvCreateSubscription.postValue(
                        Resource.ApiError(ErrorResponse(
                            "INTERNET_LOST"))
                    )
                }
            } catch (exception: Exception) {
                _lvCreateSubscription.postValue(Resource.ApiError(ErrorResponse(
                    "Oops! Something went wrong"))
                )
            }
        }
    /**
     * Takes no arguments. The id comes from the last detail response delivered to
     * _lvSubscriptionPlansResponse, so fetchExternalSubscriptionDetail must have posted a Success,
     * and that post must have been dispatched, before this runs.
     */
    fun deleteSubscription() =
        viewModelScope.launch(Dispatchers.IO) {
            _lvDeleteSubscription.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(context = app)) {

                    // For a detail whose id is 42, the URL becomes getApiUrl's result followed by
                    // "/42/delete".
                    val url: String = DataUtils.getApiUrl(
                        "createSubscriptionSlot",
                        UrlConstants.GW_NC_BASE_URL + "primeplus/user/subscription/external"
                    )+"/"+ _lvSubscriptionPlansResponse.value?.data?.id+"/delete"
                    val queryMap =
                        DataUtils.getInstance().getQueryMapIfEligible("createSubscriptionSlot")
                    // This is the only call that goes through the separate delete use case. Its
                    // Success payload is a SubscriptionResponse, the same type that create
                    // returns.
                    when (val value = deleteSubscriptionUseCase.execute(
                            url,
                            queryMap
                        )) {
                            is ApiResult.ApiSuccess -> {
                                _lvDeleteSubscription.postValue(Resource.Success(value.value))
                            }
                            is ApiResult.ApiGenericError -> {
                                _lvDeleteSubscription.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.error?.userMessage
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }

                } else {
                    // Mirrors the other actions: an offline or thrown failure ends in ApiError,
                    // and no request is attempted.
                    _lvDeleteSubscription.postValue(
                        Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"))
                    )
                }
            } catch (exception: Exception) {
                _lvDeleteSubscription.postValue(
                    Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"))
                )
            }
        }
    /**
     * Reuses the create stream, so screens that observe lvCreateSubscription also receive update
     * results. The subscription id comes from the stored detail response, as in
     * deleteSubscription.
     */
    fun updateExternalSubscription() =
        viewModelScope.launch(Dispatchers.IO) {
            _lvCreateSubscription.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(context = app)) {
                    // The body is built from startDateMillis alone. The subscription being changed
                    // is identified only by the id in the URL.
                    val updateSubsRequest: UpdateSubscriptionRequestModel = DataUtils.getInstance()
                        .updateSubscriptionRequest(startDateMillis)

                    // For a detail whose id is 42, the URL is getApiUrl's result followed by
                    // "/42", the same URL that the detail fetch uses.
                    val url = DataUtils.getApiUrl(
                        "createSubscriptionSlot",
                        UrlConstants.GW_NC_BASE_URL + "primeplus/user/subscription/external"
                    ) + "/" + _lvSubscriptionPlansResponse.value?.data?.id

                    val queryMap = DataUtils.getInstance()
                        .getQueryMapIfEligible("createSubscriptionSlot")


                    // The Success payload is posted to the create stream unchanged, just as
                    // createExternalSubscription posts its own.
                    when (val value = useCase.executeUpdateSubsUseCase(
                            url,
                            updateSubsRequest,
                            queryMap
                        )) {
                            is ApiResult.ApiSuccess -> {
                                _lvCreateSubscription.postValue(Resource.Success(value.value))
                            }
                            is ApiResult.ApiGenericError -> {
                                _lvCreateSubscription.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.error?.userMessage
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }

                } else {
                    _lvCreateSubscription.postValue(
                        Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"))
                    )
                }
            } catch (exception: Exception) {
                _lvCreateSubscription.postValue(
                    Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"))
                )
            }
        }
}
