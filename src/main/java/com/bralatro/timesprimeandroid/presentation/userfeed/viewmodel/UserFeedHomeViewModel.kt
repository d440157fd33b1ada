/*
 * Drives the user feed home screen: each fetch method launches an IO coroutine on viewModelScope
 * that posts Resource.Loading to its LiveData, checks the network, calls one use case and posts
 * Success or ApiError, with any thrown exception turned into a generic ApiError. The feed, banner
 * viewport, additional widgets and referral campaign results are joined by a gate that posts to
 * populateUserFeed once all are ready, or when a CountDownTimer runs out. The flags
 * bannerViewPortRequestProcessed, userFeedResponseReceived and isFeedPopulated carry that state
 * between calls. The remaining methods build parameter maps and forward analytics events through
 * CommonEvent.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.MissingOffersUseCase
import app.usecase.PaymentOffersUseCase
import app.usecase.ReferralCampaignUseCase
import app.usecase.TpxArchiveUseCase
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.HomePageRequestModel
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.domain.useCase.GetBannerViewportUseCase
import com.bralatro.timesprimeandroid.domain.useCase.GetUserBenefitsUsecase
import com.bralatro.timesprimeandroid.domain.useCase.GetUserHomeFeedUseCase
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.ReferralResponse
import com.bralatro.timesprimeandroid.models.StatusDTO
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LoadState
import com.bralatro.timesprimeandroid.utils.MultiObserverSingleEventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Every dependency arrives through the constructor. The app is used for network checks and for
 * string resources that become analytics keys, and it is handed to BaseViewModel. Each fetch
 * method returns the launched Job, so a caller can cancel or join a request, while results are
 * read only through the LiveData fields below.
 */
