/*
 * Holds the home feed screen's state and runs its network work. Each public fetch or update method
 * launches a coroutine in viewModelScope, mostly on Dispatchers.IO, calls one of the injected use
 * cases and posts the outcome to a LiveData, usually as a Resource of Loading, Success or an
 * error. The cached user details in lvUserDetailsResponse are shared input for many methods:
 * template choice, floating CTA lookup, deep link rules, story request parameters and analytics
 * events. Story data goes from fetchAllStories through setStoryDataOnSuccess and
 * updateAllStoryDataResponseLiveData into allStoriesDataList, which fetchUserReadStories then
 * matches against the server's read list. Several methods read slot and config responses that
 * PreferencesManager holds under fixed keys, so those values must be stored before the methods
 * that read them run.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.net.Uri
import app.util2.isNotEmptyAndNotBlank
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.FloatingCtaModel
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.PaymentFlowModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SavingLedgerMetaData
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailJson
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.domain.useCase.GetUserHomeFeedUseCase
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.StoryData
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.utils.MultiObserverSingleEventLiveData
import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import app.telrivio.LocationPair
import kotlinx.coroutines.Job
import logging.Logger
import app.data.resource.Resource
import app.usecase.EventUrlUseCase
import app.usecase.FutureActivationUseCase
import app.usecase.GetUserDetailsUseCase
import app.usecase.InitJuspayUseCase
import app.usecase.LinkRefereeUseCase
import app.usecase.NpsQuestionnaireUseCase
import app.usecase.OfferLiteUseCase
import app.usecase.RedirectTransactionUseCase
import app.usecase.StoryDataUseCase
import app.usecase.UpdateUserDetailUseCase
import app.usecase.ValidateCodeUseCase
import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.Constants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.constants.UserFeedWidgetType
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FeatureConfig
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.data.request.MarkUserReadStoryRequest
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.models.BralaTroUser
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GAIDRequest
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.LinkReferralResponse
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.userfeed.home.UserFeedHomeFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.LiveDataUtils
import com.bralatro.timesprimeandroid.utils.StoryUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import com.google.android.gms.common.util.CollectionUtils

/**
 * Every use case arrives as a plain constructor parameter rather than a property, and the first
 * init block copies each one into a field of the same name. The Application is kept as app and is
 * the context passed to each KtxUtils.isNetworkAvailable check.
 */
