/*
 * Shows the value-proposition web page in a WebView with a pay button, and routes deep links to
 * the profile, payment, savings and referral screens. Links come from the APP_INDEX_URL extra,
 * from the intent's data URI, or from deferred values kept in BralaTroConstants.dlParams.
 * handleIntent picks the source, handleAppsFlyerIntent turns a URI into type, name and promo, and
 * the eight-argument handleDeepLinking chooses the target screen. Almost every path reads and
 * writes viewModel.lvUserDetailsResponse, which comes from extras, the profile and payment
 * results, or a server fetch. onCreate loads those details before routing the link, so routes that
 * need them can use them.
 */
package com.bralatro.timesprimeandroid.presentation.valueProp

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.resource.Resource
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.databinding.ActivityValuePropWebviewBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.DeeplinkType
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.savingsLedgerV2.NewSavingsActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.views.ReferralDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Hilt-built activity. Server results reach it through the view model's LiveData observers, which
 * are wired in viewModelHandling. Results from the payment and profile screens come back through
 * the two launchers.
 */
@AndroidEntryPoint
class ValuePropWebview :
    TpBaseActivity(true) {

    /**
     * lvUserDetailsResponse on this view model holds the current user details for the whole
     * screen. The intent extras, the profile result, the payment result and the server observer
     * each overwrite it, and the pay button, analytics and routing all read it.
     */
    val viewModel: ValuePropProfileViewModel by viewModels()
    private lateinit var binding: ActivityValuePropWebviewBinding
    /**
     * Lazy, because resources can't be read safely while property initializers run, which happens
     * before onCreate.
     */
    private val sourceOrigin: String by lazy { getString(R.string.homeTab_valueprop) }
    /**
     * Starts empty and is replaced in initData by the copy stored under REFERRAL_SLOT_RESPONSE.
     * Its non-blank messages take the place of the default referral error strings.
     */
    private var referralMD: ReferralMetaData? = null
    /**
     * The raw APP_INDEX_URL extra. It is passed on to the login, profile and user-feed screens, so
     * the link goes with the user when this screen is left.
     */
    private var deepLinkValue: String? = null
    /**
     * The user-details observer can fire many times. This flag makes the widget impression event
     * fire only on the first update for this activity instance.
     */
    private var widgetImpressionShown = false
    /**
     * Set when a link has neither a type nor a promo. While it is set, onResume re-routes from the
     * stored deferred values and registers the broadcast receiver. The receiver clears it before
     * routing, so one broadcast is acted on at most once.
     */
    private var shortOneLink = false
    /**
     * Registered while the activity object is built, because AndroidX requires result launchers to
     * be registered before the activity reaches STARTED.
     */
    var paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 154 and 155 come back from the payment flow; 154 means the payment went through
        if (result.resultCode == 154 || result.resultCode == 155) {
            // An empty response is the fallback, so the completion event still gets an object when
            // the result carries no user details.
            var response = GetUserDetailsResponse()
            result.data?.let {
                if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                    response = it.getParcelableExtra<GetUserDetailsResponse>(
                        "GET_USER_DETAILS_RESPONSE"
                    )!!
                    viewModel.lvUserDetailsResponse = response
                }
            }
            // Only 154 fires the completion event. A 155 result still copies any returned details
            // and then leaves for the feed.
            if (result.resultCode == 154) {
                Logger.error("Revenue map post payment ${DataUtils.getInstance().revenueMap}")
                CommonEvent.appsflyerPaymentCompletedEvent(
                    response,
                    DataUtils.getInstance().revenueMap,
                    this
                )
            }
            // For both codes this starts the feed or deep-link screen and closes this task.
            userFeedFlow()
        }
    }

    /**
     * Every result code is accepted here. Only the user details in the returned extras matter, and
     * a result with no extras changes nothing.
     */
    var profileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            if (it.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                val userDetailsResponse = it.getParcelableExtra<GetUserDetailsResponse?>(
                    "GET_USER_DETAILS_RESPONSE"
                )
                // update the user details in the viewModel
                updateUserDetails(userDetailsResponse, false)
                // Re-run after the details change, so the pay bar's visibility and text match the
                // returned user.
                updatePayCta()
            }
        }
    }

    /**
     * Wakes a deferred short link once the link data has arrived. It is registered only while
     * shortOneLink is set, in onResume, and unregistered in onPause.
     */
    private val listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.error("APPSFLYER broadcast received")
            if (intent.action != null) {
                if (intent.action == getString(R.string.appsflyer_broadcast_short_onelink)) {
                    Logger.error("APPSFLYER broadcast received")
                    // Routes only if the link is still pending. A broadcast that arrives after
                    // onResume has already routed it does nothing.
                    if (shortOneLink) {
                        shortOneLink = false
                        handleDeepLinking()
                    }
                }
            }
        }
    }

    /**
     * Reads type, name, tag, promo, view type and journey type from the query, then lets the path
     * segments override type and name. Promo-banner clicks route at once and pass the URI, so
     * unknown types can fall back to the browser. Other links either route without the URI or are
     * deferred when they carry neither a type nor a promo. A null URI is ignored.
     */
    fun handleAppsFlyerIntent(appLinkData: Uri?, isPromoBannerClick: Boolean) {
        if (appLinkData != null) {
            var type = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_type))
            val journeyType = appLinkData.getQueryParameter(BralaTroConstants.JOURNEY_TYPE)
            var name = appLinkData.getQueryParameter("name")
            // If "name" is blank, the name is read from the query parameter whose key is in the
            // appsflyer_page_name resource.
            if (StringUtils.isBlank(name)) {
                name = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_name))
            }
            val tag = appLinkData.getQueryParameter("tag")
            val promo = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_promo))
            val viewType = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_viewtype))
            val paths = appLinkData.pathSegments
            Logger.error("APPSFLYER handleIntent app indexing paths = $paths")
            // A non-blank first path segment that KtxUtils.isValidPathType accepts replaces the
            // query type. A link with no path keeps the query values.
            if (!CollectionUtils.isEmpty(paths) && StringUtils.isNotBlank(paths[0])) {
                if (KtxUtils.isValidPathType(paths[0])) {
                    type = paths[0]
                    if (paths.size > 1) {
                        // For "categories" the name is the third segment: /categories/a/b gives
                        // the name "b", and /categories/a leaves the query name in place. For any
                        // other type the second segment is used: /x/y gives the name "y".
                        if (StringUtils.isNotBlank(type) && type.equals("categories", ignoreCase = true)
                        ) {
                            if (paths.size > 2) {
                                name = paths[2]
                            }
                        } else {
                            name = paths[1]
                        }
                    }
                }
            }
            Logger.error(
                "APPSFLYER handleIntent appsflyer type = $type  name =  $name" +
                        "  promo = $promo viewType  = $viewType isPromoBannerClick =  $isPromoBannerClick" +
                        " tag = $tag journeyType = $journeyType"
            )
            // Banner clicks skip both the deferred check and the dlParams update below.
            if (isPromoBannerClick) {
                handleDeepLinking(
                    type,
                    name,
                    promo,
                    viewType,
                    tag,
                    promoClick = true,
                    appLinkData,
                    journeyType
                )
            } else {
                // Only the first non-blank name is stored in the shared params. Later links don't
                // overwrite a name that is already there.
                if (StringUtils.isNotBlank(name) && StringUtils.isBlank(
                        BralaTroConstants.dlParams.afDlName
                    )
                ) {
                    BralaTroConstants.dlParams.afDlName = name
                }
                // Nothing to route yet. onResume, or the receiver, will route later from the
                // values in dlParams.
                if (StringUtils.isBlank(type) && StringUtils.isBlank(promo)) {
                    Logger.error("APPSFLYER case of short onelink $appLinkData")
                    shortOneLink = true
                } else {
                    if (StringUtils.isNotBlank(promo)) {
                        Logger.debug("APPSFLYER case promo is not blank")
                    }
                    // The URI is passed as null, so an unrecognised type here never opens the
                    // browser.
                    handleDeepLinking(
                        type,
                        name,
                        promo,
                        viewType,
                        tag,
                        promoClick = false,
                        appLinkData = null,
                        journeyType
                    )
                }
            }
        }
    }

    // will used by the appslfyers to open deferred deeplinks
    private fun handleDeepLinking() {
        // Routes purely from the shared deferred params, with an empty view type. Whatever was
        // last stored in dlParams decides the target.
        handleDeepLinking(
            BralaTroConstants.dlParams.afDLType,
            BralaTroConstants.dlParams.afDlName,
            BralaTroConstants.dlParams.afDLPromo,
            "",
            BralaTroConstants.dlParams.afDLTag,
            promoClick = false,
            appLinkData = null,
            BralaTroConstants.dlParams.journeyType
        )
    }

    /**
     * Order of sources: a non-blank APP_INDEX_URL extra wins, then any stored deferred promo, type
     * or tag, then the intent's data URI. With a null intent only the deferred params are checked.
     */
    private fun handleIntent(intent: Intent?) {
        Logger.error("APPSFLYER handleIntent uri start = $intent")
        if (intent != null) {
            val intentGetData = intent.data
            val appLinkValue = intent.getStringExtra("APP_INDEX_URL")
            Logger.error(
                "APPSFLYER userfeed handleIntent" +
                        " appLinkValue = $appLinkValue  intentGetData =  $intentGetData"
            )
            if (StringUtils.isBlank(appLinkValue)) {
                // Deferred values take priority over the intent's own data URI whenever any one of
                // promo, type or tag is non-blank.
                if (StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLPromo) ||
                    StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLType) ||
                    StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLTag)
                ) {
                    Logger.error(
                        "APPSFLYER userfeed handleIntent onelink memberapp APPSFLYER" +
                                " deferred case 1 deep linking"
                    )
                    handleDeepLinking()
                } else {
                    if (intentGetData != null) {
                        Logger.error(
                            "APPSFLYER userfeed handleIntent onelink intent getData = $intentGetData"
                        )
                        deeplinkUriParsing(intentGetData)
                    }
                }
            } else {
                deeplinkUriParsing(Uri.parse(appLinkValue))
            }
        } else {
            if (StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLPromo) ||
                StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLType) ||
                StringUtils.isNotBlank(BralaTroConstants.dlParams.afDLTag)
            ) {
                Logger.error(
                    "APPSFLYER handleIntent onelink memberapp" +
                            " APPSFLYER deferred case 2 deep link"
                )
                handleDeepLinking()
            } else {
                Logger.error("APPSFLYER handleIntent onelink default case : do nothing")
            }
        }
    }

    /**
     * Passes on only URIs whose host matches one of the two listed hosts, ignoring case. URIs with
     * other hosts, and URIs with no host, are logged and dropped.
     */
    private fun deeplinkUriParsing(appLinkData: Uri?) {
        Logger.error("APPSFLYER handleIntent uri = $appLinkData")
        if (appLinkData != null) {
            if (appLinkData.host != null) {
                val host: String? = appLinkData.host
                Logger.error("APPSFLYER handleIntent host is $host")
                when (host?.lowercase()) {
                    "www.memberapp.example",
                    "memberapp.onelink.example",
                    -> {
                        Logger.error("APPSFLYER handleIntent onelink/appIndexing memberapp")
                        handleAppsFlyerIntent(appLinkData, false)
                    }
                    else -> Logger.error("APPSFLYER handleIntent default case do nothing")
                }
            }
        }
    }

    /**
     * The main router. It first checks that the type is allowed for the current login state, then
     * handles a promo, and only without a promo switches on the type. appLinkData is used only to
     * open unknown types in the browser when promoClick is true.
     */
    private fun handleDeepLinking(
        type: String?,
        name: String?,
        promo: String?,
        viewType: String?,
        tag: String?,
        promoClick: Boolean,
        appLinkData: Uri?,
        journeyType: String? = null
    ) {
        Logger.error(
            "APPSFLYER handleIntent handleDeepLinking type = $type  name = $name" +
                    "  promo = $promo  tag $tag"
        )
        // A type the current login state doesn't allow starts the login flow, carrying
        // deepLinkValue, and stops all further routing. A null type skips this check.
        if (type != null && !DeeplinkUtil.isDeeplinkTypeValidForLoginStatus(type)) {
            RedirectionAppFlowsUtil.startLoginFlow(
                this,
                deepLinkValue,
                LoginSourceType.LOGIN,
                true,
                true
            )
            return
        }
        // The literal text "null" counts as no promo, the same as a blank one.
        if (StringUtils.isNotBlank(promo) && promo != "null") {
            Logger.error("userfeed activity handleDeepLinking promo = $promo")
            // For payment, purchase or times-prime types the promo is not validated. It is wrapped
            // in a response of type "GC" and goes straight to the payment check.
            if (StringUtils.isNotBlank(type) &&
                (
                    type.equals(DeeplinkType.PAYMENT.value, true) ||
                        type.equals(DeeplinkType.PURCHASE.value, true) ||
                        type.equals(DeeplinkType.TIMES_PRIME.value, true)
                    )
            ) {
                val response = CodeDetailResponse()
                response.type = "GC"
                if (promo != null) {
                    paymentFlow(response, promo)
                }
            } else {
                // Other promos are validated by the view model. The loading view stays visible
                // until an observer or paymentFlow hides it.
                showLoading()
                if (promo != null) {
                    viewModel.validateCode(promo)
                }
            }
        } else {
            if (StringUtils.isNotBlank(type)) {
                // Types are lowercased before matching, so "Profile" and "profile" take the same
                // branch.
                when (type?.lowercase()) {
                    "profile" -> {
                        Logger.error("handleIntent handleDeepLinking profile page")
                        // Opens only when user details are already loaded. If they are still being
                        // fetched, this link does nothing.
                        viewModel.lvUserDetailsResponse?.let {
                            ValuePropProfileActivity.openActivity(
                                this,
                                it,
                                deepLinkValue,
                                profileLauncher
                            )
                        }
                    }
                    DeeplinkType.PURCHASE.value,
                    DeeplinkType.PAYMENT.value,
                    -> {
                        Logger.error("handleIntent handleDeepLinking try to open payment page")
                        paymentFlow(null, "")
                    }
                    DeeplinkType.TIMES_PRIME.value -> {
                        // A times-prime link opens payment only when its name is "payments",
                        // ignoring case. With any other name it does nothing.
                        if (StringUtils.isNotBlank(name) && name.equals("payments", true)) {
                            paymentFlow(null, "")
                        }
                    }
                    "savings" -> {
                        Logger.error("handleIntent handleDeepLinking try to open Saving Ledger")
                        // The savings screen opens only when the view model's showSavings allows
                        // it for the current details. Otherwise nothing happens.
                        if (viewModel.showSavings(viewModel.lvUserDetailsResponse)) {
                            val intentSavings =
                                Intent(this, NewSavingsActivity::class.java)
                            intentSavings.putExtra(
                                "GET_USER_DETAILS_RESPONSE",
                                viewModel.lvUserDetailsResponse
                            )
                            intentSavings.putExtra(
                                "SOURCE_ORIGIN",
                                getString(R.string.ct_deeplink)
                            )
                            startActivity(intentSavings)
                        }
                    }
                    DeeplinkType.REFERRER_INFO.value -> {
                        viewModel.lvUserDetailsResponse?.let { userDetailsResponse ->
                            if (userDetailsResponse.referralCodeResponse != null && userDetailsResponse.referralCodeResponse?.canReffer == true) {
                                RedirectionAppFlowsUtil.startReferralFlow(
                                    this,
                                    noResultActionCommonLauncher,
                                    viewModel.lvUserDetailsResponse,
                                    EventConstant.DEEPLINK
                                )
                            }
                        }
                    }
                    DeeplinkType.REFERRAL_CAMPAIGN.value -> {
                        Logger.error("handleIntent handleDeepLinking try to open referrercampaign")
                        // Only sets a global flag. There is no navigation here, so any screen that
                        // reads the flag acts on it later.
                        BralaTroConstants.IS_REFERRAL_CAMPAIGN_DEEPLINK = true
                    }
                    else -> {
                        Logger.error("handleIntent handleDeepLinking default case")
                        // Unknown types leave the app for the browser only on promo-banner clicks,
                        // which are the only calls that pass a non-null URI.
                        if (promoClick) {
                            openLinkInBrowser(appLinkData)
                        }
                    }
                }
            } else {
                Logger.error("Appsflyer handleIntent handleDeepLinking deafult case : do nothing")
                if (promoClick) {
                    openLinkInBrowser(appLinkData)
                }
            }
        }
    }

    /**
     * Any failure to start the view intent, such as no app that handles the URI, is caught and
     * logged, so the screen stays open.
     */
    private fun openLinkInBrowser(uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            Logger.error("Exception in opening uri in browser = $e")
        }
    }

    /**
     * A null response is ignored, so the details already held are kept. postPayment is only
     * logged.
     */
    fun updateUserDetails(
        userDetailsResponse: GetUserDetailsResponse?,
        postPayment: Boolean
    ) {
        Logger.error("updateUserDetails postPayment? - $postPayment")
        userDetailsResponse?.let {
            viewModel.lvUserDetailsResponse = it
        }
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }

    /**
     * getIntent() is not replaced here, so the listeners and userFeedFlow still read the launch
     * intent. Only deepLinkValue and routing use the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.let {
            setDeepLinkValue(intent)
            // In-app deep links skip reloading user details and go straight to routing with the
            // details already held.
            if (!it.hasExtra("IS_INAPP_DEEPLINK")) {
                initUserDetailResponse(it)
                updateUserDetails(viewModel.lvUserDetailsResponse, false)
            }
            handleIntent(intent)
        }
    }

    /**
     * A null intent keeps the previous value. An intent without the extra sets it to null.
     */
    private fun setDeepLinkValue(intent: Intent?) {
        intent?.let {
            this.deepLinkValue = it.getStringExtra("APP_INDEX_URL")
        }
        Logger.error("userfeedactivity setDeepLinkValue = $deepLinkValue")
    }

    /**
     * Always stops the shimmer first. The flag only decides whether the retry error layout shows
     * or is hidden.
     */
    fun showErrorFetchingUserDetails(showErrorOnFailure: Boolean) {
        stopShimmer()
        if (showErrorOnFailure) {
            binding.errorLayout.visibility = View.VISIBLE
        } else {
            binding.errorLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The caller supplies the intent, so its target class is up to the caller. CLEAR_TOP plus
         * finishAffinity removes the caller's activities from the task, so back does not return to
         * them.
         */
        fun openActivity(
            activity: Activity,
            intent: Intent,
            showBack: Boolean,
            param: String,
            userDetailsResponse: GetUserDetailsResponse?,
            deepLinkValue: String?
        ) {
            intent.putExtra("SHOW_BACK", showBack)
            intent.putExtra("SCREEN_NAME", param)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtra("APP_INDEX_URL", deepLinkValue)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            activity.finishAffinity()
        }

        /**
         * Unlike openActivity, this passes no deep link and leaves the calling activity in place.
         */
        fun openValuePropActivity(
            activity: Activity,
            showBack: Boolean,
            param: String,
            userDetailsResponse: GetUserDetailsResponse?
        ) {
            val intent = Intent(activity, ValuePropWebview::class.java)
            intent.putExtra("SHOW_BACK", showBack)
            intent.putExtra("SCREEN_NAME", param)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            activity.startActivity(intent)
        }
    }

    /**
     * Order matters: the binding must exist before updatePayCta, user details are read before
     * routing, and routing runs before the observers are attached. LiveData gives an observer its
     * latest value on attach, so results set during routing still arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityValuePropWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Details passed in the extras are shown on the pay bar right away. initData reads the
        // same extra again just after.
        if (intent?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
            viewModel.lvUserDetailsResponse =
                intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
            updatePayCta()
        }
        initData()
        inflateViews()
        setDeepLinkValue(intent)
        handleIntent(intent)
        viewModelHandling()
        setListeners()
        setWebview()
    }

    /**
     * JavaScript and DOM storage are on for the page's scripts. The wide viewport and overview
     * mode fit the page to the screen width, and the scroll bars are hidden.
     */
    private fun setWebview() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        binding.webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        with(binding.webView.settings) {
            domStorageEnabled = true
        }

        // The base URL plus fixed query flags. It goes through DataUtils.getApiUrl under the key
        // "valueProp" before loading.
        val url: String = UrlConstants.TP_BASE_URL +
            "?theme=valueProps&hideHeader=true&hideFooter=true&hideSEO=true"


        binding.webView.loadUrl(
            DataUtils.getApiUrl(
                "valueProp",
                url
            )
        )
    }

    /**
     * Without the SHOW_BACK extra, the back and profile icons keep their layout visibility. With
     * it, exactly one of the two shows.
     */
    private fun setListeners() {
        if (intent.hasExtra("SHOW_BACK")) {
            if (intent.getBooleanExtra("SHOW_BACK", false)) {
                binding.backIv.visibility = View.VISIBLE
                binding.icProfile.visibility = View.GONE
            } else {
                binding.backIv.visibility = View.GONE
                binding.icProfile.visibility = View.VISIBLE
            }
        }
        // Does nothing until user details are loaded.
        binding.icProfile.setOnClickListener {
            viewModel.lvUserDetailsResponse?.let {
                ValuePropProfileActivity.openActivity(
                    this,
                    it,
                    deepLinkValue,
                    profileLauncher
                )
            }
        }
        binding.ctaBtn.setOnClickListener {
            paymentFlow()
        }
        binding.backIv.setOnClickListener { finish() }
    }

    /**
     * Pay-button path. It fires the AppsFlyer, analytics and Firebase click events, then opens
     * payments with the coupon and variant from the user's plan CTA. Unlike paymentFlow(code...),
     * it does not check isEligibleForPayment, because the button is only visible when that is
     * true.
     */
    private fun paymentFlow() {
        CommonEvent.appsflyerPaymentInitiatedEvent(viewModel.lvUserDetailsResponse, this)

        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_source)] = getString(R.string.homeTab_valueprop)
        map[getString(R.string.ct_cta_text)] = binding.ctaBtn.text.toString()
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_PAY_CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            sourceOrigin,
            viewModel.lvUserDetailsResponse,
            map
        )
        val mapFirebase = HashMap<String, Any?>()
        mapFirebase[getString(R.string.event_category)] = getString(R.string.buy_now_clicked)
        mapFirebase[getString(R.string.event_action)] = binding.ctaBtn.text.toString()
        mapFirebase[getString(R.string.event_label)] = getString(R.string.sticky)
        mapFirebase[getString(R.string.page_title)] = "userfeedScreen"
        CommonEvent.fireFirebaseEvent(this, Event.EVENT_PAY_CTA_CLICKED.newName ?: "",mapFirebase, viewModel.lvUserDetailsResponse)

        // Null at any step of the chain, for example with no plan CTA, gives a null coupon and a
        // null variant in the PromoCode.
        val updatedCode = viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.couponCode


        val code = PromoCode(
            false,
            updatedCode, "",
            viewModel.lvUserDetailsResponse?.planCTA?.cta?.data?.variantName,
            "", "", "", "", ""
        )
        Logger.error("PromoCode $code")
        openPayments(code, getString(R.string.valueprop))
    }

    /**
     * Retry hides the error, shows the shimmer and refetches. The error observer hides the shimmer
     * again if the fetch fails.
     */
    private fun inflateViews() {
        binding.layoutErrorContainer.retryB.setOnClickListener {
            binding.errorLayout.visibility = View.GONE
            startShimmer()
            viewModel.getUserDetailsFromServer(false, true)
        }
    }

    /**
     * Loads the user details or starts fetching them, loads the stored referral messages, and
     * fires the feed-shown event with its source.
     */
    private fun initData() {
        val intent = intent
        initUserDetailResponse(intent)
        referralMD = ReferralMetaData()
        // Reads the stored object twice and keeps the empty default unless the stored copy exists.
        if (PreferencesManager.getInstance() != null &&
            PreferencesManager.getInstance().getObject(
                "REFERRAL_SLOT_RESPONSE",
                ReferralMetaData::class.java
            ) != null
        ) {
            referralMD =
                PreferencesManager.getInstance().getObject(
                    "REFERRAL_SLOT_RESPONSE",
                    ReferralMetaData::class.java
                ) as ReferralMetaData
        }
        val map = HashMap<String, Any?>()
        val sourceOriginValue = intent.getStringExtra("SOURCE_ORIGIN")
        // A missing or blank SOURCE_ORIGIN is reported with the ct_direct string.
        val source = if (StringUtils.isBlank(sourceOriginValue)) {
            getString(R.string.ct_direct)
        } else {
            sourceOriginValue
        }
        map[getString(R.string.ct_source_origin)] = source
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_USER_FEED_SHOWN,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            source ?: "",
            viewModel.lvUserDetailsResponse,
            map
        )
    }

    /**
     * Intent extras always win. With no extra, the server is called only when the view model has
     * no details yet, so a retained view model is not refetched.
     */
    private fun initUserDetailResponse(intent: Intent) {
        if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            viewModel.lvUserDetailsResponse =
                intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        } else {
            if (viewModel.lvUserDetailsResponse == null) {
                Logger.error("::: userfeed initUserDetailResponse getUserDetailsResponse is null")
                startShimmer()
                viewModel.getUserDetailsFromServer(false, true)
            }
        }
    }

    /**
     * The whole pay bar shows only when the view model says payment is needed. Its text and gems
     * row are then filled from the current details.
     */
    private fun updatePayCta() {
        val requiredPayment: Boolean = viewModel.isEligibleForPayment()
        if (requiredPayment) {
            binding.ctaLayout.visibility = View.VISIBLE
            DataUtils.getInstance().setCTAText(binding.ctaBtn, viewModel.lvUserDetailsResponse)

            val tpGemsDetailsResponse = viewModel.lvUserDetailsResponse?.planCTA?.tpGemsDetail
            DataUtils.getInstance().setGemsDetailOnPayCta(
                tpGemsDetailsResponse, binding.tvTitle,
                binding.icGems, binding.tvGemsTitle, binding.gemsLayout
            )
        } else {
            binding.ctaLayout.visibility = View.GONE
        }
    }

    /**
     * Attaches every observer, scoped to this activity's lifecycle. Loading states and most
     * success states are ignored, because the success of code validation arrives through
     * paymentFlowModel or referralCodeResponse instead.
     */
    private fun viewModelHandling() {
        viewModel.updatedUserDetailResponse.observe(this) { result ->
            result.data?.let {
                if (it.postPayment == true) {
                }
                // Fires the value-prop-shown event on every details update, not only the first.
                if (intent.hasExtra("SCREEN_NAME")) {
                    sendValuePropEvent(intent.getStringExtra("SCREEN_NAME"))
                }

                if (!widgetImpressionShown) {
                    widgetImpressionShown = true
                    sendWidgetImpressionEvent()
                }

                // The fresh server response replaces the held details, and the pay bar is redrawn
                // from it.
                viewModel.lvUserDetailsResponse = result.data?.getUserDetailsResponse
                updatePayCta()
            }
        }
        viewModel.codeDetailResponse.observe(
            this
        ) { result ->
            when (result) {
                is Resource.Success -> {
                }
                is Resource.ApiError -> {
                    // A failed code validation is both recorded as a failed referral link and
                    // shown to the user.
                    val errorResponse = result.errorResponse
                    referralFail(errorResponse?.errorMessage.toString())
                    showErrorBottomSheet(errorResponse?.errorMessage.toString())
                }
                is Resource.ErrorMessage -> {
                    showErrorBottomSheet(result.errorString.toString())
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
        // Linking success goes on to payment through referralSuccess. An ErrorMessage is only
        // recorded, with no sheet, while an ApiError shows a sheet.
        viewModel.linkRefereeResponse.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    referralSuccess(result.data.toString())
                }
                is Resource.ApiError -> {
                    val errorResponse = result.errorResponse
                    showErrorBottomSheet(errorResponse?.errorMessage.toString())
                }
                is Resource.ErrorMessage -> {
                    referralFail(result.errorString.toString())
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }
        viewModel.errorBottomSheet.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                }
                is Resource.ApiError -> {
                    val errorResponse = result.errorResponse
                    showErrorBottomSheet(errorResponse?.errorMessage.toString())
                }
                is Resource.ErrorMessage -> {
                }
                is Resource.Loading -> {
                }
                else -> {}
            }
        }

        // Acts only when a referral code is present, and hands the validated code to the payment
        // check.
        viewModel.paymentFlowModel.observe(this) {
            it?.data?.let { paymentFlowModel ->
                if (paymentFlowModel.referralCode != null) {
                    paymentFlow(
                        paymentFlowModel.codeDetailResponse,
                        paymentFlowModel.referralCode
                    )
                }
            }
        }

        // On success the referee status comes from the held user details, not from the result
        // data. "CAN_BE_REFERRED" links the code. "CANNOT_BE_REFERRED" and any other non-blank
        // status record a failure with a message. A blank status, or missing referral data, does
        // nothing beyond hiding the loading view.
        viewModel.referralCodeResponse.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    val referralCodeResponse = result.data
                    referralCodeResponse?.let {
                        hideLoading()
                        if (viewModel.lvUserDetailsResponse != null &&
                            viewModel.lvUserDetailsResponse?.referralCodeResponse != null
                        ) {
                            val status =
                                viewModel.lvUserDetailsResponse?.referralCodeResponse?.refereeStatus
                            Logger.error(
                                "APPSFLYER handleIntent handleDeepLinking" +
                                    " promo case : status = $status"
                            )
                            if (StringUtils.isNotBlank(status)) {
                                // The linking-attempted event fires once for every non-blank
                                // status, before the branch.
                                val link = getString(R.string.link)
                                sendCtEventLinkingAttempted(link)
                                when (status?.uppercase()) {
                                    "CANNOT_BE_REFERRED" -> {
                                        // Uses the stored cannotBeReferredErrorMsg when it is
                                        // non-blank, otherwise the built-in string.
                                        var errorMsg =
                                            getString(R.string.can_not_be_referred_error_msg)
                                        if (referralMD != null) {
                                            if (!StringUtils.isBlank(referralMD!!.cannotBeReferredErrorMsg)
                                            ) {
                                                errorMsg = referralMD!!.cannotBeReferredErrorMsg.toString()
                                            }
                                        }
                                        referralFail(errorMsg)
                                    }
                                    "CAN_BE_REFERRED" -> {
                                        viewModel.linkReferee(referralCodeResponse)
                                    }
                                    else -> {
                                        var errorMsg =
                                            getString(R.string.referral_generic_error_msg)
                                        if (referralMD != null) {
                                            if (!StringUtils.isBlank(referralMD!!.fallbackReferErrorMsg)
                                            ) {
                                                errorMsg = referralMD!!.fallbackReferErrorMsg.toString()
                                            }
                                        }
                                        referralFail(errorMsg)
                                    }
                                }
                            }
                        }
                    }
                }
                is Resource.ApiError -> {
                    val errorResponse = result.errorResponse
                    showErrorBottomSheet(errorResponse?.errorMessage.toString())
                }
                is Resource.Loading -> {
                }
                is Resource.ErrorMessage -> {
                }
                else -> {}
            }
        }

        viewModel.invalidVariantInfoResponse.observe(this) {
            it.data?.let {
                invalidVariantHandling(it)
            }
        }

        viewModel.errorInFetchingUserDetail.observe(this) {
            it.data?.let { showError ->
                showErrorFetchingUserDetails(showError)
            }
        }
    }

    /**
     * finishAffinity clears this task, so the invalid-variant screen can't be backed out of into
     * this one.
     */
    private fun invalidVariantHandling(invalidVariantInfo: InvalidVariantInfo) {
        val invalidVariantIntent =
            Intent(this, InvalidVariantActivity::class.java)
        invalidVariantIntent.putExtra(
            "INVALID_VARIANT_DATA",
            invalidVariantInfo
        )
        startActivity(invalidVariantIntent)
        finishAffinity()
    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, because showing a dialog on a
     * dead window fails. Loading is hidden only when the dialog is shown.
     */
    private fun showErrorBottomSheet(error: String) {
        if (!isDestroyed && !isFinishing) {
            hideLoading()
            val dialog = ReferralDialog(this, error)
            dialog.show()
        }
    }

    /**
     * Records the failure in analytics only. It shows nothing on screen.
     */
    private fun referralFail(message: String) {
        if (!isFinishing) {
            val map = HashMap<String, Any?>()
            map[getString(R.string.type)] = getString(R.string.homeTab_valueprop)
            map[getString(R.string.location)] = getString(R.string.homeTab_valueprop)
            map[getString(R.string.message)] = message
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_REFERRAL_LINKING_UNSUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.VALUE_PROP,
                "",
                viewModel.lvUserDetailsResponse,
                map
            )
        }
    }

    /**
     * After recording success, it goes straight to the payment check with no promo code.
     */
    private fun referralSuccess(code: String) {
        if (!isFinishing) {
            val map = HashMap<String, Any?>()
            map[getString(R.string.ct_referral_code)] = code
            map[getString(R.string.type)] = getString(R.string.homeTab_valueprop)
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_REFERRAL_LINKING_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.VALUE_PROP,
                "",
                viewModel.lvUserDetailsResponse,
                map
            )
            paymentFlow(null, "")
        }
    }

    /**
     * Both branches start the same subscription flow with the shared launcher. They differ only in
     * whether the promo code is passed or null. The result returns to paymentLauncher.
     */
    fun openPayments(code: PromoCode?, screenName: String?) {
        if (!isFinishing && !isDestroyed) {
            code?.let {
                RedirectionAppFlowsUtil.startSubscriptionsFlow(
                    this@ValuePropWebview,
                    paymentLauncher,
                    viewModel.lvUserDetailsResponse,
                    it,
                    screenName,
                    false,
                    null,
                    screenName,
                    null
                )
            } ?: run {
                RedirectionAppFlowsUtil.startSubscriptionsFlow(
                    this,
                    paymentLauncher,
                    viewModel.lvUserDetailsResponse,
                    null,
                    screenName,
                    false,
                    null,
                    screenName,
                    null
                )
            }
        }
    }

    /**
     * Uses the launch intent, not one from onNewIntent, to choose between the deep-link handler
     * and the user feed. It passes the details and deepLinkValue, then clears the task.
     */
    fun userFeedFlow() {
        val intent = if (DeeplinkUtil.isDeepLinkValidForOfferOrPayment(getIntent())) {
            Intent(this, DeepLinkHandlerActivity::class.java)
        } else {
            Intent(this, UserFeedActivity::class.java)
        }
        intent.putExtra(
            "GET_USER_DETAILS_RESPONSE",
            viewModel.lvUserDetailsResponse
        )
        intent.putExtra("APP_INDEX_URL", deepLinkValue)
        intent.putExtra("SOURCE_ORIGIN", getString(R.string.valueprop_screen))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Example: a response with variants ["A","B"] and code "X" builds PromoCode(true, "X", type,
     * "A", ...). If the response is null, or the code is blank, it builds a PromoCode with false
     * and blank fields. If the user doesn't need to pay, the error sheet shows instead. Loading is
     * always hidden first.
     */
    fun paymentFlow(codeDetailResponse: CodeDetailResponse?, code: String) {
        hideLoading()
        if (viewModel.isEligibleForPayment()) {
            Logger.error("APPSFLYER handleDeepLinking payment required is true so open payment page")
            CommonEvent.appsflyerPaymentInitiatedEvent(viewModel.lvUserDetailsResponse, this)
            val promoCode: PromoCode? =
                if (codeDetailResponse != null && StringUtils.isNotBlank(code)) {
                    var variant = ""
                    if (codeDetailResponse.subscriptionVariants != null
                        && codeDetailResponse.subscriptionVariants.isNotEmpty()
                    ) {
                        variant = codeDetailResponse.subscriptionVariants.first()
                    }
                    PromoCode(
                        true,
                        code,
                        codeDetailResponse.type,
                        variant,
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                } else {
                    PromoCode(false, "", "", "", "", "", "", "", "")
                }
            Logger.error("PromoCode $promoCode")
            openPayments(promoCode, getString(R.string.ct_deeplink))
        } else {
            showErrorBottomSheet(getString(R.string.gc_to_home))
        }
    }

    /**
     * The type passed is the R.string.link text, set by the referral status observer.
     */
    private fun sendCtEventLinkingAttempted(type: String?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.ct_type)] = type
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_ATTEMPTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.VALUE_PROP,
            "",
            viewModel.lvUserDetailsResponse,
            map
        )
    }

    /**
     * Called on each user-details update while the SCREEN_NAME extra is present.
     */
    private fun sendValuePropEvent(screenName: String?) {
        val map = HashMap<String, Any?>()
        map[getString(R.string.source_origin)] = screenName
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.valueprop_shown),
            map,
            viewModel.lvUserDetailsResponse
        )
    }

    private fun sendWidgetImpressionEvent() {
        val map = HashMap<String, Any?>()
        map[getString(R.string.widget_name)] = getString(R.string.homeTab_valueprop)
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.widget_impression),
            map,
            viewModel.lvUserDetailsResponse
        )
    }

    /**
     * Only shows the shimmer container without animating it. startShimmer also starts the
     * animation.
     */
    private fun showLoading() {
        binding.shimmerViewContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.shimmerViewContainer.visibility = View.GONE
    }

    private fun startShimmer() {
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()
    }

    private fun stopShimmer() {
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE
    }

    /**
     * While a short link is pending, it routes from the stored values and also listens for a later
     * broadcast, which routes again if shortOneLink is still set.
     */
    override fun onResume() {
        super.onResume()
        Logger.error("APPSFLYER onResume shortOneLink $shortOneLink")
        if (shortOneLink) {
            handleDeepLinking()
            // register broadcast here
            Logger.error("APPSFLYER register broadcast")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                listener,
                IntentFilter(
                    "APPSFLYER_ONELINK"
                )
            )
        }
    }

    /**
     * Paired with the registration in onResume, so the receiver is never left active while the
     * screen is paused.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listener)
    }
}
