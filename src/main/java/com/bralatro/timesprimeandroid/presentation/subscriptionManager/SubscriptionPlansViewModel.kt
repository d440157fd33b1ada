/*
 * Fetches the plans for one subscription, tracks which single plan the user has picked, and
 * reports plan choices as CleverTap analytics events. fetchSubscriptionPlans posts Loading, then
 * an error or success Resource, to lvSubscriptionPlansResponse. onPlanDetailItemClicked mutates
 * the shared plan list so that one item is checked, then publishes both the list and the chosen
 * plan. The two event methods read the title from the last posted plans response, along with the
 * sourcePage set by the caller, so before a successful fetch the offer name is null.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.SubscriptionManagementUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionPlansViewModel(private val app: Application,
                                 private val useCase: SubscriptionManagementUseCase) : AndroidViewModel(app) {

    /**
     * Set by the caller and sent as the source page property of both analytics events.
     */
    var sourcePage = ""
    private var _lvSubscriptionPlansResponse = MutableLiveData<Resource<SubscriptionPlansResponse>>()
    val lvSubscriptionPlansResponse: LiveData<Resource<SubscriptionPlansResponse>> = _lvSubscriptionPlansResponse

    /**
     * Internal rather than private, so code in the same module can post to it directly.
     */
    internal val _onPlanDetailChange = MutableLiveData<List<SubscriptionPlanDetails>>()
    val onPlanDetailChange: LiveData<List<SubscriptionPlanDetails>> = _onPlanDetailChange

    internal val _lvPlanSelected = MutableLiveData<SubscriptionPlanDetails>()
    val lvPlanSelected: LiveData<SubscriptionPlanDetails> = _lvPlanSelected

    fun fetchSubscriptionPlans(subscriptionId: Int) = viewModelScope.launch(Dispatchers.IO) {
        _lvSubscriptionPlansResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _lvSubscriptionPlansResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // The subscription id is appended as a path segment, so id 7 turns whatever base
            // getApiUrl returns into that base plus "/7".
            val url = DataUtils.getApiUrl("subscriptionListSlot", UrlConstants.GW_C_BASE_URL + "primeplus/subscription/external") + "/" + subscriptionId

            val map = DataUtils.getInstance().getQueryMapIfEligible("subscriptionListSlot")
            val response = useCase.executeGetSubsPlanUseCase(url, map)

            if (response is ApiResult.ApiGenericError) {
                _lvSubscriptionPlansResponse.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage)))
                return@launch
            }
            if (response is ApiResult.ApiSuccess) {
                _lvSubscriptionPlansResponse.postValue(Resource.Success(response.value))
            }
        } catch (e: Exception) {
            _lvSubscriptionPlansResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Enforces single selection. Clicking an already checked plan does nothing. Otherwise every
     * item in the list is unchecked and the clicked one is checked, then the same mutated list
     * instance is reposted along with the chosen plan. planDetailModel should be an element of
     * planDetailSelectorList; if it is not, it ends up checked while no item in the list is.
     */
    fun onPlanDetailItemClicked(planDetailSelectorList: MutableList<SubscriptionPlanDetails>, planDetailModel: SubscriptionPlanDetails) = viewModelScope.launch(Dispatchers.IO) {
        if (!planDetailModel.isChecked) {
            for (data in planDetailSelectorList) {
                data.isChecked = false
            }
            planDetailModel.isChecked = true
            _onPlanDetailChange.postValue(planDetailSelectorList)
            _lvPlanSelected.postValue(planDetailModel)
        }
    }

    /**
     * Offer name comes from the title of the latest posted plans response and is null while no
     * data has arrived; date selected is always sent as the yes string.
     */
    fun planAddedEvent(lvUserDetailsResponse: GetUserDetailsResponse?) {
        val properties = HashMap<String, Any?>()
        properties[app.getString(R.string.source_origin)] = app.getString(R.string.subscription_management)
        properties[EventKeys.SOURCE_PAGE] = sourcePage
        properties[app.getString(R.string.date_selected)] = app.getString(R.string.yes)
        properties[app.getString(R.string.offer_name)] = lvSubscriptionPlansResponse.value?.data?.title
        CommonEvent.fireClevertapEvent(app, app.getString(R.string.Plan_added), properties, lvUserDetailsResponse)
    }

    /**
     * Sends the same properties as planAddedEvent minus the date selected flag, under the plan
     * selected event name.
     */
    fun planSelectedEvent(lvUserDetailsResponse: GetUserDetailsResponse?) {
        val properties = HashMap<String, Any?>()
        properties[app.getString(R.string.source_origin)] = app.getString(R.string.subscription_management)
        properties[EventKeys.SOURCE_PAGE] = sourcePage
        properties[app.getString(R.string.offer_name)] = lvSubscriptionPlansResponse.value?.data?.title
        CommonEvent.fireClevertapEvent(app, app.getString(R.string.Plan_selected), properties, lvUserDetailsResponse)
    }
}