class HomeFeedViewModel constructor(
    internal val app: Application,
    getUserDetailUseCase: GetUserDetailsUseCase,
    linkRefereeUsecase: LinkRefereeUseCase,
    updateUserDetailUsecase: UpdateUserDetailUseCase,
    validateCodeUsecase: ValidateCodeUseCase,
    getEventUrlUsecase: EventUrlUseCase,
    npsFeedbackSharedManger: NpsFeedbackSharedManger,
    npsFeedbackusecase: NpsFeedbackUseCase,
    offerLiteUseCase: OfferLiteUseCase,
    getUserHomeFeedUseCase: GetUserHomeFeedUseCase,
    getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase,
    storyDataUseCase: StoryDataUseCase,
    initJuspayUsecase: InitJuspayUseCase,
    futureActivationUseCase: FutureActivationUseCase,
    paymentManagerUseCase: RedirectTransactionUseCase,
) : BaseViewModel(app) {

    /**
     * Paired with a GetUserDetailsResponse in updatedUserDetailsDataForPageRefresh, so an observer
     * receives both the user details and the refresh state the caller passed to
     * setUpdatedUserDetailsLiveDataForRefreshPage.
     */
    enum class StatePageRefresh {
        IDLE,
        TP_REFRESH,
        PAGE_REFRESH_USER_DETAIL
    }

    private val getUserDetailUseCase: GetUserDetailsUseCase
    private val linkRefereeUsecase: LinkRefereeUseCase
    /**
     * The only use case field not marked private, so code outside this class can reach it
     * directly.
     */
    val updateUserDetailUsecase: UpdateUserDetailUseCase
    private val validateCodeUsecase: ValidateCodeUseCase
    private val getEventUrlUsecase: EventUrlUseCase
    /**
     * Declared var. getFeedbackQuestionnaire hands it the prime questionnaire of a successful
     * response through setPrimeQuestinnaire.
     */
    private var npsFeedbackSharedManger: NpsFeedbackSharedManger
    private var npsFeedbackusecase: NpsFeedbackUseCase
    private val offerLiteUseCase: OfferLiteUseCase
    private val getUserHomeFeedUseCase: GetUserHomeFeedUseCase
    private val getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase
    private val storyDataUseCase: StoryDataUseCase
    private val initJuspayUsecase: InitJuspayUseCase
    private val futureActivationUseCase: FutureActivationUseCase

    private val paymentManagerUseCase: RedirectTransactionUseCase

    /**
     * Property initializers and init blocks run top to bottom in declaration order. This block
     * therefore has to stay above primaryQuestionnaire and showThankBottomSheet, which read
     * npsFeedbackusecase while the object is being built. If it moved below them, those reads
     * would hit a field that is not yet assigned.
     */
    init {
        this.getUserDetailUseCase = getUserDetailUseCase
        this.linkRefereeUsecase = linkRefereeUsecase
        this.updateUserDetailUsecase = updateUserDetailUsecase
        this.validateCodeUsecase = validateCodeUsecase
        this.getEventUrlUsecase = getEventUrlUsecase
        this.npsFeedbackSharedManger = npsFeedbackSharedManger
        this.npsFeedbackusecase = npsFeedbackusecase
        this.offerLiteUseCase = offerLiteUseCase
        this.getUserHomeFeedUseCase = getUserHomeFeedUseCase
        this.getFeedbackQuestionnaireUseCase = getFeedbackQuestionnaireUseCase
        this.storyDataUseCase = storyDataUseCase
        this.initJuspayUsecase = initJuspayUsecase
        this.futureActivationUseCase = futureActivationUseCase
        this.paymentManagerUseCase = paymentManagerUseCase
    }

    /**
     * The last story response, kept in memory. fetchAllStories reuses it without a network call
     * while it is non-null and isFetchStoryPostPayment is false. setStoryDataOnSuccess replaces it
     * on every success, with null as well.
     */
    var allStoryDataResponse: AllStoryDataResponse? = null
    var appliedGC: String? = null
    var clickFromFloatingCta = false
    /**
     * Forces the next fetchAllStories to go to the network even when a cached response exists.
     * fetchAllStories clears it again before the request, so it takes effect for one fetch only.
     */
    var isFetchStoryPostPayment = false
    /**
     * Job of the latest send started by sendAnswers. A new call cancels it, if it is still active,
     * before starting its own.
     */
    var syncJob: Job? = null

    var sourceOrigin = ""
    var screenName: String? = null
    /**
     * Filled from the smartCta of a successful non-logged-in feed response; no other method here
     * writes it.
     */
    val smartCtaMeta = MutableLiveData<CtaDetails?>()
    var isAppInboxInitialized = false
    /**
     * Cached user details shared by most methods: template choice, floating CTA key lookup, deep
     * link checks, story request parameters, event parameters and the profile checks. It stays
     * null until it is set from outside or by updateSyncUserDetailResponseIfFlow. While it is
     * null, every reader here falls back to a default such as 0, an empty string, null or false.
     */
    var lvUserDetailsResponse: GetUserDetailsResponse? = null

    private val _showHidePayCta = MutableLiveData<Boolean>()
    /**
     * Declared as a var of the read-only LiveData type, so observers cannot post to it.
     * showHidePayCta(Boolean) is the only writer in this class.
     */
    var showHidePayCta: LiveData<Boolean> = _showHidePayCta

    private val _restoreTransactionMetaResponseLiveData = MutableLiveData<Resource<RedirectTransactionMetaResponse>>()

    /**
     * The also block sets the value synchronously during construction. An observer attached before
     * any showFloatingCta or hideFloatingCta call therefore already sees false; those two methods
     * later use postValue.
     */
    val showFloatingCta = MutableLiveData<Boolean>().also { it.value = false }

    val isCleverTapEnabledLiveData = MutableLiveData<Boolean>()

    private val _nonLoggedInUserFeed = MutableLiveData<Resource<UserFeedResponseNonLoggedIn>>()
    val nonLoggedInUserFeed: LiveData<Resource<UserFeedResponseNonLoggedIn>> = _nonLoggedInUserFeed

    /**
     * Points at the same object as the private field above, but it is typed MutableLiveData, so
     * outside code can post to it as well as observe it.
     */
    val restoreTransactionMetaResponseLiveData: MutableLiveData<Resource<RedirectTransactionMetaResponse>> =
        _restoreTransactionMetaResponseLiveData

    /**
     * Starts true. handleDeepLinking only ever sets it to false for matching deep link types, and
     * sets it back to true only when called with a blank type. A false value therefore survives
     * later non-blank deep links.
     */
    var isUserEligibleForFloatingCta: Boolean = true

    var payCtaTextForEvent: String = ""

    /**
     * Internal rather than private, so other code in the module can post the unread inbox count.
     * appInboxUnreadCountLiveData exposes it read-only.
     */
    internal var _appInboxUnreadCountLiveData = MutableLiveData<Int>()
    var appInboxUnreadCountLiveData: LiveData<Int> = _appInboxUnreadCountLiveData

    /**
     * Chooses where getUserMobile reads the number: the original login user from DataUtils when
     * true, the cached user details otherwise.
     */
    var isLoginFlow = false

    val lvCityUpdated = MutableLiveData<GetUserDetailsResponse?>()
    val invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo?>>()

    /**
     * Its Success value carries the caller's showErrorOnFailure flag, not user data. Every failure
     * path in getUserDetailsFromServer posts Success(showErrorOnFailure), so observers read the
     * boolean to decide whether to show an error.
     */
    val errorInFetchingUserDetail = MutableLiveData<Resource<Boolean>>()
    val linkRefereeResponse = MutableLiveData<Resource<String?>>()
    val errorBottomSheet = MutableLiveData<Resource<String?>>()

    internal val userJson = MutableLiveData<Resource<JsonObject>>()
    val updatedUserDetailJson = MutableLiveData<Resource<UpdatedUserDetailJson>>()
    val updatedUserDetailResponse = MutableLiveData<Resource<UpdatedUserDetailModel>>()

    val savingsUpdateLv = MutableLiveData<Resource<Boolean>>()
    val referralCodeResponse = MutableLiveData<Resource<String?>>()
    val codeDetailResponse = MutableLiveData<Resource<CodeDetailResponse?>>()
    val paymentFlowModel = MutableLiveData<Resource<PaymentFlowModel>>()
    val slikeEventResponse = MutableLiveData<Resource<SlikeEventResponse?>>()

    /**
     * Story list for users who are not logged in. setStoryDataOnSuccess posts it only on that
     * path, and getMCanvasIndex and getMCanvasStory read it.
     */
    var storyDataArrayList = MutableLiveData<CopyOnWriteArrayList<StoryData>?>()
    /**
     * Filtered stories for the logged-in path, rebuilt by updateAllStoryDataResponseLiveData and
     * matched against read ids by fetchUserReadStories. Because it is a CopyOnWriteArrayList,
     * sendStoryDataListInboxEvents iterates over a snapshot while another coroutine clears or
     * refills it, without a ConcurrentModificationException.
     */
    var allStoriesDataList: CopyOnWriteArrayList<StoryData> = CopyOnWriteArrayList<StoryData>()

    /**
     * Story ids for which the inbox received and story received events have already been fired.
     * They live as long as this ViewModel, so each id fires each event at most once per instance.
     */
    var sentInboxMessages = ArrayList<String>()
    var sentInboxStories = ArrayList<String>()

    var mCanvasCallback: MutableLiveData<String?> = MutableLiveData()

    val lvUserFeedResponseSuccessObserver = MutableLiveData<Boolean>()
    val lvUserFeedResponseFailureObserver = MutableLiveData<Boolean>()
    val floatingCtaVisibilityObserver = MutableLiveData<Boolean>()
    val lvUserFeedSuccessObserver = MutableLiveData<ArrayList<OffersDTO>>()

    val feedbackQuestionnaire = MutableLiveData<Resource<QuestionnaireModel?>?>()
    val lvUpdatedQuestionnaire = MutableLiveData<Resource<QuestionnaireModel?>?>()
    val feedbackQuestionnaireOdp = MutableLiveData<Resource<Questionnaire?>?>()
    val failedAttemptsLv = MutableLiveData<Boolean>()
    val thankyouBottomStatus = MutableLiveData<Boolean>()
    val retryAttemptsLv = MutableLiveData<Int>()

    /**
     * Read once while the object is constructed. It relies on npsFeedbackusecase having been
     * assigned in the first init block.
     */
    val primaryQuestionnaire = this.npsFeedbackusecase.getNpsFeedbackQuestionnaire()

    val showThankBottomSheet = this.npsFeedbackusecase.showThankyouBottomSheet

    val offerLiteResponseLiveData = MutableLiveData<Resource<OfferLiteResponse?>?>()

    /**
     * Preferences singleton used for the cached slot, config and story keys. Several methods fetch
     * PreferencesManager.getInstance() again instead of using this field.
     */
    internal val instance = PreferencesManager.getInstance()
    private val apiManager = APIManager.getInstance()

    /**
     * Empty default that the init block below replaces with the cached saving ledger slot when one
     * is stored.
     */
    private var savingsLedgerMD = SavingLedgerMetaData()
    /**
     * Unread stories from the last successful read-stories fetch, reordered so the first unread
     * canvas story leads. Its size becomes the count posted with
     * allStoriesDataWithUserReadStoriesListLiveData. It stays null, counted as 0, until a fetch
     * returns read ids.
     */
    var tempStoryDataArrayList: CopyOnWriteArrayList<StoryData>? = null

    /**
     * The floating CTA chosen by floatingCtaHandling. It keeps its previous value when no slot key
     * matches the user.
     */
    var floatingCtaModel: FloatingCtaModel? = null
    private val _allStoryDataResponseLiveData = MutableLiveData<AllStoryDataResponse?>()
    var allStoryDataResponseLiveData: LiveData<AllStoryDataResponse?> = _allStoryDataResponseLiveData

    /**
     * The first value is allStoriesDataList itself; the second is the unread count from
     * tempStoryDataArrayList, 0 when that is null.
     */
    private val _allStoriesDataWithUserReadStoriesListLiveData =
        MutableLiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int?>>()
    var allStoriesDataWithUserReadStoriesListLiveData: LiveData<LocationPair<CopyOnWriteArrayList<StoryData>, Int?>> =
        _allStoriesDataWithUserReadStoriesListLiveData

    private var _referralMDMutableLiveData = MutableLiveData<ReferralMetaData>()
    val referralMDLiveData: LiveData<ReferralMetaData> = _referralMDMutableLiveData

    /**
     * Runs during construction, after isCleverTapEnabledLiveData is created above. If moved before
     * that declaration, checkisCleverTapEnabled would post to a field that is still null.
     */
    init {
        checkisCleverTapEnabled();
    }

    private val _isStoryReadUpdatedLiveData = MutableLiveData<Boolean?>()
    var isStoryReadUpdatedLiveData: LiveData<Boolean?> = _isStoryReadUpdatedLiveData
    private val _initJuspayResponseLiveData = MutableLiveData<Resource<InitJuspayResponse>>()
    var initJuspayResponseLiveData: LiveData<Resource<InitJuspayResponse>> = _initJuspayResponseLiveData
    private var _futureActivated = MultiObserverSingleEventLiveData<Resource<String>>()
    val futureActivated: LiveData<Resource<String>> = _futureActivated

    private val _isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData = MutableLiveData<Boolean>()
    var isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData: LiveData<Boolean> =
        _isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData

    /**
     * Internal, so other code in the module can post page refresh states;
     * updatedUserDetailsDataForPageRefresh exposes it read-only.
     */
    internal var _updatedUserDetailsDataForPageRefresh =
        MutableLiveData<LocationPair<StatePageRefresh, GetUserDetailsResponse?>>()
    val updatedUserDetailsDataForPageRefresh: LiveData<LocationPair<StatePageRefresh, GetUserDetailsResponse?>> =
        _updatedUserDetailsDataForPageRefresh

    var isOpenProfilePage = false

    /**
     * The cache is read twice. The non-null assertion on the second read holds only because the
     * first read of the same key returned non-null. When nothing is stored, savingsLedgerMD keeps
     * its empty default.
     */
    init {
        // Restore the cached saving ledger slot, if one was stored
        if (instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) != null
        ) {
            savingsLedgerMD = (instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) as SavingLedgerMetaData?)!!
        }
    }

    /**
     * Initialized after the init blocks above, so it is still null during construction. Code
     * reached from those blocks, such as checkisCleverTapEnabled, has to log with another tag.
     */
    val TAG = "HomeFeedViewModel"

    /**
     * Does nothing for a null Uri, a Uri without a host, or a host outside the three listed names.
     * For a listed host it hands the whole Uri to handleAppsFlyerIntent as a non-promo-banner
     * link. floatingCtaHandling uses this method to apply the chosen CTA's deep link.
     */
    private fun deeplinkUriParsing(appLinkData: Uri?) {
        Logger.error("APPSFLYER handleIntent uri = $appLinkData")
        if (appLinkData != null && appLinkData.host != null) {
            val host = appLinkData.host
            Logger.error("APPSFLYER handleIntent host is $host")
            // Lowercasing with Locale.ROOT makes the host match independent of the device
            // language; for example, a host in capitals still matches under a Turkish locale.
            when (host?.lowercase(Locale.ROOT)) {
                "onelink.sampleapp.example",
                "www.sampleapp.example",
                "sampleapp.example",
                -> {
                    Logger.error("APPSFLYER handleIntent onelink/appIndexing sampleapp")
                    handleAppsFlyerIntent(appLinkData, isPromoBannerClick = false)
                }
                else -> {
                    Logger.error("APPSFLYER handleIntent default case do nothing")
                }
            }
        }
    }

    /**
     * The order of checks matters. The network check comes first, so an offline call returns
     * without posting anything or touching the cache. Next, a cached response is filtered and
     * reposted instead of being fetched again. Example: a second call after a successful first
     * one, with the flag false, runs only updateAllStoryDataResponseLiveData.
     */
    private fun fetchAllStories() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.d(TAG, "  fetchAllStories allStoriesDataList  ...  $allStoriesDataList  ")
            if (!KtxUtils.isNetworkAvailable(app)) return@launch
            if (allStoryDataResponse != null && !isFetchStoryPostPayment) {
                Logger.d(TAG, "fetchAllStories  allStoryDataResponse  have data as  $allStoryDataResponse")
                updateAllStoryDataResponseLiveData()
                return@launch
            }
            // Cleared before the request. If this call fails and a response was already cached,
            // the next call reuses that response rather than retrying.
            isFetchStoryPostPayment = false
            val apiUrl = DataUtils.getApiUrl("getAllStories", UrlConstants.GW_C_BASE_URL + "primeplus/story/all")
            val paramMap = getAllStoryDataRequestMapData()

            Logger.d(TAG, "  fetchAllStories  url $apiUrl   map paramMap ...$paramMap ")

            // Only ApiSuccess changes state. ApiGenericError is logged and every other result is
            // ignored, leaving the cache and all LiveData as they were.
            val apiResult: ApiResult<AllStoryDataResponse?> = storyDataUseCase.execute(apiUrl, paramMap)
            Logger.d(TAG, "   apiResult  ... $apiResult")

            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    Logger.d(TAG, "  fetchAllStories error   ... ${apiResult.error}")
                }

                is ApiResult.ApiSuccess -> {
                    Logger.d(TAG, "fetchAllStories   Success   ... ${apiResult.value}")
                    setStoryDataOnSuccess(apiResult.value)
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the id only when DataUtils holds no GAID request, or when the stored request has a
     * columbiaId that differs from id ignoring case. A stored request with a null columbiaId sends
     * nothing. Example: stored "ABC" with id "abc" sends nothing; id "xyz" sends.
     */
    private fun handleGaidResult(id: String?) {
        if (DataUtils.getInstance().gaidRequest == null ||
            (DataUtils.getInstance().gaidRequest?.columbiaId != null &&
                !DataUtils.getInstance().gaidRequest!!.columbiaId.equals(id, ignoreCase = true))) {
            // Also needs cached user details with success true. A blank or missing mobile is sent
            // as an empty string rather than skipped.
            if (lvUserDetailsResponse?.success == true) {
                val mobileNo =
                    if (StringUtils.isNotBlank(lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile))
                        lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
                    else ""
                val request = GAIDRequest(mobileNo, id)
                apiManager.sendGAID(request)
            }
        }
    }

    /**
     * Returns an empty string when the cached response, or any level down to ssoId, is null.
     */
    private fun getSSOId(lvUserDetailsResponse: GetUserDetailsResponse?): String {
        return lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.ssoId ?: ""
    }

    // maps the user's prime profile and total savings to a feed template id
    private fun getTemplateType(): String? {
        // Stays null when primeUserDetailsResponse is missing or the profile is not one of the
        // listed values. Examples: a null profile counts as 0 and gives "1". Profile 1 with
        // totalSavings 150.0 gives "4"; with 0.0 or null it gives "2". Profile 7 gives "5".
        // Profile 8 gives "9" when payment is required, else "8" or "7" by savings. Profile 3
        // gives null.
        var templateType: String? = null
        lvUserDetailsResponse?.primeUserDetailsResponse?.let { details ->
            val profileType =
                lvUserDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
            val totalSavings = details.totalSavings ?: 0.0
            when(profileType) {
                0 -> templateType = "1"
                1  -> templateType = if (totalSavings > 0) "4" else "2"
                2, 6, 7  -> templateType = "5"
                5, 8 -> {
                    if (lvUserDetailsResponse?.planCTA?.paymentRequired == true) {
                        templateType = "9"
                        // Returning here skips the savings check, so a required payment decides
                        // the template for profiles 5 and 8 whatever the savings.
                        return templateType
                    }
                    templateType = if (totalSavings > 0) "8" else "7"
                }
            }
        }
        return templateType
    }

    /**
     * Prefers the user's own ticket id, then the one held by DataUtils, then an empty string.
     */
    private fun getTicketID(lvUserDetailsResponse: GetUserDetailsResponse?): String {
        return lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.ticketId
            ?: DataUtils.getInstance().userTicketId ?: ""
    }

    // handle deeplink due to which the floating button needs to be hide.
    private fun handleDeepLinking(type: String?, name :String?) {
        // Only a blank type can switch the flag back on. Each non-blank branch below can only
        // clear it, and a non-blank type that matches no branch leaves it unchanged.
        if(StringUtils.isNotBlank(type)) {
            val typeLowerCase = type?.lowercase()
            when (typeLowerCase) {
                // Payment deep links hide the floating CTA only when isEligibleForPayment is true,
                // that is, when planCTA asks for payment.
                DeeplinkType.PURCHASE.value, DeeplinkType.PAYMENT.value -> {
                    Logger.e("handleIntent handleDeepLinking try to open payment page")
                    if (isEligibleForPayment()) {
                        isUserEligibleForFloatingCta = false
                    }
                }

                DeeplinkType.TIMES_PRIME.value -> {
                    // This branch picks its target by item name, matched ignoring case, instead of
                    // by type.
                    if(StringUtils.isNotBlank(name) && name.equals("payments", true)) {
                        if (isEligibleForPayment()) {
                            isUserEligibleForFloatingCta = false
                        }
                    }
                }

                DeeplinkType.REFERRER_INFO.value -> {
                    // Both referral branches clear the flag when the cached referral response says
                    // the user cannot refer. With no referral response, the flag is left alone.
                    if (lvUserDetailsResponse?.referralCodeResponse != null) {
                        lvUserDetailsResponse?.referralCodeResponse?.let {
                            if (!it.canReffer) isUserEligibleForFloatingCta = false
                        }
                    }
                }

                DeeplinkType.REFERRAL_CAMPAIGN.value -> {
                    Logger.e("handleIntent handleDeepLinking try to open referrercampaign")
                    lvUserDetailsResponse?.referralCodeResponse?.let {
                        if (!it.canReffer) isUserEligibleForFloatingCta = false
                    }
                }
                "valueprop" -> {
                    // Needs a cached user feed slot. The CTA is then hidden only when the value
                    // prop widget is not among the user's widgets and the plan CTA widget has no
                    // title, subtitle or button text; a null widget counts as all three missing.
                    if (PreferencesManager.getInstance().getObject(
                            "USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java)
                        !=  null) {
                        val widget = lvUserDetailsResponse?.planCTA?.widgetDetails
                        if (!KtxUtils.findWidgetIsPresentForUserOrNot(UserFeedWidgetType.WIDGET_VALUE_PROP.type) &&
                            widget?.title == null && widget?.subtitle == null && widget?.buttonText == null) {
                            isUserEligibleForFloatingCta = false
                        }
                    }
                }
            }
        } else {
            // A blank or null type resets the flag, so a plain open of the screen restores the CTA
            // after an earlier deep link cleared it.
            isUserEligibleForFloatingCta = true
        }
    }

    /**
      * Checks the user's variant against the cached blacklist and reports the result through the callback.
      */

    private fun isBlackListedVariant(userDetailsResponse: GetUserDetailsResponse?, callback: VariantCheckCallback?) {
        // Starts from an empty map, so a missing cache means no variant is blacklisted.
        var response = BlackListedVariantSlot(HashMap())
        val instance = PreferencesManager.getInstance()
        if(instance.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) != null) {
            response = instance.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) as BlackListedVariantSlot
        }
        // The map is keyed by variant id in string form.
        var map: HashMap<String, InvalidVariantInfo>? = HashMap()
        if (response.blackListedVariants != null) {
            map = response.blackListedVariants
        }
        val statusDTO = userDetailsResponse?.userDetailsResponse?.statusDTO
        // The id is turned into a string to match the map keys; without a status the key is the
        // empty string. Example: variantId 42 looks up "42". If that key is present, the callback
        // receives its InvalidVariantInfo; otherwise isValidVariant is called. With a null
        // callback the check has no effect.
        val variantId = if (statusDTO != null) statusDTO.variantId.toString() else ""
        if(callback != null) {
            if(map != null && map.containsKey(variantId))
                callback.isInvalidVariant(map[variantId])
            else
                callback.isValidVariant()
        }
    }

    /**
      * moves the first unread story that has a canvas image or video to the front of the list
      */

    private fun reOrderForfirstUnReadCanvasStoryList(storyDataArrayList: CopyOnWriteArrayList<StoryData>): CopyOnWriteArrayList<StoryData> {
        var firstUnReadStoryPosition = -1
        // The break keeps only the first match, so at most one story moves.
        for((pos, storyData) in storyDataArrayList.withIndex()) {
            if (storyData.isRead != true && (storyData.mcanvasDetails?.canvasImage != "" ||
                        storyData.mcanvasDetails?.canvasVideo != "")) {
                firstUnReadStoryPosition = pos
                break
            }
        }
        // A CopyOnWriteArrayList copies its array on each removeAt and add, so this move costs two
        // copies of the list.
        if(firstUnReadStoryPosition > -1 && firstUnReadStoryPosition < storyDataArrayList.size) {
            val position = firstUnReadStoryPosition
            val temp = storyDataArrayList[position]
            storyDataArrayList.removeAt(position)
            storyDataArrayList.add(0, temp)
        }
        return storyDataArrayList
    }

    /**
     * Locks on this ViewModel, so concurrent calls from coroutines do not interleave their
     * deletions. Every message at an index of maxInboxSize or above is deleted, highest index
     * first. Example: 12 messages with a maximum of 10 deletes indices 11 then 10 and keeps 0 to
     * 9.
     */
    @Synchronized
    internal fun removeAppInboxNotification(appInboxNotificationSize: Int, cleverTapDefaultInstance: CleverTapAPI?,
                                                                                  allInboxMessagesList: ArrayList<CTInboxMessage>?, maxInboxSize: Int) {
        allInboxMessagesList?.indices?.reversed()?.forEach {
            if (it >= maxInboxSize) {
                // An IndexOutOfBoundsException from one delete is reported to Crashlytics as a
                // non-fatal, and the loop goes on with the next lower index.
                try {
                    cleverTapDefaultInstance?.deleteInboxMessage(allInboxMessagesList[it])
                } catch (e: IndexOutOfBoundsException) {
                    Logger.d("EXCEPTION_CATCH_CLEVERTAP")
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("IndexOutOfBoundsException in Clevertap App Inbox notification: Size- $appInboxNotificationSize ,  i : ${it - 1}"))
                }
            }
        }
    }

    /**
     * Clears the promo code held in the shared deep link params. validateCode calls this for a
     * "GC" code, an unknown code type, a body that fails to parse and an error string response.
     */
    private fun resetPromoCode() {
        BralaTroConstants.dlParams.afDLPromo = null
    }

    /**
     * Stores the response's readCacheTtlInMs under this key, or 0 when there is no response or no
     * value.
     */
    private fun saveUnReadStoryApiTtlThresholdTime() {
        instance.setLong(allStoryDataResponse?.readCacheTtlInMs ?: 0L, "SAVED_USER_UNREAD_STORY_DATA_THRESHOLD_TIMESTAMP")
    }

    /**
      * save user widget ordering
      */
    private fun saveUserWidgetOrdering(userWidgetOrdering: ArrayList<String>) {
        KtxUtils.saveUserWidgetOrdering(userWidgetOrdering)
    }

    /**
     * Fires the inbox received event once per story id, only for stories whose isRead is exactly
     * false. A null isRead counts as read here, unlike in reOrderForfirstUnReadCanvasStoryList.
     * The id is recorded after the event, so the dedupe list holds only ids whose event has
     * already been sent.
     */
    private fun sendEventsForUnReadInboxMessages(message: StoryData?) {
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
     * Follows the same rule as sendEventsForUnReadInboxMessages but keeps its own dedupe list.
     * Each unread story therefore fires both the inbox received and the story received event, each
     * once.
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

    /**
     * Rebuilds the list in this order: clear it, add in-review stories whose mobiles list admits
     * the user's mobile according to StoryUtils.isStoryValidForUser, then add the active stories
     * that StoryUtils keeps for this app version. The clear keeps repeated calls from duplicating
     * stories. Observers get the raw response through the LiveData and must read the filtered
     * stories from allStoriesDataList.
     */
    private fun updateAllStoryDataResponseLiveData() {
        allStoriesDataList.clear()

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
        // Uses postValue because this can run on Dispatchers.IO. If several posts happen before
        // the main thread runs, only the last one is delivered.
        _allStoryDataResponseLiveData.postValue(allStoryDataResponse)

    }

    /**
     * Merges the new ids with those stored under USER_UNREAD_STORY_DATA and removes duplicates:
     * new ids come first in first-seen order, then stored ids not already present. Example: new
     * [5, 3, 5] with stored [3, 9] gives [5, 3, 9]. An empty input returns before reading or
     * writing storage.
     */
    private fun updateReadStoriesData(readStoryIdsList: ArrayList<Int>) {

        Logger.d(TAG," 111 updateReadStoriesData  readStoryIdsList    ${readStoryIdsList} ")
        if (readStoryIdsList?.isEmpty() == true) {
            return
        }

        // toSet keeps insertion order, so the first occurrence of each id decides its place.
        val uniqueItemReadStoryIdsList = readStoryIdsList.toSet().toList()
         val finalReadStories: ArrayList<Int> = arrayListOf()
        uniqueItemReadStoryIdsList.forEach { storyId ->
            finalReadStories.add(storyId)
        }


        val readStoriesResponse = ReadStoriesResponse(finalReadStories)

        // get previous stored response and append to prepare a list of read stories
        PreferencesManager.getInstance()
            .getObject("USER_UNREAD_STORY_DATA", ReadStoriesResponse::class.java)
            ?.let { it as ReadStoriesResponse }?.let { oldReadStoriesList ->
                if (oldReadStoriesList.readStories != null && oldReadStoriesList.readStories!!.isNotEmpty()) {
                    // Stored ids are also deduplicated before the merge, so repeats in the stored
                    // list are not carried over.
                    val mUniqueItemReadStoryIdsList = oldReadStoriesList.readStories!!.toSet().toList()
                    mUniqueItemReadStoryIdsList.forEach { storyId ->
                        if (readStoriesResponse.readStories?.contains(storyId) == false)
                            readStoriesResponse.readStories?.add(storyId)

                    }


                }
            }
        Logger.d(
            TAG, " LATEST   updateReadStoriesData  uniqueItemReadStoryIdsList    ${readStoriesResponse.readStories} ")
        // Overwrites the whole stored value with the merged list.
        instance.setObject(readStoriesResponse, "USER_UNREAD_STORY_DATA")

    }

    /**
     * Runs the StoryUtils read status update on allStoriesDataList with an empty read list, then
     * posts true so observers refresh their unread counts.
     */
    private fun updateReadStoryCountUI() {
        Logger.d(TAG, "   doMarkUupdateStoryDataReadStatusserReadStories   ")
        StoryUtils.getUnReadStoryListandUpdateReadStatus(ArrayList(), allStoriesDataList)
        _isStoryReadUpdatedLiveData.postValue(true)
    }

    /**
     * Default arguments are evaluated on the caller's thread for each call, before the coroutine
     * starts; the request default is built from the user parameter. Returns the launched Job, so
     * callers can wait for or cancel the update.
     */
    private fun updateUserAPICall(
        user: JsonObject,
        updatedKey: String = "",
        apiEPKey: String = "updateUserDetails",
        action: UserUpdateAction = UserUpdateAction.NULL,
        url: String = DataUtils.getInstance().updateUserDetailsApiUrl(),
        request: GetAllPlansRequest = DataUtils.getInstance().setPlansRequestForUpdate(user),
        isRequestInBackground: Boolean = false
    ) = viewModelScope.launch(Dispatchers.IO) {
        updateUserAPICallInScope(
            isRequestInBackground,
            url,
            request,
            apiEPKey,
            updatedKey,
            action
        )

    }

    /**
     * Unlike the other network methods, this posts no Loading first. Offline gives
     * ApiError("INTERNET_LOST"). ApiSuccess gives Success("SUCCESS") and ignores the response
     * body. ApiErrorString gives ErrorMessage with the string or the generic text. ApiGenericError
     * gives ApiError with the userMessage. Other result types post nothing, and any exception
     * gives the generic ApiError.
     */
    fun activateFuture() = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                val errorResponse = ErrorResponse("INTERNET_LOST")
                _futureActivated.postValue(Resource.ApiError(errorResponse))
                return@launch
            }

            val endpoint = "futureActivation"
            val baseUrl = UrlConstants.GW_NC_BASE_URL + "oms/subscription/v1/futureActivation"
            val url = DataUtils.getApiUrl(endpoint, baseUrl)

            val queryParams = DataUtils.getInstance().getQueryMapIfEligible(endpoint)

            // Call UseCase
            when (val result = futureActivationUseCase.execute(url, queryParams)) {
                is ApiResult.ApiSuccess -> {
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
                else -> {}
            }
        } catch (e: Exception) {
            val errorResponse = ErrorResponse("Oops! Something went wrong")
            _futureActivated.postValue(Resource.ApiError(errorResponse))
        }
    }

    /**
     * Runs the inbox size check on Dispatchers.IO and returns its Job.
     */
    fun checkAppInboxNotificationSize(cleverTapDefaultInstance: CleverTapAPI?) = viewModelScope.launch(Dispatchers.IO) {
        checkAppInboxNotificationSizeInScope(cleverTapDefaultInstance)
    }
    

    /**
     * Only ever posts true. When the config is missing or the flag is false or null, nothing is
     * posted and observers keep whatever value they had.
     */
    fun checkAsyncPaymentPurchasedToAcknowledge() {
        viewModelScope.launch(Dispatchers.IO) {
            val featureConfig: FeatureConfig? = PreferencesManager.getInstance().getObject(
                    "FEATURE_CONFIG_RESPONSE",
                    FeatureConfig::class.java
                ) as FeatureConfig?
            Logger.d(TAG, "   featureConfig?.isAsyncPaymentPurchasedToAcknowledgeEnabled   ${featureConfig?.isAsyncPaymentPurchasedToAcknowledgeEnabled}")
            if (featureConfig != null && featureConfig.isAsyncPaymentPurchasedToAcknowledgeEnabled == true) {
                _isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData.postValue(true)
            }
        }
    }

    /**
     * True only while the canvas dismissed flag is set and DataUtils' halfAndHourPastInThisSession
     * check returns false. Once that check turns true, a dismissed canvas counts as not dismissed.
     */
    fun checkSessionIfDismissed(): Boolean {
        Logger.e("mCanvasStory BralaTroConstants.M_CANVAS_DISMISSED ${BralaTroConstants.M_CANVAS_DISMISSED}")
        Logger.e("mCanvasStory DataUtils.getInstance().halfAndHourPastInThisSession() ${DataUtils.getInstance().halfAndHourPastInThisSession()}")
        return if (BralaTroConstants.M_CANVAS_DISMISSED && !DataUtils.getInstance().halfAndHourPastInThisSession()) {
            true
        } else {
            false
        }
    }

    /**
     * Called from the init block, so it runs during construction on whichever thread creates the
     * ViewModel, and therefore uses postValue. A missing config or a null flag posts nothing.
     */
    fun checkisCleverTapEnabled(){
        val featureConfig =
            PreferencesManager.getInstance().getObject("FEATURE_CONFIG_RESPONSE", FeatureConfig::class.java) as FeatureConfig?
        Logger.debug(UserFeedHomeFragment.TAG,"   featureConfig ..... {$featureConfig}   ${featureConfig?.isCleverTapEnabled}")
        featureConfig?.isCleverTapEnabled?.let {
            isCleverTapEnabledLiveData.postValue(it)
        }

    }

    /**
     * Reads the story switch synchronously on the caller's thread. False or unset means no fetch
     * and nothing posted.
     */
    fun fetchAllStoriesIfStoriesEnabled() {
        val isStoryEnabled = instance.getBoolean("IS_STORY_ENABLED")
        Logger.debug(TAG, "  isStoryEnabled  ... $isStoryEnabled")
        if (isStoryEnabled) {
            fetchAllStories()
        }
    }

    /**
     * The id is saved only if user details are cached when the callback runs. Otherwise it is
     * dropped, and this method does not try again.
     */
    fun fetchGAID(context:Context) {
        apiManager.fetchGAID(context, { gaid ->
            lvUserDetailsResponse?.let {
                PreferencesManager.getInstance().setString(
                    gaid, Constants.SHARED_PREF_KEY_USER_GAID
                )
            }

        })
    }

    /**
     * Posts Loading first. Offline gives ApiError("INTERNET_LOST"). ApiSuccess posts the feed and
     * also posts its smartCta to smartCtaMeta. ApiGenericError posts the error. Any other result
     * leaves Loading as the last value, and an exception gives the generic ApiError.
     */
    fun fetchNonLoggedInUserFeed(): Job = viewModelScope.launch(Dispatchers.IO) {
        _nonLoggedInUserFeed.postValue(Resource.Loading())
        try {
            when {
                !KtxUtils.isNetworkAvailable(app) -> {
                    _nonLoggedInUserFeed.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                }

                else -> {


                    when (val apiResponse =
                        getUserHomeFeedUseCase.executeFetchNonLoggedInUserFeed()) {

                        is ApiResult.ApiGenericError -> {
                            _nonLoggedInUserFeed.postValue(Resource.ApiError(apiResponse.error))
                        }

                        is ApiResult.ApiSuccess -> {
                            _nonLoggedInUserFeed.postValue(Resource.Success(apiResponse.value))
                            smartCtaMeta.postValue(apiResponse.value.smartCta)
                        }

                        else -> {}
                    }
                }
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
     * Depends on allStoriesDataList having been filled by the story fetch first; with an empty
     * list, the posted pair carries an empty list. Offline calls return without posting.
     */
    fun fetchUserReadStories() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!KtxUtils.isNetworkAvailable(app)) {
                return@launch
            }
            val apiUrl = DataUtils.getApiUrl(
                "getUserReadStories",
                UrlConstants.GW_NC_BASE_URL + "primeplus/story/user/read"
            )
            val queryMap: HashMap<String, String> = hashMapOf()

            val queryParamEligibilityData = DataUtils.getInstance().getQueryMapIfEligible(
                "getUserReadStories"
            )
            queryMap.putAll(queryParamEligibilityData)

            val apiResult = storyDataUseCase.fetchUserReadStories(apiUrl, queryMap)
            Logger.debug(TAG, "   fetchUserReadStories ..url   ${apiUrl}   apiResult  ... $apiResult")



            when(apiResult){
                is ApiResult.ApiSuccess->{
                    Logger.debug(TAG, "fetchUserReadStories   Success   ... ${apiResult.value}")

                    val readStories =apiResult.value.readStories

                    readStories?.let {

                        // A null or empty read list skips the update. tempStoryDataArrayList then
                        // keeps its value from an earlier fetch, and that older count is posted.
                        if (readStories.size>0) {
                            val storyDataArrayList =
                                StoryUtils.getUnReadStoryListandUpdateReadStatus(
                                    readStories = readStories,
                                    validStoriesList = allStoriesDataList
                                )
                            // The unread list is copied into a new CopyOnWriteArrayList before the
                            // reorder, so the reorder changes only the copy.
                            tempStoryDataArrayList = CopyOnWriteArrayList(storyDataArrayList)

                            tempStoryDataArrayList?.let {
                                tempStoryDataArrayList = reOrderForfirstUnReadCanvasStoryList(it)
                            }

                            Logger.debug(
                                TAG,
                                "fetchUserReadStories   validUnReadStoriesList size     ... ${storyDataArrayList.size}" + "   list  : validUnReadStoriesList"
                            )
                        }

                    }

                    // The pair carries the unread count and allStoriesDataList itself, the same
                    // instance that later fetches clear and refill. It is posted on every
                    // ApiSuccess, including when no ids came back.
                    _allStoriesDataWithUserReadStoriesListLiveData.postValue(LocationPair(allStoriesDataList,tempStoryDataArrayList?.size?:0))
                    // The events go out after the post and walk the current allStoriesDataList.
                    sendStoryDataListInboxEvents()
                }

                is ApiResult.ApiGenericError->{
                    Logger.debug(TAG, "  fetchUserReadStories error   ... ${apiResult.error}")

                }
                else -> {}
            }
        }
    }

    //=========================================================================================================
    //Start : FloatingCta
    //=========================================================================================================
    fun floatingCtaHandling() {

        // A missing cache falls back to an empty SlotResponseData instead of null.
        val slotResponse = PreferencesManager.getInstance().getObject(
            "SLOT_RESPONSE_V2", SlotResponseData::class.java
        ) as SlotResponseData? ?: SlotResponseData()

        // Keys have the form profile-variant, with "*" as a wildcard on either side.
        val floatingCtaModelList = slotResponse?.userFeedData?.floatingCta
        floatingCtaModelList?.let { it ->

            val primeProfileId: String =
                lvUserDetailsResponse?.userDetailsResponse?.primeProfile.toString()
            val primeVariantId: String =
                lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId.toString()

            // Lookup runs from most specific to least. Example: profile 2 and variant 17 try
            // "2-17", "2-*", "*-17", then "*-*". With no cached user details both ids become the
            // string "null", so only keys such as "null-*" or the wildcard keys can match.
            val floatingCtaModel = when {
                it.containsKey("$primeProfileId-$primeVariantId") -> {
                    it["$primeProfileId-$primeVariantId"]
                }

                it.containsKey("$primeProfileId-*") -> {
                    it["$primeProfileId-*"]
                }

                it.containsKey("*-$primeVariantId") -> {
                    it["*-$primeVariantId"]
                }

                it.containsKey("*-*") -> {
                    it["*-*"]
                }

                else -> {
                    // When nothing matches, the previously chosen CTA is kept rather than cleared.
                    this.floatingCtaModel
                }
            }

            this.floatingCtaModel = floatingCtaModel
            this.floatingCtaModel?.let {
                // The chosen CTA's deep link goes through the same host check and deep link rules
                // as an incoming link, which can clear isUserEligibleForFloatingCta. A host
                // outside the listed ones leaves the flag unchanged.
                deeplinkUriParsing(Uri.parse(it.deepLink))
            }
        }
    }

    /**
     * primeProfile and variantId fall back to 0 without user details, and platform is always
     * "ANDROID". The eligible query params are added last, so any key they share with these
     * defaults overwrites it.
     */
    fun getAllStoryDataRequestMapData(): MutableMap<String, Any> {
        val requestMap = hashMapOf<String, Any>()


        val primeProfile = lvUserDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
        requestMap["primeProfile"] = primeProfile

        val variantId = lvUserDetailsResponse?.userDetailsResponse?.statusDTO?.variantId ?: 0
        requestMap["variantId"] = variantId

        requestMap["platform"] = "ANDROID"

        val queryParamEligibilityData =
            DataUtils.getInstance().getQueryMapIfEligible("getAllStories")
        requestMap.putAll(queryParamEligibilityData)

        return requestMap

    }

    /**
     * Posts Loading first. Offline reports the generic message rather than the INTERNET_LOST used
     * elsewhere. ApiSuccess counts only when the body's success flag is true and eventURL is
     * non-null; otherwise the body's responseMessage becomes the ApiError. Other result types
     * leave Loading.
     */
    fun getEventUrl(offeringName: String?): Job = viewModelScope.launch(Dispatchers.IO) {

        slikeEventResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                slikeEventResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@launch
            }

            // The request is built from the offering name and lvUserDetailsResponse, which is null
            // if the user details are not yet cached.
            val requestBody = DataUtils.getInstance().getRequestForGetEventUrl(offeringName, lvUserDetailsResponse)

            val urlMap = DataUtils.getApiUrl("generateSubOfferToken", UrlConstants.GW_NC_BASE_URL + "prime/prime/v1/generateSubOfferToken")
            val queryMap = DataUtils.getInstance().getQueryMapIfEligible("generateSubOfferToken")

            val response = getEventUrlUsecase.execute(urlMap, requestBody, queryMap)
            if (response is ApiResult.ApiGenericError) {
                slikeEventResponse.postValue(Resource.ApiError(ErrorResponse(response.error?.responseMessage ?: "Oops! Something went wrong")))
            } else if (response is ApiResult.ApiSuccess) {
                if (response.value.success && response.value.data.eventURL != null)
                    slikeEventResponse.postValue(Resource.Success(response.value))
                else
                    slikeEventResponse.postValue(Resource.ApiError(ErrorResponse(response.value.responseMessage)))
            }

        } catch (e: Exception) {
            // Any exception in the block ends as the same generic ApiError instead of crashing
            // the coroutine.
            slikeEventResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }


    }

    // Android display area of the mCanvas, 9 when none is configured
    fun getMCanvasAreaDetail(): Int {
        return allStoryDataResponse?.mcanvasDisplaySettings?.displayArea?.android ?: 9
    }

    // Index of the first unread mCanvas story that has an image or a video, -1 if there is none
    fun getMCanvasIndex(): Int? {
        // Returns null rather than -1 when the LiveData holds no value. isRead must be exactly
        // false and mcanvas exactly true; null fails both tests.
        return storyDataArrayList.value?.indexOfFirst { data ->
            data.isRead == false && data.mcanvas == true &&
                (data.mcanvasDetails?.canvasImage?.isNotEmptyAndNotBlank() == true ||
                    data.mcanvasDetails?.canvasVideo?.isNotEmptyAndNotBlank() == true)
        }
    }

    /**
     * Returns null for a null index, a negative index such as the -1 from getMCanvasIndex, an
     * index past the end, or an empty or unset list.
     */
    fun getMCanvasStory(mCanvasIndex: Int?): StoryData? {
        var data: StoryData? = null
        if (mCanvasIndex != null) {
            if (storyDataArrayList.value?.isEmpty() != true && mCanvasIndex >= 0 &&
                mCanvasIndex < (storyDataArrayList.value?.size ?: 0)
            ) {
                data = storyDataArrayList.value?.get(mCanvasIndex)
            }
        }
        return data
    }

    /**
     * This method does not post the use case result; only the Job comes back.
     */
    fun getNextQuestionnaire(questionnaire: Questionnaire, lvUserDetailsResponse: GetUserDetailsResponse?): Job = viewModelScope.launch(Dispatchers.IO) {
        val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getFeedbackQuestion")

        getFeedbackQuestionnaireUseCase.execute(queryMap, questionnaire)
    }

    /**
     * When nothing is cached, this returns a fresh default BralaTroUser, so callers never get
     * null.
     */
    val parsedUser: BralaTroUser
        get() {
            // A new BralaTroUser is built on every access while nothing is cached, so two reads do
            // not return the same instance.
            lvUserDetailsResponse?.userDetailsResponse?.parsedUser?.let { return it }
            return BralaTroUser()
        }

    /**
     * Only users for whom subOnBralaTro() is true are cached. For any other user the earlier
     * cached response is kept.
     */
    fun updateSyncUserDetailResponseIfFlow(user: GetUserDetailsResponse) {
        if (user.userDetailsResponse?.parsedUser?.subOnBralaTro() == true) {
            // Assigns only when the new response is not equal to the cached one, as judged by
            // GetUserDetailsResponse.equals. A null cache always takes the new value.
            if (lvUserDetailsResponse?.equals(user) != true) {
                lvUserDetailsResponse = user
                Log.d(
                    TAG,
                    "Sync isSyncUserDetailViewModelState is initiated for user details after TPL user detected"
                )
            }
        }
    }

    /**
     * True only when sentInboxMessages holds an entry equal to the user's emailOrMobileNo(). With
     * no cached user, it checks the value of a fresh default user.
     */
    fun checkSentInbox(): Boolean {
        return sentInboxMessages?.contains(parsedUser?.emailOrMobileNo()) == true
    }

    fun getOfferDetails(name: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the connectivity check. If the use case returns a result
            // that is neither ApiResult.ApiGenericError nor ApiResult.ApiSuccess, Loading stays the last posted value.
            offerLiteResponseLiveData.postValue(Resource.Loading())
            try {
                // Check internet connectivity
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val errorResponse = ErrorResponse("INTERNET_LOST")
                    offerLiteResponseLiveData.postValue(Resource.ApiError(errorResponse))
                    return@launch
                }

                // Build the parsed URL with the offer name
                val baseUrl = UrlConstants.GW_NC_BASE_URL + "OfferLite"
                // The offer name is appended as a raw path segment after the URL from
                // DataUtils.getApiUrl; for example, name "dining" gives ".../dining". It is not
                // encoded here.
                val parsedUrl = DataUtils.getApiUrl("offerLite", baseUrl) + "/" + name
                val queryParams = DataUtils.getInstance().getQueryMapIfEligible("offerLite")

                // Call suspend use case
                when (val result = offerLiteUseCase.execute(parsedUrl, queryParams)) {
                    is ApiResult.ApiGenericError -> {
                        // The user message, or the generic text, fills both the first and the
                        // third argument, with "0" between them.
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
                val errorResponse = ErrorResponse("Oops! Something went wrong")
                offerLiteResponseLiveData.postValue(Resource.ApiError(errorResponse))
            }
        }
    }

    /**
     * Posts Loading to both invalidVariantInfoResponse and errorInFetchingUserDetail. Every
     * failure posts Success(showErrorOnFailure) to errorInFetchingUserDetail. On success this
     * method posts nothing more itself: it passes the response, postPayment and the raw result to
     * UserDetailsVariantCallback through isBlackListedVariant. Other result types leave both at
     * Loading.
     */
    fun getUserDetailsFromServer(
        postPayment: Boolean,
        showErrorOnFailure: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        invalidVariantInfoResponse.postValue(Resource.Loading())
        errorInFetchingUserDetail.postValue(Resource.Loading())
        try {

            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("initJustPay apiResult INTERNET_LOST")
                errorInFetchingUserDetail.postValue(
                    Resource.Success(showErrorOnFailure)
                )
                return@launch
            }

            val url = UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"
            val newURL = DataUtils.getApiUrl(
                "getUserDetails",
                url
            )

            // The request is built from DataUtils' current user object, not from
            // lvUserDetailsResponse.
            val user = DataUtils.getInstance().userAsItIs
            val plansRequestForUpdate = DataUtils.getInstance()
                .setPlansRequestForUpdate(user)
            val timesQueryMap = DataUtils.getInstance()
                .getQueryMapIfEligible("getUserDetails")
            val apiResult = getUserDetailUseCase.execute(
                newURL,
                plansRequestForUpdate, timesQueryMap
            )

          when(apiResult){
              is ApiResult.ApiSuccess ->{
                  // The widget ordering is saved only when it is present and non-empty. Otherwise
                  // a non-fatal is recorded and the stored ordering stays as it was.
                  if (apiResult.value?.userWidgetOrdering != null && !apiResult.value?.userWidgetOrdering!!.isNullOrEmpty()) {
                      saveUserWidgetOrdering(apiResult.value?.userWidgetOrdering as ArrayList<String>)
                  } else {
                      FirebaseCrashlytics.getInstance()
                          .recordException(Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"))
                  }
                  // A null value makes this cast throw, and the catch below turns that into
                  // Success(showErrorOnFailure).
                  DataUtils.getInstance().parsedUserInUserDetailsResponse = apiResult.value as GetUserDetailsResponse
                  // The variant check runs synchronously here, and the callback decides what to
                  // post for a valid or a blacklisted variant.
                  isBlackListedVariant(
                      apiResult.value as GetUserDetailsResponse,
                      UserDetailsVariantCallback(
                          this@HomeFeedViewModel,
                          postPayment,
                          apiResult
                      )
                  )
              }
              is ApiResult.ApiGenericError -> {
                  errorInFetchingUserDetail.postValue(
                      Resource.Success(showErrorOnFailure)
                  )
              }
              is ApiResult.ApiErrorString -> {
                  errorInFetchingUserDetail.postValue(
                      Resource.Success(showErrorOnFailure)
                  )
              }
              else -> {}
          }


        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult ${e.message}")
            errorInFetchingUserDetail.postValue(
                Resource.Success(showErrorOnFailure)
            )
        }
    }

    /**
     * Hands out the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getUserJson(): MutableLiveData<Resource<JsonObject>> {
        return userJson
    }

    /**
     * In the login flow the number comes only from DataUtils' original login user, with no
     * fallback to the cached details; a missing user or a missing "mobile" key gives "". Outside
     * the login flow it returns the cached user's mobile, or "".
     */
    fun getUserMobile(): String {
        if (isLoginFlow) {
            val originalLoginUser = DataUtils.getInstance().originalLoginUser
            if (originalLoginUser != null) {
                val mobile = originalLoginUser["mobile"]
                if (mobile != null) {
                    return mobile.asString ?: ""
                }
            }
        } else {
            lvUserDetailsResponse?.let {
                return it.userDetailsResponse?.parsedUser?.mobile.orEmpty()
            }
        }
        return ""
    }

    fun handleAppsFlyerIntent(appLinkData: Uri?, isPromoBannerClick : Boolean) {
        if (appLinkData != null) {
            // The query string supplies the first values: the page type comes from the parameter
            // named by the appsflyer_page_type resource, and the item name comes from "name" or,
            // when that is blank, from the appsflyer_page_name parameter.
            var pageType = appLinkData.getQueryParameter(app.getString(R.string.appsflyer_page_type))
            var itemName = appLinkData.getQueryParameter("name")
            if (StringUtils.isBlank(itemName)) {
                itemName = appLinkData.getQueryParameter(app.getString(R.string.appsflyer_page_name))
            }
            val paths = appLinkData.pathSegments
            Logger.error("APPSFLYER handleIntent app indexing paths = ${paths}")
            // Path segments override the query values when KtxUtils accepts the first segment as a
            // path type. Examples, assuming it is accepted: /categories/food/pizza gives type
            // "categories" and item "pizza"; /offers/pizza gives type "offers" and item "pizza". A
            // single segment changes only the type.
            if (!CollectionUtils.isEmpty(paths) && StringUtils.isNotBlank(paths.get(0))) {
                val pathItem: String = paths[0]
                if (KtxUtils.isValidPathType(pathItem)) {
                    pageType = paths[0]
                    if (paths.size > 1) {
                        Logger.error("APPSFLYER handleIntent app indexing paths = ${paths}")
                        if (StringUtils.isNotBlank(pageType) && pageType.equals(
                                "categories",
                                ignoreCase = true
                            )
                        ) {
                            if (paths.size > 2) {
                                itemName = paths[2]
                            }
                        } else {
                            itemName = paths[1]
                        }
                    }
                }
            }
            // A null or blank page type also reaches handleDeepLinking, which turns floating CTA
            // eligibility back on.
            handleDeepLinking(pageType, itemName)
        }
    }

    fun hideFloatingCta() {
        showFloatingCta.postValue(false)
    }

    fun initJustPaySdk()= viewModelScope.launch(Dispatchers.IO){
            // Posts Loading first. Offline gives ApiError("INTERNET_LOST"). ApiSuccess posts the
            // response, ApiGenericError posts its error, and ApiErrorString posts the string or
            // the generic text. Other results leave Loading, and exceptions give the generic
            // ApiError.
            _initJuspayResponseLiveData.postValue(Resource.Loading())
            try {
                    if (!KtxUtils.isNetworkAvailable(app)) {
                        Logger.error("initJustPay apiResult INTERNET_LOST")
                        _initJuspayResponseLiveData.postValue(
                            Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                        )
                        return@launch
                    }
                    val newInitJuspayUrl = DataUtils.getApiUrl(
                        "initJuspay",
                        UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/init/juspay"
                    )
                    val timesQueryMap = DataUtils.getInstance()
                        .getQueryMapIfEligible("initJuspay")
                    val apiResult = initJuspayUsecase.execute (
                        newInitJuspayUrl, timesQueryMap)

                    when(apiResult){
                        is ApiResult.ApiSuccess ->{
                            _initJuspayResponseLiveData.postValue(
                                Resource.Success(apiResult.value)
                            )
                        }
                        is ApiResult.ApiGenericError -> {
                            _initJuspayResponseLiveData.postValue(
                                Resource.ApiError(apiResult.error)
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                            _initJuspayResponseLiveData.postValue(
                                Resource.ApiError(ErrorResponse(apiResult.errorString ?: "Oops! Something went wrong"))
                            )
                        }
                        else -> {}
                    }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("initJustPay apiResult ${e.message}")
                _initJuspayResponseLiveData.postValue(
                    Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                )
            }
        }

    /**
     * True only when user details and planCTA are both present and planCTA.paymentRequired is
     * true.
     */
    fun isEligibleForPayment(): Boolean {

        Logger.debug(TAG, "PAYCTA_TEST isEligibleForPayment() " + lvUserDetailsResponse?.planCTA?.paymentRequired)
        return lvUserDetailsResponse != null && lvUserDetailsResponse?.planCTA != null
                && lvUserDetailsResponse?.planCTA!!.paymentRequired
    }

    /**
     * The literal text "null" counts as missing, so a gender stored as "null" still asks the user;
     * a blank or null gender also returns true.
     */
    fun isGenderRequired(): Boolean
    {
        var parsedUser = lvUserDetailsResponse?.userDetailsResponse?.parsedUser
        return StringUtils.isBlank(parsedUser?.gender)
                || StringUtils.isNotBlank(parsedUser?.gender) && parsedUser?.gender.equals(
            "null"
        )
    }

    /**
     * A name that DataUtils blacklists counts as missing, so the user is asked again even though
     * the field is filled.
     */
    fun isNameRequired(): Boolean {
        var parsedUser = lvUserDetailsResponse?.userDetailsResponse?.parsedUser
        return StringUtils.isBlank(parsedUser?.firstName)
                || StringUtils.isNotBlank(parsedUser?.firstName) && DataUtils.getInstance()
            .isBlackListedName(parsedUser?.firstName)
    }

    /**
     * Method responsible for linking the referee to the referrer
     * @param referralCode String
     * @return Job
     */
    fun linkReferee(referralCode: String): Job {
        // Posts Loading to both linkRefereeResponse and errorBottomSheet. Offline and generic
        // failures go to errorBottomSheet. Success, a readable server message and unexpected
        // exceptions go to linkRefereeResponse. On success, errorBottomSheet stays at Loading.
        return viewModelScope.launch(Dispatchers.IO) {
            linkRefereeResponse.postValue(Resource.Loading())
            errorBottomSheet.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                val data = DataUtils.getInstance().setLinkRefereeRequest(referralCode)
                val url = DataUtils.getInstance().getLinkReferralApiUrl()
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("linkReferreToReferrar")
                when (val result = linkRefereeUsecase.execute(url, data, queryMap)) {
                    is ApiResult.ApiSuccess -> {
                        linkRefereeResponse.postValue(Resource.Success(referralCode))
                        // Starts a fresh user details fetch with showErrorOnFailure true. If that
                        // refresh fails, it posts Success(true) to errorInFetchingUserDetail.
                        getUserDetailsFromServer(false, true)
                    }

                    is ApiResult.ApiErrorString -> {
                        if (result.errorString != null) {
                            var linkReferralResponse: LinkReferralResponse? = null
                            try {
                                // The error string is parsed as JSON. A parse failure is logged
                                // and leaves the response null, which falls through to the
                                // REFERRAL_LINK_ERROR bottom sheet below.
                                linkReferralResponse = Gson().fromJson(
                                    result.errorString.toString(),
                                    LinkReferralResponse::class.java
                                )
                            } catch (e: Exception) {
                                Logger.error("ReferralApplyCodePresenter Exception $e")
                                e.printStackTrace()
                            }

                            // Only a non-blank responseMessage reaches the user as text; an empty
                            // message uses REFERRAL_LINK_ERROR instead.
                            if (linkReferralResponse != null && !StringUtils.isBlank(linkReferralResponse.responseMessage)) {
                                linkRefereeResponse.postValue(
                                    Resource.ErrorMessage(
                                        linkReferralResponse.responseMessage
                                    )
                                )
                            } else {
                                errorBottomSheet.postValue(
                                    Resource.ApiError(
                                        ErrorResponse("REFERRAL_LINK_ERROR")
                                    )
                                )
                            }
                        } else {
                            errorBottomSheet.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        "REFERRAL_LINK_ERROR"
                                    )
                                )
                            )
                        }
                    }

                    is ApiResult.ApiGenericError -> {
                        errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("REFERRAL_LINK_ERROR")))
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                linkRefereeResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Runs the viewed event push on Dispatchers.IO and returns the Job.
     */
    fun pushCleverTapViewedEvent(cleverTapDefaultInstance: CleverTapAPI?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            cleverTapViewedEvent(cleverTapDefaultInstance)
        }
    }

    /**
     * Pushes a clicked event for the unit id read from the first display unit's json object.
     * @param cleverTapDefaultInstance CleverTapAPI?
     */
    fun pushDisplayUnitClickedEvent(cleverTapDefaultInstance: CleverTapAPI?) {
        // Only the first display unit counts. Nothing is pushed when there are no units, when the
        // first has no JSON, or when no unit id can be read from it. This runs on the caller's
        // thread.
        cleverTapDefaultInstance?.allDisplayUnits?.getOrNull(0)?.jsonObject?.let {
            val unitId = KtxUtils.getUnitIdFromJson(it)
            unitId?.let {
                Logger.debug("Display Banner Clicked $unitId")
                cleverTapDefaultInstance.pushDisplayUnitClickedEventForID(unitId)
            }
        }
    }

    fun restorePendingPurchase(data: RedirectTransactionMetaRequest): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Offline gives ApiError("INTERNET_LOST"), and any exception gives the generic
            // ApiError.
            _restoreTransactionMetaResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    Logger.debug(TAG, "restoreTransactionMeta() 2 Error  INTERNET_LOST")
                    _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }

                // Only ApiResult.ApiSuccess and ApiResult.ApiGenericError post a final state; the other results are
                // only logged, so the LiveData stays at Loading for them.
                when (val result = paymentManagerUseCase.executeRestoreTransactionMeta(data)) {
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : " + result.value)
                        _restoreTransactionMetaResponseLiveData.postValue(Resource.Success(result.value))
                    }

                    is ApiResult.ApiErrorString -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : $result")
                    }

                    is ApiResult.ApiGenericError -> {
                        Logger.debug(TAG, "restoreTransactionMeta() 1 Error : " + result.error)
                        _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(result.error))
                    }

                    is ApiResult.ApiTooManyRequestsError -> {
                        Logger.debug(TAG, "restoreTransactionMeta() Success : $result")
                    }

                    else -> {
                    }

                }
            } catch (e: Exception) {
                Logger.debug(TAG, "restoreTransactionMeta() 3 : Exception : " + e.message)
                _restoreTransactionMetaResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Sends without posting anything. The outcome is left to the use case, and only the Job comes
     * back.
     */
    fun sendAnswer(data: FeedbackAnswer): Job {
        return viewModelScope.launch(Dispatchers.IO) { npsFeedbackusecase.sendAnswer(data) }
    }

    /**
     * Sends the feedback answer, cancelling a still running previous send first
     * @param answer
     */
    fun sendAnswers(
        lvUserDetailsResponse: GetUserDetailsResponse?,
        answer: FeedbackAnswer
    ) {
        // Cancellation is cooperative: the earlier send stops at its next suspension point, and
        // its catch below then sees a CancellationException.
        if (syncJob != null && syncJob!!.isActive) {
            syncJob?.cancel()
        }
        syncJob =
            viewModelScope.launch(Dispatchers.IO) {
                // No Loading into feedbackQuestionnaire: posted after the next questionnaire, it replaced it unseen
                // launch a new coroutine and keep a reference to its Job
                try {
                    if (!KtxUtils.isNetworkAvailable(app)) {
                        feedbackQuestionnaire.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                        return@launch
                    }

                    // Outcomes go through SendAnswersApiResultCallback, which receives this
                    // ViewModel; the returned value is not read here.
                    val apiResult = getFeedbackQuestionnaireUseCase.executeAnswer(
                        answer,
                        SendAnswersApiResultCallback(this@HomeFeedViewModel)
                    )
                } catch (e: Exception) {
                    // a send that a newer answer cancelled has not failed
                    if (e !is kotlinx.coroutines.CancellationException) feedbackQuestionnaire.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            }
    }

    /**
     * Each story is offered to both event senders. Their dedupe lists keep repeat calls from
     * firing the same event again, and the loop walks a snapshot of the list.
     */
    fun sendStoryDataListInboxEvents() {
        for (storyData in allStoriesDataList)  {
            sendEventsForUnReadInboxMessages(storyData)
            sendEventsForUnReadInboxStories(storyData)
        }
    }

    /**
     * Caches the response first in every case. Logged in: rebuilds the filtered list, posts the
     * raw response and stores the TTL. Logged out: posts a copy of the active stories to
     * storyDataArrayList. A null response or one with no active stories posts nothing, and the
     * previous list stays.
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
                    val tempStoryDataArrayList = CopyOnWriteArrayList<StoryData>()


                    tempStoryDataArrayList.addAll(activeStories)


                    storyDataArrayList.postValue(tempStoryDataArrayList)
                }

            }
        }

    }

    /**
     * Only ApiResult.ApiSuccess reaches observers. Errors and other results are dropped, so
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
else -> {}
              }
          }
       }
    }

    fun setUpdatedUserDetailsLiveDataForRefreshPage(getUserDetailsResponse : GetUserDetailsResponse?, statePageRefresh: StatePageRefresh) {
        Logger.d(TAG, "setUpdatedUserDetailsLiveDataForRefreshPage() statePageRefresh : "+ statePageRefresh+" userdetails : "+getUserDetailsResponse)
        // The update is launched on the main thread, so updateUserDetailsForRefreshPage runs there
        // even when this is called from a background thread. This call returns before that update
        // runs.
        viewModelScope.launch(Dispatchers.Main) {
            updateUserDetailsForRefreshPage(getUserDetailsResponse, statePageRefresh)
        }

    }

    /**
     * True only when KtxUtils finds the archives widget among the user's feed widgets.
     */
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

    /**
     * Hides savings only for a profile of exactly 0. With no cached details or a null profile, the
     * comparison is false and savings show. Example: profile 0 gives false; profile 5 gives true.
     */
    fun showSavings(): Boolean {
        return !(lvUserDetailsResponse?.userDetailsResponse?.primeProfile == 0)
    }

    /**
     * Returns the Job, so callers can wait for the count update on Dispatchers.IO.
     */
    fun updateAppInboxUnreadCount(cleverTapDefaultInstance : CleverTapAPI?): Job {

      return viewModelScope.launch(Dispatchers.IO) {
          updateAppInboxUnreadCountForInstance(cleverTapDefaultInstance)
      }

    }

    fun updateLocation() {
    }

    /**
     * The local read count is refreshed before the network check, so the UI updates even offline.
     * The ids reach local storage only after the server accepts them; a failure is only logged.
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
            // Duplicates are removed from the request in first-seen order; for example, [4, 2, 4]
            // sends [4, 2].
            val storyIds = markReadStoryIdList.toSet().toMutableList()
            val markUserReadStoryRequest: MarkUserReadStoryRequest = MarkUserReadStoryRequest(
                storyIds
            )
            val queryMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible("doMarkReadStories")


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
                    // Receives the original list with its duplicates; updateReadStoriesData
                    // removes them itself.
                    updateReadStoriesData(markReadStoryIdList)
                    Logger.d(
                        TAG, "  doMarkUserReadStories value   ... " + LiveDataUtils.markReadStoryIdList.value.toString() + "  "
                    )
                    Logger.d(
                        TAG, "doMarkUserReadStories   Success   ... " + apiResult.value
                    )
                }
                else -> {}
            }
        }

    }

    /**
     * Passes the same values that the defaults of updateUserAPICall would supply: no action and a
     * foreground request.
     */
    fun updateUserDetail(user: JsonObject, updatedKey: String) =
        updateUserAPICall(
            user,
            updatedKey,
            "updateUserDetails",
            action =UserUpdateAction.NULL,
            DataUtils.getInstance().updateUserDetailsApiUrl(),
            DataUtils.getInstance().setPlansRequestForUpdate(user), false
        )

    /**
     * Builds its request from DataUtils' current user, the action and the optional city and
     * preference model, then sends it with the updateUserV1 key and URL.
     */
    fun updateUserV1API(action: UserUpdateAction,cityAndPrefDataModel: CityAndPrefDataModel?, isRequestInBackground: Boolean = false){
        val user = DataUtils.getInstance().getUserAsItIs()
        updateUserAPICall(
            user,
            "",
            apiEPKey = "updateUserV1",
            action =action,
            url = DataUtils.getInstance().getUpdateUserV1Url(),
            request = DataUtils.getInstance().setPlansRequestFoUserV1Update(user,action,cityAndPrefDataModel),
            isRequestInBackground =isRequestInBackground
        )

    }

    fun validateCode(referralCode: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Posts Loading to both codeDetailResponse and referralCodeResponse. A referral code
            // goes to referralCodeResponse, a "GC" code goes to paymentFlowModel, and every error
            // goes to codeDetailResponse. referralCodeResponse stays at Loading for any outcome
            // other than a referral code.
            codeDetailResponse.postValue(Resource.Loading())
            referralCodeResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    codeDetailResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "INTERNET_LOST"
                            )
                        )
                    )

                } else {
                    // Loads the cached referral metadata while the LiveData has no value.
                    // postValue is asynchronous, so an immediate second call may still read null
                    // and read the cache again.
                    if(_referralMDMutableLiveData.value==null){
                        logging.Logger.debug(
                            TAG,
                            "_referralMDMutableLiveData.value   ..... " + _referralMDMutableLiveData.value
                        )
                        if(PreferencesManager.getInstance() != null) {

                            val referralMetaData = PreferencesManager.getInstance()
                                .getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData?
                            if(referralMetaData!=null){
                                _referralMDMutableLiveData.postValue(referralMetaData)
                            }
                        }

                    }

                    // The code is appended as a path segment; for example, "ABC12" gives
                    // ".../ABC12".
                    val url = DataUtils.getInstance()
                        .getValidateCodeApiUrl() + "/" + referralCode

                    val queryalueMap =
                        DataUtils.getInstance()
                            .getQueryMapIfEligible(
                                "codeDetails"
                            )

                    // The query map is built from the code and the eligible parameters for
                    // codeDetails.
                    val queryMapWithverifyTokenMap =
                        DataUtils.getInstance()
                            .getEligibleCodeQueryParams(
                                referralCode,
                                queryalueMap
                            )
                    Logger.debug(TAG,
                        "queryMapWithverifyTokenMap  ...  "+queryMapWithverifyTokenMap)


                    when (val result: ApiResult<ResponseBody> =
                        validateCodeUsecase.execute(
                            url,
                            queryMapWithverifyTokenMap
                        )) {
                        is ApiResult.ApiSuccess<ResponseBody> -> {
                            try {

                                // A ResponseBody can be read only once, so the body text is taken
                                // here a single time. A body that is not a JSON object throws and
                                // lands in the catch below.
                                val jsonObject =
                                    JSONObject((result.value as ResponseBody).string())

                                val gsonObject: JsonElement =
                                    JsonParser().parse((jsonObject).toString())

                                val codeDetail: CodeDetailResponse? =
                                    Gson().fromJson(
                                        gsonObject,
                                        CodeDetailResponse::class.java
                                    )

                                logging.Logger.debug(
                                    TAG,
                                    "codeDetailResponse :: " + codeDetail
                                )
                                if(codeDetail!=null &&StringUtils.isNotBlank(codeDetail.type))
                                {
                                    // The type is compared in upper case, so "gc" and "GC" take
                                    // the same branch. A null result or a blank type posts
                                    // nothing, which leaves codeDetailResponse at Loading.
                                    when(codeDetail.type.uppercase())
                                    {
                                        "REFERRAL"->{
                                            referralCodeResponse.postValue(Resource.Success(referralCode))
                                        }

                                        "GC"->{
                                            resetPromoCode()
                                            paymentFlowModel.postValue(
                                                Resource.Success(
                                                    PaymentFlowModel(
                                                        codeDetail,
                                                        referralCode
                                                    )
                                                )
                                            )
                                        }
                                        else->{resetPromoCode()
                                            // Any other type is treated as an invalid code and
                                            // also clears the deep link promo.
                                            codeDetailResponse.postValue(
                                                Resource.ApiError(
                                                    ErrorResponse(
                                                        "Please enter a valid code"
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                codeDetailResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            "Please enter a valid code"
                                        )
                                    )
                                )
                                resetPromoCode()
                            }

                        }
                        is ApiResult.ApiGenericError -> {

                            logging.Logger.debug(
                                TAG,
                                " ResultWrapper.GenericError >>>>  :   " + result
                            )
                            // The message comes from the server's responseMessage, or else the
                            // invalid code text; the promo is not reset on this path.
                            codeDetailResponse.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        result.error?.responseMessage ?: "Please enter a valid code"
                                    )
                                )
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                            // The error body is parsed with the CodeDetailResponse type. When
                            // parsing throws, the catch posts the invalid code message, and the
                            // check below posts it again because response is still null.
                            resetPromoCode()
                            var response: MiddleWareGenericResponse? = null
                            try {
                                response = Gson().fromJson(
                                    result.errorString,
                                    CodeDetailResponse::class.java
                                )
                            } catch (e: Exception) {
                                Logger.error("IOException $e")
                                e.printStackTrace()
                                codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                            }
                            if (response != null && response.responseMessage != null && StringUtils.isNotBlank(response.responseMessage)) {
                                val responseMessage = response.responseMessage
                                codeDetailResponse.postValue(Resource.ErrorMessage(responseMessage))
                            } else {
                                codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                            }
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Any failure not handled above, including the network-check path, reaches
                // only codeDetailResponse.
                codeDetailResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }

        }
    }

    fun getFeedbackQuestionnaire(lvUserDetailsResponse: GetUserDetailsResponse?, questionnaire: Questionnaire?= null): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            // Returns at once without posting anything when the user is not logged in. Otherwise
            // it posts Loading, then one of: ApiError("INTERNET_LOST") when offline, ApiError with
            // the userMessage for a generic error, the generic text for a string error, or
            // Success. A successful null value posts nothing and leaves Loading. A questionnaire
            // passed in is forwarded to the use case.
            if (!DataUtils.getInstance().isUserLoggedIn()) {
                return@launch
            }
            feedbackQuestionnaire.postValue(Resource.Loading())

            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    feedbackQuestionnaire.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "INTERNET_LOST"
                            )
                        )
                    )

                } else {
                    // Passing true alongside the "getFeedbackQuestion" key changes what
                    // getQueryMapIfEligible returns compared with the codeDetails call above.
                    val queryalueMap =
                        DataUtils.getInstance()
                            .getQueryMapIfEligible(
                                "getFeedbackQuestion",true
                            )
                    when (val result: ApiResult<QuestionnaireModel> =
                        getFeedbackQuestionnaireUseCase.execute(
                            queryalueMap,
                            questionnaireModel =questionnaire
                        )) {

                        is ApiResult.ApiGenericError -> {
                            feedbackQuestionnaire.postValue(
                                Resource.ApiError(ErrorResponse(result.error?.userMessage ?: "Oops! Something went wrong"))
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                            feedbackQuestionnaire.postValue(
                                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                            )
                        }
                        is ApiResult.ApiSuccess<QuestionnaireModel> -> {

                            if (result.value != null) {
                                feedbackQuestionnaire.postValue(Resource.Success(result.value))
                                result.value?.let{
                                    if (it.primeQuestionnaire != null) {
                                        // The prime questionnaire is also handed to
                                        // npsFeedbackSharedManger, but only when it is non-null.
                                        npsFeedbackSharedManger.setPrimeQuestinnaire(it.primeQuestionnaire!!)
                                    }
                                }
                            }
                        }
else -> {}
                    }

                }
            } catch (e: Exception) {
                feedbackQuestionnaire.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }
    }
}
