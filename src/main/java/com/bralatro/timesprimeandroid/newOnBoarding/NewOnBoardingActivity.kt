/*
 * Runs the onboarding screen shown before sign-in, which plays a looping background video, picks
 * up a referral promo from an incoming link and sends the user on to login or the user feed. On
 * create, initializeData hands the launch intent to handleReferralLink, which chooses one link
 * source. deepLinkUriParsing and handleAppsFlyerIntent pull out the promo query parameter, and
 * handleDeepLinking passes any non-blank promo to the view model for validation. When the link
 * carries an empty promo, the shortOneLink flag is set, and onResume and the broadcast receiver
 * retry with the deferred promo held in BralaTroConstants. Tapping the call-to-action button marks
 * the user as existing, and checkAndRedirectFlowForLoggedOutUser then chooses the next screen.
 */
package com.bralatro.timesprimeandroid.newOnBoarding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.databinding.ActivityNewOnBoardingBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.login.LoginActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.presentation.onboarding.OnBoardingViewModel
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import logging.Logger
import com.google.android.gms.common.util.CollectionUtils

import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
class NewOnBoardingActivity : Hilt_NewOnBoardingActivity(true) {

    /**
     * Holds the state this screen shares across its methods: the app index URL, the shortOneLink
     * flag and the referral results that startLogin forwards to LoginActivity.
     */
    val viewModel: OnBoardingViewModel by viewModels()

    companion object {
        // Only this class can set the flag, and onCreate sets it to true. Nothing in this class
        // sets it back to false.
        var isNewBoardingFlowOpened: Boolean = false
            private set
    }

    /**
     * Assigned in onCreate before any method here reads it. The lifecycle callbacks and click
     * listeners all reach the video view through it.
     */
    private lateinit var binding: ActivityNewOnBoardingBinding

    var onBoardingPagerAdapter: OnBoardingPagerAdapter? = null

