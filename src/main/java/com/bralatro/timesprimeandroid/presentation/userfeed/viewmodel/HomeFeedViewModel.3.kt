package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.k_2
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FeatureConfig
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.MultiObserverSingleEventLiveData
import com.bralatro.timesprimeandroid.utils.StoryUtils
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.FutureActivationUseCase
import logging.Logger
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    internal val app: Application,
    private val futureActivationUseCase: FutureActivationUseCase
) : BaseViewModel() {

    enum class StatePageRefresh {
        IDLE,
        TP_REFRESH,
        PAGE_REFRESH_USER_DETAIL
    }

    internal val instance = PreferencesManager.getInstance()
    private val _allStoryDataResponseLiveData = MutableLiveData<AllStoryDataResponse>()
    private var sentInboxMessages = ArrayList<String>()
    private var sentInboxStories = ArrayList<String>()
    private val _isStoryReadUpdatedLiveData = MutableLiveData<Boolean>()
    private var _futureActivated = MultiObserverSingleEventLiveData<Resource<String>>()
    private val _isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A CopyOnWriteArrayList lets iteration run on a snapshot while the IO-dispatched coroutines
     * clear or refill the list.
     */
    private var allStoriesDataList = CopyOnWriteArrayList<StoryData>()

    private var lvUserDetailsResponse: GetUserDetailsResponse? = null

    private var allStoryDataResponse: AllStoryDataResponse? = null

    private fun sendEventsForUnReadInboxMessages(message: StoryData?) {
        // Fires the received event at most once per story id for this ViewModel, and only when
        // isRead is exactly false, so a null isRead or a null message sends nothing.
        if (!sentInboxMessages.contains(message?.id.toString()) && message != null && message.isRead == false) {
            val params: HashMap<String, Any?> = HashMap<String, Any?>()
            params[BralaTroApplication.getAppContext()
                .getString(R.string.ct_story_name)] = message.id

            CommonEvent.fireClevertapEvent(
                BralaTroApplication.getAppContext(),
                BralaTroApplication.getAppContext().getString(R.string.ct_inbox_received),
                params, lvUserDetailsResponse
            )
            message.id?.let { sentInboxMessages.add(it.toInt().toString()) }
        }


    }

    /**
     * Mirrors the inbox-message check but records ids in its own list and fires the story-received
     * event, so the two deduplications never affect each other.
     */
    private fun sendEventsForUnReadInboxStories(message: StoryData?) {
        if (!sentInboxStories.contains(message?.id.toString()) && message != null && message.isRead == false) {
            val params: HashMap<String, Any?> = HashMap<String, Any?>()
            params[BralaTroApplication.getAppContext()
                .getString(R.string.ct_story_name)] = message.id

            CommonEvent.fireClevertapEvent(
                BralaTroApplication.getAppContext(),
                BralaTroApplication.getAppContext().getString(R.string.ct_story_received), params, lvUserDetailsResponse
            )
            message.id?.let { sentInboxStories.add(it.toInt().toString()) }
        }
    }

    private fun updateAllStoryDataResponseLiveData() {
        // Cleared first so a repeated call rebuilds the list rather than appending duplicates.
        allStoriesDataList.clear()

        // In-review stories are kept only when valid for the user's mobile, and they are added
        // before active stories, so they come first.
        if (allStoryDataResponse?.inReviewStories?.isNotEmpty() == true) {
            allStoryDataResponse?.inReviewStories?.forEach {
                if (StoryUtils.isStoryValidForUser(
                        it.mobiles as ArrayList<String>?,
                        lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile
                    )
                ) {
                    allStoriesDataList.add(it)
                }
            }
        }
        allStoryDataResponse?.activeStories?.let {
            val activeStoryList = StoryUtils.getAllValidStoryListBasedOnAppVersion(it) as ArrayList<StoryData>
            allStoriesDataList.addAll(activeStoryList)
        }
        // Posts the whole response, while the filtered list stays in allStoriesDataList for the
        // read-status update.
        _allStoryDataResponseLiveData.postValue(allStoryDataResponse)

    }


    private fun updateReadStoriesData(readStoryIdsList: ArrayList<Int>) {

        Logger.d(TAG," 111 updateReadStoriesData  readStoryIdsList    ${readStoryIdsList} ")
        // An empty list returns before the stored read list is loaded or rewritten, so stored ids
        // stay as they are.
        if (readStoryIdsList?.isEmpty() == true) {
            return
        }

        // toSet keeps first-occurrence order, so [3, 1, 3, 2] becomes [3, 1, 2].
        val uniqueItemReadStoryIdsList = readStoryIdsList.toSet().toList()
         val finalReadStories: ArrayList<Int> = arrayListOf()
        uniqueItemReadStoryIdsList.forEach { i ->
            finalReadStories.add(i)
        }


        val readStoriesResponse = ReadStoriesResponse(finalReadStories)

        // get previous stored response and append to prepare a list of read stories
        PreferencesManager.getInstance()
            .getObject("USER_UNREAD_STORY_DATA", ReadStoriesResponse::class.java)
            ?.let { oldReadStoriesList ->
                if (oldReadStoriesList.readStories != null && oldReadStoriesList.readStories.isNotEmpty()) {
                    // Stored ids are appended after the new ones and skipped when already present,
                    // e.g. new [5, 2] and stored [2, 7] save as [5, 2, 7].
                    val mUniqueItemReadStoryIdsList = oldReadStoriesList.readStories.toSet().toList()
                    mUniqueItemReadStoryIdsList.forEach { i ->
                        if (readStoriesResponse.readStories?.contains(i) == false)
                            readStoriesResponse.readStories?.add(i)

                    }


                }
            }
        Logger.d(
            TAG, " LATEST   updateReadStoriesData  uniqueItemReadStoryIdsList    ${readStoriesResponse.readStories} ")
        // The merged list replaces the stored object under the same key, so the next call merges
        // against it.
        instance.setObject(readStoriesResponse, "USER_UNREAD_STORY_DATA")

    }

    private fun updateReadStoryCountUI() {
        Logger.d(TAG, "   doMarkUupdateStoryDataReadStatusserReadStories   ")
        StoryUtils.getUnReadStoryListandUpdateReadStatus(ArrayList(), allStoriesDataList)
        _isStoryReadUpdatedLiveData.postValue(true)
    }
    /**
     * Default arguments are evaluated on each call, so the request is built from the given user
     * unless one is passed in.
     */
    private fun updateUserAPICall(
        user: k_2,
        updatedKey: String = "",
        apiEPKey: String = "updateUserDetails",
        action: UserUpdateAction = UserUpdateAction.NULL,
        url: String = DataUtils.getInstance().updateUserDetailsApiUrl(),
        request: GetAllPlansRequest = DataUtils.getInstance().setPlansRequestForUpdate(user),
        isRequestInBackground: Boolean = false
    ) = viewModelScope.launch(Dispatchers.IO) {
        updateUserAPICallInScope(
            isRequestInBackground,
            this@HomeFeedViewModel,
            url,
            request,
            apiEPKey,
            updatedKey,
            action
        )

    }

    fun activateFuture() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // With no network the use case is never called, and observers get an ApiError carrying
            // "INTERNET_LOST".
            if (!KtxUtils.isNetworkAvailable(app)) {
                val errorResponse = ErrorResponse("INTERNET_LOST")
                // postValue is used because this runs on Dispatchers.IO, not the main thread.
                _futureActivated.postValue(Resource.ApiError(errorResponse))
                return@launch
            }

            val endpoint = "futureActivation"
            val baseUrl = UrlConstants.GW_NC_BASE_URL + "oms/subscription/v1/futureActivation"
            val url = DataUtils.getApiUrl(endpoint, baseUrl)

            val queryParams = DataUtils.getInstance().getQueryMapIfEligible(endpoint) as HashMap<String, String>

            // Call UseCase
            when (val result = futureActivationUseCase.execute(url, queryParams)) {
                is ApiResult.ApiSuccess -> {
                    // Each ApiResult branch posts exactly one value, with a fixed fallback text
                    // when the error text is null.
                    _futureActivated.postValue(Resource.Success("SUCCESS"))
                }
                is ApiResult.ApiErrorString -> {
                    val msg = result.errorString ?: "Oops! Something went wrong"
                    _futureActivated.postValue(Resource.ErrorMessage(msg))
                }
                is ApiResult.ApiGenericError -> {
                    val msg = result.error?.userMessage ?: "Oops! Something went wrong"
                    val errorResponse = ErrorResponse(msg)
                    _futureActivated.postValue(Resource.ApiError(errorResponse))
                }
            }
        } catch (e: Exception) {
            val errorResponse = ErrorResponse("Oops! Something went wrong")
            _futureActivated.postValue(Resource.ApiError(errorResponse))
        }
    }

    fun checkAppInboxNotificationSize(cleverTapDefaultInstance: CleverTapAPI?) = viewModelScope.launch(Dispatchers.IO) {
        checkAppInboxNotificationSizeInScope(cleverTapDefaultInstance, this@HomeFeedViewModel)
    }
    
    fun checkAsyncPaymentPurchasedToAcknowledge() {
        viewModelScope.launch(Dispatchers.IO) {
            val featureConfig: FeatureConfig? = PreferencesManager.getInstance().getObject(
                    "FEATURE_CONFIG_RESPONSE",
                    FeatureConfig::class.java
                )
            Logger.d(TAG, "   featureConfig?.isAsyncPaymentPurchasedToAcknowledgeEnabled   ${featureConfig?.isAsyncPaymentPurchasedToAcknowledgeEnabled}")
            // Only true is ever posted, so a missing config or a disabled flag leaves observers
            // without any new value.
            if (featureConfig != null && featureConfig.isAsyncPaymentPurchasedToAcknowledgeEnabled == true) {
                _isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData.postValue(true)
            }
        }
    }

    fun checkSessionIfDismissed(): Boolean {
        Logger.e("mCanvasStory BralaTroConstants.M_CANVAS_DISMISSED ${BralaTroConstants.M_CANVAS_DISMISSED}")
        Logger.e("mCanvasStory DataUtils.getInstance().halfAndHourPastInThisSession() ${DataUtils.getInstance().halfAndHourPastInThisSession()}")
        // True only when the canvas-dismissed flag is set and halfAndHourPastInThisSession() is
        // false.
        return if (BralaTroConstants.M_CANVAS_DISMISSED && !DataUtils.getInstance().halfAndHourPastInThisSession()) {
            true
        } else {
            false
        }
    }

}
