package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.EventUrlUseCase
import app.usecase.NpsQuestionnaireUseCase
import extensions.isNotEmptyAndNotBlank
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FloatingCtaModel
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    private val app: Application,
    private val getEventUrlUsecase: EventUrlUseCase,
    private val getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase
) : BaseViewModel() {

    //region Observers
    val invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo>>()
    val errorInFetchingUserDetail = MutableLiveData<Resource<Boolean>>()
    val linkRefereeResponse = MutableLiveData<Resource<String>>()
    val errorBottomSheet = MutableLiveData<Resource<String>>()
    val codeDetailResponse = MutableLiveData<Resource<CodeDetailResponse>>()
    val lvUserFeedResponseSuccessObserver = MutableLiveData<Boolean>()
    val lvUserFeedResponseFailureObserver = MutableLiveData<Boolean>()
    val floatingCtaVisibilityObserver = MutableLiveData<Boolean>()
    val lvUserFeedSuccessObserver = MutableLiveData<ArrayList<OffersDTO>>()
    //endregion


    //region LiveData
    val nonLoggedInUserFeed: LiveData<Resource<UserFeedResponseNonLoggedIn>> = MutableLiveData()
    val lvCityUpdated = MutableLiveData<GetUserDetailsResponse>()
    var lvUserDetailsResponse: GetUserDetailsResponse? = null
    var allStoryDataResponseLiveData: LiveData<AllStoryDataResponse> = MutableLiveData()
    var allStoryDataResponse: AllStoryDataResponse? = null
        private set
    /**
     * A CopyOnWriteArrayList lets the list be read through value while it is replaced or modified,
     * without a ConcurrentModificationException during iteration.
     */
    var storyDataArrayList = MutableLiveData<CopyOnWriteArrayList<StoryData>>()
    var appInboxUnreadCountLiveData: LiveData<Int> = MutableLiveData()
    var mCanvasCallback = MutableLiveData<String>()
    var initJuspayResponseLiveData: LiveData<Resource<InitJuspayResponse>> = MutableLiveData()
    //endregion


    val feedbackQuestionnaire = MutableLiveData<Resource<QuestionnaireModel>>()
    val lvUpdatedQuestionnaire = MutableLiveData<Resource<QuestionnaireModel>>()
    val feedbackQuestionnaireOdp = MutableLiveData<Resource<Questionnaire>>()
    val failedAttemptsLv = MutableLiveData<Boolean>()
    val futureActivated: LiveData<Resource<String>> = MutableLiveData()

    var clickFromFloatingCta = false
    var appliedGC: String? = null
    var floatingCtaModel: FloatingCtaModel? = null

    val slikeEventResponse = MutableLiveData<Resource<SlikeEventResponse>>()


    fun getEventUrl(offeringName: String?): Job = viewModelScope.launch(Dispatchers.IO) {

        // Runs on Dispatchers.IO, so every update uses postValue; setValue off the main thread
        // would throw. Loading is posted before any check, so observers see it even when the call
        // fails straight away.
        slikeEventResponse.postValue(Resource.Loading())

        try {
            // When offline, no request is built or sent; observers get the generic error message
            // instead.
            if (!KtxUtils.isNetworkAvailable(app)) {
                slikeEventResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@launch
            }

            val requestBody = DataUtils.getInstance().getRequestForGetEventUrl(offeringName, lvUserDetailsResponse)

            val urlMap = DataUtils.getApiUrl("generateSubOfferToken", UrlConstants.GW_NC_BASE_URL + "prime/prime/v1/generateSubOfferToken")
            val queryMap = DataUtils.getInstance().getQueryMapIfEligible("generateSubOfferToken") as HashMap<String, String>

            val response = getEventUrlUsecase.execute(urlMap, requestBody, queryMap)
            if (response is ApiResult.ApiGenericError) {
                slikeEventResponse.postValue(Resource.ApiError(ErrorResponse(slikeEventResponse.value?.data?.responseMessage ?: "Oops! Something went wrong")))
            } else if (response is ApiResult.ApiSuccess) {
                // A success flag alone is not enough: a null eventURL is also reported as an
                // ApiError, carrying the server's responseMessage.
                if (response.value.success && response.value.data.eventURL != null)
                    slikeEventResponse.postValue(Resource.Success(response.value))
                else
                    slikeEventResponse.postValue(Resource.ApiError(ErrorResponse(response.value.responseMessage)))
            }

        } catch (e: Exception) {
            // Any exception in the block, including a failed HashMap cast of the query map, ends
            // as the same generic ApiError instead of crashing the coroutine.
            slikeEventResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }


    }

    // Android display area of the mCanvas, 9 when none is configured
    fun getMCanvasAreaDetail(): Int {
        return allStoryDataResponse?.mcanvasDisplaySettings?.displayArea?.android ?: 9
    }

    // Index of the first unread mCanvas story that has an image or a video, -1 if there is none
    fun getMCanvasIndex(): Int? {
        // Null when storyDataArrayList holds no value yet, which differs from -1, meaning no story
        // matched.
        return storyDataArrayList.value?.indexOfFirst { data ->
            data.isRead == false && data.mcanvas == true &&
                (data.mcanvasDetails?.canvasImage?.isNotEmptyAndNotBlank() == true ||
                    data.mcanvasDetails?.canvasVideo?.isNotEmptyAndNotBlank() == true)
        }
    }

    fun getMCanvasStory(mCanvasIndex: Int?): StoryData? {
        var data: StoryData? = null
        if (mCanvasIndex != null) {
            // Returns null for a null, negative (such as -1 from getMCanvasIndex) or out-of-range
            // index, or when the list is empty or unset. For example, with 3 stories, index 3
            // gives null and index 2 gives the last story.
            if (storyDataArrayList.value?.isEmpty() != true && mCanvasIndex >= 0 &&
                mCanvasIndex < (storyDataArrayList.value?.size ?: 0)
            ) {
                data = storyDataArrayList.value?.get(mCanvasIndex)
            }
        }
        return data
    }

    /**
     * Runs on Dispatchers.IO. The query map comes from the same eligibility lookup used for the
     * event URL, keyed by "getFeedbackQuestion".
     */
    fun getNextQuestionnaire(questionnaire: Questionnaire, lvUserDetailsResponse: GetUserDetailsResponse?): Job = viewModelScope.launch(Dispatchers.IO) {
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getFeedbackQuestion")

        getFeedbackQuestionnaireUseCase.execute(queryMap as HashMap<String, String>, questionnaire)
    }

}