    // Receives the AppsFlyer short onelink broadcast and applies the promo once it is available.
    private val listener: BroadcastReceiver = object : BroadcastReceiver() {
        // The flag is cleared before retrying, so a later broadcast after a successful retry does
        // nothing. The retry uses the deferred promo stored in BralaTroConstants, not the promo
        // from the link itself.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == getString(R.string.appsflyer_broadcast_short_onelink)) {
                Logger.error("appsflyer broadcast received")
                if (viewModel.shortOneLink) {
                    viewModel.shortOneLink = false
                    Logger.error("appsflyer broadcast received shortOneLink handleDeepLinking")

                    Logger.error("handleDeepLinking 2")
                    handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
                }
            }
        }
    }


    private fun eventsOnClick() {
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_get_started_clicked))
    }


    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }

    private fun initializeData() {
        // The extra is copied into the view model, so handleReferralLink gives it first priority
        // here and also on any later onNewIntent call.
        if (intent.hasExtra("APP_INDEX_URL")) {
            viewModel.appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
            Logger.error(
                "NewOnBoardingActivity Appsflyer handleIntent onBoarding appIndexUrl = ${viewModel.appIndexUrl}"
            )
        }
        handleReferralLink(intent)

    }

    private fun handleDeepLinking(promo: String?) {
        // A null or whitespace-only promo is ignored. For example, "ABC" goes on to validation,
        // while " " or null leaves the referral state unchanged.
        if (promo != null && !StringUtils.isBlank(promo)) {
            validateReferralCode(promo)
        }

    }

    private fun validateReferralCode(referralCode: String) {
        // Validation runs in the view model. Its outcome is later read back as referralError and
        // codeDetailResponse when startLogin builds the login intent.
        viewModel.validateReferral(referralCode)
    }

    private fun handleAppsFlyerIntent(intentGetData: Uri) {
        // getQueryParameter returns null when the parameter is missing and an empty string when it
        // is present without a value. These two cases take different branches below.
        val afDlPromo =
            intentGetData.getQueryParameter(getString(R.string.appsflyer_page_promo))
        Logger.error("appsflyer handleIntent appsflyer type =   promo = $afDlPromo")
        // A promo key with an empty value marks the link as needing a later lookup. For example,
        // "?promo=" sets shortOneLink and waits for onResume or the broadcast. "?promo=ABC" is
        // validated at once, and a link with no promo key reaches handleDeepLinking with null and
        // has no effect.
        if (afDlPromo != null && StringUtils.isBlank(afDlPromo)) {
            Logger.error("handleIntent appsflyer case of short onelink $intentGetData")
            viewModel.shortOneLink = true
        } else {
            Logger.error("handleDeepLinking 4")
            handleDeepLinking(afDlPromo)
        }
    }


    private fun deepLinkUriParsing(intentGetToData: Uri?) {
        Logger.error("handleIntent uri = $intentGetToData")
        // A null URI or a URI without a host is dropped silently.
        if (intentGetToData != null && intentGetToData.host != null) {
            val host = intentGetToData.host
            Logger.error("handleIntent host is " + host)
            // The host is lowercased before it is compared with the three accepted hosts, so a
            // mixed-case host still matches. Any other host is logged and ignored.
            if ("app.links.example" == host?.lowercase()
                || "www.app.example" == host?.lowercase()
                || "app.example" == host?.lowercase()
            ) {
                Logger.error("handleIntent onelink app APPSFLYER")
                handleAppsFlyerIntent(intentGetToData)

            } else {
                Logger.error("handleIntent default case do nothing")
            }
        }
    }

    private fun handleReferralLink(intent: Intent) {
        Logger.error("handleIntent appLinkValue = ${viewModel.appIndexUrl}  intentGetData =  ${intent.data}")
        // The sources are tried in a fixed priority: the APP_INDEX_URL extra, then the deferred
        // promo held in BralaTroConstants, then the intent's own data URI. Only the first
        // available one is applied.
        if (StringUtils.isNotBlank(viewModel.appIndexUrl)) {
            // The blank check above has already ruled out null, so the empty-string fallback never
            // applies here.
            val appIndexUrl = viewModel.appIndexUrl ?: ""
            viewModel.appIndexUrl = appIndexUrl
            deepLinkUriParsing(Uri.parse(appIndexUrl))
        } else if (BralaTroConstants.dlParams.afDLPromo != null && !StringUtils.isBlank(BralaTroConstants.dlParams.afDLPromo)) {
            // deferred deep link case
            Logger.error("handleIntent onelink app APPSFLYER deferred case 1 deep linking")
            Logger.error("handleDeepLinking 3")
            handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
        } else if ((intent.data != null)) {
            Logger.error("handleIntent onelink intent getData = " + getIntent().data)
            deepLinkUriParsing(intent.data)
        }

    }

    private fun startLogin() {
        Logger.error("Start login from on boarding screen startLogin")
        // Marks the device as having a returning user before leaving onboarding. The
        // call-to-action handler sets the same flag.
        PreferencesManager.getInstance().setBoolean(true, "EXISTING_USER")
        val intent = Intent(this@NewOnBoardingActivity, LoginActivity::class.java)
        intent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        intent.putExtra("Please enter a valid code", viewModel.referralError)
        intent.putExtra("CODE_DETAIL_RESPONSE", viewModel.codeDetailResponse)
        // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity at the top of the task
        // instead of stacking a new one. finish then removes this screen, so Back does not return
        // to onboarding.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)

        finish()
    }

    private fun setIntentForOldDAta(newIntent: Intent, oldIntent: Intent?) {
        Logger.debug(
            "TpBaseActivity",
            " setIntentForOldDAta newIntent  = ${newIntent} newIntent.data  ${newIntent.data}"
        )
        Logger.debug(
            "TpBaseActivity",
            " setIntentForOldDAta oldIntent  = ${oldIntent}  oldIntent?.data  ${oldIntent?.data}  "
        )
        // The old data is carried over only when its host contains the app link host. Otherwise
        // the new intent's action and data stay as they are.
        val oldData =
            if ((oldIntent?.data != null && oldIntent.data?.host
                    ?.contains("app.links.example") == true)
            ) oldIntent.data
            else null
        if (oldData != null) {
            Logger.debug("TpBaseActivity", "APPSFLYER setting oldData in splash = $oldData")
            // The action is set to ACTION_VIEW along with the data, so the target activity sees a
            // view intent carrying the original link.
            newIntent.action = Intent.ACTION_VIEW
            newIntent.data = oldData
        }
    }

    private fun userFeedFlow() {

        // The launch intent decides between the two destinations: a deep link accepted for an
        // offer or payment goes to DeepLinkHandlerActivity, and anything else goes to
        // UserFeedActivity.
        val isFromPaidFlow: Boolean = DeeplinkUtil.isDeepLinkValidForOfferOrPayment(intent)
        Logger.debug("TpBaseActivity", "  isDeepLinkValidForOfferOrPayment ..  $isFromPaidFlow")

        Logger.error("APPSFLYER setting data in splash  before starting userfeed = ${viewModel.appIndexUrl}")
        if (isFromPaidFlow) {
            val intent = Intent(this@NewOnBoardingActivity, DeepLinkHandlerActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", null as Parcelable?)
            intent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            setIntentForOldDAta(intent, this.intent)
            startActivity(intent)
            // Only this activity is finished on this branch, so earlier activities in the task
            // stay.
            finish()

        } else {
            val intent = Intent(this@NewOnBoardingActivity, UserFeedActivity::class.java)
            setIntentForOldDAta(intent, this.intent)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", null as Parcelable?)
            intent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
            getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity, so the feed becomes the root. overridePendingTransition(0, 0) removes
            // the switch animation.
            finishAffinity()
            this.overridePendingTransition(0, 0)
        }
    }

    private fun checkAndRedirectFlowForLoggedOutUser(fromDeeplink: Boolean) {
        // Login is chosen only when the screen was opened from a deep link that is not valid for a
        // logged-out user. Every other case, including any launch not from a deep link, goes to
        // the user feed.
        if (fromDeeplink && !DeeplinkUtil.isDeeplinkValidForLoggedOutUser(intent))
            startLogin()
        else
            userFeedFlow()

    }


    private fun handleNewUIListeners(fromDeeplink: Boolean) {
        binding.layoutLottieView.tvSubmit.setOnClickListener {
            CommonEvent.fireAnalyticsEvent(
                this@NewOnBoardingActivity,
                Event.NEW_ONBOARDING_CTA_CLICKED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.ONBOARDING_PAGE, "", null
            )

            PreferencesManager.getInstance().setBoolean(true, "EXISTING_USER")
            checkAndRedirectFlowForLoggedOutUser(fromDeeplink)
        }
    }

    private fun handleNewOnBoardingUI(fromDeeplink: Boolean) {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the app package.
        var uri =
            "android.resource://" + packageName + "/" + com.bralatro.timesprimeandroid.R.raw.on_boarding_bg_video
        binding.layoutLottieView.videoView.apply {
            setVideoURI(
                Uri.parse(uri)
            )
            start()
        }
        // Looping is set once the media is prepared, because the MediaPlayer is only handed over
        // in this callback.
        binding.layoutLottieView.videoView.setOnPreparedListener { it.isLooping = true }
        handleNewUIListeners(fromDeeplink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the content view is set.
        makeActivityFullScreen()
        binding = ActivityNewOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigationOverlapHandling(binding.root)
        // Defaults to false when the intent has no extras or no such key.
        val fromDeeplink = intent.extras?.getBoolean("IS_FROM_DEEPLINK", false) ?: false
        isNewBoardingFlowOpened = true
        // Link handling runs before the UI is set up, so referral validation can start while the
        // video begins playing.
        initializeData()
        sendScreenViewEvent()
        handleNewOnBoardingUI(fromDeeplink)
        checkNotificationPermissionAndRequestIfNeeded()
    }

    /** From Android 13 on, asks for the notification permission unless it is already granted. */
    private fun checkNotificationPermissionAndRequestIfNeeded() {
        // Runtime permission for notifications exists only on API 33 and above. On older versions,
        // and when the permission is already granted, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 identifies this request in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.error("Appsflyer userfeed onNewIntent intent = $intent")
        // A new intent goes through the same source priority as the launch intent. An app index
        // URL already stored in the view model still wins over the data of the new intent.
        handleReferralLink(intent)
    }

    private fun sendScreenViewEvent() {
        CommonEvent.fireAnalyticsEvent(
            this@NewOnBoardingActivity,
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            PageTemplate.ONBOARDING_PAGE, "", null
        )
        // Fired together with the page-view event above, so this one screen view is reported to
        // both analytics paths.
        firebaseScreenView(Event.NEW_ONBOARDING_SCREEN_VIEWED.oldName, "", null)


    }

    override fun onResume() {
        super.onResume()
        // While shortOneLink is set, each resume retries with the deferred promo. The receiver is
        // then registered so that a later broadcast can retry again.
        if (viewModel.shortOneLink) {
            Logger.error("handleDeepLinking 1")
            handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
            Logger.error("appsflyer register broadcast")

            LocalBroadcastManager.getInstance(this).registerReceiver(
                listener,
                IntentFilter("APPSFLYER_ONELINK")
            )
        }
        // Restarts the video when it is not playing, for example after onPause has stopped it.
        if (!binding.layoutLottieView.videoView.isPlaying)
            binding.layoutLottieView.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered on every pause, matching the conditional registration in onResume, so the
        // receiver is only active while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listener)
        binding.layoutLottieView.videoView.stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.layoutLottieView.videoView.stopPlayback()
        // Clearing the URI releases the video source along with playback when the activity is
        // destroyed.
        binding.layoutLottieView.videoView.setVideoURI(null)
    }




    private fun setViewPager() {
        if (!CollectionUtils.isEmpty(viewModel.getOnBoardingList())) {
            onBoardingPagerAdapter = OnBoardingPagerAdapter(this,
                viewModel.getOnBoardingList()
            ) { exception ->
                val map = HashMap<String, Any?>()
                if (StringUtils.isNotBlank(exception))
                    map[getString(R.string.exception)] = exception
                val density: Float = resources.displayMetrics.density
                map[getString(R.string.ct_device_density)] = density
                CommonEvent.fireClevertapEvent(
                    this@NewOnBoardingActivity, getString(R.string.ct_on_boarding_resource_issue), map)

            }
            binding.onBoardingVp.adapter = onBoardingPagerAdapter
            binding.onBoardingVp.offscreenPageLimit = viewModel.getOnBoardingList()?.size ?: 0
            binding.onBoardingVp.addOnPageChangeListener(pageChangeListener)
        }
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            Logger.error("pageChangeListener position$position")
            val clvPosition = position + 1
            CommonEvent.fireClevertapEvent(
                this@NewOnBoardingActivity, getString(R.string.ct_onboarding_step) + clvPosition)
            binding.skipTv.visibility=View.GONE
            if (position == 3) {
                binding.loginB.visibility = View.VISIBLE
            }

            if (onBoardingPagerAdapter != null) {
                try {
                    val imageViewToStartTransition =
                        binding.onBoardingVp.getChildAt(position).findViewById<ImageView>(R.id.center_iv)
                    onBoardingPagerAdapter?.setGifPic(position, imageViewToStartTransition)
                    if ((clvPosition < viewModel.getOnBoardingList()?.size ?: 0) && (clvPosition >= 0)) {
                        val currentImageView =
                            binding.onBoardingVp.getChildAt(clvPosition).findViewById<ImageView>(R.id.center_iv)
                        val handler = Handler()
                        handler.postDelayed({

                            onBoardingPagerAdapter?.setImage(position + 1, currentImageView)
                        }, 300)
                    }
                } catch (e: Exception) {
                    Logger.error("NewOnBoardingActivity onPageSelected exception e = $e")
                }
            }

        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun initializeScreen() {
        val window = window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_onboarding_color)
        }

        val width = Resources.getSystem().displayMetrics.widthPixels
        Logger.error("setting radius to width = $width")
        binding.circleView.layoutParams.height = (width * 0.135).toInt()
        binding.circleShape.layoutParams.width = (width * 2)
        binding.circleShape.layoutParams.height = (width * 2)
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_onboarding_step) + 1)
        binding.loginB.setOnClickListener {
            eventsOnClick()
            startLogin()
        }
        binding.skipTv.setOnClickListener {
            CommonEvent.fireClevertapEvent(this, getString(R.string.ct_onboarding_skip_clicked))
            startLogin()
        }

    }

    private fun skipHandling() {
        if (!viewModel.showSkip()) binding.skipTv.visibility =
            View.INVISIBLE
    }

    private fun setFunctionality() {
        setViewPager()
        skipHandling()
    }
}
