package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.k_2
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

/**
 * This ViewModel holds the home feed's use cases and the LiveData that the screen observes.
 * Construction order matters: the use case fields must be assigned before the initializers that
 * read them.
 */
class HomeFeedViewModel constructor(
    private val app: Application,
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
     * These values are paired with a GetUserDetailsResponse in
     * updatedUserDetailsDataForPageRefresh, so observers can tell which kind of refresh produced
     * the details.
     */
    enum class StatePageRefresh {
        IDLE,
        TP_REFRESH,
        PAGE_REFRESH_USER_DETAIL
    }

    private val getUserDetailUseCase: GetUserDetailsUseCase
    private val linkRefereeUsecase: LinkRefereeUseCase
    val updateUserDetailUsecase: UpdateUserDetailUseCase
    private val validateCodeUsecase: ValidateCodeUseCase
    private val getEventUrlUsecase: EventUrlUseCase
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
     * Keep this block above every initializer that reads these fields, such as
     * primaryQuestionnaire and showThankBottomSheet. Kotlin initializes in source order, so
     * anything placed before it sees unset fields.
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

    private var allStoryDataResponse: AllStoryDataResponse? = null
    private var appliedGC: String? = null
    private var clickFromFloatingCta = false
    private var isFetchStoryPostPayment = false
    private var syncJob: Job? = null

    private var sourceOrigin = ""
    private var screenName: String? = null
    private val smartCtaMeta = MutableLiveData<CtaDetails?>()
    private var isAppInboxInitialized = false
    private var lvUserDetailsResponse: GetUserDetailsResponse? = null

    private val _showHidePayCta = MutableLiveData<Boolean>()
    var showHidePayCta: LiveData<Boolean> = _showHidePayCta

    private val _restoreTransactionMetaResponseLiveData = MutableLiveData<Resource<RedirectTransactionMetaResponse>>()

    /**
     * The value starts as false, so an observer attached before any update still receives false
     * right away instead of waiting for a first emission.
     */
    val showFloatingCta = MutableLiveData<Boolean>().also { it.value = false }

    private val isCleverTapEnabledLiveData = MutableLiveData<Boolean>()

    private val _nonLoggedInUserFeed = MutableLiveData<Resource<UserFeedResponseNonLoggedIn>>()
    val nonLoggedInUserFeed: LiveData<Resource<UserFeedResponseNonLoggedIn>> = _nonLoggedInUserFeed

    /**
     * This is the same instance as the private backing field, so writes made through either name
     * reach the same observers.
     */
    val restoreTransactionMetaResponseLiveData: MutableLiveData<Resource<RedirectTransactionMetaResponse>> =
        _restoreTransactionMetaResponseLiveData

    var isUserEligibleForFloatingCta: Boolean = true

    var payCtaTextForEvent: String = ""

    private var _appInboxUnreadCountLiveData = MutableLiveData<Int>()
    /**
     * This is the same object as _appInboxUnreadCountLiveData, exposed only through the read-only
     * LiveData type.
     */
    private var appInboxUnreadCountLiveData: LiveData<Int> = _appInboxUnreadCountLiveData

    var isLoginFlow = false

    private val lvCityUpdated = MutableLiveData<GetUserDetailsResponse?>()
    val invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo>>()

    val errorInFetchingUserDetail = MutableLiveData<Resource<Boolean>>()
    val linkRefereeResponse = MutableLiveData<Resource<String?>>()
    val errorBottomSheet = MutableLiveData<Resource<String?>>()

    private val userJson = MutableLiveData<Resource<k_2>>()
    private val updatedUserDetailJson = MutableLiveData<Resource<UpdatedUserDetailJson>>()
    private val updatedUserDetailResponse = MutableLiveData<Resource<UpdatedUserDetailModel>>()

    val savingsUpdateLv = MutableLiveData<Resource<Boolean>>()
    val referralCodeResponse = MutableLiveData<Resource<String?>>()
    val codeDetailResponse = MutableLiveData<Resource<CodeDetailResponse?>>()
    val paymentFlowModel = MutableLiveData<Resource<PaymentFlowModel>>()
    val slikeEventResponse = MutableLiveData<Resource<SlikeEventResponse?>>()

    /**
     * CopyOnWriteArrayList lets readers iterate while another thread adds or removes stories. Each
     * iteration walks a snapshot taken when it started, and every write copies the backing array.
     */
    var storyDataArrayList = MutableLiveData<CopyOnWriteArrayList<StoryData?>?>()
    var allStoriesDataList: CopyOnWriteArrayList<StoryData?> = CopyOnWriteArrayList<StoryData?>()

    private var sentInboxMessages = ArrayList<String>()
    private var sentInboxStories = ArrayList<String>()

    private var mCanvasCallback: MutableLiveData<String?> = MutableLiveData()

    val lvUserFeedResponseSuccessObserver = MutableLiveData<Boolean>()
    val lvUserFeedResponseFailureObserver = MutableLiveData<Boolean>()
    val floatingCtaVisibilityObserver = MutableLiveData<Boolean>()
    val lvUserFeedSuccessObserver = MutableLiveData<ArrayList<OffersDTO>>()

    private val feedbackQuestionnaire = MutableLiveData<Resource<QuestionnaireModel?>?>()
    private val lvUpdatedQuestionnaire = MutableLiveData<Resource<QuestionnaireModel?>?>()
    private val feedbackQuestionnaireOdp = MutableLiveData<Resource<Questionnaire?>?>()
    private val failedAttemptsLv = MutableLiveData<Boolean>()
    private val thankyouBottomStatus = MutableLiveData<Boolean>()
    val retryAttemptsLv = MutableLiveData<Int>()

    /**
     * Property initializers and init blocks run in declaration order, so this reads
     * npsFeedbackusecase only because the init block above has already assigned it. Moving that
     * block below this line would leave the field unset here.
     */
    val primaryQuestionnaire = this.npsFeedbackusecase.getNpsFeedbackQuestionnaire()

    private val showThankBottomSheet = this.npsFeedbackusecase.getShowThankyouBottomSheet()

    val offerLiteResponseLiveData = MutableLiveData<Resource<OfferLiteResponse?>?>()

    /**
     * This must be initialized before the init block that restores the saving ledger slot, because
     * that block calls getObject on it.
     */
    private val instance = PreferencesManager.getInstance()
    private val apiManager = APIManager.getInstance()

    private var savingsLedgerMD = SavingLedgerMetaData()
    var tempStoryDataArrayList: CopyOnWriteArrayList<StoryData?>? = null

    private var floatingCtaModel: FloatingCtaModel? = null
    private val _allStoryDataResponseLiveData = MutableLiveData<AllStoryDataResponse?>()
    var allStoryDataResponseLiveData: LiveData<AllStoryDataResponse?> = _allStoryDataResponseLiveData

    private val _allStoriesDataWithUserReadStoriesListLiveData =
        MutableLiveData<LocationPair<CopyOnWriteArrayList<StoryData?>?, Int?>>()
    var allStoriesDataWithUserReadStoriesListLiveData: LiveData<LocationPair<CopyOnWriteArrayList<StoryData?>?, Int?>> =
        _allStoriesDataWithUserReadStoriesListLiveData

    private var _referralMDMutableLiveData = MutableLiveData<ReferralMetaData>()
    private val referralMDLiveData: LiveData<ReferralMetaData> = _referralMDMutableLiveData

    /**
     * This runs at this point in construction order. The properties declared after this block,
     * from _isStoryReadUpdatedLiveData onward, are not yet initialized while
     * checkisCleverTapEnabled executes.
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

    private var _updatedUserDetailsDataForPageRefresh =
        MutableLiveData<LocationPair<StatePageRefresh, GetUserDetailsResponse>>()
    val updatedUserDetailsDataForPageRefresh: LiveData<LocationPair<StatePageRefresh, GetUserDetailsResponse>> =
        _updatedUserDetailsDataForPageRefresh

    var isOpenProfilePage = false

    /**
     * This block depends on instance, declared above, already being set. It also has to stay below
     * savingsLedgerMD's own initializer, or the default would overwrite the restored value.
     */
    init {
        // Restore the cached saving ledger slot, if one was stored
        if (instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) != null
        ) {
            // When nothing is stored under the key, savingsLedgerMD keeps its default
            // SavingLedgerMetaData() instead of becoming null.
            savingsLedgerMD = (instance.getObject(
                "SAVING_LEDGER_SLOT_RESPONSE",
                SavingLedgerMetaData::class.java
            ) as SavingLedgerMetaData?)!!
        }
    }

    private val TAG = "HomeFeedViewModel"

    /**
     * A null uri or a uri without a host does nothing. Only the three listed hosts are handled,
     * and they are compared as whole strings, so any other subdomain is ignored.
     */
    private fun deeplinkUriParsing(appLinkData: Uri?) {
        Logger.error("APPSFLYER handleIntent uri = $appLinkData")
        if (appLinkData != null && appLinkData.host != null) {
            val host = appLinkData.host
            Logger.error("APPSFLYER handleIntent host is $host")
            // Locale.ROOT keeps the lowercasing independent of the device locale. Without it, a
            // locale such as Turkish would map "I" to a dotless i, and a matching host would fall
            // through to the else branch.
            when (host?.lowercase(Locale.ROOT)) {
                "onelink.sampleapp.example",
                "www.sampleapp.example",
                "sampleapp.example",
                -> {
                    Logger.error("APPSFLYER handleIntent onelink/appIndexing sampleapp")
                    // All three accepted hosts go to the same handler with isPromoBannerClick set
                    // to false.
                    handleAppsFlyerIntent(appLinkData, isPromoBannerClick = false)
                }
                else -> {
                    Logger.error("APPSFLYER handleIntent default case do nothing")
                }
            }
        }
    }
}
