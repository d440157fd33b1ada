/*
 * Serves as a shared base for the app's screens. Before the parent onCreate it locks orientation
 * and applies a theme chosen from the stored preference, the profile-slot settings and the system
 * night mode; it then hides the action bar and sets up CleverTap, in-app update and downtime
 * handling. Two reactive streams drive recovery: a force-upgrade emission starts an immediate
 * in-app update, and downtime emissions past a shared counter trigger a server health check. That
 * check and a persisted DOWN_TIME_GOING flag form a loop. A failure sets the flag and opens the
 * downtime screen, each later resume re-checks, and a successful response clears the flag and
 * restarts from the splash screen.
 */
package com.bralatro.timesprimeandroid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.BralaTroApi
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixvevel.colombia.dmp.android.DmpManager
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ProfileSlotData
import com.bralatro.timesprimeandroid.error.DownTimeActivity
import com.bralatro.timesprimeandroid.managers.DownTimeManager
import com.bralatro.timesprimeandroid.managers.ForceUpgradeManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.managers.ServerHealthApiClient
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.downtime.TpDowntimeActivity
import com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel
import com.bralatro.timesprimeandroid.splash.SplashActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.showCustomToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses choose through fixOrientation whether the screen is locked to portrait. They must
 * supply onInAppButtonClick, because each resumed instance hands itself to CleverTap as the in-app
 * button listener. inAppButtonClicked holds shared handling that they can call.
 */
abstract class TpBaseActivity(private val fixOrientation: Boolean) : ParentBaseActivity(), InAppNotificationButtonListener {
    /**
     * Base address for density-specific images, built in initData as APP_IMAGE_LOAD_URL followed
     * by the display density and a trailing slash. It stays null until onCreate has run.
     */
    protected var IMAGE_URL: String? = null

    val PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 1;
    val permissionRequestCodeWriteExternalStorage = 991;
    var storagePermissionGranted = false

    /**
     * Created in initData, which onCreate runs before it subscribes to force-upgrade events, so
     * checkForImmediateUpdate finds it set.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    protected var cleverTapDefaultInstance: CleverTapAPI? = null
    /**
     * Both disposables are created when their listeners subscribe in onCreate and are disposed in
     * onDestroy, which ties the subscriptions to the activity's life.
     */
    private lateinit var forceUpgradeDisposable: CompositeDisposable
    private lateinit var downTimeDisposable: CompositeDisposable

    /**
     * Null until a subclass calls setHomeFeedViewModel. Until then refreshScreenReceiver still
     * receives broadcasts but forwards nothing.
     */
    private var homeFeedViewModel: HomeFeedViewModel? = null

    private var primaryTextColor = 0

    abstract override fun onInAppButtonClick(hashMap: HashMap<String, String>)

