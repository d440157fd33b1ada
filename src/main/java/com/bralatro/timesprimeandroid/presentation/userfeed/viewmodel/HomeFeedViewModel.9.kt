package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.telrivio.LocationPair
import app.usecase.NpsQuestionnaireUseCase
import app.usecase.StoryDataUseCase
import com.clevertap.android.sdk.CleverTapAPI
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.constants.UserFeedWidgetType
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.FloatingCtaModel
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.request.MarkUserReadStoryRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LiveDataUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

// Story read state, inbox event dispatch, questionnaire updates and the user-details refresh.
// Other members of HomeFeedViewModel relied on here:
//   private fun saveUnReadStoryApiTtlThresholdTime()
//   private fun sendEventsForUnReadInboxMessages(message: StoryData)
//   private fun sendEventsForUnReadInboxStories(message: StoryData)
//   private fun updateAllStoryDataResponseLiveData()
//   private fun updateReadStoriesData(readStoryIdsList: ArrayList<Int>)
//   private fun updateReadStoryCountUI()
//   val lvUpdatedQuestionnaire: MutableLiveData<Resource<QuestionnaireModel>>
class HomeFeedViewModel(
    val app: Application,
    private val getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase,
    private val storyDataUseCase: StoryDataUseCase
) : BaseViewModel(app) {
    val TAG: String = javaClass.simpleName

    var isLoginFlow = false

    
   var allStoryDataResponse: AllStoryDataResponse? = null

    var isFetchStoryPostPayment = false


    /**
     * allStoriesDataList must be initialized first, or this throws. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so items added during the loop are not visited and
     * cause no exception.
     */
    fun sendStoryDataListInboxEvents() {
        for (storyData in allStoriesDataList)  {
            sendEventsForUnReadInboxMessages(storyData)
            sendEventsForUnReadInboxStories(storyData)
        }
    }


    /**
     * The response is stored either way. Logged-in users get the full live-data refresh and the
     * TTL save. Otherwise only the active stories are posted. A null response or an empty active
     * list leaves storyDataArrayList unchanged.
     */
    fun setStoryDataOnSuccess(allStoryDataResponse: AllStoryDataResponse?) {
        this.allStoryDataResponse = allStoryDataResponse
        val isUserLoggedIn: Boolean = DataUtils.getInstance().isUserLoggedIn
        if (isUserLoggedIn) {
            updateAllStoryDataResponseLiveData()

            saveUnReadStoryApiTtlThresholdTime()
        } else {
            if (allStoryDataResponse != null) {
                val activeStories = allStoryDataResponse.activeStories
                if (activeStories != null && activeStories.size > 0) {
                    // The posted list is its own copy, so later changes to activeStories do not
                    // show up in it.
                    val tempStoryDataArrayList = CopyOnWriteArrayList<StoryData>()


                    tempStoryDataArrayList.addAll(activeStories)


                    // postValue works from any thread. If several values are posted before the
                    // main thread runs, observers see only the last one.
                    storyDataArrayList.postValue(tempStoryDataArrayList)
                }

            }
        }

    }

    /**
     * Only ApiSuccess reaches observers. Errors and other results are dropped, so
     * lvUpdatedQuestionnaire keeps its previous value. The Job is returned so callers can wait for
     * or cancel the update.
     */
    fun setUpdatedQuestionnaire(feedbackAnswer: FeedbackAnswer) : Job {
       return viewModelScope.launch(Dispatchers.IO) {
          val updatedQuestionnaire= getFeedbackQuestionnaireUseCase.getUpdatedQuestionnaire(feedbackAnswer)
          if(updatedQuestionnaire !is ApiResult.ApiGenericError) {
              when(updatedQuestionnaire) {

                  is ApiResult.ApiSuccess -> {
                      lvUpdatedQuestionnaire.postValue(Resource.Success(updatedQuestionnaire.value))
                  }
              }
          }
       }
    }





    fun setUpdatedUserDetailsLiveDataForRefreshPage(getUserDetailsResponse : GetUserDetailsResponse?, statePageRefresh: StatePageRefresh) {
        Logger.d(TAG, "setUpdatedUserDetailsLiveDataForRefreshPage() statePageRefresh : "+ statePageRefresh+" userdetails : "+getUserDetailsResponse)
        // The update runs on the main dispatcher, so it can set LiveData values directly.
        viewModelScope.launch(Dispatchers.Main) {
            updateUserDetailsForRefreshPage(getUserDetailsResponse, statePageRefresh, this@HomeFeedViewModel)
        }

    }

    var lvUserDetailsResponse : GetUserDetailsResponse? =  null

  
    enum class StatePageRefresh {
        IDLE, TP_REFRESH,PAGE_REFRESH_USER_DETAIL
    }

    var screenName: String? = null
    lateinit var sourceOrigin: String

    private val _showHidePayCta = MutableLiveData<Boolean>()
    var showHidePayCta: LiveData<Boolean> = _showHidePayCta

    var isUserEligibleForFloatingCta = false

    var clickFromFloatingCta = false

    val showFloatingCta = MutableLiveData<Boolean>()
    var floatingCtaModel: FloatingCtaModel? = null

    var appliedGC: String? = null

    lateinit var payCtaTextForEvent: String



    var isOpenProfilePage = false


    fun showArchiveWidget(): Boolean {

        if (KtxUtils.findWidgetIsPresentForUserOrNot(UserFeedWidgetType.WIDGET_ARCHIVES.type)) {
            return true
        }
        return false
    }

    fun showFloatingCta() {
        showFloatingCta.postValue(true)
    }

    fun showHidePayCta(isShowCta: Boolean) {  // Show hide
        _showHidePayCta.postValue(isShowCta)
    }

    fun showSavings(): Boolean {
        // This is true for any primeProfile other than 0, including when the user details or the
        // profile field are null.
        return !(lvUserDetailsResponse?.userDetailsResponse?.primeProfile == 0)
    }


    fun updateAppInboxUnreadCount(cleverTapDefaultInstance : CleverTapAPI?): Job {

      // The inbox count update runs on the IO dispatcher. The returned Job lets callers wait for
      // it.
      return viewModelScope.launch(Dispatchers.IO) {
          updateAppInboxUnreadCountForInstance(cleverTapDefaultInstance, this@HomeFeedViewModel)
      }

    }

    fun updateLocation() {
    }

    lateinit var appInboxUnreadCountLiveData : LiveData<Int>

    lateinit var sentInboxMessages : ArrayList<String>
    lateinit var sentInboxStories : ArrayList<String>

    var isAppInboxInitialized = false

    lateinit var mCanvasCallback : MutableLiveData<String>

    lateinit var allStoryDataResponseLiveData: LiveData<AllStoryDataResponse>

    lateinit var allStoriesDataWithUserReadStoriesListLiveData : LiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int>>


    var storyDataArrayList = MutableLiveData<CopyOnWriteArrayList<StoryData>>()
    var tempStoryDataArrayList: CopyOnWriteArrayList<StoryData>? = null
    lateinit var allStoriesDataList: CopyOnWriteArrayList<StoryData>

    lateinit var isStoryReadUpdatedLiveData : LiveData<Boolean>


    lateinit var initJuspayResponseLiveData : LiveData<Resource<InitJuspayResponse>>

    lateinit var isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData : LiveData<Boolean>

    
    var syncJob : Job? = null


    
    /**
     * Marks stories as read. The read count in the UI is refreshed before the network check, so it
     * updates even when offline. Offline, the call returns without a request and local read state
     * is left alone.
     */
    fun updateReadStoriesIdToServer(markReadStoryIdList: ArrayList<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.d(TAG, "  doMarkUserReadStories ...  $markReadStoryIdList")
            updateReadStoryCountUI()
            if(!KtxUtils.isNetworkAvailable(app)) return@launch
            val apiUrl = DataUtils.getApiUrl(
                "doMarkReadStories",
                UrlConstants.GW_NC_BASE_URL + "primeplus/story/read"
            )
            // Drops repeated ids but keeps first-seen order, e.g. [5, 3, 5] becomes [5, 3].
            val storyIds = markReadStoryIdList.toSet().toList()
            val markUserReadStoryRequest: MarkUserReadStoryRequest = MarkUserReadStoryRequest(
                storyIds
            )
            val queryMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible("doMarkReadStories") as HashMap<String, String>


            val apiResult = storyDataUseCase.doMarkUserReadStories(
                apiUrl,
                markUserReadStoryRequest,
                queryMap
            )

            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    Logger.d(
                        TAG, "  doMarkUserReadStories error   ... " + apiResult.error
                    )
                }
                is ApiResult.ApiSuccess -> {
                    // Local read state is updated only after the server accepts the request. It
                    // gets the list as passed in, repeated ids included. On a generic error the
                    // result is only logged.
                    updateReadStoriesData(markReadStoryIdList)
                    Logger.d(
                        TAG, "  doMarkUserReadStories value   ... " + LiveDataUtils.markReadStoryIdList.value.toString() + "  "
                    )
                    Logger.d(
                        TAG, "doMarkUserReadStories   Success   ... " + apiResult.value
                    )
                }
            }
        }

    }




}
