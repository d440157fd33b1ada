/*
 * Shows a congratulation screen with subscription and expiry text, then hands control either back
 * to the launching activity or to the login state machine. onCreate copies intent extras into the
 * presenter, asks it for user details and slot data, logs page views and starts a delayed
 * celebration animation. commonHandlingPostFreeTrial moves on only once both the animation has
 * ended and the presenter reports the user details received. The presenter then answers through
 * the LoginView callbacks implemented here: they open the next screen, show a confirmation sheet
 * or a retry error, or fire analytics events built from the presenter's login response and user
 * details.
 */
package com.bralatro.timesprimeandroid.success

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.ParentBaseActivity
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityGratificationBinding
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity
import com.bralatro.timesprimeandroid.login.LoginPresenter
import com.bralatro.timesprimeandroid.login.LoginView
import com.bralatro.timesprimeandroid.login.SignUpUserActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import org.apache.commons.lang3.StringUtils
import dto.DmpInfoDTO

class GratificationActivity : BaseActivity<GratificationPresenter, LoginView>(), LoginView, View.OnClickListener {
    private lateinit var binding: ActivityGratificationBinding
    /**
     * Set only by the animation-end callback. Together with presenter.userDetailsReceived it gates
     * commonHandlingPostFreeTrial, so the screen stays up until both the animation and the details
     * fetch have finished, in either order.
     */
    var animationEnded = false
    /**
     * Waits one second before playing the congrats animation, and one more second after it ends
     * before setting animationEnded and trying to move on. The screen therefore lasts at least the
     * animation length plus two seconds. Handler() with no argument binds to the calling thread's
     * looper, which is the main thread when called from onCreate.
     */
    private fun animationControlForFreeTrial() {
        Handler().postDelayed(Runnable {

            binding!!.congratsLav.playAnimation()
            // Only onAnimationEnd advances the flow. Start, cancel and repeat only log, so a
            // cancelled animation leaves animationEnded false and this path never calls
            // commonHandlingPostFreeTrial.
            binding!!.congratsLav.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Logger.error("onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger.error("onAnimationEnd")
                    Handler().postDelayed(Runnable {
                        animationEnded = true
                        commonHandlingPostFreeTrial()
                    }, 1000)

                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger.error("onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    Logger.error("onAnimationRepeat")
                }
            })
        }, 1000)
    }

    /**
     * This runs from two places: the animation-end runnable and showEndDate. Whichever of them
     * runs when both flags are already true carries the flow forward. If the animation ends first,
     * nothing happens until showEndDate runs after the details arrive, and the reverse order works
     * the same way.
     */
    fun commonHandlingPostFreeTrial() {
        if (animationEnded && presenter.userDetailsReceived) {
            // In the future case this activity was started through the companion openActivity with
            // a result launcher. It hands the user details back as its result and closes instead
            // of driving the login flow.
            if (presenter.isFutureCase) {
                val returnIntent = Intent()
                returnIntent.putExtra(
                        "GET_USER_DETAILS_RESPONSE",
                        presenter.userDetailsResponse

                )
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                // Outside the future case, the state machine decides the next screen and replies
                // through one of the flow callbacks below.
                presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden call-to-action still keeps its space in the
     * layout.
     */
    private fun ctaHandling() {
        binding!!.ctaParentL.clContainer.visibility = View.INVISIBLE
    }

    /**
     * This function handles data and related functionality
     */
    private fun dataHandling() {
        // Must run first: it sets isFutureCase and the login fields that the fetches, the events
        // and later subscriptionTextHandling all read. sendEvents runs last, so its page-view
        // events carry whatever user details the presenter holds by then, which in the future case
        // is the object read from the intent.
        getParcelableData()
        getUserDetailsFromServer()
        getSlotData()
        sendEvents()
    }

    /**
     * An absent FUTURE_CASE extra leaves presenter.isFutureCase untouched. The future case reads
     * only the user-details parcel; every other case reads the login response, app index URL and
     * login source, each only when present.
     */
    private fun getParcelableData() {
        if (intent.hasExtra("FUTURE_CASE")) {
            presenter.isFutureCase = intent.getBooleanExtra("FUTURE_CASE", false)
        }
        if (presenter.isFutureCase) {
            if (intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
                presenter.userDetailsResponse =
                        intent.getParcelableExtra<GetUserDetailsResponse>(
                                "GET_USER_DETAILS_RESPONSE"
                        )
            }
        } else {
            if (intent.hasExtra("LOGIN_RESPONSE")) {
                presenter.loginResponse = intent.getParcelableExtra<LoginResponse>("LOGIN_RESPONSE")
            }
            if (intent.hasExtra("APP_INDEX_URL")) {
                presenter.appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
            }
            if (intent.hasExtra("LOGIN_SOURCE")) {
                presenter.loginSource = intent.getStringExtra("LOGIN_SOURCE")
            }
            // Called even when the extra is absent, in which case getStringExtra hands the
            // presenter null.
            presenter.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))
        }
    }

    private fun getSlotData() {
        presenter.fetchLoginSlotData()
    }

    private fun getUserDetailsFromServer() {
        presenter.getUserDetails()
    }

    /**
     * This function hides progress
     */
    private fun hideProgressLayout() {
        binding!!.progressL.progressCl.visibility = View.INVISIBLE


    }

    /**
     * Fires the sign-in-completed event only when the user details carry a statusDTO and a login
     * source is known. If either is missing, no event is sent.
     */
    private fun sendCTEventsPostLogin() {
        if (presenter.userDetailsResponse?.userDetailsResponse != null) {
            if ((presenter.userDetailsResponse?.userDetailsResponse?.statusDTO != null) && (presenter.loginSource != null)) {
                sendCTSignInCompleted(
                        presenter.loginSource,
                        BralaTroConstants.installSource,
                        getString(R.string.ct_android_platform),
                        presenter.userDetailsResponse?.userDetailsResponse?.primeProfile,
                        (presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName),
                        Event.EVENT_LOGIN_COMPLETED.oldName
                )
            }
        }
    }

    /**
     * Each nullable argument is added to the attribute map only when non-null, so absent values
     * are left out rather than sent as null. The login date is always added.
     */
    private fun sendCTSignInCompleted(loginMethod: String?, loginSource: String?, loginPlatform: String?, userPlan: Int?, userVariant: String?, eventName: String) {
        val eventAttr = HashMap<String, Any>()
        // loginMethod
        loginMethod?.let { eventAttr.put(getString(R.string.ct_login_method), loginMethod) }

        // loginSource
        loginSource?.let { eventAttr.put(getString(R.string.ct_login_source), loginSource) }

        // loginPlatform
        loginPlatform?.let { eventAttr.put(getString(R.string.ct_login_platform), loginPlatform) }

        // userPlan
        userPlan?.let { eventAttr.put(getString(R.string.ct_user_plan), userPlan) }

        // userVariant
        userVariant?.let { eventAttr.put(getString(R.string.ct_user_variant), userVariant) }

        // loginDate
        val currentDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
        // The date follows the device's default locale and time zone, as a zero-padded
        // day-month-year string with a four-digit year.
        eventAttr.put(getString(R.string.ct_login_date), currentDate)

        // The source origin is "new_onboarding_screen" when the new onboarding flow was opened,
        // otherwise the splash-login string. The same choice is repeated in the other events in
        // this class.
        CommonEvent.fireAnalyticsEvent(
                this, Event.EVENT_LOGIN_COMPLETED, AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.GRATIFICATION_PAGE, if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event), presenter.userDetailsResponse, eventAttr
        )
    }

    private fun sendEvents() {
        // The page view is sent with an empty attribute map and null for the trailing optional
        // arguments.
        firebaseScreenView("freeTrialSuccessScreen", "", presenter.userDetailsResponse)
        AnalyticsManager.trackAnalyticsEvent(
                Event.CDP_PAGE_VIEWED,
                AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
                presenter.userDetailsResponse,
                if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event),
                hashMapOf(),
                PageTemplate.GRATIFICATION_PAGE,
                null,
                null,
                null,
                null
        )
    }

    /**
     * Guarded by the global flag, so repeated calls from loginSignupCompletedEvent and
     * sendDMPSubscriptionInfo send both events only while the flag is still false. Missing login
     * source, action, type, promotion type or applied code are recorded as the literal string
     * "NULL".
     */
    private fun sendLoginSignUpSuccessEvent() {
        if (!BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED) {
            val clevertapObjectsMap = HashMap<String, Any>()
            clevertapObjectsMap[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            clevertapObjectsMap[getString(R.string.ct_login_method)] = presenter.loginSource ?: "NULL"
            clevertapObjectsMap[getString(R.string.ct_login_action)] = presenter.loginResponse?.action
                ?: "NULL"
            clevertapObjectsMap[getString(R.string.ct_type)] = LoginPresenter.actionType ?: "NULL"
            // Merged after the fixed keys, so a payment-map entry with the same key replaces the
            // value set above.
            clevertapObjectsMap.putAll(DataUtils.getInstance().paymentMapWithSortedName)
            CommonEvent.fireAnalyticsEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.GRATIFICATION_PAGE, if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event), null, clevertapObjectsMap)

            val firebaseAttributes = HashMap<String, Any>()
            firebaseAttributes[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            firebaseAttributes[getString(R.string.event_category)] = getString(R.string.login)
            firebaseAttributes[getString(R.string.event_action)] = getString(R.string.login_successful)
            firebaseAttributes[getString(R.string.event_label)] = presenter.loginResponse?.actionType
                ?: "NULL"
            firebaseAttributes[getString(R.string.login_method)] = presenter.loginSource ?: "NULL"
            firebaseAttributes[getString(R.string.next_page_shown)] = presenter.loginResponse?.action
                ?: "NULL"
            firebaseAttributes[getString(R.string.promotion_type)] = DataUtils.getInstance().codeDetailResponse?.type
                ?: "NULL"
            firebaseAttributes[getString(R.string.promotion_applied)] = DataUtils.getInstance().appliedCode
                ?: "NULL"
            CommonEvent.fireFirebaseEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName, firebaseAttributes, presenter.userDetailsResponse)
            // Set only after both the analytics event and the Firebase event have been fired.
            BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED = true
        }
    }

    /**
     * This function shows error on screen center and error image
     */
    private fun showFullScreenError(api: String, userMsg: String= "") {
        binding!!.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(this, binding!!.progressL.progressCl, R.color.backgroundColor)
        binding!!.progressL.progressBar.visibility = View.INVISIBLE
        binding!!.progressL.tickIv.visibility = View.INVISIBLE

        binding!!.progressL.errorRl.visibility = View.VISIBLE
        binding!!.progressL.progressCl.visibility = View.VISIBLE
        // The default empty message falls back to the generic something-went-wrong text. For
        // example, loginFailure("Invalid") shows "Invalid", while freeTrialFailure shows the
        // generic text.
        if (userMsg.length > 0) {
            binding!!.progressL.errorTv.text = userMsg
        } else {
            binding!!.progressL.errorTv.setText(R.string.oops_something_wrong)
        }
        runGIFOnce(binding!!.progressL.errorIv!!)
        // The retry button keeps the solid error background, shows the spinner and repeats the
        // call named by api. A key other than the three handled ones only shows the spinner.
        binding!!.progressL.errorButton.setOnClickListener(View.OnClickListener {
            showProgressWithoutChangeInBackground()
            when (api) {
                "GIVE_TRIAL" -> {
                    presenter.freeTrialThroughSDK()
                }
                "LOGIN" -> {
                    presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
                }
                "GET_USER_DETAILS" -> {
                    presenter.getUserDetailsFromServer()
                }
            }
        })
    }

    /**
     * This function shows progress
     */
    private fun showProgressLayout() {
        binding!!.progressL.progressCl.visibility = View.VISIBLE
        // The alpha byte of this ARGB colour makes the overlay a translucent dark layer, so the
        // screen stays partly visible behind the spinner.
        UiUtils.getInstance().setBackgroundColor(binding!!.progressL.progressCl, "#60000000")
        binding!!.progressL.errorRl.visibility = View.INVISIBLE
        binding!!.progressL.progressBar.visibility = View.VISIBLE
    }
    /**
     * Used on retry and after a payment result. It reuses whatever background the overlay already
     * has instead of resetting it to the translucent one.
     */
    private fun showProgressWithoutChangeInBackground() {
        binding!!.progressL.progressCl.visibility = View.VISIBLE
        binding!!.progressL.errorRl.visibility = View.INVISIBLE
        binding!!.progressL.progressBar.visibility = View.VISIBLE
    }


    /**
     * This function handles subscription text related functionality
     */
    private fun subscriptionTextHandling() {
        binding!!.congratsTv.visibility = View.VISIBLE
        binding!!.subscriptionTv.visibility = View.VISIBLE
        // In the future case a blank futureText leaves the layout's own text in place. Otherwise a
        // blank freeTrialText falls back to the unlocked-offers string.
        if (presenter.isFutureCase) {
            if (StringUtils.isNotBlank(presenter.futureText)) {
                binding!!.subscriptionTv.text = presenter.futureText
            }
        } else {
            if (StringUtils.isNotBlank(presenter.freeTrialText)) {
                binding!!.subscriptionTv.text = presenter.freeTrialText
            } else {
                binding!!.subscriptionTv.text = getString(R.string.unlocked_offers)
            }
        }
        binding!!.agreementTv.visibility = View.INVISIBLE
        binding!!.ohTv.visibility = View.GONE
        binding!!.pendingTv.visibility = View.GONE
    }

    /**
     * This function handles views and related functionality
     */
    private fun viewHandling() {
        // Runs after dataHandling, so isFutureCase is already set when the subscription text is
        // chosen.
        animationControlForFreeTrial()
        ctaHandling()
        subscriptionTextHandling()
    }

    override fun checkUserExistsFailure(responseMessage: String) {
        Logger.error("checkUserExistsFailure")
    }

    override fun citySelectionFlow() {
        // Unlike most flows here, this one does not finish the activity after opening the city
        // screen.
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
        // Forwards the same four login extras this screen received, so the next screen can
        // continue the flow. CLEAR_TOP plus finish() removes this screen from the back stack.
        val newIntent = Intent(this@GratificationActivity, CompleteUserProfileActivity::class.java)
        newIntent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        newIntent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        newIntent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        newIntent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        finish()
    }

    /**
     * Shows a non-cancelable bottom sheet that asks the user to confirm the matched account,
     * skipping it when the activity is already finishing. Confirm resumes the state machine with
     * MOBILE_CONFIRMED or EMAIL_CONFIRMED. Edit leaves for sign-up or profile completion.
     */
    override fun confirmationFlow() {
        hideProgressLayout()
        if (!isFinishing) {
            val mBottomSheetDialog = BottomSheetDialog(
                    this)
            val layoutInflater = layoutInflater
            // From here on the local binding shadows the activity's field, so binding.* refers to
            // the sheet's views. The initializer still resolves binding.rootRl on the activity's
            // binding, because the local is not yet in scope there.
            val binding = DetailConfirmationSheetBinding.inflate(layoutInflater, binding.rootRl, false)
            val sheetView = binding.root
            var detailsTv = getString(R.string.we_have_found)
            if (presenter.loginResponse != null) {
                var bold = ""
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    bold = " email " + "<b>" + presenter.userEmail + "</b>"
                    binding.identifierTv.text = presenter.loginResponse?.mobileToConfirm
                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                    bold = " mobile " + "<b>" + presenter.userMobile + "</b>"
                    binding.identifierTv.text = presenter.loginResponse?.emailToConfirm
                }
                detailsTv = detailsTv + bold
                binding.detailsTv.text = HtmlCompat.fromHtml(detailsTv, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // A null first name is checked as an empty string. A blacklisted name is replaced
                // by the generic name label.
                if (presenter.isBlacklistedName(presenter.userFirstName ?: "")) {
                    binding.nameTv.text =
                            getString(R.string.name)
                } else {
                    binding.nameTv.text = presenter.userFirstName
                }
                binding.continueL.loginB.text = getString(R.string.confirm_and_proceed)
                // The action is read again at click time, and any action other than the two
                // confirm actions makes the button only dismiss the sheet and show progress.
                binding.continueL.loginB.setOnClickListener { view ->
                    mBottomSheetDialog.dismiss()
                    showProgressLayout()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                    }
                }
                // Editing the mobile goes to sign-up; editing the email goes to profile
                // completion. Both paths finish this activity.
                binding.editIv.setOnClickListener { v ->
                    mBottomSheetDialog.dismiss()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        singUpFlow()
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        completeProfileFlow()
                    }
                }
            }
            mBottomSheetDialog.setContentView(sheetView)
            // The sheet cannot be dismissed by back or an outside touch, so the user has to choose
            // confirm or edit.
            mBottomSheetDialog.setCancelable(false)
            mBottomSheetDialog.setCanceledOnTouchOutside(false)
            mBottomSheetDialog.show()
        }
    }

    override fun failedFacebookLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedFacebookLogin")
    }

    override fun failedGoogleLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedGoogleLogin")
    }

    override fun freeTrialFailure() {
        hideProgressLayout()
        // The key names the call the retry button in showFullScreenError will repeat.
        showFullScreenError("GIVE_TRIAL")
    }

    override fun getUserDetailsFailure() {
        hideProgressLayout()
        showFullScreenError( "GET_USER_DETAILS")
    }

    override fun getView(): LoginView {
        return this
    }

    override fun globalSessionCopyFailure(errorCode: Int, errorDes: String) {
        Logger.error("globalSessionCopyFailure")
    }

    override fun gratificationFlow() {
        // Starts a new instance of this same activity with the login extras. No FUTURE_CASE extra
        // is set, so the new instance keeps the presenter's own default for isFutureCase.
        val newIntent = Intent(this@GratificationActivity, GratificationActivity::class.java)

        newIntent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        newIntent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        newIntent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        newIntent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        finish()
    }

    /**
     * Progress here is handled by the local overlay helpers, so this hook and showProgressView do
     * nothing.
     */
    override fun hideProgressView() {}

    override fun identifierAlreadyExists(identifier: String, type: String) {
        Logger.error("identifierAlreadyExists")
    }

    override fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        val intent = Intent(this, InvalidVariantActivity::class.java)
        intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        startActivity(intent)
        // finishAffinity also closes the activities below this one in the task, leaving only the
        // invalid-variant screen.
        finishAffinity()
    }

    override fun loginCompletedEvent() {
        // The event is keyed by the user's mobile number and carries fixed channel and platform
        // attributes.
        val eventAttr = java.util.HashMap<String, Any>()
        eventAttr[getString(R.string.channel)] = "TIMES_PRIME"
        eventAttr[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(presenter.userMobile, Event.EVENT_LOGIN_COMPLETED.oldName, eventAttr)
    }

    override fun loginFailure(failure: String) {
        hideProgressLayout()
        showFullScreenError("LOGIN", failure)
    }

    override fun loginSignupCompletedEvent() {
        sendLoginSignUpSuccessEvent()
    }

    override fun logoutAndMoveToLogin() {}

    override fun onClick(v: View) {
        when (v.id) {
            // Only login_b is handled. It bounces the button, shows the translucent overlay and
            // restarts the state machine with no completed action.
            R.id.login_b -> {
                bounceAnim(binding!!.ctaParentL.loginB)
                showProgressLayout()
                presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the binding must exist before any view helper runs, the overlay starts
        // hidden, and data handling precedes view handling (see dataHandling).
        super.onCreate(savedInstanceState)
        binding = ActivityGratificationBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)
        hideProgressLayout()
        dataHandling()
        viewHandling()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                // 154: payment completed in the launched flow
                if (result.resultCode == 154) {
                    presenter.paymentCompletedInCurrentSession = true
                    if (result.data?.hasExtra("LOGIN_SOURCE_FOR_API") == true) {
                        presenter.setLoginSourceForApi(result.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
                    }
                }
                // Every result, including a cancelled one, shows the spinner and resumes the state
                // machine. Only the marked result code also records the payment and updates the
                // API login source.
                showProgressWithoutChangeInBackground()
                presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
            }

    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        // The payment-initiated event is sent before the lifecycle check, so it goes out even when
        // the activity is finishing and no payment screen opens.
        appsflyerPaymentInitiatedEventDuringLogin()
        if (isFinishing || isDestroyed) {
            return
        }
        RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher, presenter.userDetailsResponse, promoCode, screenName, true, null, screenName, null
        )
    }

    override fun otpVerificationFailure(errorCode: Int, errorDes: String) {
        Logger.error("otpVerificationFailure")
    }

    override fun paymentFlow(promoCode: PromoCode) {
        // The promotion label comes from a global setting. "MANUAL" and "DEEPLINK" get their own
        // strings, and anything else, including null, gets the plain login string.
        val promotionApplied = when (BralaTroConstants.promoAppliedType) {
            "MANUAL" -> {
                getString(R.string.ct_login_manual)
            }

            "DEEPLINK" -> {
                getString(R.string.ct_login_deeplink)
            }

            else -> {
                getString(R.string.ct_login)
            }
        }
        openPayments(promoCode, promotionApplied)
    }

    override fun reAuthRequirevalidationSuccess() {}
    override fun resendFailure(errorCode: Int, errorDes: String) {
        Logger.error("resendFailure")
    }

    override fun resendSuccess() {
        Logger.error("resendSuccess")
    }

    override fun sendCleverTapOnUserLogin() {
        Logger.error("login activity setClevertapLoginProfile")
        // Requires a login response with a parsed user and a non-blank mobile number. Otherwise
        // only the first log line is written.
        if (presenter.loginResponse != null && presenter.loginResponse?.parsedUser != null) {
            if (StringUtils.isNotBlank(presenter.userMobile)) {
                // send event
                Logger.error( "sendCTEvent login activity sendCTUserLoginProfile")
                CommonEvent.sendCTUserLoginProfile(this, presenter.loginResponse?.parsedUser, true)
            }
        }
    }

    override fun sendCleverTapPushProfile() {
        Logger.error("login activity sendCleverTapPushProfile")

        // Checks only the mobile number, so the parsed user passed on may be null when there is no
        // login response.
        if (StringUtils.isNotBlank(presenter.userMobile)) {
            // send event
            Logger.error( "sendCTEvent  login activity sendCTPushProfile")
            CommonEvent.sendCTPushProfile(this, presenter.loginResponse?.parsedUser)
        }
    }

    override fun sendDMPInfo(dto: DmpInfoDTO) {
        Logger.error("sendDMPInfo")
    }

    override fun sendDMPSubscriptionInfo() {
        // Also triggers the once-only sign-up event. The subscription tags are sent only when the
        // user details have an inner response.
        sendLoginSignUpSuccessEvent()
        if (presenter.userDetailsResponse?.userDetailsResponse != null) {
            val primeProfile = presenter.userDetailsResponse?.userDetailsResponse?.primeProfile
            // Profile values 0 and 1 map to "FreeTrial" and 5 maps to "Paid". Any other value
            // sends no subscription tag.
            if (primeProfile == 0 || primeProfile == 1) {
                Logger.error("Adding login dmp event subscription ua:" + "FreeTrial")
                sendDmpEvent("ua", "FreeTrial")
            } else if (primeProfile == 5) {
                Logger.error("Adding login dmp event subscription ua:" + "Paid")
                sendDmpEvent("ua", "Paid")
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.statusDTO != null) {
                // A null channel is concatenated as text, giving "alliance:null". The location tag
                // works the same way with the city.
                val alliance = "alliance:" + presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel
                Logger.error("Adding login dmp event alliance ua:" + alliance)
                sendDmpEvent("ua", alliance)
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.parsedUser != null) {
                val location = "loc:" + presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city
                Logger.error("Adding login dmp event location ua:" + location)
                sendDmpEvent("ua", location)
            }
            Logger.error("Adding login dmp event login source login:$" + presenter.loginSource)
            // Sent whenever the inner response exists, even when loginSource is null.
            sendDmpEvent("login", presenter.loginSource)
        }
    }

    override fun sendOTPFailure(errorCode: Int, errorDes: String) {
        Logger.error("sendOTPFailure")
    }

    override fun sendPaymentCompletedEvent() {
        Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
        // Reads the revenue map from the shared DataUtils singleton, which the payment flow is
        // expected to have filled.
        appsflyerPaymentCompletedEvent(presenter.userDetailsResponse, DataUtils.getInstance().revenueMap)
    }

    override fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO) {}

    override fun showCrossWalkBottomSheet(dto: DmpInfoDTO) {
        Logger.error("showCrossWalkBottomSheet")
    }

    /**
     * Builds the expiry line from endDate in the future case and from lastEndDate otherwise. A
     * value of 0 means no date and leaves the text empty. A non-zero value is formatted by
     * DataUtils.getDate after "Valid till ".
     */
    override fun showEndDate() {
        var data = ""
        if (presenter.isFutureCase) {
            val statusDTO = presenter.userDetailsResponse?.userDetailsResponse?.statusDTO
            data = if (statusDTO?.endDate == 0L) {
                ""
            } else {
                "Valid till ${statusDTO?.let { DataUtils.getInstance().getDate(it.endDate) }}"
            }

        } else {
            val statusDTO = presenter.userDetailsResponse?.userDetailsResponse?.statusDTO
            data = if (statusDTO?.lastEndDate == 0L) {
                ""
            } else {
                "Valid till ${statusDTO?.let { DataUtils.getInstance().getDate(it.lastEndDate) }}"
            }
        }
        binding!!.expiryTv.text = data
        // This is the second caller of commonHandlingPostFreeTrial. If the animation has already
        // ended, the flow moves on from here.
        commonHandlingPostFreeTrial()
        val eventAttr = HashMap<String, Any>()
        eventAttr[getString(R.string.channel)] = "TIMES_PRIME"
        eventAttr[getString(R.string.ct_platform)] = "ANDROID"
        // Start and end dates are sent as raw Long values turned into strings, and the profile as
        // its number. Any missing value becomes an empty string.
        eventAttr[getString(R.string.free_trial_activated_date)] =
                presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.startDate?.toString()
                        ?: ""
        eventAttr[getString(R.string.free_trial_expired_date)] =
                presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.lastEndDate?.toString()
                        ?: ""
        eventAttr[getString(R.string.subscription_state)] =
                presenter.userDetailsResponse?.userDetailsResponse?.primeProfile?.toString()
                        ?: ""
        sendAPPSFLYEREvent(
                presenter.userMobile, getString(R.string.free_trial_activated), eventAttr
        )
    }

    override fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int) {}

    override fun showOTPView() {
        Logger.error("showOTPView")
    }

    override fun showProgressView(msg: String) {}

    override fun showRetryErrorView(errorCode: Int) {
        // Only hides the overlay; no error view is shown for this callback.
        hideProgressLayout()
        Logger.error("showRetryErrorView")
    }

    override fun signUpCompletedEvent() {
        val eventAttr = java.util.HashMap<String, Any>()
        eventAttr[getString(R.string.channel)] = "TIMES_PRIME"
        eventAttr[getString(R.string.ct_platform)] = "ANDROID"
        // Same fixed channel and platform attributes as loginCompletedEvent, under the
        // sign-up-completed event name.
        sendAPPSFLYEREvent(presenter.userMobile, getString(R.string.signup_completed), eventAttr)
    }

    override fun singUpFlow() {
        // Forwards the four login extras like completeProfileFlow, but opens the sign-up screen.
        val newIntent = Intent(this@GratificationActivity, SignUpUserActivity::class.java)
        newIntent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        newIntent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        newIntent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        newIntent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        finish()
    }

    override fun startAddressInputFlow() {
        Logger.debug(ParentBaseActivity.TAG, GratificationActivity::class.java.name + " screen : startAddressInputFlow()")
        // Opens the onboarding host on the address page through the inherited launcher and then
        // closes this screen at once. The location and preference flows below differ only in the
        // fragment type.
        TPOnBoardingFlowActivity.openActivity(
                this,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
                presenter.userDetailsResponse,
                presenter.appIndexUrl,
                Bundle(),
                null,
                presenter.loginSourceForLoginApi,
                false
        )
        finish()
    }

    override fun startLocationSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, GratificationActivity::class.java.name + " screen : startLocationSelectionFlow()")
        TPOnBoardingFlowActivity.openActivity(
                this,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
                presenter.userDetailsResponse,
                presenter.appIndexUrl,
                Bundle(),
                null,
                presenter.loginSourceForLoginApi,
                false
        )
        finish()
    }

    override fun startPreferencesSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, GratificationActivity::class.java.name + " screen : startPreferencesSelectionFlow()")
        TPOnBoardingFlowActivity.openActivity(
                this,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
                presenter.userDetailsResponse,
                presenter.appIndexUrl,
                Bundle(),
                null,
                presenter.loginSourceForLoginApi,
                false
        )
        finish()
    }

    override fun userAuthenticated() {
        Logger.error("userAuthenticated")
    }

    override fun userFeedFlow() {
        // Sends the sign-in-completed event, then opens the feed with the user details, the app
        // index URL and a fixed source origin.
        sendCTEventsPostLogin()
        val newIntent = Intent(this@GratificationActivity, UserFeedActivity::class.java)
        newIntent.putExtra("GET_USER_DETAILS_RESPONSE", presenter.userDetailsResponse)
        newIntent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        newIntent.putExtra(
                "SOURCE_ORIGIN",
                getString(R.string.future_activation_screen)
        )
        // The login response's promo message takes precedence. Only when it is blank and an
        // applied code of type "GC" exists is the gc_to_home message sent instead. Otherwise no
        // message extra is added.
        if ((presenter.loginResponse != null) && (StringUtils.isNotBlank(presenter.loginResponse?.promoMessage))) {
            newIntent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
            Logger.error("promoMessage " + presenter.loginResponse?.promoMessage)
        } else if (StringUtils.isNotBlank(DataUtils.getInstance().getAppliedCode())
                && DataUtils.getInstance().codeDetailResponse != null
                && StringUtils.isNotBlank(DataUtils.getInstance().getCodeDetailResponse()?.type)
                && DataUtils.getInstance().getCodeDetailResponse()?.type == "GC") {
            newIntent.putExtra(
                    "REFERRAL_LINK_ERROR",
                    getString(R.string.gc_to_home)
            )
            Logger.error("gc_to_home ")
        }
        newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(newIntent)
        // finishAffinity clears the rest of the task, so the feed becomes the only remaining
        // screen of it.
        finishAffinity()
    }

    override fun validateCodeFailure(referralCode: String, responseMessage: String, flowType: String) {
        Logger.error("validateCodeFailure")
    }

    override fun validateCodeSuccess(code: String, flowType: String) {
        Logger.error("validateCodeSuccess")
    }

    override fun valuePropFlow() {
        // Picks the message with the same precedence as userFeedFlow, but this activity stays
        // open, and the prepared intent is handed to ValuePropWebview.openActivity.
        val intent = Intent(this, ValuePropWebview::class.java)
        if (presenter.loginResponse != null && StringUtils.isNotBlank(presenter.loginResponse?.promoMessage)) {
            intent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
            Logger.error("promoMessage " + presenter.loginResponse?.promoMessage)
        } else if (StringUtils.isNotBlank(DataUtils.getInstance().getAppliedCode())
                && DataUtils.getInstance().codeDetailResponse != null
                && StringUtils.isNotBlank(DataUtils.getInstance().getCodeDetailResponse()?.type)
                && DataUtils.getInstance().getCodeDetailResponse()?.type == "GC") {
            intent.putExtra(
                    "REFERRAL_LINK_ERROR",
                    getString(R.string.gc_to_home)
            )
            Logger.error("gc_to_home ")
        }
        ValuePropWebview.openActivity(
                this,
                intent,
                false,
                getString(R.string.login_screen),
                presenter.userDetailsResponse,
                presenter.appIndexUrl
        )
    }

    override fun getPresenter(): GratificationPresenter {
        // Creates a new presenter instance on every call.
        return GratificationPresenter()
    }

    companion object {
        /**
         * Launches through the caller's launcher so the caller receives the RESULT_OK intent set
         * in commonHandlingPostFreeTrial. Passing isFutureCase true makes this screen return the
         * user details instead of continuing the login flow.
         */
        fun openActivity(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, isFutureCase: Boolean, userDetailsResponse: GetUserDetailsResponse?) {
            val gratificationIntent = Intent(activity, GratificationActivity::class.java)
            gratificationIntent.putExtra("FUTURE_CASE", isFutureCase)

            gratificationIntent.putExtra(
                    "GET_USER_DETAILS_RESPONSE", userDetailsResponse
            )
            launcher.launch(gratificationIntent)

        }
    }
}