    /**
     * Registered in onResume and unregistered in onPause for the TOO_MANY_REQUESTS action, so only
     * the resumed activity opens the downtime screen. The intent's contents are ignored.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Logger.d("DOWNTIME_RECIVED");
            openTpDownTime()
        }
    }

    /**
     * Listens for ACTION_REFRESH_PAGE only between registerRefreshScreenReceiver and
     * unregisterRefreshScreenReceiver, which the subclass has to call in pairs.
     */
    private val refreshScreenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Logger.d(TAG, "refreshScreenReceiver onReceive() $this")
            var getUserDetailsResponse: GetUserDetailsResponse? = null
            // A user-details extra pushes a PAGE_REFRESH_USER_DETAIL update. When both extras are
            // present, the view model receives two updates in this order, and the second carries
            // the same response.
            if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                getUserDetailsResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
                if (homeFeedViewModel != null) {
                    homeFeedViewModel!!.setUpdatedUserDetailsLiveDataForRefreshPage(
                        getUserDetailsResponse, HomeFeedViewModel.StatePageRefresh.PAGE_REFRESH_USER_DETAIL)
                }
            }
            // A REFRESH_FORCE_SCREEN extra on its own yields a TP_REFRESH update with a null
            // response, because getUserDetailsResponse is only filled by the extra above.
            if (intent.hasExtra("REFRESH_FORCE_SCREEN")) {
                Logger.d(TAG, "refreshScreenReceiver  with REFRESH_FORCE_SCREEN  ")
                if (homeFeedViewModel != null) {
                    homeFeedViewModel!!.setUpdatedUserDetailsLiveDataForRefreshPage(
                        getUserDetailsResponse, HomeFeedViewModel.StatePageRefresh.TP_REFRESH)
                }
            }
        }
    }

    companion object {
        const val TAG: String = "TpBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and any setContentView in the subclass.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        Logger.d(TAG, " Activity onCreate  1111111 :  " + this)
        // Orientation and theme are set before super.onCreate so that the first layout inflation
        // already uses them. Reading savedTheme also updates the global IS_DARK_THEME flag as a
        // side effect.
        setOrientation()
        setTheme(savedTheme)
        super.onCreate(savedInstanceState)
        // initData must come before the listeners below, because the force-upgrade handler uses
        // appUpdateManager. getColorsFromAttributes comes last so it reads from the theme applied
        // above.
        initScreen()
        initData()
        addDownTimeListener()
        addForceUpgradeListener()
        getColorsFromAttributes()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, " Activity onResume :  " + this)
        Logger.e(
            "IN_APP TPBase activity cleverTapDefaultInstance " +
                cleverTapDefaultInstance)
        // On every resume this sets up the inbox and hands this activity to CleverTap as the
        // in-app button listener.
        if (cleverTapDefaultInstance != null) {
            if (cleverTapDefaultInstance != null) {
                cleverTapDefaultInstance!!.initializeInbox()
            }
            cleverTapDefaultInstance?.setInAppNotificationButtonListener(this)
        }
        // The persisted flag survives restarts. While it is true, each resume re-runs the health
        // check, which clears the flag only after a successful response.
        if (PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING")) {
            healthCheck()
        }
        // Paired with stopUpdate in onPause, so the presenter's updates start and stop as the
        // screen comes to the front and leaves it.
        XclusivePresenter.getInstance().checkClosestEndingTime()
        val intentFilter =
            IntentFilter("TOO_MANY_REQUESTS")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                mReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        Logger.d(TAG, " Activity onStop :  " + this)
        val dataUtils = DataUtils.getInstance()
        // Each stop stamps the session time and sets the global LOGIN_BACKGROUND_FOREGROUND flag;
        // nothing in this class clears that flag.
        dataUtils.setNewLastSessionTime()
        BralaTroConstants.LOGIN_BACKGROUND_FOREGROUND = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, " Activity onDestroy :  " + this)
        // Both disposables are lateinit fields set in onCreate. Disposing them ends the downtime
        // and force-upgrade subscriptions so they no longer call into this activity.
        downTimeDisposable.dispose()
        forceUpgradeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        XclusivePresenter.getInstance().stopUpdate()
        // Balances the registration in onResume. LocalBroadcastManager tracks receivers by
        // instance, so the same mReceiver object must be passed here.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(mReceiver)
    }

    override fun onStart() {
        super.onStart()
        val dataUtils = DataUtils.getInstance()
        dataUtils.checkAndVerifySessionID()
    }

    /**
     * Attaches the view model that refreshScreenReceiver forwards to; passing null stops the
     * forwarding.
     */
    fun setHomeFeedViewModel(homeFeedViewModel: HomeFeedViewModel?) {
        this.homeFeedViewModel = homeFeedViewModel
    }

    fun registerRefreshScreenReceiver() {
        Logger.d(TAG, "refreshScreenReceiver Register $this")
        val filter = IntentFilter("ACTION_REFRESH_PAGE")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(refreshScreenReceiver, filter)
    }

    fun unregisterRefreshScreenReceiver() {
        Logger.d(TAG, "refreshScreenReceiver Unregister $this")
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(refreshScreenReceiver)
    }

    fun openTpDownTime() {
        TpDowntimeActivity.openActivity(this)
    }

    private fun setOrientation() {
        if (fixOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun initScreen() {
        // supportActionBar is null when the theme has no action bar, and in that case nothing is
        // hidden.
        val actionBar = supportActionBar
        actionBar?.hide()
    }

    private fun initData() {
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
        // With base URL B and a density value d, the result is B + d + "/", ready for a file name
        // to be appended.
        IMAGE_URL =
            UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(applicationContext) + "/"
        appUpdateManager = AppUpdateManagerFactory.create(this)
    }

    protected open fun sendDmpEvent(key: String, value: String) {
        // Events are dropped without notice when DmpManager has no instance.
        if (DmpManager.getInstance() != null) {
            Logger.e("base activity dmp event =  $key:$value")
            DmpManager.getInstance().addEvents(key, value)
        }
    }

    open fun firebaseScreenView(
        screenName: String,
        offerName: String? = "",
        userDetailsResponse: GetUserDetailsResponse? = null,
    ) {
        // The offer name travels under the event_category key, and the same map goes to both
        // Firebase and CleverTap, so both receive identical parameters. With the defaults, the
        // offer name is an empty string and no user details are passed.
        val commonWidgetParams = HashMap<String, Any?>()
        commonWidgetParams[getString(R.string.event_category)] = offerName
        CommonEvent.fireFirebaseEvent(this, screenName, commonWidgetParams, userDetailsResponse)
        CommonEvent.fireClevertapEvent(
            this,
            screenName,
            commonWidgetParams,
            userDetailsResponse)
    }

    /** Pads the root by the navigation bar's inset, so the screen's bottom stays above the bar. */
    fun bottomNavigationOverlapHandling(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }

    /** Lets the window reach past the screen and system bar bounds, as BaseActivity.showFullScreen does. */
    fun makeActivityFullScreen() {
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun navigateToLogin(smartCta: CtaDetails?) {
        // Only a CTA whose actionType is LOGIN starts the login flow; a null CTA or any other
        // action type shows a generic error toast. A missing loginSource is passed to
        // getLoginSourceForApi as an empty string.
        if (smartCta?.actionType == OfferActionType.LOGIN.type) {
            RedirectionAppFlowsUtil.startLoginFlow(
                this,
                loginSourceType = LoginSourceType.getLoginSourceForApi(smartCta?.data?.loginSource ?: ""),
                ctaDetails = smartCta)
        } else {
            showCustomToast(this, "Oops! Something went wrong", false)
        }
    }

    private fun addForceUpgradeListener() {
        forceUpgradeDisposable = CompositeDisposable()
        // Each emission starts an in-app update check and the emitted value is ignored. Unlike the
        // downtime stream, no observeOn is applied here.
        val disposable =
            ForceUpgradeManager.getInstance().listenForceUpgrade().subscribeOn(
                AndroidSchedulers.mainThread()).subscribe {
                checkForImmediateUpdate()
            }
        forceUpgradeDisposable.add(disposable)
    }

    private fun addDownTimeListener() {
        downTimeDisposable = CompositeDisposable()
        // Subscribed on the io scheduler and observed on the main thread, so onDownTime, and any
        // health check it starts, begins on the main thread.
        val disposable =
            DownTimeManager.getInstance().listenDownTime().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe {
                onDownTime()
            }
        downTimeDisposable.add(disposable)
    }

    private fun onDownTime() {
        Logger.e("onDownTime")
        // Acts only once the shared counter reaches 3 or more, then resets it so the next check
        // needs the counter to climb again. With the counter at 2, an emission does nothing; at 3,
        // the counter resets to 0 and server health is checked. This method never increments the
        // counter.
        if (BralaTroConstants.downTimeCounter >= 3) {
            BralaTroConstants.downTimeCounter = 0
            healthCheck()
        }
    }

    private fun checkForImmediateUpdate() {
        Logger.e("checkForImmediateUpdate")
        // The lookup is asynchronous, and the decision is made in the success listener.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            Logger.e("checkForImmediateUpdate appUpdateInfo $appUpdateInfo")
            Logger.e(
                "checkForImmediateUpdate UpdateAvailability " + UpdateAvailability.UPDATE_AVAILABLE)
            Logger.e(
                "checkForImmediateUpdate isUpdateTypeAllowed " + appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE))

            // Both conditions must hold: an update must be available and the immediate type must
            // be allowed. Otherwise nothing happens.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // The result comes back to onActivityResult under request code 144. A
                // SendIntentException is logged and the update is not retried here.
                try {
                    Logger.e("checkForImmediateUpdate inside try")
                    // 144 is the request code of the immediate update flow
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        144)
                } catch (e: IntentSender.SendIntentException) {
                    Logger.e("checkForImmediateUpdate inside catch $e")
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.e(
            "BaseActivity onActivityResult requestCode " + requestCode + " resultCode " +
                resultCode)

        // For the update request, only a non-OK result is logged. A cancelled or failed immediate
        // update leaves the user on the current screen until another force-upgrade emission runs
        // the check again.
        if (requestCode == 144) {
            if (resultCode != RESULT_OK) {
                Logger.e("Update flow failed! Result code: $resultCode")
            }
        }
    }

    private fun healthCheck() {
        Logger.e("healthCheck")
        val healthCheckURL = DataUtils.getInstance().healthCheckURL
        val call = ServerHealthApiClient.createService(
            BralaTroApi::class.java).serverHealth(
            healthCheckURL,
            DataUtils.getInstance().getQueryMapIfEligible("health"))
        // enqueue runs the request asynchronously and reports back through this callback, so
        // healthCheck returns at once.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Logger.e("serverHealth response $response")
                Logger.e("serverHealth response body " + response.body().toString())
                Logger.e("serverHealth response success? " + response.isSuccessful)
                Logger.e(
                    "serverHealth response error body " + response.errorBody())
                // Recovery needs a successful status and a non-null body. Even then, the app
                // restarts only if downtime was recorded, so a healthy answer during normal use
                // changes nothing. Any other response shows the downtime screen.
                if (response.isSuccessful && response.body() != null) {
                    if (PreferencesManager.getInstance().getBoolean("DOWN_TIME_GOING")) {
                        restartFromSplash()
                    }
                } else {
                    showDownTime()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.e("serverHealth onFailure ${t.message}")
                // A network failure counts as downtime, the same as an unsuccessful status.
                showDownTime()
            }
        })
    }

    private fun showDownTime() {
        // The flag is written before leaving so that each later resume re-runs healthCheck.
        // CLEAR_TASK combined with NEW_TASK removes the back stack, leaving the downtime screen as
        // the only activity in the task.
        PreferencesManager.getInstance().setBoolean(true, "DOWN_TIME_GOING")
        val intent = Intent(this, DownTimeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun restartFromSplash() {
        // Clearing the flag stops the resume-time health checks, and clearing the task makes the
        // splash screen start the app fresh.
        PreferencesManager.getInstance().setBoolean(false, "DOWN_TIME_GOING")
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    protected open fun changeTheme() {
        val preferencesManager: PreferencesManager = PreferencesManager.getInstance()
        // getIdentifier resolves each style by name and returns 0 if it is missing.
        val lightTheme = resources.getIdentifier("AppThemeLight", "style", packageName)
        val darkTheme = resources.getIdentifier("AppThemeDark", "style", packageName)
        // The stored id defaults to light, so a first toggle moves from light to dark. A stored id
        // that matches neither style is handled like light and also becomes dark.
        val currentTheme: Int = preferencesManager.getInteger("TIMES_PRIME_THEME", lightTheme)
        Logger.e("settings currentTheme id - $currentTheme")
        Logger.e("settings lightTheme id - $lightTheme")
        Logger.e("settings darkTheme id - $darkTheme")

        // Checks the currently selected theme and then sets the new one.
        if (currentTheme == lightTheme) {
            BralaTroConstants.IS_DARK_THEME = true
            PreferencesManager.getInstance().setInteger("TIMES_PRIME_THEME", darkTheme)
            setTheme(darkTheme)
        } else if (currentTheme == darkTheme) {
            BralaTroConstants.IS_DARK_THEME = false
            PreferencesManager.getInstance().setInteger("TIMES_PRIME_THEME", lightTheme)
            setTheme(lightTheme)
        } else {
            BralaTroConstants.IS_DARK_THEME = true
            PreferencesManager.getInstance().setInteger("TIMES_PRIME_THEME", darkTheme)
            setTheme(darkTheme)
        }
        // recreate rebuilds the activity, and its onCreate reads savedTheme. That normally returns
        // the newly stored id, unless the switch is hidden and a configured default differs.
        recreate()
    }

    protected open val savedTheme: Int
        /**
         * Retrieves the saved theme that was set by the user. Defaults to the light theme if no theme
         * has been set yet.
         */
        protected get() {
            val lightTheme = resources.getIdentifier("AppThemeLight", "style", packageName)
            val darkTheme = resources.getIdentifier("AppThemeDark", "style", packageName)
            var profileSlotData: ProfileSlotData = ProfileSlotData()
            val preferenceManager = PreferencesManager.getInstance()
            // Falls back to a freshly constructed ProfileSlotData when nothing is stored. The
            // stored object is read twice, once to test it and once to cast it.
            if (preferenceManager.getObject("PROFILE_SLOT_RESPONSE", ProfileSlotData::class.java) !=
                null
            ) {
                profileSlotData =
                    preferenceManager.getObject(
                        "PROFILE_SLOT_RESPONSE",
                        ProfileSlotData::class.java) as ProfileSlotData
            }
            Logger.e("profileSlot $profileSlotData")

            var savedTheme = ""
            // Masks the system uiMode down to its night bits. Without a configuration the mode
            // counts as undefined, which leaves savedTheme blank so the dark branch below cannot
            // match.
            val nightModeFlags =
                if (resources != null && resources.configuration != null) resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK else Configuration.UI_MODE_NIGHT_UNDEFINED
            when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    Logger.e("dark theme from settings")
                    savedTheme = "dark"
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    Logger.e("light theme from settings")
                    savedTheme = "light"
                }
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
            }

            var selectedTheme = 0
            // The system's dark mode wins only when the switch is visible (true, not null) and the
            // system reports night mode. Otherwise themeDefault of light or dark picks the style,
            // and any other value leaves 0, meaning no choice. A visible switch with the system in
            // light mode falls through to themeDefault.
            if (profileSlotData.isThemeSwitchVisible == true && StringUtils.isNotBlank(
                savedTheme) && savedTheme.equals("dark", ignoreCase = true)) {
                selectedTheme = darkTheme
            } else if (StringUtils.isNotBlank(profileSlotData.themeDefault)) {
                if (profileSlotData.themeDefault.equals("light", ignoreCase = true)) {
                    selectedTheme = lightTheme
                } else if (profileSlotData.themeDefault.equals("dark", ignoreCase = true)) {
                    selectedTheme = darkTheme
                }
            }

            // The stored id wins whenever one exists. selectedTheme, or light when selectedTheme
            // is 0, only serves as the fallback when nothing is stored yet.
            val currentTheme: Int =
                if (selectedTheme == 0) PreferencesManager.getInstance().getInteger(
                    "TIMES_PRIME_THEME",
                    lightTheme) else PreferencesManager.getInstance().getInteger(
                    "TIMES_PRIME_THEME",
                    selectedTheme)

            Logger.e("defaultTheme $selectedTheme")
            Logger.e("currentTheme 1 $currentTheme")
            // When the theme switch is hidden, the configured default replaces the stored theme.
            var themeToBeUsed = currentTheme
            // Example: with the switch hidden, themeDefault dark and light stored, selectedTheme
            // is dark and differs from the stored id, so dark is used; the stored preference is
            // not rewritten. A null switch value skips this override.
            if (profileSlotData.isThemeSwitchVisible == false && selectedTheme != 0 &&
                selectedTheme != themeToBeUsed) {
                // Sets the selected theme
                themeToBeUsed = if (selectedTheme == lightTheme) {
                    lightTheme
                } else {
                    darkTheme
                }
            }

            Logger.e("currentTheme 2 $themeToBeUsed")
            // The global flag follows the result; an id that matches neither style leaves the flag
            // as it was.
            if (themeToBeUsed == lightTheme) {
                BralaTroConstants.IS_DARK_THEME = false
            } else if (themeToBeUsed == darkTheme) {
                BralaTroConstants.IS_DARK_THEME = true
            }
            return themeToBeUsed
        }

    protected open fun appsflyerPaymentInitiatedEventDuringLogin() {
        val originalLoginUser = DataUtils.getInstance().originalLoginUser
        val map = HashMap<String, Any>()
        map[getString(R.string.ct_login_platform)] = getString(R.string.ct_android_platform)
        // The event is sent only when the original login user and its mobile entry both exist. It
        // is keyed by that mobile number, with the platform in the map.
        if (originalLoginUser != null && originalLoginUser["mobile"] != null) {
            CommonEvent.sendAPPSFLYEREvent(
                originalLoginUser["mobile"].asString,
                getString(R.string.appsflyer_subscription_purchase_initiated),
                map,
                this)
        }
    }

    /**
     * Sets OLP_SOURCE to inApp on every click, even one with no deep link. A blank dl URL stops
     * there; otherwise the UTM fields are refreshed with the in-app source and the Android
     * platform as defaults.
     */
    fun inAppButtonClicked(payload: HashMap<String, String>) {
        // CleverTap in app button clicked.
        BralaTroConstants.OLP_SOURCE = "inApp"
        Logger.e("base activity onInAppButtonClick inAppButtonClicked hashMap = $payload")
        val dlUrl = payload[getString(R.string.dl_url_ct_inapp)]
        Logger.e("base activity onInAppButtonClick inAppButtonClicked dlUrl = $dlUrl")
        if (StringUtils.isNotBlank(dlUrl)) {
            Logger.e("base activity in app button clicked")
            updateUtmDLParams(
                Uri.parse(dlUrl),
                getString(R.string.source_inapp),
                getString(R.string.ct_android_platform))
            // CLEAR_TOP with SINGLE_TOP finishes any screens above an existing UserFeedActivity
            // and delivers this intent to it through onNewIntent instead of creating a new
            // instance.
            val intent = Intent(this, UserFeedActivity::class.java)
            intent.putExtra("APP_INDEX_URL", dlUrl)
            intent.putExtra("IS_INAPP_DEEPLINK", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * Reads from the current theme, so it must run after setTheme. With resolveRefs true, a color
     * reference is followed to its value, and data holds the resolved color.
     */
    private fun getColorsFromAttributes() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.tp_primary_text_color, typedValue, true)
        primaryTextColor = typedValue.data
    }

    /**
     * A null link changes nothing and keeps earlier values. Source and medium fall back to the
     * given defaults when the link lacks them or they are blank. For example, a link with a source
     * of push and no medium stores push and defaultMedium.
     */
    fun updateUtmDLParams(appLinkData: Uri?, defaultSource: String?, defaultMedium: String?) {
        // DeepLink UTM parameters.
        if (appLinkData != null) {
            if (StringUtils.isNotBlank(appLinkData.getQueryParameter(getString(R.string.dl_utm_source)))) {
                BralaTroConstants.dlParams.dlUtmSource = appLinkData.getQueryParameter(getString(R.string.dl_utm_source))
            } else {
                BralaTroConstants.dlParams.dlUtmSource = defaultSource
            }
            if (StringUtils.isNotBlank(appLinkData.getQueryParameter(getString(R.string.dl_utm_medium)))) {
                BralaTroConstants.dlParams.dlUtmMedium = appLinkData.getQueryParameter(getString(R.string.dl_utm_medium))
            } else {
                BralaTroConstants.dlParams.dlUtmMedium = defaultMedium
            }
            // Campaign and content have no defaults: they are copied as they are and may be null.
            BralaTroConstants.dlParams.dlUtmCampaign = appLinkData.getQueryParameter(getString(R.string.dl_utm_campaign))
            BralaTroConstants.dlParams.dlUtmContent = appLinkData.getQueryParameter(getString(R.string.dl_utm_content))
            // The capture time is stamped on every call that has a link.
            BralaTroConstants.dlParams.dlUtmTime = System.currentTimeMillis()
            Logger.e("APPSFLYER updateUtmDLParams values source =  " + BralaTroConstants.dlParams.dlUtmSource + "  medium =  " + BralaTroConstants.dlParams.dlUtmMedium + " campaign =  " + BralaTroConstants.dlParams.dlUtmCampaign + "  content =  " + BralaTroConstants.dlParams.dlUtmContent)
        }
    }
}
