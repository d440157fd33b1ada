/*
 * Runs the login screen. The user can enter a mobile number (optionally picked from the
 * phone-number hint picker), use a social login option, continue with an existing session from a
 * bottom sheet, or apply a promo code by hand or through a deep link. The activity is the
 * LoginView of a LoginPresenter: UI events call presenter methods, and the presenter calls back
 * overrides such as showOTPView, validateCodeSuccess or userFeedFlow, which open the next screen,
 * mostly followed by finishAffinity. Deep-link promos pass through presenter.appIndexUrl,
 * presenter.shortOneLink and BralaTroConstants.dlParams.afDLPromo before validateCode runs. One
 * progress overlay, binding.progressL, switches between spinner, tick and full-screen error with
 * retry.
 */
package com.bralatro.timesprimeandroid.login

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.util.CollectionUtils

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.ParentBaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Environment
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.Theme
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityNewLoginBinding
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.databinding.LoginContinueOrEditBottomSheetBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.otpVerification.OTPVerifyActivity
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import com.bralatro.timesprimeandroid.views.BackInterceptEditText

import app.util2.setUnderlineText

import logging.Logger

import dto.DmpInfoDTO

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.apache.commons.lang3.StringUtils

/**
 * Acts as its own View.OnClickListener, with one onClick that routes by view id. It also
 * implements BackInterceptEditText.KeyboardBackListener, so a keyboard back press in the referral
 * field closes the referral sheet. Flow state such as login source, responses, the entered number
 * and flags lives in presenter fields, so most methods here read or write those fields rather than
 * keep their own copies.
 */
