/*
 * Runs the splash screen's startup. It clears cached identity values, loads slot configuration
 * into preferences (from the bundled asset until a server fetch has succeeded once, then from the
 * server), and runs the sign-in chain: SSO init, SSO user details, SSO app session, server login,
 * and then routing or a user-details fetch. Each step starts the next one from its success
 * callback, so the order comes from the callbacks and not from the caller. Results reach the
 * screen only through postValue on the LiveData fields, because the work runs on Dispatchers.IO.
 * checkNextAction and proceedExistingUser read the value held in loginResponseLiveData, so they
 * route correctly only after loginRequest has posted a response.
 */
package com.bralatro.timesprimeandroid.splash

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.SsoCallback
import app.callbacks.SsoLinkCallback
import app.callbacks.SsoUserCallback
import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.EventDumpUseCase
import app.usecase.GetUserDetailsUseCase
import app.usecase.InitSubscriptionUseCase
import app.usecase.LoginUseCase
import app.usecase.SlotResultUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.LoginOrigins
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.FeatureConfig
import com.bralatro.timesprimeandroid.data.model.ForceUpgradeMetaData
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.ServerConfigSlotData
import com.bralatro.timesprimeandroid.data.model.SlotMetaData
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.managers.ForceUpgradeManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.managers.SSOManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.presentation.settings.SettingsResultCallback
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.NetworkUtils
import java.io.InputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils
import dto.AppSessionDTO
import dto.DmpInfoDTO

/**
 * Each injected use case backs one network call: slot fetch, event push, login, user details and
 * subscription init. app supplies the context for asset reads, network checks, SSO and analytics
 * calls.
 */
