package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.telrivio.LocationPair
import app.usecase.OfferLiteUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.PaymentFlowModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailJson
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.models.BralaTroUser
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeFeedViewModel(
    val app: Application,
    private val offerLiteUseCase: OfferLiteUseCase
) : BaseViewModel() {

    lateinit var sourceOrigin: String
    var screenName: String? = null
    var payCtaTextForEvent: String = ""
    var tempStoryDataArrayList: CopyOnWriteArrayList<StoryData>? = null
    var syncJob: Job? = null
    private var lvUserDetailsResponse: GetUserDetailsResponse? = null
    val smartCtaMeta = MutableLiveData<CtaDetails>()
    var showHidePayCta: LiveData<Boolean> = MutableLiveData()
    val showFloatingCta = MutableLiveData<Boolean>()
    val restoreTransactionMetaResponseLiveData = MutableLiveData<Resource<RedirectTransactionMetaResponse>>()
    val updatedUserDetailJson = MutableLiveData<Resource<UpdatedUserDetailJson>>()
    val updatedUserDetailResponse = MutableLiveData<Resource<UpdatedUserDetailModel>>()
    val savingsUpdateLv = MutableLiveData<Resource<Boolean>>()
    val referralCodeResponse = MutableLiveData<Resource<String>>()
    val paymentFlowModel = MutableLiveData<Resource<PaymentFlowModel>>()
    val slikeEventResponse = MutableLiveData<Resource<SlikeEventResponse>>()
    var storyDataArrayList = MutableLiveData<CopyOnWriteArrayList<StoryData>>()
    val thankyouBottomStatus = MutableLiveData<Boolean>()
    val retryAttemptsLv = MutableLiveData<Int>()
    val primaryQuestionnaire = MutableLiveData<Questionnaire>()
    val showThankBottomSheet = MutableLiveData<Boolean>()
    val offerLiteResponseLiveData = MutableLiveData<Resource<OfferLiteResponse>>()
    val referralMDLiveData: LiveData<ReferralMetaData> = MutableLiveData()

    enum class StatePageRefresh {
        IDLE,
        TP_REFRESH,
        PAGE_REFRESH_USER_DETAIL
    }

    /**
     * Each upstream pair is passed on unchanged. The cache update is launched separately on
     * Default, so observers can receive the pair before lvUserDetailsResponse changes.
     */
    val updatedUserDetailsDataForPageRefresh: LiveData<LocationPair<StatePageRefresh, GetUserDetailsResponse>> =
        Transformations.switchMap(syncHelper.getUserDetailsFlowLiveData()) { data ->
            viewModelScope.launch(Dispatchers.Default) {
                val refreshPair: LocationPair<StatePageRefresh, GetUserDetailsResponse?>? = data
                refreshPair?.door?.let { statePageRefresh ->
                    if (statePageRefresh == StatePageRefresh.PAGE_REFRESH_USER_DETAIL) {
                        // The user half of the pair is nullable. Without a user, only the pair is
                        // emitted and the cache keeps its old value.
                        if (refreshPair.key != null) {
                            updateSyncUserDetailResponseIfFlow(refreshPair.key!!)
                            Log.d(TAG, "Sync isSyncUserDetailViewModelState is initiated for user details Pair")
                        }
                    }
                }
            }
            liveData(Dispatchers.IO) {
                emit(data)
            }
        }

    var sentInboxMessages = ArrayList<String>()
    var sentInboxStories = ArrayList<String>()
    val TAG = this::class.java.simpleName

    /**
     * When nothing is cached, this returns a fresh default BralaTroUser, so callers never get
     * null.
     */
    val parsedUser: BralaTroUser
        get() {
            lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.let { return it }
            return BralaTroUser()
        }

    /**
     * Only users for whom subOnBralaTro() is true are cached. For any other user the earlier
     * cached response is kept.
     */
    fun updateSyncUserDetailResponseIfFlow(user: GetUserDetailsResponse) {
        if (user.userDetailsResponse?.parsedUser?.subOnBralaTro() == true) {
            // An empty cache counts as different, so the first subscribed user is always stored.
            // An equal response skips both the write and the log.
            if (lvUserDetailsResponse?.equals(user) != true) {
                lvUserDetailsResponse = user
                Log.d(
                    TAG,
                    "Sync isSyncUserDetailViewModelState is initiated for user details after TPL user detected"
                )
            }
        }
    }

    fun checkSentInbox(): Boolean {
        // Before any subscribed user is cached, this compares against the default user's
        // emailOrMobileNo.
        return sentInboxMessages?.contains(parsedUser?.emailOrMobileNo()) == true
    }


    fun getOfferDetails(name: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the connectivity check. If the use case returns a result
            // that is neither ApiGenericError nor ApiSuccess, Loading stays the last posted value.
            offerLiteResponseLiveData.postValue(Resource.Loading())
            try {
                // Check internet connectivity
                if (!KtxUtils.isNetworkAvailable(app)) {
                    // When offline, no request is made and observers get the INTERNET_LOST error.
                    val errorResponse = ErrorResponse("INTERNET_LOST")
                    offerLiteResponseLiveData.postValue(Resource.ApiError(errorResponse))
                    return@launch
                }

                // Build the parsed URL with the offer name
                val baseUrl = UrlConstants.GW_NC_BASE_URL + "OfferLite"
                // The offer name is appended raw after a slash. For example, name "abc" gives
                // "<api url>/abc".
                val parsedUrl = DataUtils.getApiUrl("offerLite", baseUrl) + "/" + name
                // A null or non-HashMap query map throws here, and the catch below reports it as
                // the generic error.
                val queryParams = DataUtils.getInstance().getQueryMapIfEligible("offerLite") as HashMap<String, String>

                // Call suspend use case
                when (val result = offerLiteUseCase.execute(parsedUrl, queryParams)) {
                    is ApiResult.ApiGenericError -> {
                        // The user message, or the fallback text, fills both message fields, with
                        // code "0".
                        val errorResponse = ErrorResponse(
                            result.error?.userMessage ?: "Oops! Something went wrong",
                            "0",
                            result.error?.userMessage ?: "Oops! Something went wrong"
                        )
                        offerLiteResponseLiveData.postValue(Resource.ApiError(errorResponse))
                    }
                    is ApiResult.ApiSuccess -> {
                        offerLiteResponseLiveData.postValue(Resource.Success(result.value))
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception here, including one from the URL or query building, maps to the
                // same generic error.
                val errorResponse = ErrorResponse("Oops! Something went wrong")
                offerLiteResponseLiveData.postValue(Resource.ApiError(errorResponse))
            }
        }
    }

}
