/*
 * Acts as the launch screen. It copies deep-link query parameters from the launching intent into
 * the shared `BralaTroConstants.dlParams` object, asks the view model to start its startup
 * requests, plays the splash animation and observes the view model's LiveData. A `goAheadCallback`
 * string chooses the next screen through `handleRedirectionAction`, which starts that activity and
 * usually finishes this one. A failure string or error resource instead shows a full-screen error,
 * whose retry button re-issues the request that matches the failure. The system splash is held on
 * screen by a keep condition until an error, a dialog, a payment flow or `onDestroy` releases it.
 */
package com.bralatro.timesprimeandroid.splash

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.lifecycleScope
import app.callbacks.ConfirmationClickListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivitySplashBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity
import com.bralatro.timesprimeandroid.login.LoginActivity
import com.bralatro.timesprimeandroid.login.SignUpUserActivity
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.runGIFOnce
import com.bralatro.timesprimeandroid.views.ConfirmationSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import app.data.resource.Resource

/**
 * Everything in this activity starts from `onCreate`. Later navigation is driven only by
 * view-model observers, so any new destination needs both a callback string in
 * `handleRedirectionAction` and a flow method.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(true) {

    /**
     * Set to true when the animation ends or is cancelled. While it is still false, a redirect
     * waits the full `splashDelayTimer` before it runs.
     */
    private var isSplashAnimationEnd: Boolean = false
    /**
     * Read from the `IS_DEEPLINK` extra in `onCreate`. It decides whether the system splash is
     * held on screen, whether logged-out deep links are checked, and it is also passed on to
     * onboarding.
     */
    private  var isFromDeeplink: Boolean = false
    val viewModel: SplashViewModel by viewModels()
    /**
     * Every use goes through `?.`, so while this is null none of the keep-on-screen calls do
     * anything.
     */
    var splashScreen:SplashScreen? = null
    lateinit var binding: ActivitySplashBinding

    /**
     * Registered as a property initializer so that registration happens before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            // Only result code 154 marks the payment as done in this session and copies the
            // returned login source. Any other code skips this block.
            154 -> {
                viewModel.paymentCompletedInCurrentSession = true
                it.data?.let {data->
                    if(data.hasExtra("LOGIN_SOURCE_FOR_API")){
                        // The inner `it` is still the ActivityResult, because the `let` lambda
                        // names its parameter `data`.
                        viewModel.setLoginSourceForApi(it.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
                    }
                }
            }
        }
        // This runs for every result code, cancel included, so returning from payments always
        // re-sends the login request with no completed action.
        showLoading()
        viewModel.loginRequest(LoginActionCompleted.NULL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
          // Read before `super.onCreate` because the flag must be known before the keep-on-screen
          // condition is set just below.
          isFromDeeplink = intent.getBooleanExtra("IS_DEEPLINK",false)
          super.onCreate(savedInstanceState)
        if (!isFromDeeplink) {
            // A condition that always returns true holds the system splash until one of the later
            // calls replaces it with false.
            splashScreen?.setKeepOnScreenCondition { true }
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Logger.debug("TpBaseActivity"," SplashActivity   intent ${intent} intent?.data) :  ${intent?.data}")
        // The login source is stored first so that it is already set when `dataHandling` triggers
        // the view-model requests.
        getIntentData()
        dataHandling()
        setIcon()
        Logger.debug("mvv9", "testing 111 aaa ")
    }

    /**
     * In-app button payloads are ignored on this screen.
     */
    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the condition with false so the system splash cannot stay on screen after this
        // activity is gone.
        splashScreen?.setKeepOnScreenCondition { false }
    }

    /**
     * All six `dlParams` fields are cleared first, so values from an earlier launch in the same
     * process cannot carry into this one. After that, only an intent with a data URI fills them
     * again and sets `appIndexUrl`.
     */
    private fun initAPPSFLYER() { // dlParams are declared in constants
        BralaTroConstants.dlParams.apply {
            afDLType = null
            afDlName = null
            afDLPromo = null
            afDLTag = null
            afDLWebRedirect = null
            journeyType = null
        }
        Logger.error("APPSFLYER new splash set type, promo & name to null")
        if(intent!=null){
            if(intent.data!=null){
                val uri: Uri? = intent.data
                // The check above means `uri` is non-null here, so `appIndexUrl` always receives
                // the URI string.
                viewModel.appIndexUrl = if(uri!=null) uri.toString() else null
                fetchAPPSFLYERData(uri)
            }
        }
    }

    /**
     * `setIntent` makes later reads of `intent`, such as the deep-link checks in the flow methods,
     * see the new intent. `appIndexUrl` keeps the value set in `initAPPSFLYER`; only `dlParams` is
     * refreshed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
            Logger.debug("TpBaseActivity"," SplashActivity onNewIntent  intent ${intent} intent?.data) :  ${intent?.data}")
            fetchAPPSFLYERData(intent?.data)

    }

    /**
     * The order matters. Deep-link fields and the logo are prepared before `apiHandling` starts.
     * Observers registered afterwards still receive any value already posted, because LiveData
     * delivers the latest value when an observer becomes active.
     */
    private fun dataHandling() {
        firebaseScreenView("splashScreen")
        initAPPSFLYER()
        checkCurrentAlias()
        viewModel.apiHandling()
        viewModelHandling()
    }

    /**
     * `getQueryParameter` returns null for a missing key, so every field is overwritten on each
     * call. For example, a link whose query holds only the journey-type key leaves the other five
     * fields null.
     */
    private fun fetchAPPSFLYERData(appLinkData: Uri?) {
        Logger.error( "APPSFLYER starting splash uri = $appLinkData  string = ${viewModel.appIndexUrl}")
        if (appLinkData != null) {
            BralaTroConstants.dlParams.afDLType = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_type))
            BralaTroConstants.dlParams.afDlName = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_name))
            BralaTroConstants.dlParams.afDLPromo = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_promo))
            BralaTroConstants.dlParams.afDLTag = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_tag))
            BralaTroConstants.dlParams.afDLWebRedirect = appLinkData.getQueryParameter(getString(R.string.appsflyer_page_web_redirect))
            BralaTroConstants.dlParams.journeyType = appLinkData.getQueryParameter(BralaTroConstants.JOURNEY_TYPE)
            Logger.debug(TAG, "APPSFLYER splash activity fetch dl data ")
            // Also passes the query to the UTM deep-link parameters, tagged with the push source
            // and the Android platform strings.
            updateUtmDLParams(appLinkData,getString(R.string.source_push), getString(R.string.ct_android_platform))
            Logger.debug(TAG, "  APPSFLYER new splash fetchAppsflyerData set type = ${BralaTroConstants.dlParams.afDLType} name =  ${BralaTroConstants.dlParams.afDlName} promo =  ${BralaTroConstants.dlParams.afDLPromo} tag =  ${BralaTroConstants.dlParams.afDLTag} journeyType =  ${BralaTroConstants.dlParams.journeyType} webRedirect =  ${BralaTroConstants.dlParams.afDLWebRedirect}")
        }
    }

    /**
     * A missing extra passes null to the view model.
     */
    private fun getIntentData() {
        viewModel.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))
    }

    /**
     * passes the launching component (activity alias) to the view model to set the app logo
     */
    private fun checkCurrentAlias() {
        // With no component on the intent, the method returns early and the logo data is left
        // unset.
        val componentName =
            intent?.component ?:
            return
        viewModel.setAppLogoData(componentName)
    }

    /**
     * handle redirectionActions
     */
    private fun handleRedirectionAction(goAheadCallback:String) {
      // The first twelve cases are fixed strings; the last three compare against `LoginActions`
      // `toString()` values. Any other string matches nothing, so no screen is opened and the
      // splash stays as it is.
      when (goAheadCallback) {
          "REDIRECT_TO_LOGIN"-> {
              loginFlow()
          }
          "REDIRECT_TO_VALUE_PROP"-> {
              valuePropFlow()
          }
          "REDIRECT_TO_ONBOARDING"-> {
              onBoardingFlow()
          }
          "REDIRECT_OUTSIDE"-> {
              redirectOutside()
          }
          "REDIRECT_TO_SIGNUP"-> {
              singUpFlow()
          }
          "REDIRECT_TO_COMPLETE_PROFILE"-> {
              completeProfileFlow()
          }
          "REDIRECT_TO_CONFIRM_DETAILS"-> {
              confirmationFlow()
          }
          "REDIRECT_TO_PAYMENTS"-> {
              paymentFlow()
          }
          "REDIRECT_TO_CITY"-> {
              citySelectionFlow()
          }
          "REDIRECT_TO_FEED_WITHOUT_LOGIN"-> {
              checkAndRedirectFlowForLoggedOutUser()
          }
          "REDIRECT_TO_FEED"-> {
              userFeedFlow()
          }
          "REDIRECT_TO_FREE_TRIAL_SUCCESS" -> {
              gratificationFlow()
          }
          LoginActions.GET_CITY_FROM_USER.toString() -> {
              openLocationSelectionFlow()
          }
          LoginActions.GET_USER_ADDRESS.toString() -> {
              openAddressInputFlow()
          }
          LoginActions.GET_PREFERENCE_FROM_USER.toString() ->{
              openPreferencesSelectionFlow()
          }
      }
    }

    /**
     * `CLEAR_TOP` together with `SINGLE_TOP` brings an existing `LoginActivity` forward instead of
     * stacking a new one. `overridePendingTransition(0, 0)` after `finish` removes the exit
     * animation.
     */
    private fun loginFlow() {
        Logger.error("APPSFLYER setting appIndexUrl in splash  before starting login = ${viewModel.appIndexUrl}")
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        loginIntent.putExtra("LOGIN_SOURCE_FOR_API", viewModel.loginSourceForLoginApi?.type)
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(loginIntent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * `api` chooses both the message and the retry action. The message is picked in this order:
     * the internet text for `INTERNET_LOST`, then a non-empty `userMsg`, then the generic text.
     * For example, ("LOGIN", "Bad OTP") shows "Bad OTP", while ("INTERNET_LOST", "Bad OTP") still
     * shows the internet text.
     */
    private fun showFullScreenError(api: String, userMsg:String="") {
        setTheme(R.style.AppThemeLight)
        // Releases the system splash so the error layout can be seen.
        splashScreen?.setKeepOnScreenCondition { false }
        if (api == "INTERNET_LOST") {
            binding.errorTv.setText(R.string.internet_issue)
        } else if (userMsg.isNotEmpty()) {
            binding.errorTv.setText(userMsg)
        } else {
            binding.errorTv.setText(R.string.oops_something_wrong)
        }
        binding.errorIv.runGIFOnce()
        binding.errorButton.setOnClickListener {
            showLoading()
            // Retry maps each error back to the request that failed. An `api` value outside these
            // five only shows the loader.
            when (api) {
                "LOGIN" -> {
                    viewModel.loginRequest(LoginActionCompleted.NULL)
                }
                "INITIALIZE" -> {
                    viewModel.initSSO(true)
                }
                "GET_USER_DETAILS" -> {
                    viewModel.getUserDetails()
                }
                "GIVE_TRIAL" -> {
                    viewModel.giveFreeTrial()
                }
                "INTERNET_LOST" -> {
                    viewModel.apiHandling()
                }
            }
        }
        // Made visible only after the listener is attached, so the first tap already retries.
        binding.errorRl.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // INVISIBLE rather than GONE, so the hidden views keep their layout space.
        binding.errorRl.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    /**
     * The listener is added right after `playAnimation`, and both end and cancel set the flag. A
     * repeat does not set it.
     */
    private fun setIcon() {
        binding.splashscreenImage.visibility = View.VISIBLE
        binding.splashscreenImage.playAnimation()
        binding.splashscreenImage.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    isSplashAnimationEnd = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    Logger.debug("onAnimationEnd")
                    isSplashAnimationEnd = true
                }
                override fun onAnimationRepeat(animation: Animator) {
                    Logger.debug("onAnimationRepeat")
                }
                override fun onAnimationStart(animation: Animator) {
                    Logger.error("onAnimationStart")
                }
            })
    }

    /**
     * A deep link that `DeeplinkUtil` accepts as an offer or payment link goes to
     * `DeepLinkHandlerActivity`, and only this activity is finished. Otherwise the feed opens and
     * `finishAffinity` closes every activity of this affinity below it. In both branches the old
     * link data is copied before `startActivity`.
     */
    private fun userFeedFlow(isLoggedIn:Boolean = true) {
        val isDeepLinkValidForOfferOrPayment:Boolean =   DeeplinkUtil.isDeepLinkValidForOfferOrPayment(intent)
        Logger.debug("TpBaseActivity", "  isDeepLinkValidForOfferOrPayment ..  "+isDeepLinkValidForOfferOrPayment)
        Logger.error("APPSFLYER setting data in splash  before starting userfeed = ${viewModel.appIndexUrl}")
        if (isDeepLinkValidForOfferOrPayment) {
            val i = Intent(this, DeepLinkHandlerActivity::class.java).apply {
                // The user details are null unless the view model has already posted a
                // user-details response.
                putExtra("GET_USER_DETAILS_RESPONSE",  viewModel.userDetailResponseLiveData.value?.data)
                putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
            }
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        setIntentForOldDAta(i, intent)
        startActivity(i)
        finish() }
        else {
            val i = Intent(this, UserFeedActivity::class.java).apply {
                setIntentForOldDAta(this, intent)
                putExtra("GET_USER_DETAILS_RESPONSE",  viewModel.userDetailResponseLiveData.value?.data)
                putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
            }
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
            finishAffinity()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Copies the old intent's URI only when its host contains the fixed domain string checked
     * here, and marks the new intent as `ACTION_VIEW` so the target treats it as a link. Any other
     * URI is not copied.
     */
    private fun setIntentForOldDAta(newIntent:Intent, oldIntent:Intent?){
        Logger.debug(TAG, " setIntentForOldDAta newIntent  = ${newIntent} newIntent.data  ${newIntent.data}")
            Logger.debug(TAG, " setIntentForOldDAta oldIntent  = ${oldIntent}  oldIntent?.data  ${oldIntent?.data}  ")
            val oldData =  if (oldIntent != null && (oldIntent.data != null && oldIntent.data?.host!=null && (oldIntent.data?.host?.contains("links.example") == true))) oldIntent.data
            else null
            if (oldData != null) {
                Logger.debug(TAG, "APPSFLYER setting oldData in splash = $oldData")
                newIntent.action = Intent.ACTION_VIEW
                newIntent.data = oldData
            }
    }


    /**
     * A deep-link launch that `DeeplinkUtil` rejects for logged-out users goes to login. Every
     * other case, including launches that are not from a deep link, opens the feed.
     */
    private fun checkAndRedirectFlowForLoggedOutUser() {
        if (isFromDeeplink && !DeeplinkUtil.isDeeplinkValidForLoggedOutUser(intent)) {
            loginFlow()
        } else {
            userFeedFlow(false)
        }
    }

    private  fun valuePropFlow() {
        val data = if (intent != null && (intent.data != null && intent.data?.host!=null && (intent.data?.host?.contains("links.example") == true))) intent.data
        else null
        val intent = Intent(this, ValuePropWebview::class.java)
        if (data != null) {
            Logger.error("APPSFLYER setting data in splash = $data")
            intent.action = Intent.ACTION_VIEW
            intent.data = data
        }
        ValuePropWebview.openActivity(this, intent, showBack =  false,param =  getString(R.string.login_screen), userDetailsResponse = viewModel.userDetailResponseLiveData.value?.data, deepLinkValue = viewModel.appIndexUrl)
    }

    /**
     * Opens a web page with the promo value in a browser limited to the `com.android.chrome`
     * package. If no such app can handle it, `startActivity` throws, the exception is caught, and
     * the view model's new-user handling runs instead.
     */
    private fun redirectOutside() {
        Logger.error( "value is ${BralaTroConstants.dlParams.afDLPromo}")
        try {
            val url = "https://www.app-site.example/?promo=${BralaTroConstants.dlParams.afDLPromo}&app=1"
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            i.setPackage("com.android.chrome")
            startActivity(i)
            // The promo and index URL are cleared only after a successful start.
            // `finishAndRemoveTask` then also drops this task from recents.
            BralaTroConstants.dlParams.afDLPromo = ""
            viewModel.appIndexUrl = ""
            finishAndRemoveTask()
        } catch (e: Exception) {
            Logger.error( "exception is $e")
            viewModel.newUserHandling()
        }
    }

    /**
     * Carries the login response so the sign-up screen can continue from it.
     */
    private fun singUpFlow() {
        Logger.error("Appsflyer setting data in splash  before starting signUp = ${viewModel.appIndexUrl}")
        val loginIntent = Intent(this, SignUpUserActivity::class.java)
        loginIntent.putExtra("LOGIN_RESPONSE", viewModel.loginResponseLiveData.value?.data)
        loginIntent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        loginIntent.putExtra("LOGIN_SOURCE_FOR_API", viewModel.loginSourceForLoginApi?.type)
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(loginIntent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun completeProfileFlow() {
        Logger.error("Login response ${viewModel.loginResponseLiveData.value?.data}")
        Logger.error("Appsflyer setting data in splash  before starting completeProfile = ${viewModel.appIndexUrl}")
        val loginIntent = Intent(this, CompleteUserProfileActivity::class.java)
        loginIntent.putExtra("LOGIN_RESPONSE", viewModel.loginResponseLiveData.value?.data)
        loginIntent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        loginIntent.putExtra("LOGIN_SOURCE_FOR_API", viewModel.loginSourceForLoginApi?.type)
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(loginIntent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The `isFinishing` guard stops a dialog from being shown on an activity that is closing. The
     * system splash is released first so the sheet can be seen.
     */
    private fun confirmationFlow() {
        hideLoading()
        if(!isFinishing) {
            splashScreen?.setKeepOnScreenCondition { false }
            val confirmationSheetDialog = ConfirmationSheetDialog(this,
                viewModel.loginResponseLiveData.value?.data,
                object : ConfirmationClickListener {
                    // The loader is shown for any action, but only the mobile and email
                    // confirmations re-send the login request, each with its matching completed
                    // flag.
                    override fun continueClick(action: String?) {
                        showLoading()
                        if (action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                           viewModel.loginRequest(LoginActionCompleted.MOBILE_CONFIRMED)
                        } else if (action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                            viewModel.loginRequest(LoginActionCompleted.EMAIL_CONFIRMED)
                        }
                    }

                    // Editing a mobile number returns to sign-up, and editing an email goes to
                    // complete profile. Other actions do nothing.
                    override fun editClick(action: String?) {
                        if (action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                            singUpFlow()
                        } else if (action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                            completeProfileFlow()
                        }
                    }
                })
            confirmationSheetDialog.show()
        }
    }

    private fun paymentFlow() {
        val promoCode = PromoCode(false,"","","","","","","","")
        openPayments(promoCode,getString(R.string.splash_screen_name))
    }

    /**
     * Unlike most flows, this one does not finish the splash, so it stays in the back stack under
     * the city screen.
     */
    private fun citySelectionFlow() {
        Logger.error( "Appsflyer setting data in splash  before starting citySelection = ${viewModel.appIndexUrl}")
        CityActivity.openActivity(this, launcher =  null,postLogin =  true, userDetailResponse = viewModel.userDetailResponseLiveData.value?.data,  promoMessage = viewModel.loginResponseLiveData.value?.data?.promoMessage, appIndexUrl = viewModel.appIndexUrl)
        overridePendingTransition(0, 0)
    }

    /**
     * `NEW_TASK` with `CLEAR_TASK` starts onboarding as the root of a fresh task, which removes
     * this splash.
     */
    private fun onBoardingFlow() {
        Logger.error("APPSFLYER setting data in splash  before starting onBoarding = ${viewModel.appIndexUrl}")
        val loginIntent = Intent(this, NewOnBoardingActivity::class.java)
        loginIntent.putExtra("IS_FROM_DEEPLINK", isFromDeeplink)
        loginIntent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        loginIntent.putExtra("LOGIN_SOURCE_FOR_API", viewModel.loginSourceForLoginApi?.type)
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * `isNotBlank` is false for a null mobile, so the profile is sent only when the parsed user
     * has a non-blank mobile.
     */
    private fun sendUserPushProfile() {
        Logger.error("splash activity sendCleverTapPushProfile")
        if (StringUtils.isNotBlank(viewModel.loginResponseLiveData.value?.data?.parsedUser?.mobile)) {
            Logger.error("sendCTEvent  login activity sendCTPushProfile")
            val loginObject = viewModel.loginResponseLiveData.value?.data?.parsedUser
            CommonEvent.sendCTPushProfile(this, loginObject)
        }
    }

    private fun viewModelHandling() {
        // Failure strings are matched literally. The generic message text maps to the `INITIALIZE`
        // retry, which calls `initSSO(true)`. Any unmatched string only hides the loader.
        viewModel.failureCallback.observe(this) {
            hideLoading()
            when (it) {
                "LOGIN" -> {
                    showFullScreenError("LOGIN")
                }
                "Oops! Something went wrong" -> {
                    showFullScreenError("INITIALIZE")
                }
                "GET_USER_DETAILS" -> {
                    showFullScreenError("GET_USER_DETAILS")
                }
                "GIVE_TRIAL" -> {
                    showFullScreenError("GIVE_TRIAL")
                }
                "INTERNET_LOST" -> {
                    showFullScreenError("INTERNET_LOST")
                }
            }
        }
        // A redirect that arrives before the animation finishes is delayed by the whole
        // `splashDelayTimer`, not just the time the animation has left.
        viewModel.goAheadCallback.observe(this) {
            Logger.debug("mvv", "goAheadCallback ....")
            hideLoading()
            Logger.debug("TpBaseActivity"," goAheadCallback  value  : $it")
            // while the splash animation is still running, redirect only after the splash delay
             if(!isSplashAnimationEnd){
                 // The wait runs on IO, and the navigation is sent back to Main because starting
                 // activities and touching views must happen on the main thread.
                 lifecycleScope.launch(Dispatchers.IO) {
                     delay(viewModel.splashDelayTimer)
                     Logger.debug(TAG," ....   viewModel.splashDelayTimer    ${viewModel.splashDelayTimer} ")

                     lifecycleScope.launch(Dispatchers.Main) {
                         handleRedirectionAction(it)
                     }

                 }
             }else
                handleRedirectionAction(it)
        }
        // On success the analytics event is fired first, then `checkNextAction` lets the view
        // model choose the next redirect, and then the push profile is sent. An `ApiError` shows
        // the server's user message when one is present.
        viewModel.loginResponseLiveData.observe(this) {
            Logger.error( "loginResponseLiveData ${it.data}")
            when (it) {
                is Resource.Success -> {
                    loginSignUpSuccessEvent()
                    viewModel.checkNextAction()
                    sendUserPushProfile()
                }
                is Resource.Loading -> {
                }
                is Resource.ApiError -> {
                    hideLoading()
                    showFullScreenError("LOGIN",  it.errorResponse?.userMessage ?: "")
                }
                is Resource.ErrorMessage -> {
                    hideLoading()
                    showFullScreenError("LOGIN")
                }
            }
        }
        // Only a response that carries data leaves for the invalid-variant screen.
        viewModel.invalidVariantInfoResponse.observe(this) {
            it.data?.let { data->
                invalidVariantFlow(invalidVariantInfo = data)
            }
        }
        // Non-null user-details data moves the view model into its existing-user flow.
        viewModel.userDetailResponseLiveData.observe(this) {
            if (it.data != null) {
                    viewModel.existingUserFlow()
            }
        }
    }

    /**
     * Starts the invalid-variant screen with its data and closes the splash behind it.
     */
    private fun invalidVariantFlow(invalidVariantInfo:InvalidVariantInfo) {
        val invalidVariantIntent =Intent(this, InvalidVariantActivity::class.java)
        invalidVariantIntent.putExtra("INVALID_VARIANT_DATA",invalidVariantInfo)
        startActivity(invalidVariantIntent)
        finish()
    }

    /**
     * This and the next two flows differ only in the onboarding fragment type. Each passes the
     * current intent and login source, then finishes the splash at once; results go to the
     * inherited `cityAndPreferenceSelectionLauncher`.
     */
    private fun openLocationSelectionFlow(){
        TPOnBoardingFlowActivity.openActivity(
            this, cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            viewModel.userDetailResponseLiveData.value?.data,
            viewModel.appIndexUrl,
            intentPreviousActivity = intent,
            loginSource = viewModel.loginSourceForLoginApi
        )
        finish() }

    private fun openAddressInputFlow(){
        TPOnBoardingFlowActivity.openActivity(
            this, cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
            viewModel.userDetailResponseLiveData.value?.data,
            viewModel.appIndexUrl,
            intentPreviousActivity = intent,
            loginSource = viewModel.loginSourceForLoginApi
        )
        finish() }

    private fun openPreferencesSelectionFlow(){
        TPOnBoardingFlowActivity.openActivity(
            this, cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
            viewModel.userDetailResponseLiveData.value?.data,
            viewModel.appIndexUrl,
            intentPreviousActivity = intent,
            loginSource = viewModel.loginSourceForLoginApi
        )
        finish() }

    /**
     * Hands the login response and index URL to the gratification screen with `CLEAR_TOP`, and
     * removes the splash without a transition.
     */
    private fun gratificationFlow() {
        Logger.error("Appsflyer setting data in splash  before starting completeProfile = ${viewModel.appIndexUrl}")
        val getUserDetailIntent = Intent(this, GratificationActivity::class.java)
        getUserDetailIntent.putExtra("LOGIN_RESPONSE", viewModel.loginResponseLiveData.value?.data)
        getUserDetailIntent.putExtra("APP_INDEX_URL", viewModel.appIndexUrl)
        getUserDetailIntent.putExtra("LOGIN_SOURCE", "")
        getUserDetailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(getUserDetailIntent)
        finish()
        overridePendingTransition(0, 0)
    }


    /**
     * The source origin depends on the static onboarding flag. Missing action values are recorded
     * as the literal "NULL".
     */
    private fun loginSignUpSuccessEvent() {
        val event: HashMap<String, String> = HashMap()
        event[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
        event[getString(R.string.event_category)] = getString(R.string.login)
        event[getString(R.string.event_action)] = getString(R.string.login_successful)
        event[getString(R.string.event_label)] = viewModel.loginResponseLiveData.value?.data?.actionType ?: "NULL"
        event[getString(R.string.next_page_shown)] = viewModel.loginResponseLiveData.value?.data?.action ?: "NULL"
        event[getString(R.string.login_method)] = "NULL"
        event[getString(R.string.promotion_type)] = "NULL"
        event[getString(R.string.promotion_applied)] = "NULL"
        CommonEvent.fireFirebaseEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName, event)
    }


    /**
     * User details are passed only when the latest resource is a Success; otherwise null is sent.
     * The finishing and destroyed check keeps a closing activity from launching the flow. Its
     * result comes back to `paymentLauncher`.
     */
    fun openPayments(promoCode: PromoCode, screenName: String) {
        appsflyerPaymentInitiatedEventDuringLogin()
        splashScreen?.setKeepOnScreenCondition { false }
        val getUserDetailsResponse = if (viewModel.userDetailResponseLiveData.value is Resource.Success) viewModel.userDetailResponseLiveData.value?.data else null
        if (!isFinishing && !isDestroyed){
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher,
                getUserDetailsResponse,
                promoCode,
                screenName,
                true,
                null,
                screenName,
                null
            )
        }
    }

    companion object{
        /**
         * Log tag used by the debug calls in this activity.
         */
        val TAG = "SplashActivity"
    }

}