class SplashViewModel(
    private val app: Application,
    private val slotUseCase: SlotResultUseCase,
    private val eventDumpUseCase: EventDumpUseCase,
    private val loginUseCase: LoginUseCase,
    private val getUserDetailUseCase: GetUserDetailsUseCase,
    private val initSubscriptionUsecase: InitSubscriptionUseCase
) : BaseViewModel(app) {

    companion object{
        val TAG = "SplashViewModel"
    }

    /**
     * Every cached slot section, flag and SSO DTO in this class is read from and written to this
     * single PreferencesManager instance.
     */
    private val preferencesManager = PreferencesManager.getInstance()
    /**
     * Receives either short error keys (INTERNET_LOST, GET_USER_DETAILS, LOGIN, GIVE_TRIAL) or the
     * literal text "Oops! Something went wrong", so observers have to handle both kinds of string.
     */
    val failureCallback = MutableLiveData<String>()
    /**
     * Carries route keys such as REDIRECT_TO_FEED. For the city, preference and address steps it
     * carries the LoginActions name itself instead.
     */
    val goAheadCallback = MutableLiveData<String>()
    /**
     * Only loginRequest posts here: an ApiError resource for generic failures, or a Success
     * wrapping the processed response. The action in that value decides the routing.
     */
    val loginResponseLiveData = MutableLiveData<Resource<LoginResponse>>()
    /**
     * Posted only when the user's variant is not in the cached blacklist. setCrashlyticsUserID and
     * sendPaymentEvent read its current value back.
     */
    val userDetailResponseLiveData = MutableLiveData<Resource<GetUserDetailsResponse?>>()
    /**
     * Posted in place of userDetailResponseLiveData when the user's variant id matches a
     * blacklisted entry.
     */
    val invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo>>()
    /**
     * Only the DISPLAY_VALUE_PROP branch of checkNextAction sets this, and nothing in this class
     * resets it. When true, it overrides the login action in proceedExistingUser.
     */
    var isValueProp = false
    var appIndexUrl: String? = null

    /**
     * Sent with every login request. It starts as LOGIN and is replaced by setLoginSourceForApi,
     * or by the post-terminal source once a login response is marked terminal.
     */
    var loginSourceForLoginApi: LoginSourceType? =LoginSourceType.LOGIN
    /**
     * Only sendPaymentEvent reads this. It must be true before existingUserFlow runs for the
     * payment-completed event to fire.
     */
    var paymentCompletedInCurrentSession = false


    fun setLoginSourceForApi(loginSourceForApiStr: String?) {
        // Maps the raw string through the LoginSourceType companion, which replaces whatever
        // source was set before.
        loginSourceForLoginApi =
            LoginSourceType.Companion.getLoginSourceForApi(loginSourceForApiStr)
    }


    /**
     * Detects the lite launcher from the class name containing "SplashActivityLite". The flags are
     * repaired only when the stored logo is still the default "bralatro". Once it reads
     * "timesprimelite", this does nothing more.
     */
    fun setAppLogoData(cn: ComponentName) {
        // An unset preference reads as the default "bralatro", so a fresh install and a cleared
        // cache look the same here.
        val currentLogo: String =
            preferencesManager.getString("TP_LOGO_CURRENT", "bralatro")
        // Only the launcher component's class name is checked, so the result depends on which
        // activity alias started the app.
        val isLite: Boolean = cn.className.contains("SplashActivityLite")

        if (isLite && (currentLogo == "bralatro")) {
            // lite launcher icon is active but the current logo flag still holds the default value
            Logger.error("tp lite icon set but cache cleared : need to update current logo flag & existing user flag")
            // Writing the lite value makes the condition false on later launches, so the repair
            // runs only once per cleared cache.
            preferencesManager.setString("timesprimelite", "TP_LOGO_CURRENT")
            // Setting EXISTING_USER makes newUserHandling route to REDIRECT_TO_FEED_WITHOUT_LOGIN
            // instead of onboarding when there is no deep-link redirect.
            preferencesManager.setBoolean(true, "EXISTING_USER")
        }
    }
    /**
     * Splash delay in milliseconds. It starts at 1250 and two places overwrite it:
     * fetchSplashDelayTimer, from config cached on an earlier run, and cacheSlotData, from a
     * freshly parsed slot. A config with splashDelayTimer 2000 turns this into 2000L.
     */
    var splashDelayTimer:Long =1250


    /**
     * Reads the FEATURE_CONFIG_SLOT_RESPONSE object that cacheSlotData stored earlier. If nothing
     * is cached yet, or the config has no delay, the 1250 default stays.
     */
    private  fun fetchSplashDelayTimer() {
        viewModelScope.launch(Dispatchers.IO) {
            // The nullable cast lets a missing cached object fall through the let chain without
            // writing anything.
            val slotString = preferencesManager.getObject("FEATURE_CONFIG_SLOT_RESPONSE", FeatureConfig::class.java) as FeatureConfig?
            slotString?.let { featureConfig->
                featureConfig.splashDelayTimer?.let {
                    splashDelayTimer = it.toLong()
                    Logger.debug(TAG, " fetchSplashDelayTimer    featureConfig?.splashDelayTimer    ${featureConfig.splashDelayTimer} ,   featureConfig    $featureConfig ")
                }
            }
        }
    }

    init {
        // The fetch runs asynchronously from construction, so code that reads splashDelayTimer
        // immediately afterwards may still see 1250.
        fetchSplashDelayTimer()
    }


    /**
     * Starts the whole startup sequence. Cached mobile, SSO id, ticket id and tokens are cleared
     * first so that no values from an earlier session reach the new login. When online, the two
     * slot fetches are launched without waiting for them, and SSO starts alongside them unless the
     * DOWN_TIME_GOING flag is set. In that case this method posts nothing, and no login chain
     * begins. When offline, only INTERNET_LOST is posted and no fetch starts.
     */
    fun apiHandling() {
        clearOldData()
        DataUtils.getInstance().clearAccessAndRefreshToken()
        if (NetworkUtils.isConnected(app)) {
            // Both slot fetches run in GlobalScope, so they are not tied to this ViewModel's
            // lifetime and can still be writing preferences after the screen closes.
            getSlotData()
            getSlotDataV2()
            if (!PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING")) {
                initSSO(false)
            }
        } else {
            failureCallback.postValue("INTERNET_LOST")
        }
    }

    private fun sendPaymentEvent() {
        if(paymentCompletedInCurrentSession){
            // Passes the current user-details value, which is null if no details have been posted
            // yet, along with the revenue map held by DataUtils.
            CommonEvent.appsflyerPaymentCompletedEvent(userDetailResponseLiveData.value?.data,DataUtils.getInstance().revenueMap,app)
        }
    }

    private fun setCrashlyticsUserID() {
        // set userid for crashlytics
        Logger.error("PRIME ID FOR CRASHLYTICS ${userDetailResponseLiveData.value?.data?.userDetailsResponse?.parsedUser?.primeId}")
        // The id is built as primeId, then "#", then DEVICE_ID, then a mobile suffix from
        // DataUtils. A Kotlin string template renders a null primeId as "null", so calling this
        // before user details are posted gives an id starting with "null#".
        FirebaseCrashlytics.getInstance()
            .setUserId(
                "${userDetailResponseLiveData.value?.data?.userDetailsResponse?.parsedUser?.primeId}#${BralaTroConstants.DEVICE_ID}" +
                        "${DataUtils.getUserMobileForDebugOnly(userDetailResponseLiveData.value?.data?.userDetailsResponse?.parsedUser?.mobile)}"
            )

    }


    /**
     * The order matters: the Crashlytics id and the payment event both read
     * userDetailResponseLiveData, so this should run after user details have been posted. The
     * routing decision is made last.
     */
    fun existingUserFlow() {
        setCrashlyticsUserID()
        sendPaymentEvent()
        proceedExistingUser()
    }

    private fun proceedExistingUser() {
        // Precedence example: with isValueProp true and action SHOW_PAYMENT, the result is still
        // REDIRECT_TO_VALUE_PROP. With no login response at all, the else branch sends the user to
        // the feed.
        when {
            isValueProp -> goAheadCallback.postValue("REDIRECT_TO_VALUE_PROP")
            loginResponseLiveData.value?.data?.action == LoginActions.SHOW_HOME.toString() -> goAheadCallback.postValue(
                "REDIRECT_TO_FEED"
            )
            loginResponseLiveData.value?.data?.action == LoginActions.SHOW_PAYMENT.toString() -> goAheadCallback.postValue(
                "REDIRECT_TO_PAYMENTS"
            )
            else -> goAheadCallback.postValue("REDIRECT_TO_FEED")
        }
    }

    /**
     * Turns the server's next login action into a route. Profile-gathering steps route directly,
     * the trial step requests a free trial, and every other action, including an unknown or null
     * one, fetches user details first. A null action happens when no login response has been
     * posted, or when the posted one is an ApiError.
     */
    fun checkNextAction() {
        when (loginResponseLiveData.value?.data?.action) {
            // Both mobile-collection actions lead to the same signup route. Only the action names
            // distinguish where the mobile comes from.
            LoginActions.GET_AND_CONFIRM_MOBILE_FROM_USER.toString() -> {
                goAheadCallback.postValue("REDIRECT_TO_SIGNUP")
            }
            LoginActions.GET_CONFIRMED_MOBILE_FROM_PARENT_APP.toString() -> {
                goAheadCallback.postValue("REDIRECT_TO_SIGNUP")
            }
            LoginActions.GET_AND_CONFIRM_EMAIL_FROM_USER.toString() -> {
                goAheadCallback.postValue("REDIRECT_TO_COMPLETE_PROFILE")
            }
            // Mobile confirmation and email confirmation share one confirm-details screen.
            LoginActions.CONFIRM_MOBILE_FROM_USER.toString() -> {
                goAheadCallback.postValue("REDIRECT_TO_CONFIRM_DETAILS")
            }

            LoginActions.CONFIRM_EMAIL_FROM_USER.toString() -> {
                goAheadCallback.postValue("REDIRECT_TO_CONFIRM_DETAILS")
            }
            LoginActions.SHOW_PAYMENT.toString() -> {
                getUserDetails()
            }

            LoginActions.PROVIDE_TRIAL_SUBSCRIPTION_TO_USER.toString() -> {
                giveFreeTrial()
            }
            LoginActions.SHOW_HOME.toString() -> {
                getUserDetails()
            }
            LoginActions.GET_CITY_FROM_USER.toString() -> {
                // For city, preference and address, the action name itself is posted as the route,
                // so observers have to match these raw names and not REDIRECT_ keys.
                goAheadCallback.postValue(LoginActions.GET_CITY_FROM_USER.toString())
            }
            LoginActions.GET_PREFERENCE_FROM_USER.toString() -> {
                goAheadCallback.postValue(LoginActions.GET_PREFERENCE_FROM_USER.toString())
            }
            LoginActions.GET_USER_ADDRESS.toString() -> {
                goAheadCallback.postValue(LoginActions.GET_USER_ADDRESS.toString())
            }
            // Unlike DISPLAY_VALUE_PROP, this branch leaves isValueProp false, so
            // proceedExistingUser will not choose the value-prop route because of it.
            LoginActions.SHOW_VALUE_PROP.toString() ->{
                getUserDetails()
            }
            LoginActions.DISPLAY_VALUE_PROP.toString() -> {
                isValueProp = true
                getUserDetails()
            }
            else -> {
                getUserDetails()
            }
        }
    }

    /**
     * Seeds the V2 cache from the bundled asset if no server fetch has succeeded yet, then fetches
     * when the network is up. Only an ApiSuccess replaces the cache. Other results, and any
     * exception (which is only printed), leave the asset copy or the previous copy in place.
     */
    private fun getSlotDataV2() = GlobalScope.launch(Dispatchers.IO) {
        try {
            readSlotV2FromJSON()
            if (KtxUtils.isNetworkAvailable(app)) {
                val result = slotUseCase.execute(
                    UrlConstants.SLOT_BASE_URL_V2,
                    DataUtils.getInstance().getQueryMap() as HashMap<String, String>
                )
                when (result) {
                    is ApiResult.ApiSuccess -> {
                        // The success flag is written before caching, so readSlotV2FromJSON skips
                        // the asset on every later launch, even if the cache write that follows
                        // fails.
                        preferencesManager
                            .setBoolean(true, "SLOT_SUCCESS_V2")
                        cacheSlotDataV2(result.value)
                    }
                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
    /**
     * Works like the V2 fetch, except that the response body must also report success == true. An
     * ApiSuccess whose success field is false or null caches nothing and leaves SLOT_SUCCESS
     * unset.
     */
    private fun getSlotData() = GlobalScope.launch(Dispatchers.IO) {
        try {
            readSlotFromJSON()
            if (KtxUtils.isNetworkAvailable(app)) {
                val result = slotUseCase.execute(
                    UrlConstants.SLOT_BASE_URL,
                    DataUtils.getInstance().getQueryMap() as HashMap<String, String>
                )
                when (result) {
                    is ApiResult.ApiSuccess -> {
                        if (result.value.success == true) {
                            preferencesManager.setBoolean(
                                true,
                                "SLOT_SUCCESS"
                            )
                            cacheSlotData(result.value.slotMetaData)
                        }
                    }
                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun cacheSlotData(allDataSlots: SlotMetaData?) {
        // A null slot writes nothing. Within a slot, most sections are stored only when present,
        // so a missing section keeps its earlier cached value. The widget flags and thresholds
        // near the end are always written, and fall back to defaults when featureConfig is absent.
        allDataSlots?.let { slotMetaData ->
            slotMetaData.featureConfig?.let { featureConfig ->
                preferencesManager.setInteger(
                    "MAX_APP_INBOX_SIZE_RESPONSE",
                    featureConfig.maxInboxSizeAllowed
                )

                preferencesManager.setBoolean(
                    featureConfig.isHeroBannerEnabled,
                    "IS_HERO_BANNER_ALLOWED"
                )
                featureConfig.gifSupportEnabled?.let {
                    preferencesManager.setBoolean(
                        it,
                        "IS_GIF_SUPPORT_ENABLED"
                    )
                }

                // The same featureConfig is stored again under FEATURE_CONFIG_SLOT_RESPONSE
                // further down, and that second key is the one fetchSplashDelayTimer reads.
                preferencesManager.setObject(
                    slotMetaData.featureConfig,
                    "FEATURE_CONFIG_RESPONSE"
                )
            }
            slotMetaData.onboarding?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "ONBOARDING_SLOT_RESPONSE"
                )
            }
            slotMetaData.login?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "LOGIN_SLOT_RESPONSE"
                )
            }
            slotMetaData.supportDetail?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "SUPPORT_DETAIL_SLOT_RESPONSE"
                )
            }
            slotMetaData.city?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "CITY_SLOT_RESPONSE"
                )
            }
            slotMetaData.referral?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "REFERRAL_SLOT_RESPONSE"
                )
            }
            slotMetaData.savingsLedger?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "SAVING_LEDGER_SLOT_RESPONSE"
                )
            }
            slotMetaData.creditScoreFlow?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "CREDIT_SCORE_FLOW_SLOT_RESPONSE"
                )
            }
            // Force-upgrade metadata is not cached. It is checked right away, so the bundled asset
            // can trigger an upgrade before any server response arrives.
            slotMetaData.forceUpgrade?.metaData?.let {
                checkForceUpgrade(it)
            }
            slotMetaData.successScreen?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "SUCCESS_SCREEN_SLOT_RESPONSE"
                )
            }
            // serverConfig, userFeedData, exclusiveBenefits, profile, blackListedVariantSlot and
            // paymentsData are stored whole, while the other sections store only their metaData.
            slotMetaData.serverConfig?.let {
                preferencesManager.setObject(
                    slotMetaData.serverConfig,
                    "SERVER_CONFIG_SLOT_RESPONSE"
                )
            }
            slotMetaData.ratingPromptConfig?.metaData?.let {
                preferencesManager.setObject(
                    it,
                    "RATING_SLOT_RESPONSE"
                )
            }
            slotMetaData.userFeedData?.let {
                preferencesManager.setObject(
                    slotMetaData.userFeedData,
                    "USER_FEED_SLOT_RESPONSE"
                )
            }
            slotMetaData.exclusiveBenefits?.let {
                preferencesManager.setObject(
                    slotMetaData.exclusiveBenefits,
                    "EXCLUSIVE_BENEFIT_SLOT_RESPONSE"
                )
            }
            slotMetaData.profile?.let {
                preferencesManager.setObject(
                    slotMetaData.profile,
                    "PROFILE_SLOT_RESPONSE"
                )
            }
            // isBlackListedVariant reads this entry back. Because the asset seeds the cache, the
            // bundled blacklist applies until the server slot has been cached.
            slotMetaData.blackListedVariantSlot?.let {
                preferencesManager.setObject(
                    slotMetaData.blackListedVariantSlot,
                    "BLACKLISTED_VARIANT_SLOT_RESPONSE"
                )
            }
            // Runs even when serverConfig is null, which resets the image base URL to its built-in
            // default.
            setImageURLFromSlot(
                slotMetaData.serverConfig
            )
            slotMetaData.paymentsData?.let {
                preferencesManager.setObject(
                    slotMetaData.paymentsData,
                    "PAYMENTS_DATA_SLOT_RESPONSE"
                )
            }
            slotMetaData.isStoryEnabled?.let {
                preferencesManager.setBoolean(
                    it,
                    "IS_STORY_ENABLED"
                )
            }
            slotMetaData.isPreInitJuspaySDK?.let {
                preferencesManager.setBoolean(
                    it,
                    "IS_PRE_INIT_JUSPAY_SDK"
                )
            }
            slotMetaData.missingOutWidget?.let {
                preferencesManager.setBoolean(
                    it,
                    "IS_MISSING_WIDGET_ENABLED"
                )
            }
            slotMetaData.melvoNiaWidget?.let {
                preferencesManager.setBoolean(
                    it,
                    "IS_EARLY_RENEWAL_WIDGET_ENABLED"
                )
            }

            // From here on, each flag is written on every call. A slot with no featureConfig sets
            // these widgets to false, the GPS wait to 10000 ms and CleverTap to true.
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.subscriptionManagementEnabled ?: false,
                "IS_SUBSCRIPTION_MANAGR_WIDGET_ENABLED"
            )
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.topNavigationWidgetEnabled ?: false,
                "IS_TOP_NAVIGATION_WIDGET_ENABLED"
            )
            preferencesManager.setLong(
                slotMetaData.featureConfig?.thresholdWaitTimeForGpsLocationFetchInMs
                    ?: 10000L,
                BralaTroConstants.PREF_KEY_THRESHOLD_WAIT_TIME_GPS_LOCATION_FETCH
            )
            slotMetaData.featureConfig?.let {
                preferencesManager.setObject(
                    it,
                    "FEATURE_CONFIG_SLOT_RESPONSE"
                )
                // Updates the in-memory delay as well, which overrides whatever
                // fetchSplashDelayTimer loaded from the previous run's cache.
                it.splashDelayTimer?.let{ timeInMs->
                     splashDelayTimer = timeInMs.toLong()
                }
            }
            slotMetaData.waitingTimeAfterFeedAPI?.let {
                preferencesManager.setLong(
                    it.toLong(),
                    BralaTroConstants.PREF_KEY_WAITING_TIME_AFTER_FEED_API
                )
            }
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.referralRewardWidget ?: false,
                "IS_REFERRAL_REWARD_WIDGET_ENABLED"
            )
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.gemsWidgetEnabled ?: false,
                "IS_GEMS_WIDGET_ENABLED"
            )
            // CleverTap events default to enabled when the flag is missing, unlike the other
            // widget flags, which default to disabled.
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.isCleverTapEnabled ?: true,
                "IS_CT_EVENTS_ENABLED"
            )
            preferencesManager.setBoolean(
                slotMetaData.featureConfig?.shouldShowDeleteUserButton ?: false,
                "SHOULD_SHOW_DELETE_USER_BUTTON"
            )



        }
    }
    private fun cacheSlotDataV2(slotV2ResponseData: SlotResponseData) {
        // store V2 slot data
        preferencesManager
            .setObject(slotV2ResponseData, "SLOT_RESPONSE_V2")
    }

    private fun checkForceUpgrade(forceUpgradeMD: ForceUpgradeMetaData?) {
        // A null or empty version list returns without effect.
        if (forceUpgradeMD?.androidVersions?.isNotEmpty() == true) {
            Logger.error("bad app versions = ${forceUpgradeMD.androidVersions}")
            Logger.error("current app versions = 2.9.5")
            val androidVersions = forceUpgradeMD.androidVersions ?: ArrayList()
            // the current app version is listed as a bad version
            for (version in androidVersions) {
                // Each listed version must match the version string written here exactly. For
                // example, ["2.9.4", "2.9.5"] matches on the second entry, notifies
                // ForceUpgradeManager once and returns.
                if (version == "2.9.5") {
                    Logger.error("current app version = 2.9.5  requires force upgrade")
                    ForceUpgradeManager.getInstance().notifyForceUpgrade(true)
                    return
                }
            }
        }
    }

    private fun setImageURLFromSlot(serverConfig: ServerConfigSlotData?) {
        // A null or blank imageBaseUrl selects the built-in default. Otherwise "/android/" is
        // appended, so a base value of img becomes img/android/.
        if (StringUtils.isNotBlank(serverConfig?.imageBaseUrl)) {
            UrlConstants.APP_IMAGE_LOAD_URL = "${serverConfig?.imageBaseUrl}/android/"
        } else {
            UrlConstants.APP_IMAGE_LOAD_URL = "https://static.membership.example/android/"
        }
    }

    /**
     * Empties the cached mobile, SSO id and ticket id. getUserDetailsFromSSO and
     * getAppSessionFromSSO fill them in again later in the SSO chain.
     */
    private fun clearOldData() {
        DataUtils.getInstance().cacheMobile("")
        DataUtils.getInstance().cacheSSOID("")
        DataUtils.getInstance().cacheTicketID("")
    }



    /**
     * Offline posts INTERNET_LOST and returns. Success, a generic error or a plain string error is
     * handled, so any other result posts nothing.
     */
    fun getUserDetails() = viewModelScope.launch(Dispatchers.IO) {
        try {
            if(!KtxUtils.isNetworkAvailable(app)){
                Logger.error("getUserDetails apiResult "+"INTERNET_LOST")
                failureCallback.postValue("INTERNET_LOST")
                return@launch
            }
            // The request is built from DataUtils' originalLoginUser, and the URL comes from
            // DataUtils.getApiUrl with the gateway path as fallback.
            val apiResult = getUserDetailUseCase.execute(
                DataUtils.getApiUrl("getUserDetails", UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"),
                DataUtils.getInstance()
                    .setPlansRequestForUpdate(DataUtils.getInstance().originalLoginUser),
                DataUtils.getInstance().getQueryMapIfEligible("getUserDetails")
            )

            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    failureCallback.postValue("GET_USER_DETAILS")
                }
                is ApiResult.ApiSuccess -> {
                    val userWidgetOrdering = apiResult.value.userWidgetOrdering
                    // A null or empty ordering is only reported as a non-fatal exception. The
                    // saved ordering stays unchanged, and the flow continues.
                    if (userWidgetOrdering.isNullOrEmpty()) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"))

                    }else{
                        KtxUtils.saveUserWidgetOrdering(userWidgetOrdering)
                    }
                    // The parsed user is stored before the variant check, so DataUtils already
                    // holds it whichever callback fires.
                    DataUtils.getInstance()
                        .setParsedUserInUserDetailsResponse(apiResult.value)
                    // The check calls back synchronously on this IO coroutine, which is why both
                    // callbacks use postValue.
                    isBlackListedVariant(apiResult.value,
                        object : VariantCheckCallback {
                            override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo) {
                                Logger.error("isInvalidVariant")
                                invalidVariantInfoResponse.postValue(
                                    Resource.Success<InvalidVariantInfo>(
                                        invalidVariantInfo
                                    )
                                )
                            }

                            override fun isValidVariant() {
                                Logger.error("isNotInvalidVariant")
                                userDetailResponseLiveData.postValue(
                                    Resource.Success(
                                        apiResult.value
                                    )
                                )
                            }
                        })

                }
                is ApiResult.ApiErrorString -> {
                    failureCallback.postValue("GET_USER_DETAILS")
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("getUserDetails apiResult "+e.message)
            // Any exception, including one thrown while building the request, is reported as
            // GET_USER_DETAILS.
            failureCallback.postValue("GET_USER_DETAILS")
        }
    }

    /**
     * Builds a LOGIN-origin request from actionCompleted and the current loginSourceForLoginApi. A
     * generic error is posted to loginResponseLiveData as an ApiError, not to failureCallback, and
     * is also pushed as an event with code 0. A string error posts LOGIN to failureCallback
     * instead. On success, the login type is cached and the response is passed through
     * DataUtils.setLoginResponse before it is posted.
     */
    fun loginRequest(actionCompleted: LoginActionCompleted) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if(!KtxUtils.isNetworkAvailable(app)){
                    failureCallback.postValue("INTERNET_LOST")
                    return@launch
                }
                val loginRequest = DataUtils.getInstance().setLoginRequest(
                    LoginOrigins.LOGIN, actionCompleted, null, loginSourceForLoginApi
                )
                val apiResult = loginUseCase.execute(
                    DataUtils.getApiUrl("userLogin", UrlConstants.GW_NC_BASE_URL + "um/auth/v1/login"),
                    loginRequest,
                    DataUtils.getInstance().getQueryMapIfEligible("userLogin")
                )

                when (apiResult) {
                    is ApiResult.ApiGenericError -> {
                        loginResponseLiveData.postValue(
                            Resource.ApiError(
                                apiResult.error
                            )
                        )
                        eventDump("SERVER_LOGIN_FAILURE", 0, apiResult.error?.errorMessage)

                    }
                    is ApiResult.ApiSuccess -> {
                        DataUtils.getInstance().cacheLoginType(
                            apiResult.value.actionType
                        )
                        if(apiResult.value.isTerminal==true){
                            // This only changes later login requests, because the current request
                            // was already built with the old source.
                            loginSourceForLoginApi = LoginSourceType.getLoginSourceTypeAfterTerminal()
                        }
                        loginResponseLiveData.postValue(
                            Resource.Success(
                                DataUtils.getInstance().setLoginResponse(apiResult.value)
                            )
                        )
                    }
                    is ApiResult.ApiErrorString -> {
                        failureCallback.postValue("LOGIN")
                        eventDump("SERVER_LOGIN_FAILURE", 0, apiResult.errorString)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failureCallback.postValue("Oops! Something went wrong")
            }
        }

    private fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback
    ) {
        // A missing blacklist slot or a null map leaves this map empty, and every user is then
        // treated as a valid variant.
        var tempBlackListedVariants: HashMap<String, InvalidVariantInfo> = hashMapOf()
        val existingBlackListedVariantsMap = preferencesManager.getObject(
            "BLACKLISTED_VARIANT_SLOT_RESPONSE",
            BlackListedVariantSlot::class.java
        ) as BlackListedVariantSlot?
        if (existingBlackListedVariantsMap != null) {
            tempBlackListedVariants =
                existingBlackListedVariantsMap.blackListedVariants ?: hashMapOf()
        }
        // The variant id is compared as a string. A cached key "12" with a variantId of 12
        // matches, and isInvalidVariant receives that key's InvalidVariantInfo.
        val variantId = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString()
        val userFallingUnderDefaultVariantCase =
            variantId in tempBlackListedVariants.keys
        if (userFallingUnderDefaultVariantCase) {
            callback.isInvalidVariant(
                tempBlackListedVariants[variantId]
            )
        } else {
            callback.isValidVariant()
        }
    }

    // fall back to the bundled slot config until the server copy has been fetched
    private fun readSlotFromJSON() {
        val alreadyFetchedFromServer =
            preferencesManager.getBoolean("SLOT_SUCCESS")
        // Once the server slot has been cached, the bundled asset is never read again.
        if (alreadyFetchedFromServer) return

        val json: String?
        try {
            // The asset is parsed into the same SlotResponseData type as a server response, and
            // its slotMetaData is cached through the same cacheSlotData path. A missing asset or
            // invalid JSON is only printed, and the cache stays unchanged.
            val inputStream: InputStream = app.assets.open("slot.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
            val tempSlotResponseData = Gson().fromJson(
                json,
                SlotResponseData::class.java
            )
            cacheSlotData(tempSlotResponseData?.slotMetaData)
            Logger.error("tempSlotResponseData ${tempSlotResponseData}")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun readSlotV2FromJSON() {
        // Mirrors readSlotFromJSON, but is gated on SLOT_SUCCESS_V2, reads slotV2.json and stores
        // the whole parsed object.
        val alreadyFetchedFromServer =
            preferencesManager.getBoolean("SLOT_SUCCESS_V2")
        if (alreadyFetchedFromServer) return

        val json: String?
        try {
            val inputStream: InputStream = app.assets.open("slotV2.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
            val tempSlotResponseData = Gson().fromJson(
                json,
                SlotResponseData::class.java
            )
            cacheSlotDataV2(tempSlotResponseData)
            Logger.error("tempSlotResponseData ${tempSlotResponseData}")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Third step of the SSO chain. On success, it stores the session DTO, caches the ticket id (an
     * empty string when the DTO has no ticket) and starts the server login with
     * LoginActionCompleted.NULL. An ordinary failure sends the user down the new-user routes. An
     * SSO init failure posts the generic error message.
     */
    fun getAppSessionFromSSO(context: Context) {

        SSOManager.getInstance().getAppSession(context, object : SsoLinkCallback {
            override fun onSuccess(dto: AppSessionDTO?) {
                preferencesManager
                    .setObject(dto, "APP_SESSION_DTO")
                DataUtils.getInstance().cacheTicketID(dto?.ticketId ?: "")
                loginRequest(LoginActionCompleted.NULL)
            }

            override fun onFailure(code: Int, message: String?) {
                newUserHandling()
                eventDump("SSO_GET_APP_SESSION_FAILURE", code, message)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                failureCallback.postValue("Oops! Something went wrong")
                eventDump("SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }

        })

    }

    fun newUserHandling() {
        Logger.error("newUserHandling")
        // Precedence: a deep-link promo together with a web-redirect flag equal to "true",
        // ignoring case, goes outside the app. For example, a set promo with the flag "TRUE" leads
        // to REDIRECT_OUTSIDE. Otherwise, the EXISTING_USER flag chooses between the feed without
        // login and onboarding.
        if (StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLPromo) &&
            StringUtils.isNotBlank(
                BralaTroConstants.dlParams.afDLWebRedirect
            ) && BralaTroConstants.dlParams.afDLWebRedirect.equals("true", true)
        ) {
            goAheadCallback.postValue("REDIRECT_OUTSIDE")
        } else if (preferencesManager.getBoolean("EXISTING_USER")) {
            goAheadCallback.postValue("REDIRECT_TO_FEED_WITHOUT_LOGIN")
        } else {
            goAheadCallback.postValue("REDIRECT_TO_ONBOARDING")
        }

    }

    fun logoutSessionAndNewUserHandling() {
        // Both outcomes lead to newUserHandling, so routing continues even when the logout fails.
        doLogoutUser(true, object : SettingsResultCallback {
            override fun onSuccess() {
                newUserHandling()
            }

            override fun onFailure(message: String?) {
                newUserHandling()
            }
        })
    }

    /**
     * Second step of the SSO chain. On success, it stores the DTO, caches the mobile whose status
     * in the DTO's mobile list is "Verified" and caches the SSO id. It then requests the app
     * session with the same context.
     */
    fun getUserDetailsFromSSO(context: Context) {

        SSOManager.getInstance().getUserDetails(true, context, object : SsoUserCallback {
            override fun onSuccess(dto: DmpInfoDTO?) {
                preferencesManager.setObject(
                    dto,
                    "USER_DETAIL_DTO"
                )
                Logger.debug("mobile ${DataUtils.getInstance().getKeyByValue(dto?.mobileList,"Verified")}")
                Logger.debug("dto?.reauthRequired :: ${dto?.reauthRequired} , dto $dto")
                DataUtils.getInstance()
                    .cacheMobile(DataUtils.getInstance().getKeyByValue(dto?.mobileList,"Verified"))
                DataUtils.getInstance().cacheSSOID(dto?.ssoid ?: "")
                getAppSessionFromSSO(context)
            }

            // Failing to get SSO user details is treated as a logged-out user, so the new-user
            // routing runs, and the failure is pushed as an event.
            override fun onFailure(code: Int, message: String?) {
                newUserHandling()
                eventDump("SSO_GET_USER_DETAIL_FAILURE", code, message)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                failureCallback.postValue("Oops! Something went wrong")
                eventDump("SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }

        })

    }

    /**
     * Requests a TRIAL subscription tagged with login_signup_screen. Success requires
     * paymentRequired to be exactly false. A value of true or null posts GIVE_TRIAL, as a generic
     * error does. ApiErrorString and other results post nothing.
     */
    fun giveFreeTrial() = viewModelScope.launch(Dispatchers.IO) {
        try {
            if(!KtxUtils.isNetworkAvailable(app)){
                failureCallback.postValue("INTERNET_LOST")
                return@launch
            }
            val request = DataUtils.getInstance().setInitRequest(
                "TRIAL", null, true, "login_signup_screen"
            )
            val apiResult = initSubscriptionUsecase.execute(
                DataUtils.getApiUrl("subscribe", UrlConstants.GW_NC_BASE_URL + "subscription/til/subscription/subscribe"),
                request,
                DataUtils.getInstance().getQueryMapIfEligible("subscribe")
            )
            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    failureCallback.postValue("GIVE_TRIAL")
                }
                is ApiResult.ApiSuccess -> {
                    if (apiResult.value.paymentRequired == false) {
                        goAheadCallback.postValue("REDIRECT_TO_FREE_TRIAL_SUCCESS")
                    } else {
                        failureCallback.postValue("GIVE_TRIAL")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback.postValue("Oops! Something went wrong")
        }
    }

    /**
     * First step of the SSO chain, fired from apiHandling. On success, it fetches SSO user details
     * using the application context. retryCase only chooses which success event name is pushed.
     * Both failure callbacks post the same generic message and the same SSO_INIT_FAILURE event.
     */
    fun initSSO(retryCase: Boolean) {
        CommonEvent.fireClevertapEvent(app, BralaTroConstants.SSO_INIT, null, null)
        SSOManager.getInstance().initializeSSO(app, object : SsoCallback {
            override fun onSuccess(initRetryCase: Boolean) {
                Logger.error("initializeSSO onSuccess")
                getUserDetailsFromSSO(app)
                if (retryCase)
                    eventDump("SSO_SUCCESS_ON_RETRY", 0, "")
                else
                    eventDump("SSO_SUCCESS", 0, "")

            }

            override fun onFailure(errorCode: Int, errorDes: String) {
                Logger.error("initializeSSO onFailure errorCode $errorCode")
                failureCallback.postValue("Oops! Something went wrong")
                errorDes.let {
                    eventDump("SSO_INIT_FAILURE", errorCode, it)
                }

            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                Logger.error("initializeSSO onFailure errorCode $errorCode")
                failureCallback.postValue("Oops! Something went wrong")
                errorDes.let {
                    eventDump("SSO_INIT_FAILURE", errorCode, it)
                }

            }

        })

    }

    /**
     * Pushes events on a best-effort basis. When offline, the event is dropped without notice. The
     * matching CleverTap event fires only after the push call returns without throwing, and
     * exceptions are only printed.
     */
    private fun eventDump(eventName: String, errorCode: Int, errorDescription: String?) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if(!KtxUtils.isNetworkAvailable(app)){
                    return@launch
                }
                eventDumpUseCase.execute(
                    DataUtils.getApiUrl("eventDump", UrlConstants.EVENT_LOGGER_BASE_URL + "app-event-logger/v1/push"),
                    DataUtils.getInstance().setDumpRequest(
                        "", "SPLASH_SCREEN", eventName, errorCode, errorDescription
                    ),
                    DataUtils.getInstance().getQueryMapIfEligible("eventDump")
                )
                CommonEvent.fireClevertapEvent(app, eventName, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}