class LoginActivity : BaseActivity<LoginPresenter, LoginView>(), LoginView, View.OnClickListener,
    BackInterceptEditText.KeyboardBackListener {

    /**
     * Inflated in onCreate before any other work. Every method that touches binding depends on
     * that, because reading a lateinit property before it is assigned throws.
     */
    private lateinit var binding: ActivityNewLoginBinding

    /**
     * Alias for binding.userIdTie, assigned in setUpMobileEntry during viewHandling.
     * giveFocusToMobileEdit, sendLoginOTP, the hint-picker result and RegexTextWatcher read it, so
     * none of them can run before viewHandling has finished.
     */
    private lateinit var mobileET: EditText
    /**
     * Views of the referral bottom sheet. They stay null until showReferralBottomSheet inflates
     * the sheet, which is why every use goes through a safe call, including presenter callbacks
     * that can arrive when no sheet was ever shown.
     */
    private var dottedProgress: ImageView? = null
    private var referralEditText: BackInterceptEditText? = null
    private var referralErrorTextView: TextView? = null
    private var applyText: TextView? = null
    /**
     * Created only in showReferralBottomSheet. showDottedProgress, hideDottedProgress and
     * hideReferralBottomSheet use it without a check, so they assume the sheet has already been
     * built.
     */
    private lateinit var referralBottomSheetDialog: BottomSheetDialog
    /**
     * Created in showCrossWalkBottomSheet. The edit button and loginToGlobalAccount dismiss it.
     */
    private lateinit var globalSessionBottomSheetDialog: BottomSheetDialog
    /**
     * Set when the back key reaches the referral sheet. hideReferralBottomSheet passes it to
     * KeyboardUtils.hideKeyboard and then resets it to false, so each back press affects at most
     * one hide.
     */
    private var bottomSheetCanceled = false

    /**
     * Checks for an existing global login session
     */
    private fun checkGlobalSession() {
        // Called from viewHandling after the social options are set up. The presenter gets the
        // activity itself as its context.
        presenter.checkGlobalLoginSession(this)
    }

    /**
     * Method to check visibility of referral
     */
    private fun checkReferralVisibility() {
        // Hiding works one way only. Nothing in this class makes llReferral visible again.
        if (!presenter.showReferral()) {
            hideReferralLayout()
        }
    }


    /**
     * Registered only in onResume, and only while presenter.shortOneLink is set; onPause
     * unregisters it. For a broadcast whose action equals the short-OneLink string resource, it
     * clears shortOneLink before calling handleDeepLinking. Clearing it first stops a later
     * onResume from validating the same promo again and from registering the receiver again.
     */
    private val listener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null) {
                if (intent.action == getString(R.string.appsflyer_broadcast_short_onelink)) {
                    Logger.error("appsflyer broadcast received")
                    if (presenter.shortOneLink) {
                        presenter.shortOneLink = false
                        Logger.error("appsflyer broadcast received shortOneLink handleDeepLinking")
                        Logger.error("handleDeepLinking 3")
                        handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag passed to Logger.debug by the onboarding starters and the code-validation callbacks.
         */
        val TAG: String = "LoginActivity"
    }


    /**
     * The order of steps matters. The binding exists before any view is touched, stored tokens are
     * cleared before any login call, and dataHandling runs before viewHandling, so the presenter
     * already holds the deep-link URL, code detail and CTA details when the views, social options
     * and global-session check are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewLoginBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setStatusBarColor()
        // The overlay starts hidden. Later steps toggle progressCl between visible and invisible.
        binding.progressL.progressCl.visibility = View.GONE
        // Removes any stored access and refresh token, so each new LoginActivity starts without
        // them.
        DataUtils.getInstance().clearAccessAndRefreshToken()
        dataHandling()
        viewHandling()
    }

    /**
     * getParcelableData must run before handleReferralLink, because handleReferralLink decides
     * what to do from presenter.codeDetailResponse and presenter.appIndexUrl, which
     * getParcelableData fills from the extras. The screen-view event is sent in between.
     */
    private fun dataHandling() {
        getParcelableData()
        getSlotData()
        sendLoginViewEvent()
        handleReferralLink(intent)
    }

    /**
     * Get the parsed extra data
     */
    private fun getParcelableData() {
        // The URL is read only when the extra exists, so a missing extra leaves
        // presenter.appIndexUrl unchanged. The CTA_DETAILS step below can still overwrite it.
        if (intent.hasExtra("APP_INDEX_URL")) presenter.appIndexUrl = intent.getStringExtra(
            "APP_INDEX_URL"
        )
        presenter.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))

        // A code already validated on an earlier screen arrives ready-made. It is stored and shown
        // as applied right away. The empty code makes validateCodeSuccess skip its success event,
        // and because the flow type is not the manual one, the referral sheet, which does not
        // exist yet, is left alone.
        if (intent.hasExtra("CODE_DETAIL_RESPONSE")) {
            Logger.error("code validated on on-boarding screen")
            presenter.codeDetailResponse =
                intent.getParcelableExtra("CODE_DETAIL_RESPONSE")
            validateCodeSuccess("", "APPS_FLYER_LINK_FROM_REFERRAL_LANDING")
        }

        // Runs after APP_INDEX_URL is read. A LOGIN-type CTA with a non-empty redirection URL
        // therefore replaces the URL given in APP_INDEX_URL.
        if (intent.hasExtra("CTA_DETAILS")) {
            presenter.ctaDetails = intent.getParcelableExtra("CTA_DETAILS")
            handleCtaData(presenter.ctaDetails)
        }
    }

    private fun getSlotData() {
        // Starts the slot-data fetch before any view setup in viewHandling.
        presenter.fetchLoginSlotData()
    }

    /**
     * Sets the social login adapter from the valid social login options.
     */
    private fun getValidSocialLoginOptions() {
        // With no valid options, the adapter is never set and the title becomes INVISIBLE, so its
        // layout space is kept. Each click callback sets loginInitiated first, which makes
        // handleDeepLinking ignore any deep-link promo that arrives later, and then shows the
        // progress overlay.
        if (!CollectionUtils.isEmpty(presenter.validSocialLoginOptions)) {
            binding.socialLoginRv.adapter =
                SocialLoginAdapter(
                    presenter.validSocialLoginOptions,
                    object : SocialLoginClickListener {
                        override fun googleClicked() {
                            presenter.loginInitiated = true
                            showProgressLayout()

                            // For Google, the login starts before sendEventOnGoogleClick sets
                            // presenter.loginSource. In the Facebook callback below, the source is
                            // set before the login starts.
                            initiateGoogleLogin()
                            sendEventOnGoogleClick()

                        }

                        override fun facebookClicked() {
                            presenter.loginInitiated = true
                            showProgressLayout()

                            sendEventOnFacebookClick()
                            initiateFacebookLogin()
                        }
                    })
        } else {
            // INVISIBLE rather than GONE, so the surrounding layout does not shift.
            binding.socialLoginTitleTv.visibility = View.INVISIBLE
        }
    }

    /**
     * Initiate Facebook login
     */
    private fun initiateFacebookLogin() {
        presenter.startFacebookLogin(this)
    }

    /**
     * Initiate Google login
     */
    private fun initiateGoogleLogin() {
        Logger.error("getString(R.string.GOOGLE_APP_ID) " + getString(R.string.GOOGLE_APP_ID))
        // The Google app id comes from a string resource and is passed to the presenter together
        // with the activity.
        val googleAppId: String = getString(R.string.GOOGLE_APP_ID)
        presenter.startGoogleLogin(this, googleAppId)
    }


    /**
     * A URI without a host is ignored. The host is lowercased with Locale.ROOT so the match does
     * not depend on the device language. Each of the three listed hosts goes to
     * handleAPPSFLYERIntent, and any other host is only logged.
     */
    private fun deepLinkUriParsing(appLinkData: Uri?) {
        Logger.error("handleIntent uri = $appLinkData")
        if (appLinkData == null || appLinkData.host == null) {
            return
        }
        val host = appLinkData.host
        Logger.error("handleIntent host is $host")
        when (host?.lowercase(Locale.ROOT)) {
            "acmeplus.example" -> {
                Logger.error("handleIntent onelink acmeplus APPSFLYER")
                handleAPPSFLYERIntent(appLinkData)
            }
            "www.acmeplus.example" -> {
                Logger.error("handleIntent onelink acmeplus APPSFLYER")
                handleAPPSFLYERIntent(appLinkData)
            }
            "acmeplus.onelink.example" -> {
                Logger.error("handleIntent onelink acmeplus APPSFLYER")
                handleAPPSFLYERIntent(appLinkData)
            }
            else -> {
                Logger.error("handleIntent default case do nothing")
            }
        }
    }

    /**
     * Handle the coupon code in case of referral src clicked by the user
     */
    private fun handleReferralLink(intent: Intent) {
        // Only one source is handled per call, checked in this order: an error message extra,
        // shown as a snackbar; an already-applied code detail, where nothing more is done;
        // presenter.appIndexUrl; a deferred promo in dlParams.afDLPromo; and finally the intent's
        // data URI. For example, an intent that carries both APP_INDEX_URL and a data URI only has
        // the APP_INDEX_URL parsed.
        if (intent.hasExtra("Please enter a valid code")
            && StringUtils.isNotBlank(intent.getStringExtra("Please enter a valid code"))) {
            Logger.error("handleReferralLink referral error not null")
            showErrorSnackBar(binding.rootRl, intent.getStringExtra("Please enter a valid code"))
        } else if (presenter.codeDetailResponse != null) {
            Logger.error("handleReferralLink codeDetailResponse not null")
        } else {
            Logger.error("handleIntent appLinkValue = " + presenter.appIndexUrl)
            if (StringUtils.isNotBlank(presenter.appIndexUrl)) {
                // The stored URL goes through the same host matching as an incoming data URI.
                val appLinkData = Uri.parse(presenter.appIndexUrl)
                deepLinkUriParsing(appLinkData)
            } else if (BralaTroConstants.dlParams.afDLPromo != null && StringUtils.isNotBlank(
                    BralaTroConstants.dlParams.afDLPromo
                )
            ) {
                Logger.error("handleIntent onelink acmeplus APPSFLYER deferred case 1 deep linking")
                Logger.error("appsflyer handleReferralLink handleDeepLinking")
                Logger.error("handleDeepLinking 4")
                handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
            } else if (intent.data != null) {
                Logger.error("handleIntent onelink intent getData = " + intent.data)
                deepLinkUriParsing(intent.data)
            }
        }
    }

    private fun handleCtaData(ctaDetails: CtaDetails?) {
        // Only CTAs whose action type is the LOGIN offer type affect this screen, and only when
        // they carry a non-empty redirection URL. That URL then becomes presenter.appIndexUrl,
        // which later screens receive as APP_INDEX_URL.
        if (ctaDetails?.actionType == OfferActionType.LOGIN.type) {
            if (!TextUtils.isEmpty(ctaDetails?.data?.redirectionUrl)) {
                presenter.appIndexUrl = ctaDetails?.data?.redirectionUrl
            }
        }
    }

    private fun handleAPPSFLYERIntent(appLinkData: Uri) {
        // The promo is read from the query parameter named by the appsflyer_page_promo string
        // resource. For example, a link that sets that parameter to a code passes the code
        // straight to handleDeepLinking.
        val appsflyerLinkPromoValue: String? =
            appLinkData.getQueryParameter(getString(R.string.appsflyer_page_promo))
        Logger.error("appsflyer handleIntent appsflyer type =   promo = $appsflyerLinkPromoValue")
        // A link without the promo query parameter is treated as a short OneLink. Its promo is
        // resolved later, from BralaTroConstants.dlParams.afDLPromo, in onResume or the
        // broadcast receiver.
        if (StringUtils.isBlank(appsflyerLinkPromoValue)) {
            Logger.error("handleIntent appsflyer case of short onelink $appLinkData")
            // The promo is picked up later in onResume or by the broadcast receiver
            presenter.shortOneLink = true
        } else {
            Logger.error("appsflyer handleAppsFlyerIntent handleDeepLinking")
            Logger.error("handleDeepLinking 1")
            handleDeepLinking(appsflyerLinkPromoValue)
        }
    }

    private fun handleDeepLinking(promo: String?) {
        // Rejects null, blank and the literal text "null", and stops once loginInitiated is true.
        // loginInitiated becomes true after a social login tap, any edit of the mobile field,
        // opening the referral sheet or the cross-session sheet. Validation uses flow type
        // APPS_FLYER_LINK_REFERRAL_ON_LOGIN, so failures come back as a snackbar rather than as
        // the referral sheet's inline error.
        Logger.error("new login activity handleDeepLinking promo code = $promo  loginInitiated = ${presenter.loginInitiated}")
        if (promo != null && StringUtils.isNotBlank(promo) && promo != "null"
            && !presenter.loginInitiated
        ) {
            presenter.validateCode(promo, "APPS_FLYER_LINK_REFERRAL_ON_LOGIN")
        }
    }

    /**
     * While a short OneLink is pending, the promo may already be in afDLPromo, so it is tried at
     * once, and the receiver is registered in case the promo arrives later. shortOneLink is not
     * cleared here, so every resume repeats both steps until the receiver clears it.
     */
    override fun onResume() {
        super.onResume()
        // This function is called when the user return to the application.
        if (presenter.shortOneLink) {
            Logger.error("appsflyer onResume shortOneLink handleDeepLinking")
            Logger.error("handleDeepLinking 2")
            handleDeepLinking(BralaTroConstants.dlParams.afDLPromo)
            Logger.error("appsflyer register broadcast")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(listener, IntentFilter("APPSFLYER_ONELINK"))
        }
    }

    override fun onPause() {
        // Unregisters before super.onPause, pairing with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(listener)
        super.onPause()
    }

    /**
     * The login button starts disabled. Only RegexTextWatcher enables it, once the typed number
     * matches the presenter's mobile regex. The order of the remaining steps puts the mobile field
     * in place before the social list, the session check and the listeners.
     */
    private fun viewHandling() {
        disableCta()
        // Shows the referral prompt's own text underlined, using the setUnderlineText extension.
        binding.referral1Tv.setUnderlineText(binding.referral1Tv.text.toString())
        setImages()
        setUpMobileEntry()
        getValidSocialLoginOptions()
        checkGlobalSession()
        checkReferralVisibility()
        setAgreementText()
        setListeners()
        setEnvNameForDynamic()
    }

    private fun setImages() {
        // The tick image is loaded up front so showTick only has to make it visible.
        setImageFromURL(binding.progressL.tickIv, Images.WHITE_TICK_MARK)
    }

    private fun setListeners() {
        // The mobile field's click listener is added in setUpMobileEntry, the success overlay's
        // buttons in showReferralSuccessDialog, and the title's only in the dynamic-environment
        // case. All of them route through onClick.
        binding.referral1Tv.setOnClickListener(this)
        binding.loginB.setOnClickListener(this)
        binding.tncCb.setOnClickListener(this)
        binding.tvRemove.setOnClickListener(this)
    }

    private fun giveFocusToMobileEdit() {
        // The keyboard opens 500 ms later through a Handler on the calling thread's looper. The
        // cursor moves to the end of the text right away.
        Handler().postDelayed({
            KeyboardUtils.showKeyboard(this, mobileET)
        }, 500)
        mobileET.setSelection(mobileET.text.toString().length)
    }

    private fun fetchUserNumber() {
        // Runs on a tap of the mobile field. The hint picker opens only when the field is null,
        // empty or whitespace and presenter.hintShown is still false. requestHint sets hintShown,
        // so this tap path does not request the picker twice. The field is then made
        // non-focusable, with focus in touch mode allowed.
        Logger.error("fetchUserNumber")
        if (binding.userIdTie.text == null || (binding.userIdTie.text != null && binding.userIdTie.text.toString()
                .trim().isEmpty())
        ) {
            if (!presenter.hintShown) {
                requestHint()
                binding.userIdTie.isFocusable = false
                binding.userIdTie.isFocusableInTouchMode = true
            }
        }
    }

    private fun hideReferralLayout() {
        // GONE removes the referral block from the layout completely.
        binding.llReferral.visibility = View.GONE
    }

    private fun disableCta() {
        // The enabled state and the text colour always change together here and in enableCta, so
        // the button never looks enabled while it is disabled.
        binding.loginB.isEnabled = false
        binding.loginB.setTextColor(ContextCompat.getColor(this, R.color.tp_cta_text_color_2))
    }

    private fun enableCta() {
        binding.loginB.isEnabled = true
        binding.loginB.setTextColor(ContextCompat.getColor(this, R.color.tp_cta_text_color_1))
    }

    override fun onClick(view: View) {
        // Every registered view lands here and is told apart by id. For a login tap, sendLoginOTP
        // stores the trimmed number and starts the OTP request, then the overlay and the initiated
        // event follow. The T&C checkbox only shows a toast.
        when (view.id) {
            R.id.user_id_tie -> {
                fetchUserNumber()
            }
            R.id.login_b -> {
                sendLoginOTP()
                showProgressLayout()
                sendEventOnMobileClick()
            }
            R.id.tnc_cb -> {
                KtxUtils.showCustomToast(getString(R.string.tnc_untick_message), false, this)
            }
            R.id.cross_dialog_iv -> {
                hideReferralSuccessDialog()
            }
            R.id.promo_b -> {
                hideReferralSuccessDialog()
            }
            R.id.tv_remove -> {
                handleCouponRemovalClick()
            }
            R.id.referral_1_tv -> {
                showReferralBottomSheet()
            }
            R.id.login_title -> {
                showEnvironmentSelection()
            }
        }
    }

    private fun showProgressLayout() {
        // Shows the overlay as a spinner over a translucent background colour given as a string
        // and hides the error block. tickIv is left as it is.
        binding.progressL.let {
            it.progressCl.visibility = View.VISIBLE
            UiUtils.getInstance()
                .setBackgroundColor(it.progressCl, "#70000000")
            it.errorRl.visibility = View.INVISIBLE
            it.progressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgressLayout() {
        // INVISIBLE keeps the overlay's inner views and their visibility states for the next show
        // call.
        binding.progressL.let { it.progressCl.visibility = View.INVISIBLE }
    }

    private fun showTick() {
        // The success state: an opaque background from the backgroundColor resource, with spinner
        // and error hidden and only the bouncing tick visible. userAuthenticated calls it.
        binding.progressL.let {
            it.progressCl.visibility = View.VISIBLE
            UiUtils.getInstance()
                .setBackgroundColor(this, it.progressCl, R.color.backgroundColor)
            it.progressBar.visibility = View.INVISIBLE
            it.errorRl.visibility = View.INVISIBLE
            it.tickIv.visibility = View.VISIBLE
            extraBounceAnim(it.tickIv)
        }
    }

    /**
     * Empty, like the next two hooks. This screen drives its overlay through showProgressLayout,
     * showTick and showFullScreenError instead.
     */
    override fun showProgressView(msg: String) {

    }

    override fun hideProgressView() {
    }

    override fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int) {
    }

    private fun showFullScreenError(api: String, userMsg: String = "") {
        // Turns the overlay into a full-screen error on the opaque background. An empty userMsg
        // falls back to the generic oops string. getUserDetailsFailure and freeTrialFailure pass
        // no message, while loginFailure passes the failure text.
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(
            this,
            binding.progressL.progressCl,
            R.color.backgroundColor
        )
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.VISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        if (userMsg.isNotEmpty()) {
            binding.progressL.errorTv.text = userMsg
        } else {
            binding.progressL.errorTv.setText(R.string.oops_something_wrong)
        }
        runGIFOnce(binding.progressL.errorIv)

        // The listener is replaced on every call, so the retry always matches the most recent
        // failure. "LOGIN" re-enters the state machine with LoginActionCompleted.NULL,
        // "GIVE_TRIAL" requests the free trial again, and "GET_USER_DETAILS" fetches user details
        // again.
        binding.progressL.errorButton.setOnClickListener {
            showProgressWithoutChangeInBackground()
            when (api) {
                "LOGIN" -> presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
                "GIVE_TRIAL" -> presenter.freeTrialThroughSDK()
                "GET_USER_DETAILS" -> presenter.getUserDetailsFromServer()
            }
        }
    }

    private fun showProgressWithoutChangeInBackground() {
        // Unlike showProgressLayout, this keeps the opaque backgroundColor resource behind the
        // spinner. It is used for error retries and after the payment screen returns.
        UiUtils.getInstance()
            .setBackgroundColor(this, binding.progressL.progressCl, R.color.backgroundColor)
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }

    override fun showRetryErrorView(errorCode: Int) {
        // The overlay is always hidden. Only error code 4000 also hides the keyboard and shows the
        // login-failure snackbar.
        hideProgressLayout()
        if (errorCode == 4000) {
            KeyboardUtils.hideKeyboard(this, binding.userIdTie)
            showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
        }
    }

    private fun userFeedFlow(
        isUserLoggedOut: Boolean = false,
        isSendDeeplinkURL: Boolean = true
    ) {
        // Post-login analytics are sent before this activity finishes.
        sendCTEventsPostLogin()
        sendCtEventLinkingAttempted()
        val intent = Intent(this, UserFeedActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", presenter.userDetailsResponse)
        // With isSendDeeplinkURL false, APP_INDEX_URL is sent as null. The public override always
        // passes true.
        intent.putExtra("APP_INDEX_URL", if(isSendDeeplinkURL) presenter.appIndexUrl else null)
        intent.putExtra("SOURCE_ORIGIN", getString(R.string.login_screen))
        // A non-blank promo message from the login response takes priority and is sent as
        // REFERRAL_LINK_ERROR. The method then returns early, so the "GC" check below does not
        // run.
        if (presenter.loginResponse != null) {
            if (StringUtils.isNotBlank(presenter.loginResponse?.promoMessage)) {
                intent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
                Logger.error("promoMessage ${presenter.loginResponse?.promoMessage}")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finishAffinity()
                return
            }
        }
        // This check reads the code detail and the applied code from the DataUtils singleton, not
        // from the presenter. An applied code whose detail type is "GC" adds the gc_to_home
        // message.
        val codeDetailResponse = DataUtils.getInstance().codeDetailResponse
        if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && codeDetailResponse != null && StringUtils.isNotBlank(
                codeDetailResponse.type
            ) && codeDetailResponse.type == "GC"
        ) {
            intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
            Logger.error("gc_to_home ")
        }
        // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity removes the login task, so back
        // from the feed does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    override fun startAddressInputFlow() {
        // The three onboarding starters differ only in the fragment type they request. Each passes
        // cityAndPreferenceSelectionLauncher, the user details, the deep-link URL and the API
        // login source, then finishes the task with finishAffinity.
        Logger.debug(
            ParentBaseActivity.TAG,
            LoginActivity::class.java.name + " screen : startAddressInputFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finishAffinity()
    }

    override fun startPreferencesSelectionFlow() {
        // Same as startAddressInputFlow, but opens the preference fragment.
        Logger.debug(
            TAG,
            LoginActivity::class.java.name + " screen : startPreferencesSelectionFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finishAffinity()
    }

    override fun startLocationSelectionFlow() {
        // Same as startAddressInputFlow, but opens the location fragment.
        Logger.debug(
            TAG,
            LoginActivity::class.java.name + " screen : startLocationSelectionFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finishAffinity()
    }

    override fun citySelectionFlow() {
        // Unlike the other exits, this one sends the post-login events but does not finish this
        // activity. The login response's promo message is passed on as it is and may be null.
        sendCTEventsPostLogin()
        CityActivity.openActivity(
            this,
            null,
            presenter.userDetailsResponse,
            true,
            presenter.loginResponse?.promoMessage,
            presenter.appIndexUrl
        )
    }

    override fun completeProfileFlow() {
        // Also reached from the confirmation sheet's edit action when the email needs confirming.
        // Unlike gratificationFlow and singUpFlow, it forwards CTA_DETAILS too.
        val intent = Intent(this@LoginActivity, CompleteUserProfileActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.putExtra("CTA_DETAILS", presenter.ctaDetails)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    override fun gratificationFlow() {
        // Carries the same login extras as singUpFlow and clears the task the same way.
        val intent = Intent(this@LoginActivity, GratificationActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    override fun confirmationFlow() {
        // Asks the user to confirm an identifier found for them. For CONFIRM_MOBILE_FROM_USER, the
        // message names the user's email and the sheet shows mobileToConfirm. For
        // CONFIRM_EMAIL_FROM_USER, it names the mobile and shows emailToConfirm. The isFinishing
        // guard keeps the dialog from being attached to a window that is being torn down.
        hideProgressLayout()
        if (!isFinishing) {
            val dialog = BottomSheetDialog(this)
            val bindingSheetView =
                DetailConfirmationSheetBinding.inflate(layoutInflater, binding.rootRl, false)
            val view: View = bindingSheetView.root
            var messageForUser =
                getString(R.string.we_have_found)
            if (presenter.loginResponse != null) {
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    // The bold tags are rendered by HtmlCompat.fromHtml below. For an email x, the
                    // text becomes the we_have_found string followed by " email " and x in bold.
                    messageForUser += " email <b>" + presenter.userEmail + "</b>"
                    bindingSheetView.identifierTv.text = presenter.loginResponse?.mobileToConfirm
                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                    messageForUser += " mobile <b>" + presenter.userMobile + "</b>"
                    bindingSheetView.identifierTv.text = presenter.loginResponse?.emailToConfirm
                }
                bindingSheetView.detailsTv.text = HtmlCompat.fromHtml(messageForUser, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // A blacklisted first name is replaced by the generic name string, so it is never
                // shown to the user.
                if (presenter.isBlacklistedName(presenter.userFirstName.orEmpty())) {
                    bindingSheetView.nameTv.text = getString(R.string.name)
                } else {
                    bindingSheetView.nameTv.text = presenter.userFirstName
                }
                bindingSheetView.continueL.loginB.text = getString(R.string.confirm_and_proceed)
                // Confirm hides the sheet, shows the spinner and reports MOBILE_CONFIRMED or
                // EMAIL_CONFIRMED to the state machine, depending on the same action as above.
                bindingSheetView.continueL.loginB.setOnClickListener {
                    dialog.dismiss()
                    showProgressLayout()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                    }
                    sendProfileCompletionInitiated("Confirm")
                }
                // Edit goes to sign-up when the mobile needs confirming, or to profile completion
                // when the email does. Both then clear the task.
                bindingSheetView.editIv.setOnClickListener {
                    dialog.dismiss()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        singUpFlow()
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        completeProfileFlow()
                    }
                    sendProfileCompletionInitiated("Add")
                }
            }
            dialog.setContentView(view)
            // Neither back nor an outside tap can cancel the sheet, so the user has to choose
            // confirm or edit.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun valuePropFlow() {
        // Uses the same message priority as userFeedFlow: the login response's promo message
        // first, otherwise gc_to_home for an applied "GC" code. The extras go on an intent that
        // ValuePropWebview.openActivity receives along with user details and the deep-link URL.
        // This activity is not finished here.
        val intent = Intent(this, ValuePropWebview::class.java)
        if (presenter.loginResponse != null && StringUtils.isNotBlank(presenter.loginResponse?.promoMessage)) {
            intent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
            Logger.error("promoMessage ${presenter.loginResponse?.promoMessage}")
        } else if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && DataUtils.getInstance().codeDetailResponse != null && StringUtils.isNotBlank(
                DataUtils.getInstance().codeDetailResponse?.type
            ) && DataUtils.getInstance().codeDetailResponse?.type == "GC"
        ) {
            intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
            Logger.error("gc_to_home ")
        }

        ValuePropWebview.openActivity(this, intent, false, getString(R.string.login_screen), presenter.userDetailsResponse, presenter.appIndexUrl)
    }

    override fun otpVerificationFailure(errorCode: Int, errorDes: String) {
        // Only logged on this screen. The same applies to the resend callbacks and showEndDate.
        Logger.error("otpVerificationFailure")
    }

    override fun resendFailure(errorCode: Int, errorDes: String) {
        Logger.error("resendFailure")
    }

    override fun resendSuccess() {
        Logger.error("resendSuccess")
    }

    override fun showOTPView() {
        // Opens OTP verification with request code 137 and without finishing, so returning leaves
        // the user on this screen. onActivityResult refocuses the mobile field whatever the result
        // was.
        hideProgressLayout()
        val intent = Intent(this@LoginActivity, OTPVerifyActivity::class.java)
        // The OTP screen receives the verification type, the trimmed mobile number stored by
        // sendLoginOTP, and the same login context extras as the other exits.
        intent.putExtra("VERIFICATION_TYPE", presenter.verificationType)
        intent.putExtra("MOBILE_TO_VERIFY", presenter.enteredMobileNumber)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("CTA_DETAILS", presenter.ctaDetails)
        startActivityForResult(intent, 137)
    }

    override fun showEndDate() {
        Logger.error("showEndDate")
    }

    override fun singUpFlow() {
        // Opens sign-up with the login response, the deep-link URL and both login sources, then
        // clears the task.
        val intent = Intent(this@LoginActivity, SignUpUserActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()

    }

    override fun showCrossWalkBottomSheet(dto: DmpInfoDTO) {
        // Offers to continue with an existing session described by dto. Setting loginInitiated
        // stops later deep-link promos from being validated. The shown event carries the install
        // source, or an empty string when it is null. Three texts and both separators are hidden,
        // which leaves only the two buttons.
        presenter.loginInitiated = true
        globalSessionBottomSheetDialog = BottomSheetDialog(this)
        val params = HashMap<String, Any>()
        params[getString(R.string.ct_login_source)] = BralaTroConstants.installSource ?: ""
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_crosswalk_option_shown), params)
        val bindingSheetView =
            LoginContinueOrEditBottomSheetBinding.inflate(layoutInflater, binding.rootRl, false)
        val view: View = bindingSheetView.root
        bindingSheetView.existingMobileTv.visibility = View.GONE
        bindingSheetView.newAccountTv.visibility = View.GONE
        bindingSheetView.orTv.visibility = View.GONE
        bindingSheetView.separator1.visibility = View.INVISIBLE
        bindingSheetView.separator2.visibility = View.INVISIBLE
        // The label is chosen in this order: a usable first name, else a usable mobile, else the
        // default times_internet_user string. A value is unusable when it is null, blank or "null"
        // in any letter case, and a name also when it is blacklisted. For example, firstName
        // "null" with mobile m gives continue_as + " " + m.
        var idToPut: String = getString(R.string.times_internet_user)
        val firstName: String? = dto.firstName
        val mobileNo: String? = dto.mobile
        if (firstName.isNullOrBlank()|| StringUtils.isBlank(firstName) ||
            presenter.isBlacklistedName(firstName) || firstName.lowercase() == "null"
        ) {
            if (mobileNo.isNullOrBlank() || StringUtils.isBlank(mobileNo) || mobileNo.lowercase() == "null") {
                // keep the default label
            } else {
                idToPut = getString(R.string.continue_as) + " " + mobileNo
            }
        } else {
            idToPut = getString(R.string.continue_as) + " " + firstName
        }
        view.findViewById<Button>(R.id.login_b).text = idToPut
        // Continue plays the bounce animation and then copies the global session. The edit button
        // only dismisses the sheet, so the user stays on the form.
        view.findViewById<View>(R.id.login_b).setOnClickListener {
            bounceAnim(view.findViewById(R.id.login_b))
            loginToGlobalAccount()
        }
        view.findViewById<Button>(R.id.edit_b).text = getString(R.string.continue_as_new)
        view.findViewById<View>(R.id.edit_b).setOnClickListener {
            bounceAnim(view.findViewById(R.id.edit_b))
            globalSessionBottomSheetDialog.dismiss()
        }
        globalSessionBottomSheetDialog.setContentView(view)
        // Unlike the confirmation sheet, this one closes on an outside tap.
        globalSessionBottomSheetDialog.setCanceledOnTouchOutside(true)
        globalSessionBottomSheetDialog.show()
    }

    private fun loginToGlobalAccount() {
        // loginSource is set before the initiated event because that event reads it. The sheet is
        // dismissed and the spinner shown before copyGlobalSession starts.
        presenter.loginSource = getString(R.string.crosswalk_action)
        sendLoginSignUpInitiatedEvent()

        globalSessionBottomSheetDialog.dismiss()
        showProgressLayout()

        presenter.copyGlobalSession(this)
    }

    override fun signUpCompletedEvent() {
        // Both completion events send the same channel and platform parameters through
        // sendAPPSFLYEREvent with presenter.userMobile. Only the event name differs.
        val params = HashMap<String, Any?>()
        params[getString(R.string.channel)] = "TIMES_PRIME"
        params[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(
            presenter.userMobile,
            getString(R.string.signup_completed), params
        )
    }

    override fun loginCompletedEvent() {
        val params = HashMap<String, Any?>()
        params[getString(R.string.channel)] = "TIMES_PRIME"
        params[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(
            presenter.userMobile, Event.EVENT_LOGIN_COMPLETED.oldName, params
        )
    }

    private fun sendCTEventsPostLogin() {
        // Fires the login-completed event only when the user details, their inner response, its
        // statusDTO and a login source all exist. The plan and variant can still be null, and
        // sendCTSignInCompleted then leaves them out.
        if (presenter.userDetailsResponse != null) {
            if (presenter.userDetailsResponse?.userDetailsResponse!= null) {
                val statusDTO =
                    presenter.userDetailsResponse?.userDetailsResponse?.statusDTO
                if (statusDTO != null && presenter.loginSource != null) {

                    val loginMethod = presenter.loginSource
                    val loginSource = BralaTroConstants.installSource
                    val loginPlatform = getString(R.string.ct_android_platform)
                    val userPlan = presenter.userDetailsResponse?.userDetailsResponse?.primeProfile
                    val userVariant =
                        presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName

                    sendCTSignInCompleted(
                        loginMethod,
                        loginSource,
                        loginPlatform,
                        userPlan,
                        userVariant,
                        Event.EVENT_LOGIN_COMPLETED.oldName
                    )
                }
            }
        }
    }

    private fun sendCTSignInCompleted(
        loginMethod: String?,
        loginSource: String?,
        loginPlatform: String?,
        userPlan: Int?,
        userVariant: String?,
        eventName: String?
    ) {
        Logger.error("sendCTSignInCompleted")
        // Null arguments are skipped, so the map only holds known values. For example, with
        // userPlan 5 and userVariant null, every key except ct_user_variant is sent.
        val params = HashMap<String, Any>()
        if (loginMethod != null) {
            params[getString(R.string.ct_login_method)] = loginMethod
        }
        if (loginSource != null) {
            params[getString(R.string.ct_login_source)] = loginSource
        }
        if (loginPlatform != null) {
            params[getString(R.string.ct_login_platform)] = loginPlatform
        }
        if (userPlan != null) {
            params[getString(R.string.ct_user_plan)] = userPlan
        }
        if (userVariant != null) {
            params[getString(R.string.ct_user_variant)] = userVariant
        }
        // The date uses the default locale. The 5th day of the 3rd month is written as 05-03-
        // followed by the four-digit year.
        val presentDate: String = SimpleDateFormat("dd-MM-yyyy").format(Date())
        params[getString(R.string.ct_login_date)] = presentDate
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_LOGIN_COMPLETED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.LOGIN_SCREEN,
            sourceOrigin = "",
            userDetailsResponse = presenter.userDetailsResponse,
            eventMap = params
        )
    }

    private fun sendCtEventLinkingAttempted() {
        // Sent before the feed and the payment flow open. The same parameters are used each time.
        val params = HashMap<String, Any>()
        params[getString(R.string.ct_type)] = getString(R.string.login_screen_type)
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_LINKING_ATTEMPTED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.LOGIN_SCREEN,
            sourceOrigin = "",
            userDetailsResponse = presenter.userDetailsResponse,
            eventMap = params
        )
    }

    override fun sendDMPSubscriptionInfo() {
        // Sends the sign-up success event first, which is skipped once LOGIN_SIGNUP_EVENT_PUSHED
        // is set. When user details exist, it then sends tags: FreeTrial or Paid derived from
        // primeProfile (other values send no plan tag), an alliance tag, a location tag and the
        // login source.
        sendLoginSignUpSuccessEvent()
        if (presenter.userDetailsResponse != null && presenter.userDetailsResponse?.userDetailsResponse!= null) {
            val packStatus =
                presenter.userDetailsResponse?.userDetailsResponse?.primeProfile
            if (packStatus == 0 || packStatus == 1) { //case of FreeTrial
                Logger.error("Adding login dmp event subscription ua:FreeTrial")
                sendDmpEvent(
                    "ua",
                    "FreeTrial"
                )
            } else if (packStatus == 5) { //case of paid user
                Logger.error("Adding login dmp event subscription ua:Paid")
                sendDmpEvent(
                    "ua",
                    "Paid"
                )
            }
            val channel =
                presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel
            // Kotlin string concatenation turns a null channel into "alliance:null". A null city
            // below likewise gives "loc:null".
            val allianceValue = "alliance:" + channel
            Logger.error("Adding login dmp event alliance ua:$allianceValue")
            sendDmpEvent(
                "ua",
                allianceValue
            )
            val city = presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city
            val locationValue = "loc:" + city
            Logger.error("Adding login dmp event location ua:$locationValue")
            sendDmpEvent(
                "ua",
                locationValue
            )
            Logger.error("Adding login dmp event login source login:$${presenter.loginSource}")
            sendDmpEvent(
                "login",
                presenter.loginSource
            )
        }
    }

    override fun sendDMPInfo(dto: DmpInfoDTO) {
        // DOB and gender are passed on as they are, including null values.
        Logger.error("Adding login dmp event DOB:" + dto.dob)
        Logger.error("Adding login dmp event gender:" + dto.gender)
        sendDmpEvent("DOB", dto.dob)
        sendDmpEvent("gender", dto.gender)
    }

    override fun sendCleverTapOnUserLogin() {
        // Always fires the initiated event. The login profile, with identity set, is pushed only
        // when a parsed user exists and presenter.userMobile is not blank.
        sendLoginSignUpInitiatedEvent()
        Logger.error("login activity setClevertapLoginProfile")
        if (presenter.loginResponse!= null && presenter.loginResponse?.parsedUser != null && StringUtils.isNotBlank(
                presenter.userMobile
            )
        ) {
            Logger.error("sendCTEvent login activity sendCTUserLoginProfile")
            CommonEvent.sendCTUserLoginProfile(
                this, presenter.loginResponse?.parsedUser, setIdentity = true
            )
        }
    }

    override fun reAuthRequirevalidationSuccess() {
    }

    override fun sendCleverTapPushProfile() {
        // Pushes the profile without the identity flag, and only for a non-blank mobile.
        Logger.error("login activity sendCleverTapPushProfile")
        if (StringUtils.isNotBlank(presenter.userMobile)) {
            Logger.error("sendCTEvent  login activity sendCTPushProfile")
            CommonEvent.sendCTPushProfile(this, presenter.loginResponse?.parsedUser)
        }
    }

    override fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        // Sends the variant data to the error screen and clears the task, so back does not return
        // to login.
        val intent = Intent(this, InvalidVariantActivity::class.java)
        intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        startActivity(intent)
        finishAffinity()
    }

    override fun paymentFlow(promoCode: PromoCode) {
        // The screen name depends on how the promo was applied: "DEEPLINK" or "MANUAL", and
        // anything else, null included, maps to the plain login name.
        val screenName: String = when (BralaTroConstants.promoAppliedType) {
            "DEEPLINK" -> getString(R.string.ct_login_deeplink)
            "MANUAL" -> getString(R.string.ct_login_manual)
            else -> getString(R.string.ct_login)
        }
        sendCtEventLinkingAttempted()
        openPayments(promoCode, screenName)
    }

    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        // The payment-initiated event is sent before the finishing check. The subscription flow
        // starts only on a live activity, and its result comes back through paymentLauncher.
        appsflyerPaymentInitiatedEventDuringLogin()
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(this, paymentLauncher, presenter.userDetailsResponse, promoCode, screenName, true, null, screenName, presenter.ctaDetails)
        }
    }

    override fun globalSessionCopyFailure(errorCode: Int, errorDes: String) {
        // Records the failure with its code and message, then shows the generic login-failure
        // snackbar.
        sendLoginErrorEvent(errorCode, errorDes)
        showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
    }

    override fun checkUserExistsFailure(responseMessage: String) {
        Logger.error("checkUserExistsFailure")
    }

    override fun loginSignupCompletedEvent() {
        // Delegates to sendLoginSignUpSuccessEvent, so the LOGIN_SIGNUP_EVENT_PUSHED guard applies
        // here too.
        sendLoginSignUpSuccessEvent()
    }

    override fun loginFailure(failure: String) {
        // The overlay is hidden first, then shown again as the full-screen error whose retry
        // re-runs the login state machine.
        hideProgressLayout()
        showFullScreenError("LOGIN", failure)
        sendLoginErrorEvent(0, failure)
    }

    override fun userAuthenticated() {
        // Shows the tick state on the overlay.
        showTick()
    }

    override fun userFeedFlow() {
        // Goes to the feed with the deep-link URL included.
        userFeedFlow(false, true)
    }

    override fun logoutAndMoveToLogin() {
    }

    override fun getUserDetailsFailure() {
        // The full-screen error's retry fetches user details again.
        hideProgressLayout()
        showFullScreenError("GET_USER_DETAILS")
    }

    override fun sendPaymentCompletedEvent() {
        Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
        // Reads the revenue map from DataUtils, where the payment flow is expected to have left
        // it, and passes it on with the user details.
        appsflyerPaymentCompletedEvent(
            presenter?.userDetailsResponse,
            DataUtils.getInstance().revenueMap
        )
    }

    override fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO) {

    }

    override fun freeTrialFailure() {
        // The full-screen error's retry requests the free trial again through the SDK.
        hideProgressLayout()
        showFullScreenError("GIVE_TRIAL")
    }

    /**
     * Handles the click on the remove option next to the applied coupon
     */
    private fun handleCouponRemovalClick() {
        // Undoes what validateCodeSuccess set up: the apply link is visible and clickable again,
        // the applied text and the remove option are gone, and the promo saved in DataUtils is
        // cleared.
        binding.referral1Tv.visible()
        binding.referral2Tv.gone()
        enableReferralClick()
        setRemoveVisibility(false)
        DataUtils.getInstance().clearSavedPromoDetail()
    }

    /**
     * Shows or hides the option to remove the applied coupon
     */
    private fun setRemoveVisibility(isVisible: Boolean) {
        // Visible only while a code is applied. validateCodeSuccess shows it and
        // handleCouponRemovalClick hides it.
        if (isVisible) {
            binding.tvRemove.visible()
        } else {
            binding.tvRemove.gone()
        }
    }

    private fun requestHint() {
        // hintShown is set before the launch, so fetchUserNumber does not ask again even when
        // launching throws. The picker from the Google credentials client returns under request
        // code 2 in onActivityResult. Either exception is printed and otherwise ignored, and the
        // field stays open for typing.
        if (!isFinishing) {
            Logger.error("requestHint")
            presenter.hintShown = true
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            try {
                val intent = Credentials.getClient(this@LoginActivity).getHintPickerIntent(hintRequest)
                startIntentSenderForResult(
                    intent.intentSender,
                    2, null, 0, 0, 0
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("onActivityResult : requestCode $requestCode resultCode $resultCode")
        // Request code 2 is the phone-number hint picker. Request code 137 is the OTP screen
        // opened by showOTPView.
        when (requestCode) {
            2 -> {
                // Obtain the phone number from the result
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picked credential comes from the extra key used by the credentials
                        // library. Its id holds the phone number.
                        val credential: Credential? =
                            data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                        Logger.error("credential " + credential?.id)
                        if (!TextUtils.isEmpty(credential?.id)) {
                            // With exactly 10 characters, the number is used as it is and the OTP
                            // request starts at once, as if login had been tapped. setText also
                            // runs RegexTextWatcher, which can enable the button. An id shorter
                            // than 10 characters does nothing.
                            if (credential != null && credential.id.length == 10) {
                                mobileET.setText(credential.id)
                                mobileET.setSelection(mobileET.text.toString().length)
                                sendLoginOTP()
                                showProgressLayout()
                                sendEventOnMobileClick()
                            } else if (credential != null && credential.id.length > 10) {
                                // substring(0, 3) cannot throw here because the id is longer than
                                // 10 characters. For example, "+91" followed by ten digits leaves
                                // those ten digits. Any other prefix gets the unsupported-number
                                // snackbar.
                                if (credential.id.substring(
                                        0,
                                        3
                                    ) == "+91"
                                ) {
                                    val number: String = credential.id.substring(3)
                                    mobileET.setText(number)
                                    mobileET.setSelection(mobileET.text.toString().length)
                                    sendLoginOTP()
                                    showProgressLayout()
                                    sendEventOnMobileClick()

                                } else {
                                    KeyboardUtils.hideKeyboard(this, binding.userIdTie)
                                    showErrorSnackBar(
                                        binding.rootRl,
                                        getString(R.string.unsupported_mobile)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The picker was cancelled or failed, so focus moves to the field for manual
                    // entry.
                    giveFocusToMobileEdit()
                }
            }

            137 -> {
                // Runs on every return from the OTP screen, whatever the result code.
                giveFocusToMobileEdit()
            }
        }
    }

    private fun setEnvNameForDynamic() {
        // The presenter answers with a string, and only the exact text "true" makes the title
        // tappable.
        if (presenter.isEnvDynamic(applicationContext) == "true") {
            binding.loginTitle.setOnClickListener(this)
        }
    }

    private fun showEnvironmentSelection() {
        // The dialog title is the presenter's environment version. Item 8 toggles the SDK theme
        // between TIMES_PRIME and TOI. For any other theme its label is empty and choosing it
        // changes nothing.
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(presenter.getEnvVersion(applicationContext))
            val theme = DataUtils.getInstance().getSDKColor()
            val themeName: String = if (theme == Theme.TIMES_PRIME.toString()) {
                "Change from Acme Plus to Acme Daily"
            } else if (theme == Theme.TOI.toString()) {
                "Change from Acme Daily to Acme Plus"
            } else {
                ""
            }
            // The array order must match the indices handled below: 0 to 7 are the environments in
            // this order, and 8 is the theme toggle.
            val list: Array<CharSequence> = arrayOf(
                Environment.PRODUCTION.toString(),
                Environment.STAGING.toString(),
                Environment.QA1.toString(),
                Environment.QA2.toString(),
                Environment.DEV.toString(),
                Environment.PRE_PROD.toString(),
                Environment.DEV2.toString(),
                Environment.DEV3.toString(),
                themeName
            )
            builder.setItems(list) { _, item ->
                when (item) {
                    0 -> DataUtils.getInstance().setEnvironment(Environment.PRODUCTION)
                    1 -> DataUtils.getInstance().setEnvironment(Environment.STAGING)
                    2 -> DataUtils.getInstance().setEnvironment(Environment.QA1)
                    3 -> DataUtils.getInstance().setEnvironment(Environment.QA2)
                    4 -> DataUtils.getInstance().setEnvironment(Environment.DEV)
                    5 -> DataUtils.getInstance().setEnvironment(Environment.PRE_PROD)
                    6 -> DataUtils.getInstance().setEnvironment(Environment.DEV2)
                    7 -> DataUtils.getInstance().setEnvironment(Environment.DEV3)
                }
                when (item) {
                    8 -> {
                        if (theme == Theme.TIMES_PRIME.toString()) {
                            DataUtils.getInstance().setSDKColor(Theme.TOI)
                        } else if (theme == Theme.TOI.toString()) {
                            DataUtils.getInstance().setSDKColor(Theme.TIMES_PRIME)
                        }
                    }
                }
                // After any choice, the cached server-config slot response is removed from
                // preferences so the next slot fetch does not reuse it. The title listener is then
                // checked again.
                PreferencesManager.getInstance().removeObject("SERVER_CONFIG_SLOT_RESPONSE")
                Logger.error("New Environment " + DataUtils.getInstance().getEnvironment())
                setEnvNameForDynamic()
            }
            builder.create().show()
        }
    }

    private fun sendEventOnMobileClick() {
        // loginSource is set before the initiated event because that event reads it.
        presenter.loginSource = getString(R.string.mobile_action)
        sendLoginSignUpInitiatedEvent()
    }

    private fun sendEvent(origin: String) {
        // The origin goes under ct_source next to every entry of the sorted payment map. Because
        // putAll runs last, a payment entry with the same key would replace the origin.
        val params = HashMap<String, Any>()
        params[getString(R.string.ct_source)] = origin
        params.putAll(DataUtils.getInstance().paymentMapWithSortedName)
        CommonEvent.fireClevertapEvent(
            this, getString(R.string.ct_splash_en),
            params
        )
    }

    private fun setAgreementText() {
        // Each of the two legal strings gets a LegalLinkSpan over its whole length, with argument
        // 2 for terms and 1 for privacy, and they are joined by a spacer string.
        // LinkMovementMethod is what lets the spans receive taps.
        val termsofConditions =
            getString(R.string.login_agreement_terms)
        val privacy = getString(R.string.login_agreement_privacy)
        val strSpace = SpannableString(getString(R.string.login_agreement_space_str))
        //Setting the LEGAL TERMS Link.
        val ssTerms = SpannableString(termsofConditions)
        ssTerms.setSpan(
            LoginPresenter.LegalLinkSpan(this, 2, this, true), 0, termsofConditions.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //Setting the PRIVACY POLICY Link.
        val ssPrivacy = SpannableString(privacy)
        ssPrivacy.setSpan(
            LoginPresenter.LegalLinkSpan(this, 1, this, true), 0, privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.agreementTv.text = TextUtils.concat(ssTerms, strSpace, ssPrivacy)
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showReferralBottomSheet() {
        // Each call sends the apply-promo and page-view events and then builds a new sheet,
        // replacing the previous dialog and view references. Setting loginInitiated stops
        // deep-link promos from being validated from now on.
        val paramsApplyPromo = HashMap<String, Any>()
        paramsApplyPromo[getString(R.string.ct_source)] =
            getString(R.string.ct_login)
        paramsApplyPromo[getString(R.string.ct_cta)] = "refer now"
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_APPLY_PROMO_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.LOGIN_SCREEN,
            getString(R.string.ct_login),
            presenter.userDetailsResponse,
            paramsApplyPromo
        )
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            presenter.userDetailsResponse,
            getString(R.string.ct_login),
            pageTemplate = PageTemplate.APPLY_COUPON_LOGIN
        )
        presenter.loginInitiated = true
        referralBottomSheetDialog =
            BottomSheetDialog(this, R.style.CustomBottomSheetDialogStyle)
        val inflater: LayoutInflater = layoutInflater
        val view: View = inflater.inflate(R.layout.referral_bottom_sheet_layout, binding.rootRl, false)
        dottedProgress = view.findViewById(R.id.dotted_progress_iv)
        setGifFromURL(dottedProgress, Images.DOTTED_PROGRESS)
        // The white tint is applied to the dotted progress image, which is looked up again if the
        // field is somehow null.
        ImageViewCompat.setImageTintList(
            dottedProgress ?: view.findViewById<ImageView>(R.id.dotted_progress_iv), ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, R.color.white
                )
            )
        )
        referralEditText = view.findViewById(R.id.referral_et)
        referralEditText?.setOnKeyListener(this)
        // AllCaps uppercases typed letters, so codes reach validation in capitals.
        referralEditText?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        applyText = view.findViewById(R.id.apply_tv)
        // Apply starts hidden, faded and disabled. The text watcher below is the only place that
        // enables it.
        applyText?.visibility = View.INVISIBLE
        applyText?.alpha = 0.3f
        applyText?.isClickable = false
        applyText?.isEnabled = false
        applyText?.setOnClickListener {
            // Sends the apply event and locks the sheet, then validates the trimmed text as
            // MANUALLY_ADDED_REFERRAL. The trim predicate it <= ' ' strips spaces and control
            // characters from both ends.
            if (referralEditText?.text != null) {
                val params = HashMap<String, Any>()
                params[getString(R.string.ct_source)] =
                    getString(R.string.ct_login)
                params[getString(R.string.code)] =
                    referralEditText?.text ?: ""
                CommonEvent.fireAnalyticsEvent(
                    this,
                    Event.EVENT_PROMO_APPLY_BUTTON_CLICKED,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                    PageTemplate.LOGIN_SCREEN,
                    getString(R.string.ct_login),
                    presenter.userDetailsResponse,
                    params
                )
                showDottedProgress()
                referralEditText?.text?.let { referralText ->
                    presenter.validateCode(
                        referralText.toString().trim { it <= ' ' },
                        "MANUALLY_ADDED_REFERRAL"
                    )
                }
            }
        }
        referralErrorTextView = view.findViewById(R.id.referral_error_tv)
        referralEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Any edit hides the previous error. A non-empty field shows and enables apply, and an
            // empty field hides it again.
            override fun afterTextChanged(editable: Editable) {
                referralErrorTextView?.visibility = View.INVISIBLE
                if (editable.isNotEmpty()) {
                    applyText?.alpha = 1f
                    applyText?.isClickable = true
                    applyText?.isEnabled = true
                    applyText?.visibility = View.VISIBLE
                } else {
                    applyText?.alpha = 0.3f
                    applyText?.isClickable = false
                    applyText?.isEnabled = false
                    applyText?.visibility = View.INVISIBLE
                }
            }
        })
        referralBottomSheetDialog.setOnShowListener {
            // The keyboard opens as soon as the sheet is shown.
            KeyboardUtils.showKeyboard(this, referralEditText)
        }
        referralBottomSheetDialog.setOnKeyListener { _, keyCode, _ ->
            Logger.error("keycode key listener referral bottom sheet keyCode = $keyCode")
            // Returning false leaves the key unconsumed, so the dialog still handles back. The
            // flag only records that back was pressed.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                Logger.error("keycode back referral bottom sheet")
                bottomSheetCanceled = true
            }
            false
        }
        referralBottomSheetDialog.setContentView(view)
        // An outside tap cannot close the sheet at first. hideDottedProgress allows it after a
        // failed validation.
        referralBottomSheetDialog.setCanceledOnTouchOutside(false)
        referralBottomSheetDialog.show()
    }

    /**
     * Hide the bottom sheet
     */
    private fun hideReferralBottomSheet() {
        // Clears focus and hides the keyboard with the back flag before dismissing, then resets
        // the flag.
        referralEditText?.clearFocus()
        KeyboardUtils.hideKeyboard(this, bottomSheetCanceled)
        bottomSheetCanceled = false
        referralBottomSheetDialog.dismiss()
    }

    private fun showReferralError(referralError: String?) {
        // A blank message is ignored, so the error view keeps its previous state.
        if (StringUtils.isNotBlank(referralError)) {
            referralErrorTextView?.text = referralError
            referralErrorTextView?.visibility = View.VISIBLE
        }
    }

    private fun showAppliedReferral() {
        // Nothing happens unless the code detail has a non-blank type. For an applied code ABC,
        // the text becomes "ABC " followed by the txt_applied_successfully string. It replaces the
        // referral prompt and also opens the success overlay.
        Logger.error("showAppliedReferral codeDetailResponse ${presenter.codeDetailResponse}")
        val codeDetailResponse = presenter.codeDetailResponse
        if (StringUtils.isNotBlank(codeDetailResponse?.type)) {
            Logger.error("showAppliedReferral code response not null")
            val applied: String =
                DataUtils.getInstance().appliedCode + " " + getString(R.string.txt_applied_successfully)
            binding.referral2Tv.setUnderlineText(getHtmlText(applied).toString())
            binding.referral2Tv.visibility = View.VISIBLE
            binding.referral1Tv.visibility = View.GONE
            showReferralSuccessDialog(applied)
        }
    }

    private fun showReferralSuccessDialog(referralTextString: String) {
        // The success "dialog" is part of the activity layout, shown by making clContainer
        // visible. Its two buttons route through onClick, which hides it again.
        val referralTiText: String = referralTextString
        Logger.error("showReferralSuccessDialog")
        binding.referralSuccessDialog.referralDialogTv.text = getHtmlText(referralTiText)
        binding.referralSuccessDialog.promoTv.text = DataUtils.getInstance().appliedCode
        binding.referralSuccessDialog.clContainer.visibility = View.VISIBLE
        binding.referralSuccessDialog.crossDialogIv.setOnClickListener(this)
        binding.referralSuccessDialog.promoB.setOnClickListener(this)
    }

    /**
     * Hide the dialog displaying the coupon detail
     */
    private fun hideReferralSuccessDialog() {
        // Hiding the overlay leaves the applied code in place.
        binding.referralSuccessDialog.clContainer.visibility = View.GONE
    }

    /**
     * Show the dotted progresses for referral validation highlighting it on the Cta
     */
    private fun showDottedProgress() {
        // While validation runs, the apply text is blanked and disabled and the sheet cannot be
        // cancelled at all, so the request cannot be abandoned halfway.
        dottedProgress?.visibility = View.VISIBLE
        applyText?.text = ""
        applyText?.isClickable = false
        applyText?.isEnabled = false
        referralBottomSheetDialog.setCancelable(false)
        referralBottomSheetDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Hides the dotted progress and restores the apply CTA
     */
    private fun hideDottedProgress() {
        // Restores the apply label, focus and cancelling after a failed manual validation.
        dottedProgress?.visibility = View.INVISIBLE
        applyText?.text = getString(R.string.apply)
        applyText?.isClickable = true
        applyText?.isEnabled = true
        referralEditText?.requestFocus()
        referralBottomSheetDialog.setCancelable(true)
        referralBottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Method to show the error of a failed code validation
     */
    override fun validateCodeFailure(referralCode: String, responseMessage: String, flowType: String) {
        // Sends the unsuccessful event with the code. In the manual flow, the message appears
        // inline in the sheet and the sheet is unlocked. For deep-link and other flows, a snackbar
        // shows the message instead.
        hideProgressLayout()
        Logger.debug(
            TAG,
            "validateCodeFailure() flowType : $flowType , referralCode : " + referralCode + " ,  responseMessage : " + responseMessage + " "
        )
        val params = HashMap<String, Any>()
        params[getString(R.string.ct_source)] =
            getString(R.string.ct_login)
        params[getString(R.string.code)] = referralCode
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_REFERRAL_APPLIED_UNSUCCESSFUL,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.LOGIN_SCREEN,
            getString(R.string.ct_login),
            presenter.userDetailsResponse,
            params
        )
        if (flowType == "MANUALLY_ADDED_REFERRAL") {
            showReferralError(responseMessage)
            hideDottedProgress()

        } else {
            Logger.error("Appsflyer login referralValidationFailed referralError = $referralCode")
            showErrorSnackBar(binding.rootRl, responseMessage)
        }
    }

    override fun validateCodeSuccess(code: String, flowType: String) {
        // Clears any coupon code from the CTA details before the applied state is shown. The
        // success event is sent only for a non-blank code, with the discount defaulting to 0 and
        // the type to an empty string.
        presenter.clearCouponCodeFromCtaDetails()
        hideProgressLayout()
        Logger.debug(TAG, "validateCodeSuccess() code $code flowType $flowType")
        if (StringUtils.isNotBlank(code)) {
            val params = HashMap<String, Any>()
            params[getString(R.string.ct_source)] =
                getString(R.string.ct_login)
            params[getString(R.string.amount)] =
                presenter.codeDetailResponse?.discount ?: 0
            params[getString(R.string.code)] =
                code
            params[getString(R.string.code_type)] =
                presenter.codeDetailResponse?.type ?: ""
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_REFERRAL_APPLIED_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.LOGIN_SCREEN,
                getString(R.string.ct_login),
                presenter.userDetailsResponse,
                params
            )
        }
        // The applied code replaces the referral prompt and can no longer be tapped, and the
        // remove option appears. Only the manual flow has a sheet to close.
        showAppliedReferral()
        disableReferralClick()
        setRemoveVisibility(true)
        if (flowType == "MANUALLY_ADDED_REFERRAL") {
            hideReferralBottomSheet()
        }
    }

    private fun disableReferralClick() {
        Logger.error("disableReferralClick")
        // Together with enableReferralClick, this controls whether the referral prompt can open
        // the sheet.
        binding.referral1Tv.isClickable = false
    }

    private fun enableReferralClick() {
        Logger.error("disableReferralClick")
        binding.referral1Tv.isClickable = true
    }


    override fun onKeyboardBackClick() {
        // A keyboard back press in the referral field closes the whole sheet, not just the
        // keyboard.
        hideReferralBottomSheet()
    }

    private fun sendLoginOTP() {
        // Nothing happens for an empty or whitespace-only field. Otherwise the trimmed number is
        // stored in the presenter before the SSO OTP request, so showOTPView can pass it on.
        if (mobileET.text.toString().trim().isNotEmpty()) {
            presenter.enteredMobileNumber = mobileET.text.toString().trim { it <= ' ' }
            presenter.sendMobileLoginOTPOfSSO(this)
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first. The back event and the clearing of the saved promo
        // still run in the same call afterwards.
        super.onBackPressed()
        CommonEvent.fireClevertapEvent(this, Event.LOGIN_BACK_BTN_CLICKED.oldName, HashMap(), presenter.userDetailsResponse)
        DataUtils.getInstance().clearSavedPromoDetail()
    }

    private fun setUpMobileEntry() {
        // Must run before anything reads mobileET. The click listener opens the hint picker and
        // the watcher controls the login button.
        mobileET = binding.userIdTie
        mobileET.setOnClickListener(this)
        mobileET.addTextChangedListener(RegexTextWatcher())
    }

    override fun identifierAlreadyExists(identifier: String, type: String) {
        Logger.error("identifierAlreadyExists")
    }

    override fun sendOTPFailure(errorCode: Int, errorDes: String) {
        // Hides the overlay, shows the inline or snackbar error for the code, and records the
        // failure.
        hideProgressLayout()
        showMobileInlineErrorView(errorCode)
        sendLoginErrorEvent(errorCode, errorDes)
    }

    override fun failedFacebookLogin(errorCode: Int, errorDes: String) {
        // Error code 4002 is recorded but produces no snackbar. Every other code hides the
        // keyboard and shows the login-failure message. failedGoogleLogin behaves the same way.
        hideProgressLayout()
        sendLoginErrorEvent(errorCode, errorDes)
        if (errorCode != 4002) {
            KeyboardUtils.hideKeyboard(this, binding.userIdTie)
            showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
        }
    }

    override fun failedGoogleLogin(errorCode: Int, errorDes: String) {
        hideProgressLayout()
        sendLoginErrorEvent(errorCode, errorDes)
        if (errorCode != 4002) {
            KeyboardUtils.hideKeyboard(this, binding.userIdTie)
            showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
        }
    }

    private fun showMobileInlineErrorView(errorCode: Int) {
        // Codes 402, 414, 415, 416, 424, 425 and 432 show their own string inline. Any other code
        // hides the inline text and shows the generic login-failure snackbar instead. For example,
        // 425 and 414 both show invalid_otp.
        binding.mobileErrorTv.visibility = View.VISIBLE
        when (errorCode) {
            402 -> {
                binding.mobileErrorTv.text = getString(R.string.invalid_mobile)
            }
            432 -> binding.mobileErrorTv.text = getString(R.string.blocked_mobile)
            424 -> binding.mobileErrorTv.text = getString(R.string.invalid_otp)
            425 -> binding.mobileErrorTv.text = getString(R.string.invalid_otp)
            414 -> binding.mobileErrorTv.text = getString(R.string.invalid_otp)
            415 -> binding.mobileErrorTv.text = getString(R.string.expired_otp)
            416 -> {
                binding.mobileErrorTv.text = getString(R.string.blocked_mobile)
                binding.mobileErrorTv.visibility = View.VISIBLE
            }
            else -> {
                binding.mobileErrorTv.visibility = View.INVISIBLE
                KeyboardUtils.hideKeyboard(this, binding.userIdTie)
                showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
            }
        }
    }

    private fun sendLoginErrorEvent(errorCode: Int, errorDes: String) {
        // The identifier is the entered mobile when set, otherwise the entered email, otherwise an
        // empty string.
        val params = HashMap<String, Any?>()
        params[getString(R.string.ct_source)] = getString(R.string.ct_login)
        params[getString(R.string.ct_error_message)] = errorDes
        params[getString(R.string.ct_error_code)] = errorCode
        params[getString(R.string.ct_login_method)] = presenter.loginSource ?: ""
        params[getString(R.string.ct_login_identifier)] =
            presenter.enteredMobileNumber ?: presenter.enteredEmail ?: ""
        CommonEvent.fireClevertapEvent(
            this, getString(R.string.ct_login_error_en), params
        )
    }

    private fun sendLoginSignUpInitiatedEvent() {
        // Reads presenter.loginSource, so callers must set it first. The source origin depends on
        // whether the new onboarding flow was opened.
        val params = HashMap<String, Any>()
        params[EventKeys.SOURCE_ORIGIN] =
            if (NewOnBoardingActivity.isNewBoardingFlowOpened)
                "new_onboarding_screen"
            else
                getString(R.string.ct_splash_login_event)
        params[getString(R.string.ct_login_method)] = presenter.loginSource ?: ""
        params[getString(R.string.ct_init_action)] = "LOGIN"
        params[getString(R.string.code_type)] =
            presenter.codeDetailResponse?.type ?: ""
        params.putAll(DataUtils.getInstance().paymentMapWithSortedName)
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_LOGIN_SIGNUP_INITIATED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.LOGIN_SCREEN,
            if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event),
            presenter.userDetailsResponse,
            params
        )
    }

    private fun sendLoginSignUpSuccessEvent() {
        // Sent once: both the analytics event and the Firebase event go out, and only then is
        // LOGIN_SIGNUP_EVENT_PUSHED set. Missing values are sent as the text "NULL", not left out.
        if (!BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED) {
            val params = HashMap<String, Any>()
            params[EventKeys.SOURCE_ORIGIN] =
                if (NewOnBoardingActivity.isNewBoardingFlowOpened)
                    "new_onboarding_screen"
                else
                    getString(R.string.ct_splash_login_event)
            params[getString(R.string.ct_login_method)] = presenter.loginSource ?: "NULL"
            params[getString(R.string.ct_login_action)] =
                presenter.loginResponse?.action ?: "NULL"
            params[getString(R.string.ct_type)] = LoginPresenter.actionType ?: "NULL"
            params.putAll(DataUtils.getInstance().paymentMapWithSortedName)
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.LOGIN_SCREEN,
                if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event),
                null,
                params
            )

            val firebaseAttributes = HashMap<String, Any>()
            firebaseAttributes[EventKeys.SOURCE_ORIGIN] =
                if (NewOnBoardingActivity.isNewBoardingFlowOpened)
                    "new_onboarding_screen"
                else
                    getString(R.string.ct_splash_login_event)
            firebaseAttributes[getString(R.string.event_category)] = getString(R.string.login)
            firebaseAttributes[getString(R.string.event_action)] =
                getString(R.string.login_successful)
            firebaseAttributes[getString(R.string.event_label)] =
                presenter.loginResponse?.actionType ?: "NULL"
            firebaseAttributes[getString(R.string.login_method)] = presenter.loginSource ?: "NULL"
            firebaseAttributes[getString(R.string.next_page_shown)] =
                presenter.loginResponse?.action ?: "NULL"
            firebaseAttributes[getString(R.string.promotion_type)] =
                DataUtils.getInstance().codeDetailResponse?.type ?: "NULL"
            firebaseAttributes[getString(R.string.promotion_applied)] =
                DataUtils.getInstance().appliedCode ?: "NULL"
            CommonEvent.fireFirebaseEvent(
                this,
                Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName,
                firebaseAttributes,
                userDetailsResponse = presenter.userDetailsResponse
            )
            BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED = true
        }
    }

    private fun sendLoginViewEvent() {
        // Logs the Firebase screen view, the splash-source event and the page view, all with the
        // same source origin.
        firebaseScreenView(
            "loginScreen",
            "",
            presenter.userDetailsResponse
        )
        val installSource = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen"
        else getString(R.string.ct_splash_login_event)
        sendEvent(installSource)
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            null,
            installSource,
            pageTemplate = PageTemplate.LOGIN_SCREEN
        )
    }

    private fun sendEventOnFacebookClick() {
        // loginSource is set before the initiated event because that event reads it.
        presenter.loginSource = getString(R.string.facebook_action)
        sendLoginSignUpInitiatedEvent()
    }

    private fun sendEventOnGoogleClick() {
        // Same pattern as sendEventOnFacebookClick.
        presenter.loginSource = getString(R.string.google_action)
        sendLoginSignUpInitiatedEvent()
    }

    private fun sendProfileCompletionInitiated(actionTaken: String) {
        // actionTaken is "Confirm" or "Add", matching the two buttons of the confirmation sheet.
        val params = HashMap<String, Any>()
        params[getString(R.string.ct_login_action)] =
            presenter.loginResponse?.action ?: ""
        params[getString(R.string.ct_action_taken)] = actionTaken
        CommonEvent.fireClevertapEvent(
            this, getString(R.string.ct_profile_init_en),
            params
        )
    }

    /**
     * Every change of the mobile field comes through here, including setText from the hint picker.
     * beforeTextChanged disables the button when a 10-character number is about to change, and
     * afterTextChanged enables it again only on a regex match. For example, deleting one digit
     * from a valid number disables the button, and at 9 characters it stays disabled.
     */
    private inner class RegexTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (mobileET.text.toString().trim { it <= ' ' }.length == 10) {
                val enteredNumber = s.toString().trim { it <= ' ' }
                if (enteredNumber.length == 10) {
                    disableCta()
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Any edit marks the login as initiated, so deep-link promos are no longer validated.
            presenter.loginInitiated = true
            binding.mobileErrorTv.visibility = View.INVISIBLE
            // The regex comes from the presenter's map. A match hides the keyboard, enables the
            // button and returns.
            if (presenter.regexMap["REGEX_FOR_MOBILE"] != null) {
                val enteredNumber = mobileET.text.toString().trim { it <= ' ' }
                val mobileRegex =
                    presenter.regexMap["REGEX_FOR_MOBILE"]?.toRegex() ?: "^[6-9]\\d{9}$".toRegex()
                val isPatternMatched: Boolean = mobileRegex.matches(enteredNumber)
                if (isPatternMatched) {
                    KeyboardUtils.hideKeyboard(this@LoginActivity, mobileET)
                    enableCta()
                    return
                }
            }
            // Below 9 characters the button is disabled outright. At 9 or 10 characters without a
            // match, it keeps whatever state beforeTextChanged left.
            if (mobileET.text.toString().trim { it <= ' ' }.length < 9) {
                disableCta()
            }
        }
    }

    /**
     * Registered in the property initializer, which satisfies the rule that result launchers must
     * be registered before the activity starts. Whatever the result, the state machine runs again
     * with NULL under the spinner. Result code 154 also records payment completion and may update
     * the API login source from the returned extra.
     */
    private val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 154) {
                presenter.paymentCompletedInCurrentSession = true
                if (it.data != null && it.data?.hasExtra("LOGIN_SOURCE_FOR_API") == true) {
                    presenter.setLoginSourceForApi(it.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
                }
            }
            showProgressWithoutChangeInBackground()
            presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
        }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch outside the focused EditText clears its focus and hides the keyboard. The event
        // is still passed on to super, so the touched view receives it as well.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getPresenter(): LoginPresenter {
        // Returns a new presenter on every call.
        return LoginPresenter()
    }

    override fun getView(): LoginView {
        // The activity is its own LoginView.
        return this
    }

    override fun onNewIntent(intent: Intent) {
        // Only APP_INDEX_URL is read again. handleReferralLink receives the new intent as a
        // parameter because getIntent keeps returning the intent that started the activity.
        super.onNewIntent(intent)
        Logger.error("onNewIntent NewLoginActivity")
        if (intent.hasExtra("APP_INDEX_URL")) presenter.appIndexUrl = intent.getStringExtra(
            "APP_INDEX_URL"
        )
        handleReferralLink(intent)
    }
}