class UserFeedHomeViewModel(
    private val app: Application,
    private val getUserHomeFeedUseCase: GetUserHomeFeedUseCase,
    private val getPaymentOffersUseCase: PaymentOffersUseCase,
    private val getUserBenefitsUsecase: GetUserBenefitsUsecase,
    private val getReferralCampaignUsecase: ReferralCampaignUseCase,
    private val getTPXArchivesUseCase: TpxArchiveUseCase,
    private val missingOfferUsecase: MissingOffersUseCase,
    private val getBannerViewportUseCase: GetBannerViewportUseCase
) : BaseViewModel(app) {

    /**
     * Carries the hero banner viewport result. It is written by fetchBannerViewportResponse and
     * also by fetchNonLoggedInUserFeed, which takes the viewport from the combined logged-out
     * response instead of making a separate call.
     */
    private var _bannerViewPortResponse =
        MultiObserverSingleEventLiveData<Resource<BannerViewPortResponse?>>()
    val bannerViewPortResponse: LiveData<Resource<BannerViewPortResponse?>> = _bannerViewPortResponse
    /**
     * True once the banner step has finished in any way: success, error, offline, exception, or
     * skipped because the hero banner is turned off. Only an ApiResult other than ApiSuccess and
     * ApiGenericError leaves it false, and in that case the feed gate falls back to its timer.
     */
    private var bannerViewPortRequestProcessed = false
    /**
     * Set only after a successful feed response and cleared at the start of each online
     * fetchUserFeedResponse. The gate does nothing at all while it is false.
     */
    private var userFeedResponseReceived = false
    /**
     * Posted true when the hero banner preference is off, so observers learn that no banner
     * request will be made.
     */
    private var _bannerViewPortRequestSkip = MultiObserverSingleEventLiveData<Boolean>()
    val bannerViewPortRequestSkip: LiveData<Boolean> = _bannerViewPortRequestSkip
    private val _nonLoggedInUserFeed = MutableLiveData<Resource<UserFeedResponseNonLoggedIn?>>()
    val nonLoggedInUserFeed: LiveData<Resource<UserFeedResponseNonLoggedIn?>> = _nonLoggedInUserFeed
    /**
     * Shared by both feed paths. fetchUserFeedResponse posts the logged-in response, and
     * fetchNonLoggedInUserFeed posts the userFeed part of the logged-out response.
     */
    val userFeedResponse = MutableLiveData<Resource<UserFeedHomeResponse>>()
    val paymentOffers =MutableLiveData<Resource<ArrayList<PaymentOffer>?>>()
    val benefitsListingResponse = MutableLiveData<Resource<BenefitsListingResponse?>>()
    val referralCampaignResponse = MutableLiveData<Resource<ReferralCampaignResponse?>>()
    /**
     * Acts as the signal to render the feed. Its Boolean is the hardRefresh flag passed through
     * the gate.
     */
    val populateUserFeed = MutableLiveData<Resource<Boolean?>>()
    val tpxArchives = MutableLiveData<Resource<ArrayList<TPXArchive>>>()
    /**
     * Set to true on a referral campaign success, and set to the inverse of the stored campaign
     * flag by showReferralCampaign. The gate itself checks referralCampaignResponse instead.
     */
    private var referralResponseReceived = false
    /**
     * At most one pending timer is kept. clearTimer cancels it and sets it to null before a new
     * one is created and when the ViewModel is cleared.
     */
    var countDownTimerAfterFeedResponse: CountDownTimer? = null
    /**
     * The gate requires this LiveData to hold non-null data. An ApiError or Loading here therefore
     * holds the feed back until the timer fires.
     */
    private var _homePageAdditionalWidgetsLiveData =MutableLiveData<Resource<HomePageAdditionalWidgets>>()
    val homePageAdditionalWidgetsLiveData: LiveData<Resource<HomePageAdditionalWidgets>> = _homePageAdditionalWidgetsLiveData
    /**
     * Passed as the source origin to most analytics events below. It stays empty until a caller
     * sets it.
     */
    var sourceOrigin: String = ""
    val TAG = "UserFeedHomeViewModel"
    /**
     * Becomes true inside populateUserFeed and is reset by each online fetchUserFeedResponse.
     * handleAfterBannerRequestProcessed repopulates only when it is already true.
     */
    var isFeedPopulated = false
    private var _allStoryDataResponseLoggedOutLv = MutableLiveData<AllStoryDataResponse?>()
    val allStoryDataResponseLoggedOutLv: LiveData<AllStoryDataResponse?> = _allStoryDataResponseLoggedOutLv
    private var _state = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = _state

    /**
     * Loads the hero banner viewport. The processed flag is cleared first, so the feed gate treats
     * the banner as pending while this request runs. Every exit except an unhandled ApiResult type
     * sets the flag back to true.
     */
    fun fetchBannerViewportResponse() = viewModelScope.launch(Dispatchers.IO) {
        bannerViewPortRequestProcessed = false
        // With the hero banner turned off, no Loading is posted and no request is made. The step
        // counts as processed straight away, and bannerViewPortRequestSkip tells observers why no
        // banner will arrive.
        if (!PreferencesManager.getInstance().getBoolean("IS_HERO_BANNER_ALLOWED")) {
            bannerViewPortRequestProcessed = true
            _bannerViewPortRequestSkip.postValue(true)
            return@launch
        }

        _bannerViewPortResponse.postValue(Resource.Loading())
        try {
            // Offline is reported as an ApiError carrying INTERNET_LOST. It still marks the banner
            // step as processed, so the feed is not held back by it.
            if (!KtxUtils.isNetworkAvailable(app)) {
                bannerViewportErrorResponseHandleForProceed(ErrorResponse("INTERNET_LOST"))
                return@launch
            }
            var url = DataUtils.getApiUrl("bannerViewPort", UrlConstants.GW_C_BASE_URL + "primeplus/viewport")
            var queryMap =
                DataUtils.getInstance().getQueryMapBannerViewportWithCommonParams("bannerViewPort")
            val apiResult = getBannerViewportUseCase.execute(url, queryMap)
            // Only ApiSuccess and ApiGenericError are handled. Any other result posts nothing
            // after Loading and leaves the processed flag false.
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    bannerViewPortRequestProcessed = true
                    _bannerViewPortResponse.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiGenericError -> {
                    Logger.debug(UserFeedHomeFragment.TAG, "in api $url apiResult.error  ${apiResult.error}")
                    bannerViewportErrorResponseHandleForProceed(apiResult.error)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Any exception from building the URL, the query map or the use case call ends in the
            // generic ApiError, which again marks the step processed.
            bannerViewportErrorResponseHandleForProceed(ErrorResponse(
                "Oops! Something went wrong"
            ))
        }
    }

    /**
     * Shared error exit for the banner request. The flag is set even when errorResponse is null;
     * in that case nothing is posted and observers keep seeing Loading.
     */
    private fun bannerViewportErrorResponseHandleForProceed(errorResponse: ErrorResponse?) {
        bannerViewPortRequestProcessed = true
        errorResponse?.let { _bannerViewPortResponse.postValue(Resource.ApiError(it)) }
    }

    /**
     * Check if call to API was made and response is ready
     * if responses are available , call populateUserFeed() & update isFeedPopulated as true
     * else wait if necessary
     * */
    private fun checkIfAllAPIResponseReceivedElseWaitForThresholdTime(hardRefresh: Boolean) {
        Logger.debug(
            TAG,
            "In  checkIfAllAPIResponseReceivedElseWaitForThresholdTime() "
                    + "userFeedResponseReceived : " + userFeedResponseReceived + " hardRefresh : " + hardRefresh
        )
        // Nothing happens until the feed has arrived. After that, the feed is populated at once
        // only when three conditions hold: the banner step is processed, the additional widgets
        // hold non-null data, and, if a referral campaign is enabled, referralCampaignResponse
        // holds a value that is not Loading. For example, with the campaign enabled, an ApiError
        // there counts as ready. A null value (never fetched) does not, because the let yields
        // null and null == true is false.
        if (userFeedResponseReceived) {
            /*Check if banner view port request is sent & processed before fetch/render Feed response*/
            if (bannerViewPortRequestProcessed && homePageAdditionalWidgetsLiveData.value?.data != null
                && (!showReferralCampaign() || referralCampaignResponse.value?.let { it !is Resource.Loading } == true)
            ) {
                Logger.debug(
                    TAG, "AlL API response received, "
                            + "call populateUserFeed() hardRefresh : " + hardRefresh
                )
                // All inputs are ready, so the feed is signalled right away with the caller's
                // hardRefresh value and no timer is started.
                populateUserFeed(hardRefresh)
            } else {
                /*
                 * Not all responses are ready yet,
                 * so start timer and wait
                 * */
                viewModelScope.launch(Dispatchers.Main) {
                    // Cancelling the previous timer first keeps only one deadline pending when the
                    // gate is entered again, such as on a second feed fetch.
                    clearTimer()
                    var waitingTime =
                        PreferencesManager.getInstance()
                            .getLong(BralaTroConstants.PREF_KEY_WAITING_TIME_AFTER_FEED_API)
                    Logger.debug(TAG, "Time for which to wait after Feed API is  : $waitingTime")
                    // A stored wait of zero or less falls back to the default threshold, so the
                    // timer is never started with a non-positive duration.
                    if (waitingTime <= 0) {
                        waitingTime =
                            BralaTroConstants.DEFAULT_WAITING_THRESHOLD_AFTER_GENERATE_FEED_RESPONSE.toLong()
                    }
                    countDownTimerAfterFeedResponse =
                        object : CountDownTimer(waitingTime, waitingTime) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            // Populates the feed once the waiting time has run out
                            override fun onFinish() {
                                // Population happens whether or not the missing responses have
                                // arrived. A banner that lands later can still be rendered through
                                // handleAfterBannerRequestProcessed.
                                populateUserFeed(hardRefresh)
                            }
                        }
                    Logger.debug(TAG, "Timer : countDownTimerAfterFeedResponse , Started ")
                    countDownTimerAfterFeedResponse?.start()
                }
            }
        }
    }

    /**
     * Does nothing when no timer is pending. Otherwise it cancels the timer so its onFinish never
     * runs, and drops the reference.
     */
    private fun clearTimer() {
        Logger.debug(TAG, "countDownTimerAfterFeedResponse  clearTimer()")
        if (countDownTimerAfterFeedResponse != null) {
            countDownTimerAfterFeedResponse!!.cancel()
            countDownTimerAfterFeedResponse = null
        }
    }

    /**
     * Returns the parsed user's ssoId. It returns an empty string when the details, the nested
     * response, the parsed user or the id is null.
     */
    private fun getSSOId(lvUserDetailsResponse: GetUserDetailsResponse?): String {

        if (lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId != null) {
            return lvUserDetailsResponse?.userDetailsResponse!!.parsedUser?.ssoId!!
        }
        return ""
    }

    /**
     * Prefers the parsed user's ticket id, then the userTicketId stored in DataUtils. It returns
     * an empty string only when both are null.
     */
    private fun getTicketID(lvUserDetailsResponse: GetUserDetailsResponse?): String {

        val ticketID: String? =lvUserDetailsResponse?.userDetailsResponse?.parsedUser
            ?.ticketId
            ?: DataUtils.getInstance().userTicketId

        return ticketID ?: ""
    }

    /**
     * Reads the slot data stored under USER_FEED_SLOT_RESPONSE. It fetches the stored object
     * twice, once to test it and once to cast it, and falls back to a default UserFeedSlotData
     * when nothing is stored. getTPXArchives takes the archive playlist from this result.
     */
    private fun getUserFeedSlotData(): UserFeedSlotData {
        var userFeedSlotData = UserFeedSlotData()
        val preferencesManager = PreferencesManager.getInstance()
        userFeedSlotData =
            if (preferencesManager.getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) != null) {
                preferencesManager.getObject(
                    "USER_FEED_SLOT_RESPONSE",
                    UserFeedSlotData::class.java
                ) as UserFeedSlotData
            } else {
                UserFeedSlotData()
            }
        return userFeedSlotData
    }

    /**
     * Single exit of the gate: posts the hardRefresh flag as Success and records that the feed has
     * been populated. It is called by the gate, by the timer and by
     * handleAfterBannerRequestProcessed; being internal, it can also be called from elsewhere in
     * the module.
     */
    internal fun populateUserFeed(isHardRefresh: Boolean) {
        populateUserFeed.postValue(Resource.Success(isHardRefresh))
        isFeedPopulated = true
    }

    /**
     * Writes into the data of the Resource currently held by userFeedResponse. It changes nothing
     * when that value is null.
     */
    private fun setUserFeedHomeResponse(userFeedHomeResponse: UserFeedHomeResponse) {
        userFeedResponse.value?.data = userFeedHomeResponse
    }

    /**
     * Records a click event on the USER_FEED page with the current sourceOrigin. The widget name
     * is the only parameter.
     */
    fun melvoNiaWidgetCtaClickedEvent(
        widgetName: String?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.widget_name)] = widgetName
        CommonEvent.fireAnalyticsEvent(
            app, Event.EVENT_WIDGET_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Records the same single widget-name parameter as a widget impression instead of a click.
     */
    fun melvoNiaWidgetImpressionEvent(
        widgetName: String?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.widget_name)] = widgetName
        CommonEvent.fireAnalyticsEvent(
            app, Event.WIDGET_IMPRESSION, AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Loads the exclusive rewards listing for the given user. When offline it posts the generic
     * ApiError here, rather than the INTERNET_LOST used by the feed and banner requests.
     */
    fun fetchExclusiveRewards(userDetailsResponse: GetUserDetailsResponse?) =
        viewModelScope.launch(Dispatchers.IO) {
            benefitsListingResponse.postValue(Resource.Loading())
            try {

                if (!KtxUtils.isNetworkAvailable(app)) {
                    benefitsListingResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                    return@launch
                }
                var offersRequest =
                    DataUtils.getInstance().setOffersRequestForExclusiveReward(userDetailsResponse)
                var url =
                    DataUtils.getInstance().getBenefitsUrl()
                var map =
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("searchCategoryWiseOffer")

                val apiResult = getUserBenefitsUsecase.execute(
                    url, offersRequest, map
                )
                when (apiResult) {
                    is ApiResult.ApiSuccess -> {
                        // On a success with at least one category, the offers of every category
                        // are flattened into one list and stored in DataUtils before the response
                        // is posted. For example, categories holding 2 and 3 offers store 5. A
                        // null category or a null offers list throws at the !!, and the catch
                        // turns that into the generic ApiError.
                        if (!CollectionUtils.isEmpty(apiResult.value?.category)) {
                            val exclusiveRewards = ArrayList<OffersDTO>()
                            for (categoryOffers in apiResult.value?.category!!) {
                                exclusiveRewards.addAll(categoryOffers?.offers!!)
                            }
                            DataUtils.getInstance().setExclusiveRewards(exclusiveRewards)
                        }
                        benefitsListingResponse.postValue(Resource.Success(apiResult.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        benefitsListingResponse.postValue(
                            Resource.ApiError(
                                apiResult.error
                            )
                        )
                    }
                    else -> {
                    }
                }

            } catch (e: Exception) {
                benefitsListingResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }

    /**
     * Requests the extra home page widgets. paymentRequired is passed through as given, while
     * every other flag in the request model comes from a stored preference.
     */
    fun fetchHomePageAdditionalWidgets(paymentRequired: Boolean?) =
        viewModelScope.launch(Dispatchers.IO) {
            _homePageAdditionalWidgetsLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _homePageAdditionalWidgetsLiveData.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                    return@launch
                }
                val model = HomePageRequestModel(
                    missingOutWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_MISSING_WIDGET_ENABLED"),
                    melvoNiaWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_EARLY_RENEWAL_WIDGET_ENABLED"),
                    subscriptionManagementWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_SUBSCRIPTION_MANAGR_WIDGET_ENABLED"),
                    paymentRequired = paymentRequired,
                    topNavigationWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_TOP_NAVIGATION_WIDGET_ENABLED"),
                    referralWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_REFERRAL_REWARD_WIDGET_ENABLED"),
                    gemsWidget = PreferencesManager.getInstance()
                        .getBoolean("IS_GEMS_WIDGET_ENABLED"),

                )
                val missingOutUrl = DataUtils.getInstance().getMissingOutUrl()
                val queryMap = DataUtils.getInstance()
                    .getQueryMapIfEligible("missingOffers")
                val result = missingOfferUsecase.execute(
                    missingOutUrl, model, queryMap
                )
                // Only a Success with data here satisfies the feed gate. An ApiError leaves the
                // gate waiting for its timer.
                when (result) {
                    is ApiResult.ApiSuccess -> {
                        _homePageAdditionalWidgetsLiveData.postValue(Resource.Success(result.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _homePageAdditionalWidgetsLiveData.postValue(
                            Resource.ApiError(
                                result.error
                            )
                        )
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                _homePageAdditionalWidgetsLiveData.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }

    /**
     * Logged-out path. A single request returns the feed together with the additional widgets, the
     * banner viewport and optional story data. Each part is posted to the LiveData that the
     * separate logged-in requests would otherwise fill.
     */
    fun fetchNonLoggedInUserFeed() = viewModelScope.launch(Dispatchers.IO) {
        _nonLoggedInUserFeed.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                _nonLoggedInUserFeed.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"
                        )
                    )
                )
                return@launch
            }

            val apiResult = getUserHomeFeedUseCase.executeFetchNonLoggedInUserFeed()
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    val response = apiResult.value
                    userFeedResponse.postValue(Resource.Success(response.userFeed))
                    // Both gate flags are set on this path, so the gate can proceed without
                    // fetchBannerViewportResponse or fetchHomePageAdditionalWidgets ever being
                    // called.
                    userFeedResponseReceived = true
                    _homePageAdditionalWidgetsLiveData.postValue(
                        Resource.Success(response.homepageAdditionalWidgets))
                    _bannerViewPortResponse.postValue(Resource.Success(response.viewPort))
                    bannerViewPortRequestProcessed = true
                    // Story data is posted only when present; otherwise observers keep any earlier
                    // value.
                    response.allStoryResponse?.let {
                        _allStoryDataResponseLoggedOutLv.postValue(it)
                    }

                    _nonLoggedInUserFeed.postValue(Resource.Success(apiResult.value))

                    // A widget ordering is saved through KtxUtils only when the response includes
                    // one. A missing ordering leaves whatever was saved before.
                    val widgetOrderList = response.widgetOrdering
                    widgetOrderList?.let { KtxUtils.saveUserWidgetOrdering(it) }
                    // Always a hard refresh on the logged-out path. Runs on the main thread after
                    // the values posted above have been applied.
                    viewModelScope.launch(Dispatchers.Main) {
                        checkIfAllAPIResponseReceivedElseWaitForThresholdTime(true)
                    }
                }
                is ApiResult.ApiGenericError -> {
                    // The ApiGenericError is posted only to nonLoggedInUserFeed. ApiErrorString
                    // and ApiTooManyRequestsError post nothing, so observers keep seeing Loading.
                    _nonLoggedInUserFeed.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiErrorString, is ApiResult.ApiTooManyRequestsError -> {}
            }
        } catch (e: Exception) {
            _nonLoggedInUserFeed.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Loads the referral campaign. Its result matters to the feed gate only when
     * showReferralCampaign returns true.
     */
    fun fetchReferralCampaign() =
        viewModelScope.launch(Dispatchers.IO) {
            referralCampaignResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    referralCampaignResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                    return@launch
                }
                Logger.debug(TAG, "  fetchReferralCampaign api  hit ")

                val url = DataUtils.getInstance().getReferralCampaignUrl()
                var map = DataUtils.getInstance()
                    .getQueryMapIfEligible("referralCampaigns")

                val apiResult = getReferralCampaignUsecase.execute(url, map)
                when (apiResult) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(
                            TAG,
                            "  fetchReferralCampaign  ... apiResult.value :  ${apiResult.value}"
                        )
                        referralCampaignResponse.postValue(Resource.Success(apiResult.value))
                        referralResponseReceived = true
                    }
                    is ApiResult.ApiGenericError -> {
                        referralCampaignResponse.postValue(
                            Resource.ApiError(
                                apiResult.error
                            )
                        )
                    }
                    else -> {}
                }

            } catch (e: Exception) {
                referralCampaignResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }

    /**
     * Loads the logged-in feed. When offline it reports INTERNET_LOST and returns before the flags
     * are reset, so the gate state left by an earlier feed is kept.
     */
    fun fetchUserFeedResponse(
        hardRefresh: Boolean,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) = viewModelScope.launch(Dispatchers.IO) {

        userFeedResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                userFeedResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "INTERNET_LOST"
                        )
                    )
                )
                return@launch
            }
            // Clearing both flags makes the gate and handleAfterBannerRequestProcessed treat the
            // feed as absent until this response arrives.
            userFeedResponseReceived = false
            isFeedPopulated = false
            val userFeedHomeRequest =
                (
                        DataUtils.getInstance().setUserFeedHomeRequest(lvUserDetailsResponse)
                        )
            val url = DataUtils.getApiUrl("generateFeedV2",
                    UrlConstants.GW_NC_BASE_URL + "prime/prime/concurrent/v2/generateFeed")
            val map =
                DataUtils.getInstance().getQueryMapIfEligible("generateFeedV2")

            val apiResult = getUserHomeFeedUseCase.execute(url, userFeedHomeRequest, map)
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    userFeedResponse.postValue(Resource.Success(apiResult.value))
                    // Reads userFeedResponse.value, which the postValue call from this IO thread
                    // may not have replaced yet. The write therefore goes into the Resource the
                    // LiveData currently holds.
                    userFeedResponse.value?.data?.let { setUserFeedHomeResponse(it) }
                    userFeedResponseReceived = true
                    Logger.debug(
                        TAG,
                        " for userFeedResponseReceived . $userFeedResponseReceived  apiResult.value :  ${apiResult.value}"
                    )
                    // Runs the gate directly on this IO coroutine; only its timer branch switches
                    // to Main.
                    checkIfAllAPIResponseReceivedElseWaitForThresholdTime(hardRefresh)

                }
                is ApiResult.ApiGenericError -> {
                    Logger.debug(TAG, "in api $url apiResult.error  ${apiResult.error}")
                    userFeedResponse.postValue(Resource.ApiError(apiResult.error))
                }
                else -> {}
            }

        } catch (e: Exception) {
            userFeedResponse.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Records a gems wallet click, with the available gem count as the only parameter.
     */
    fun gemsWidgetClickedEvent(
        availableGems: Int?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.TP_Gems_Available)] = availableGems
        CommonEvent.fireAnalyticsEvent(
            app, Event.WALLET_CLICKED_GEMS, AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Records the same gem count as a widget impression on the wallet.
     */
    fun gemsWidgetImpressionEvent(
        availableGems: Int?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.TP_Gems_Available)] = availableGems
        CommonEvent.fireAnalyticsEvent(
            app, Event.WALLET_VIEWED_GEMS, AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Loads the archive playlist named in the stored slot data. Without a network or without a
     * playlist id, it posts the generic ApiError and makes no request.
     */
    fun getTPXArchives() = viewModelScope.launch(Dispatchers.IO) {
        tpxArchives.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                tpxArchives.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
                return@launch
            }
            val playlistId = getUserFeedSlotData().archives?.playlist
            if (playlistId == null) {
                tpxArchives.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
                return@launch
            }
            // The playlist id is appended as a path segment after the resolved playlist URL; for
            // example, an id of 42 adds "/42" to that URL.
            val slikePlayListUrl =
                DataUtils.getApiUrl("slikePlaylist",
                    UrlConstants.SLIKE_BASE_URL  + "feed/playlist") + "/" + playlistId

            val map =
                DataUtils.getInstance().getQueryMapIfEligible("slikePlaylist")

            val apiResult = getTPXArchivesUseCase.execute(slikePlayListUrl, map)
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    tpxArchives.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiGenericError -> {
                    tpxArchives.postValue(Resource.ApiError(apiResult.error))
                }
                else -> {}
            }

        } catch (e: Exception) {
            tpxArchives.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }

    /**
     * Calls populateUserFeed() when the banner view port request is processed,
     * the feed response was received and the feed has already been populated
     * */
    fun handleAfterBannerRequestProcessed(hardRefresh: Boolean) {
        // Example: the timer populated the feed before a slow banner arrived. When this is called
        // afterwards, the population is repeated so the banner can be included. Before the first
        // population it does nothing, leaving that step to the gate.
        if (bannerViewPortRequestProcessed && userFeedResponseReceived && isFeedPopulated) {
            populateUserFeed(hardRefresh)
        }
    }

    /**
     * Records the tile name together with the widget's campaign id and name. A null widget leaves
     * both campaign entries null.
     */
    fun missingOutTileClickedEvent(
        name: String?,
        missingOfferWidget: MissingOutWidget?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.offer_name)] = name
        params[app.getString(R.string.campaign_id)] =
            missingOfferWidget?.id
        params[app.getString(R.string.campaign_name)] =
            missingOfferWidget?.name

        CommonEvent.fireAnalyticsEvent(
            app, Event.EVENT_TILE_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.USER_FEED,
            sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Goes through fireClevertapEvent instead of fireAnalyticsEvent, so no page template or source
     * origin is sent. A missing CTA text is sent as an empty string.
     */
    fun missingOutWidgetCtaEvent(
        missingOutWidget: MissingOutWidget?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.cta_text)] =
            missingOutWidget?.ctaDetails?.text ?: ""
        params[app.getString(R.string.campaign_id)] = missingOutWidget?.id
        params[app.getString(R.string.campaign_name)] = missingOutWidget?.name


        CommonEvent.fireClevertapEvent(
            app, app.getString(
                R.string.widget_cta_clicked
            ), params, lvUserDetailsResponse
        )
    }

    /**
     * Cancelling the timer here stops onFinish from posting to populateUserFeed after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.debug(TAG, "viewmodel  onCleared()")
        clearTimer()
    }

    fun referralResponse(userDetailsResponse: GetUserDetailsResponse?): ReferralResponse? {
        return userDetailsResponse?.referralCodeResponse
    }

    /**
     * Lets a caller set the banner flag directly. The value then feeds both the gate and
     * handleAfterBannerRequestProcessed.
     */
    fun setBannerViewportAPIRequestProcessed(isbannerViewPortRequestProcessed: Boolean) {
        bannerViewPortRequestProcessed = isbannerViewPortRequestProcessed
    }

    /**
     * Reads the referral slot data stored under REFERRAL_SLOT_RESPONSE, defaulting to a new
     * ReferralMetaData when nothing is stored, and returns its referralCampaign flag. As a side
     * effect it sets referralResponseReceived to the opposite value, so a disabled campaign counts
     * as already received. The gate calls this on every check, so the stored value is read afresh
     * each time.
     */
    fun showReferralCampaign(): Boolean {
        val referralMD: ReferralMetaData
        val preferencesManager = PreferencesManager.getInstance()
        referralMD =
            if (preferencesManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null) {
                preferencesManager.getObject(
                    "REFERRAL_SLOT_RESPONSE",
                    ReferralMetaData::class.java
                ) as ReferralMetaData
            } else {
                ReferralMetaData()
            }

        referralResponseReceived = !referralMD.referralCampaign
        Logger.error("referralMD.isReferralCampaign() " + referralMD.referralCampaign)
        return referralMD.referralCampaign
    }

    fun statusDTO(userDetailsResponse: GetUserDetailsResponse?): StatusDTO? {
        return userDetailsResponse?.userDetailsResponse?.statusDTO
    }

    /**
     * Sends the same campaign id and name parameters as the tile click, recorded as a widget
     * impression.
     */
    fun widgetImpressionEvent(
        missingOutWidget: MissingOutWidget?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.campaign_id)] = missingOutWidget?.id
        params[app.getString(R.string.campaign_name)] = missingOutWidget?.name

        CommonEvent.fireAnalyticsEvent(
            app, Event.WIDGET_IMPRESSION, AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Unlike the other events, the tab name is used both as the source_origin parameter and as the
     * event's source origin, in place of sourceOrigin.
     */
    fun yourOfferCardClickedEvent(
        currentTabName: String,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.source_origin)] = currentTabName
        CommonEvent.fireAnalyticsEvent(
            app, Event.EVENT_OFFER_CLICKED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.USER_FEED, currentTabName, lvUserDetailsResponse, params
        )
    }

    /**
     * Sends the fixed your-offer widget name together with the name of the clicked tab.
     */
    fun yourOfferTabClickedEvent(
        tabName: String?,
        lvUserDetailsResponse: GetUserDetailsResponse?
    ) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.widget_name)] =
            app.getString(R.string.your_offer_impression)
        params[app.getString(R.string.your_offer_tab_name)] = tabName
        CommonEvent.fireAnalyticsEvent(
            app, Event.EVENT_TAB_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.USER_FEED, sourceOrigin, lvUserDetailsResponse, params
        )
    }

    /**
     * Sends the offers widget impression through fireClevertapEvent, with the fixed widget name as
     * the only parameter.
     */
    fun yourOfferWidgetImpressionEvent(lvUserDetailsResponse: GetUserDetailsResponse?) {
        val params = HashMap<String, Any?>()
        params[app.getString(R.string.widget_name)] =
            app.getString(R.string.your_offer_impression)

        CommonEvent.fireClevertapEvent(
            app,
            app.getString(R.string.widget_impression),
            params,
            lvUserDetailsResponse
        )
    }

    /**
     * Loads payment offers from the resolved URL with /ANDROID appended. Offline, error and
     * exception cases all post the generic ApiError.
     */
    fun getPaymentOffers() = viewModelScope.launch(Dispatchers.IO) {
       paymentOffers.postValue(Resource.Loading())
        try {

            if (!KtxUtils.isNetworkAvailable(app)) {
                paymentOffers.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
                return@launch
            }

            var url = DataUtils.getApiUrl(
                    "paymentOffersV2",
                    UrlConstants.GW_C_BASE_URL  + "mdm/payments/pg-specific-gc-cache"
                ) +
                    "/ANDROID"

            var map = DataUtils.getInstance()
                .getQueryMapIfEligible("paymentOffersV2")
            val apiResult = getPaymentOffersUseCase.execute(url, map)
            when (apiResult) {
                is ApiResult.ApiSuccess -> {
                    paymentOffers.postValue(Resource.Success(apiResult.value))
                }
                is ApiResult.ApiGenericError -> {
                    paymentOffers.postValue(Resource.ApiError(apiResult.error))
                }
                else -> {}
            }

        } catch (e: Exception) {
            paymentOffers.postValue(
                Resource.ApiError(
                    ErrorResponse(
                        "Oops! Something went wrong"
                    )
                )
            )
        }
    }
}
