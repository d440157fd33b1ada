/*
 * Runs the profile-completion step of login, where the user enters a name and an email next to
 * their mobile number, shown with a tick. Input is checked here first and then handed to
 * LoginPresenter, which holds all login state and calls back through the LoginView methods below.
 * Each callback shows progress or an error, fires analytics, or starts the next screen. onCreate
 * must copy the intent extras into the presenter before the views are bound, because the header
 * and input fields read presenter data. Two result launchers feed the outcomes of the re-auth OTP
 * screen and the payment flow back into the presenter.
 */
package com.bralatro.timesprimeandroid.login

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.OTPVerificationType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityCompleteProfileBinding
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.databinding.LoginContinueOrEditBottomSheetBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.onboarding.viewmodels.ExitAppFlowSharedViewModel
import com.bralatro.timesprimeandroid.otpVerification.OTPVerifyActivity
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import dto.DmpInfoDTO
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Acts as the LoginView driven by LoginPresenter and as the click listener for the continue
 * button, which is the only view it handles in onClick.
 */
class CompleteUserProfileActivity :
    Hilt_CompleteUserProfileActivity<LoginPresenter, LoginView>(),
    LoginView, View.OnClickListener {

    /**
     * Set in onCreate before any other view work; every view reference in the class goes through
     * this binding.
     */
    private lateinit var binding: ActivityCompleteProfileBinding
    /**
     * Bound in setListeners to the mobile_tie input, which this screen uses for the email address;
     * every email read and every email error goes through this field.
     */
    private lateinit var emailET: EditText
    private lateinit var nameET: EditText
    /**
     * Activity-scoped view model; setUpObservers watches its appExitConfirmationLv to act on the
     * answer given in the exit confirmation sheet.
     */
    private val exitFlowViewModel: ExitAppFlowSharedViewModel by viewModels()
    /**
     * Holds the exit confirmation sheet so the observer can dismiss it; it stays null until back
     * is first pressed and is replaced on each later press.
     */
    var fragmentContainerBottomSheet: FragmentContainerBottomSheet? = null

    /**
     * Receives the result of the re-auth OTP screen started by doReauthViaOtpVerify. Only
     * RESULT_OK sets isReAuthForUpdateSSoDone, which unblocks submission in
     * validateNameAndEmailEntered; any other result leaves the flag as it was, so the next submit
     * shows the re-auth dialog again.
     */
    private val reAuthRequiredStartForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            Logger.d(TAG, " reAuthRequiredStartForResult ...   result.resultCode     ...  ${result.resultCode} ")
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.isReAuthForUpdateSSoDone = true
                Logger.d(TAG, " isReAuthForUpdateSSoProfileDone      ...  ${presenter.isReAuthForUpdateSSoDone}  isReAuthForUpdateSSoProfileRequired :   ${presenter.isReAuthForUpdateSSoProfileRequired} ")
            }
        }

    /**
     * Receives the payment flow result started in openPayments. Result code 154 marks payment as
     * completed for this session and may replace the API login source from the returned extra.
     * Every result, cancelled ones included, then shows progress and restarts the state machine
     * with a NULL action, so the presenter always picks the next screen.
     */
    private var paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 154) {
            presenter.paymentCompletedInCurrentSession = true
            if (result.data?.hasExtra("LOGIN_SOURCE_FOR_API") == true) {
                presenter.setLoginSourceForApi(result.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
            }
        }
        showProgressWithoutChangeInBackground()
        presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
    }

    /**
     * Must run in onCreate so the observer is registered, bound to this activity's lifecycle,
     * before the exit sheet can report an answer.
     */
    private fun setUpObservers() {
        exitFlowViewModel.appExitConfirmationLv.observe(this) { isAppExitConfirmed ->
            fragmentContainerBottomSheet?.dismiss()
            // A confirmed exit closes this activity and all activities below it in the task with
            // the same affinity; a declined exit only logs an event and leaves the screen as it
            // is.
            if (isAppExitConfirmed) {
                CommonEvent.fireClevertapEvent(this, getString(R.string.ct_exit_yes_clicked), HashMap(), presenter.userDetailsResponse)
                finishAffinity() // Exit the app
            } else {
                CommonEvent.fireClevertapEvent(this, getString(R.string.ct_exit_no_clicked), HashMap(), presenter.userDetailsResponse)
            }
        }
    }

    /**
     * Order matters: the observer is set first, then the intent data reaches the presenter, then
     * the views are filled from that presenter state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The progress overlay starts fully gone; the helper methods later switch it only between
        // VISIBLE and INVISIBLE.
        binding.progressL.progressCl.visibility = View.GONE
        setUpObservers()
        dataHandling()
        viewHandling()
    }

    /**
     * getParcelableData runs first, so the login response, sources and CTA details are in the
     * presenter before the slot fetch, the page-view events and the re-auth check read presenter
     * state.
     */
    private fun dataHandling() {
        getParcelableData()
        getSlotData()
        sendEvents()
        checkReAuthStateFromSSO()
    }

    /**
     * Builds a map with channel and platform and sends it to AppsFlyer under the signup_completed
     * event name, keyed by the presenter's user mobile.
     */
    override fun signUpCompletedEvent() {
        val map = HashMap<String, Any>()
        map[getString(R.string.channel)] = "TIMES_PRIME"
        map[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(presenter.userMobile, getString(R.string.signup_completed), map)
    }

    /**
     * Sends the login completed event to AppsFlyer.
     */
    override fun loginCompletedEvent() {
        // Same channel and platform pair as the sign-up event, but sent under the old name of
        // Event.EVENT_LOGIN_COMPLETED.
        val moMap: HashMap<String, Any> = HashMap()
        moMap[getString(R.string.channel)] = "TIMES_PRIME"
        moMap[getString(R.string.ct_platform)] =
            "ANDROID"
        sendAPPSFLYEREvent(
            presenter.userMobile,
            Event.EVENT_LOGIN_COMPLETED.oldName, moMap
        )
    }

    /**
     * Initiate login signUp completed event.
     */
    override fun loginSignupCompletedEvent() {
        // The method it calls fires only once per process; see the guard in
        // sendLoginSignUpSuccessEvent.
        sendLoginSignUpSuccessEvent()
    }

    /**
     * msg is ignored; the overlay is shown with the translucent background and a spinner.
     */
    override fun showProgressView(msg: String) {
        showProgressLayout()
    }

    override fun hideProgressView() {
        hideProgressLayout()
    }

    override fun sendPaymentCompletedEvent() {
        // Reads the shared revenue map from the DataUtils singleton at call time and sends it
        // along with the presenter's user details.
        Logger.e("Revenue map post payment " + DataUtils.getInstance().revenueMap)
        appsflyerPaymentCompletedEvent(
            presenter.userDetailsResponse,
            DataUtils.getInstance().revenueMap
        )
    }

    /**
     * Send gender and DOB as dmp events.
     */
    override fun sendDMPInfo(dto: DmpInfoDTO) {
        Logger.e("Adding login dmp event DOB:" + dto.dob)
        Logger.e("Adding login dmp event gender:" + dto.gender)
        // Sends two separate DMP events, one per attribute, with the raw values from the DTO.
        sendDmpEvent("DOB", dto.dob)
        sendDmpEvent("gender", dto.gender)
    }

    /**
     * Method to send dmp event for login,location,alliance and user plan.
     */
    override fun sendDMPSubscriptionInfo() {
        // Fires the once-only login or sign-up success event first. The DMP events after it are
        // sent only when nested user details exist: a plan tag, an alliance tag, a location tag,
        // and always the login source. For example, primeProfile 5 with a status channel C and a
        // city K sends ua=Paid, ua=alliance:C, ua=loc:K and login=<loginSource>.
        sendLoginSignUpSuccessEvent()
        if (presenter.userDetailsResponse != null && presenter.userDetailsResponse?.userDetailsResponse != null) {
            // Plan mapping: primeProfile 0 or 1 is tagged FreeTrial, 5 is tagged Paid, and any
            // other value, null included, sends no plan tag.
            if (presenter.userDetailsResponse?.userDetailsResponse?.primeProfile == 0
                || presenter.userDetailsResponse?.userDetailsResponse?.primeProfile == 1
            ) {
                Logger.e("Adding login dmp event subscription ua:FreeTrial")
                sendDmpEvent("ua", "FreeTrial")
            } else if (presenter.userDetailsResponse?.userDetailsResponse?.primeProfile == 5) {
                Logger.e("Adding login dmp event subscription ua:Paid")
                sendDmpEvent("ua", "Paid")
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.statusDTO != null) {
                Logger.e(
                    "Adding login dmp event alliance ua:alliance:" + presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel
                )
                sendDmpEvent(
                    "ua",
                    ("alliance:" + presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel)
                )
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.parsedUser != null) {
                Logger.e(
                    "Adding login dmp event location ua:loc:" + presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city
                )
                sendDmpEvent(
                    "ua",
                    ("loc:" + presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city)
                )
            }
            Logger.e("Adding login dmp event login source login:$" + presenter.loginSource)
            // Sent whenever the nested details exist, even if the plan, alliance and location
            // branches above all skipped.
            sendDmpEvent("login", presenter.loginSource)
        }
    }

    /**
     * Fires the login-completed analytics event before leaving for city selection, passing the
     * user details, the login response promo message and the app index URL.
     */
    override fun citySelectionFlow() {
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

    /**
     * Shows the full-screen error keyed GIVE_TRIAL, so its retry button calls freeTrialThroughSDK.
     */
    override fun freeTrialFailure() {
        hideProgressLayout()
        showFullScreenError("GIVE_TRIAL")
    }

    /**
     * Opens the OTP screen with the presenter's current verification type, identifiers, tokens and
     * login response. Because request code 137 is used, onActivityResult puts focus back on the
     * email field when that screen returns, whatever its result.
     */
    override fun showOTPView() {
        hideProgressLayout()
        val intent = Intent(this, OTPVerifyActivity::class.java)
        intent.putExtra(
            "VERIFICATION_TYPE",
            presenter.verificationType
        )
        intent.putExtra("EMAIL_TO_VERIFY", presenter.enteredEmail)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("MOBILE_TOKEN", presenter.mobileToken)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("ENTERED_NAME", presenter.enteredName)
        // Identity comparison is enough here because enum constants are singletons; the UUID extra
        // is added only for email sign-up OTP.
        if (presenter.verificationType === OTPVerificationType.EMAIL_SIGN_UP_OTP) {
            intent.putExtra("UUID", presenter.uuid)
        }
        intent.putExtra(
            "LOGIN_SOURCE_FOR_API",
            presenter.loginSourceForLoginApi?.type
        );
        startActivityForResult(intent, 137)
    }

    /**
     * Shows the server's failure text on the full-screen error, whose LOGIN retry re-runs the
     * state machine with a NULL action, and logs the error with code 0.
     */
    override fun loginFailure(failure: String) {
        hideProgressLayout()
        showFullScreenError("LOGIN", failure)
        sendLoginErrorEvent(0, failure)
    }

    /**
     * Starts a new instance of this same screen from the presenter's current login response and
     * sources. CLEAR_TOP removes activities above any existing instance in the task, and finish
     * closes the current one.
     */
    override fun completeProfileFlow() {
        val intent = Intent(this, CompleteUserProfileActivity::class.java)
        intent.putExtra(
            "LOGIN_RESPONSE",
            presenter.loginResponse
        )
        intent.putExtra(
            "APP_INDEX_URL",
            presenter.appIndexUrl
        )
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra(
            "LOGIN_SOURCE_FOR_API",
            presenter.loginSourceForLoginApi?.type
        );
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Same hand-off pattern as completeProfileFlow but to SignUpUserActivity; confirmationFlow
     * uses it when the user edits a mobile that was up for confirmation.
     */
    override fun singUpFlow() {
        val intent = Intent(this, SignUpUserActivity::class.java)
        intent.putExtra(
            "LOGIN_RESPONSE",
            presenter.loginResponse
        )
        intent.putExtra(
            "APP_INDEX_URL",
            presenter.appIndexUrl
        )
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra(
            "LOGIN_SOURCE_FOR_API",
            presenter.loginSourceForLoginApi?.type
        );
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Only request code 137, from showOTPView, is handled here; re-auth and payment results come
     * through their launchers instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("onActivityResult : requestCode $requestCode resultCode $resultCode")
        if (requestCode == 137) {
            giveFocusToEmailEdit()
        }
    }

    /**
     * Offers two paths when the entered email already belongs to an account: log in with it
     * through an email OTP, or go back and edit it. Touching outside does not dismiss the sheet,
     * but setCancelable is not called, so back can still close it.
     */
    override fun identifierAlreadyExists(identifier: String, type: String) {
        hideProgressLayout()
        // Leaves no sheet when the activity is already finishing, since a dialog cannot be shown
        // reliably over a finishing activity.
        if (isFinishing) return
        val issueBottomSheetDialog = BottomSheetDialog(this)
        val dialogBinding =
            LoginContinueOrEditBottomSheetBinding.inflate(
                layoutInflater,
                binding.rootRl,
                false
            )
        val view = dialogBinding.root
        // The email is wrapped in bold HTML and rendered through getHtmlText, so the identifier
        // stands out in the sentence.
        val text = "You already have an account on your email <b>$identifier</b>"
        dialogBinding.existingMobileTv.text = getHtmlText(text)
        dialogBinding.ctaParentLayout.loginB.text = getString(R.string.already_exists)
        dialogBinding.ctaParentLayout.loginB.setOnClickListener {
            BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT = false
            bounceAnim(dialogBinding.ctaParentLayout.loginB)
            // The existing identifier becomes the entered email before the SSO email login OTP is
            // requested, so the OTP goes to that address.
            presenter.enteredEmail = identifier
            presenter.sendEmailLoginOTPOfSSO(this)
            issueBottomSheetDialog.dismiss()
            showProgressLayout()
            sendProfileCompletionInitiated("Confirm")
            sendReLoginEvent()
        }
        dialogBinding.layoutOutlineCta.editB.text = getString(R.string.edit_email)
        dialogBinding.layoutOutlineCta.editB.setOnClickListener {
            bounceAnim(dialogBinding.layoutOutlineCta.editB)
            issueBottomSheetDialog.dismiss()
            giveFocusToEmailEdit()
            sendExistingIdentifierEvent("Edit")
        }
        issueBottomSheetDialog.setContentView(view)
        issueBottomSheetDialog.setCanceledOnTouchOutside(false)
        issueBottomSheetDialog.show()
    }

    /**
     * Opens the OTP screen for re-auth through reAuthRequiredStartForResult, so a successful
     * verification sets isReAuthForUpdateSSoDone.
     */
    fun doReauthViaOtpVerify(
        otpVerificationType: OTPVerificationType?,
        mobileNumber: String?,
        uuid: String?
    ) {
        val intent = Intent(this, OTPVerifyActivity::class.java)
        intent.putExtra("VERIFICATION_TYPE", otpVerificationType);
        intent.putExtra("MOBILE_TO_VERIFY", mobileNumber);
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("UUID", uuid)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        reAuthRequiredStartForResult.launch(intent)
    }

    /**
     * Hands the login response and sources to GratificationActivity, clearing activities above it,
     * and closes this screen.
     */
    override fun gratificationFlow() {
        val intent = Intent(this, GratificationActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra(
            "LOGIN_SOURCE_FOR_API",
            presenter.loginSourceForLoginApi?.type
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Resend success needs no UI change on this screen, so it is only logged.
     */
    override fun resendSuccess() {
        Logger.e("resendSuccess")
    }

    /**
     * Replaces the overlay content with the animated tick on an opaque background.
     */
    override fun userAuthenticated() {
        showTick()
    }

    /**
     * Only error code 4000 gets a message: the keyboard is hidden first and then a login failure
     * snackbar is shown. For every other code the overlay is just hidden.
     */
    override fun showRetryErrorView(errorCode: Int) {
        hideProgressLayout()
        if (errorCode == 4000) {
            KeyboardUtils.hideKeyboard(
                this,
                emailET
            )
            showErrorSnackBar(findViewById(R.id.root_rl), getString(R.string.login_failure))
        }
    }

    /**
     * Asks the user to confirm an identifier the server found. For CONFIRM_MOBILE_FROM_USER the
     * message names the known email and the field shows mobileToConfirm; for
     * CONFIRM_EMAIL_FROM_USER it names the known mobile and shows emailToConfirm.
     */
    override fun confirmationFlow() {
        hideProgressLayout()
        if (isFinishing) return
        val issueBottomSheetDialog = BottomSheetDialog(this)
        val dialogBinding =
            DetailConfirmationSheetBinding.inflate(layoutInflater, binding.rootRl, false)
        val view = dialogBinding.root
        // Example: with CONFIRM_MOBILE_FROM_USER and user email e, the text becomes the
        // we_have_found string plus " email <b>e</b>", rendered in legacy HTML mode.
        var message = getString(R.string.we_have_found)
        if (presenter.loginResponse != null) {
            if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                message += " email <b>" + presenter.userEmail + "</b>"
                dialogBinding.identifierTv.text = presenter.loginResponse?.mobileToConfirm
            } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                message += " mobile <b>" + presenter.userMobile + "</b>"
                dialogBinding.identifierTv.text = presenter.loginResponse?.emailToConfirm
            }
            dialogBinding.detailsTv.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A blacklisted first name is not shown back to the user; the generic name string is
            // used instead.
            if (presenter.isBlacklistedName(presenter.userFirstName ?: "")) {
                dialogBinding.nameTv.text = getString(R.string.name)
            } else {
                dialogBinding.nameTv.text = presenter.userFirstName
            }
            dialogBinding.continueL.loginB.text = getString(R.string.confirm_and_proceed)
            // Confirming reports MOBILE_CONFIRMED or EMAIL_CONFIRMED to the state machine,
            // matching the action that built the sheet.
            dialogBinding.continueL.loginB.setOnClickListener {
                issueBottomSheetDialog.dismiss()
                showProgressLayout()
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)
                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()
                ) {
                    presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                }
                sendProfileCompletionInitiated("Confirm")
            }
            // Editing routes a mobile confirmation to the sign-up screen and an email confirmation
            // to a fresh instance of this screen.
            dialogBinding.editIv.setOnClickListener {
                issueBottomSheetDialog.dismiss()
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    singUpFlow()
                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                    completeProfileFlow()
                }
                sendProfileCompletionInitiated("Add")
            }
        }
        issueBottomSheetDialog.setContentView(view)
        // Neither back nor an outside touch closes this sheet, so the user must confirm or edit.
        issueBottomSheetDialog.setCancelable(false)
        issueBottomSheetDialog.setCanceledOnTouchOutside(false)
        issueBottomSheetDialog.show()
    }

    override fun showCrossWalkBottomSheet(dto: DmpInfoDTO) {
        Logger.e("showCrossWalkBottomSheet")
    }

    /**
     * The activity is its own LoginView for the presenter.
     */
    override fun getView(): LoginView = this

    /**
     * Picks the analytics screen name from promoAppliedType: DEEPLINK gives ct_login_deeplink,
     * MANUAL gives ct_login_manual, and any other value, null included, gives ct_login. The name
     * is then passed to openPayments.
     */
    override fun paymentFlow(promoCode: PromoCode) {
        val extraProperties = if (BralaTroConstants.promoAppliedType == "DEEPLINK") {
            getString(R.string.ct_login_deeplink)
        } else if (BralaTroConstants.promoAppliedType == "MANUAL") {
            getString(R.string.ct_login_manual)
        } else {
            getString(R.string.ct_login)
        }
        openPayments(promoCode, extraProperties)
    }

    /**
     * The intent carries only an optional REFERRAL_LINK_ERROR message for ValuePropWebview. A
     * non-blank promo message from the login response wins; otherwise the gift-card message is
     * used when an applied code exists with a code type of GC.
     */
    override fun valuePropFlow() {
        val intent = Intent(this, UserFeedActivity::class.java)
        if (presenter.loginResponse != null && presenter.loginResponse?.promoMessage?.isNotBlank() == true) {
            intent.putExtra(
                "REFERRAL_LINK_ERROR",
                presenter.loginResponse?.promoMessage
            )
            Logger.e("promoMessage " + presenter.loginResponse?.promoMessage)
        } else if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && DataUtils.getInstance().codeDetailResponse != null
            && StringUtils.isNotBlank(DataUtils.getInstance().codeDetailResponse.type) && DataUtils.getInstance().codeDetailResponse.type == "GC"
        ) {
            intent.putExtra(
                "REFERRAL_LINK_ERROR",
                getString(R.string.gc_to_home)
            )
            Logger.e("gc_to_home")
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

    /**
     * Opens the user feed with the user details and a source origin. Both branches end with
     * CLEAR_TOP and finishAffinity, which finishes this screen and the activities below it in the
     * task. A promo message starts the feed at once and returns; otherwise the gift-card message
     * may be added first.
     */
    override fun userFeedFlow() {
        sendCTEventsPostLogin()
        val intent = Intent(this, UserFeedActivity::class.java)
        intent.putExtra(
            "GET_USER_DETAILS_RESPONSE",
            presenter.userDetailsResponse
        )
        intent.putExtra("IS_PROFILE_COMPLETION_SHOWN", true)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra(
            "SOURCE_ORIGIN",
            getString(R.string.login_screen)
        )

        // only if referral link applied and it meet some error
        if (presenter.loginResponse != null && StringUtils.isNotBlank(presenter.loginResponse?.promoMessage)) {
            intent.putExtra(
                "REFERRAL_LINK_ERROR",
                presenter.loginResponse?.promoMessage
            )
            Logger.e("promoMessage " + presenter.loginResponse?.promoMessage)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finishAffinity()
            return
        }

        if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && DataUtils.getInstance().codeDetailResponse != null
            && StringUtils.isNotBlank(DataUtils.getInstance().codeDetailResponse.type) && DataUtils.getInstance().codeDetailResponse.type == "GC"
        ) {
            intent.putExtra(
                "REFERRAL_LINK_ERROR",
                getString(R.string.gc_to_home)
            )
            Logger.e("gc_to_home")
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Shows the invalid-variant screen with the given info, null included, and finishes every
     * activity of this task affinity.
     */
    override fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        val intent = Intent(this, InvalidVariantActivity::class.java)
        intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Sends the CleverTap login profile only when the login response has a parsed user and the
     * user mobile is non-blank.
     */
    override fun sendCleverTapOnUserLogin() {
        Logger.e("login activity setClevertapLoginProfile")
        if (presenter.loginResponse != null && presenter.loginResponse
                ?.parsedUser != null && StringUtils.isNotBlank(
                presenter.userMobile
            )
        ) {
            Logger.e("sendCTEvent login activity sendCTUserLoginProfile")
            CommonEvent.sendCTUserLoginProfile(
                this,
                presenter.loginResponse?.parsedUser,
                true
            )
        }
    }

    /**
     * Checks only the mobile, so a null parsed user is passed on to sendCTPushProfile as it is.
     */
    override fun sendCleverTapPushProfile() {
        Logger.e("login activity sendCleverTapPushProfile")
        if (StringUtils.isNotBlank(presenter.userMobile)) {
            Logger.e("sendCTEvent  login activity sendCTPushProfile")
            CommonEvent.sendCTPushProfile(this, presenter.loginResponse?.parsedUser)
        }
    }

    /**
     * The first three fields are overwritten only when their extra is present, keeping any value
     * the presenter already had. The API login source and CTA details are always assigned and
     * become null when the extra is missing.
     */
    private fun getParcelableData() {
        if (intent.hasExtra("LOGIN_RESPONSE")) {
            presenter.loginResponse = intent.getParcelableExtra("LOGIN_RESPONSE")
        }
        if (intent.hasExtra("APP_INDEX_URL")) {
            presenter.appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
        }
        if (intent.hasExtra("LOGIN_SOURCE")) {
            presenter.loginSource = intent.getStringExtra("LOGIN_SOURCE")
        }

        presenter.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))

        presenter.ctaDetails = intent.getParcelableExtra("CTA_DETAILS")
    }

    private fun getSlotData() {
        presenter.fetchLoginSlotData()
    }

    /**
     * Asks the presenter whether SSO requires re-auth before a profile update; a later
     * sendSendUpdateOtpDTO callback leads to the OTP screen.
     */
    fun checkReAuthStateFromSSO() {
        presenter.checkReAuthStateFromSSO(this)
    }

    /**
     * Called once the re-auth OTP has been sent; opens the OTP screen in REAUTH_VIA_OTP mode for
     * the DTO's primary mobile and uuid.
     */
    override fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO) {
        hideProgressLayout()
        doReauthViaOtpVerify(
            OTPVerificationType.REAUTH_VIA_OTP,
            sendUpdateOtpDTO.primaryMobile,
            sendUpdateOtpDTO.uuid
        )
    }

    override fun showEndDate() {
        Logger.e("showEndDate")
    }

    //region LoginTracker Events
    private fun sendEvents() {
        firebaseScreenView("completeProfileScreen", "", presenter.userDetailsResponse)
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            presenter.userDetailsResponse,
            (if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)),
            pageTemplate = PageTemplate.COMPLETE_USER_PROFILE
        )
    }

    /**
     * Fires the login-completed event only when user details, their status and the login source
     * are all non-null. The install source goes in as the loginSource argument, and the
     * presenter's login source becomes the login method.
     */
    private fun sendCTEventsPostLogin() {
        if (presenter.userDetailsResponse != null && presenter.userDetailsResponse?.userDetailsResponse != null) {
            if (presenter.userDetailsResponse?.userDetailsResponse?.statusDTO != null && presenter.loginSource != null) {
                sendCTSignInCompleted(
                    presenter.loginSource ?: "",
                    BralaTroConstants.installSource,
                    getString(R.string.ct_android_platform),
                    presenter.userDetailsResponse?.userDetailsResponse?.primeProfile,
                    presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName,
                    Event.EVENT_LOGIN_COMPLETED.oldName
                )
            }
        }
    }

    /**
     * Adds each argument to the event properties only when it is non-null, so missing values are
     * left out rather than sent empty. The current date is always added.
     */
    private fun sendCTSignInCompleted(
        loginMethod: String?,
        loginSource: String?,
        loginPlatform: String?,
        userPlan: Int?,
        userVariant: String?,
        eventName: String
    ) {
        val properties = HashMap<String, Any>()
        loginMethod?.let {
            properties[getString(R.string.ct_login_method)] =
                it
        }
        loginSource?.let {
            properties[getString(R.string.ct_login_source)] =
                it
        }
        loginPlatform?.let {
            properties[getString(R.string.ct_login_platform)] =
                it
        }
        userPlan?.let {
            properties[getString(R.string.ct_user_plan)] =
                it
        }
        userVariant?.let {
            properties[getString(R.string.ct_user_variant)] =
                it
        }
        // The date is formatted as day-month-year with the device's default locale and time zone.
        val date: String = SimpleDateFormat("dd-MM-yyyy").format(Date())
        properties[getString(R.string.ct_login_date)] = date
        CommonEvent.fireAnalyticsEvent(
            this,
            Event.EVENT_LOGIN_COMPLETED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            PageTemplate.COMPLETE_USER_PROFILE,
            (if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)),
            presenter.userDetailsResponse,
            properties
        )
    }

    /**
     * Send login error event for clevertap.
     *
     * @param errorCode
     * @param errorDes
     */
    private fun sendLoginErrorEvent(errorCode: Int, errorDes: String) {
        // The identifier prefers the entered mobile number, then the entered email, then an empty
        // string.
        val errorParam: HashMap<String, Any> = HashMap()
        errorParam[getString(R.string.ct_source)] = getString(R.string.ct_profile)
        errorParam[getString(R.string.ct_login_method)] = presenter.loginSource ?: ""
        errorParam[getString(R.string.ct_error_message)] = errorDes
        errorParam[getString(R.string.ct_error_code)] = errorCode
        errorParam[getString(R.string.ct_login_identifier)] =
            presenter.enteredMobileNumber ?: presenter.enteredEmail ?: ""
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_login_error_en), errorParam)
    }

    /**
     * Send login re-login event for clevertap.
     */
    private fun sendReLoginEvent() {
        // Records a re-login from the existing-account sheet; the method is fixed to Email because
        // that sheet only offers email login.
        val hashMap = HashMap<String, Any>()
        hashMap[getString(R.string.ct_login_action)] =
            presenter.loginResponse?.action ?: ""
        hashMap[getString(R.string.ct_login_method)] = "Email"
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_relogin_en), hashMap)
    }

    /**
     * Send profile completion initiated event for clevertap.
     */
    private fun sendProfileCompletionInitiated(action: String) {
        // action is Confirm or Add depending on whether the user kept a server-known identifier or
        // entered a new one.
        val hashMap = HashMap<String, Any>()
        hashMap[getString(R.string.ct_login_action)] =
            presenter.loginResponse?.action ?: ""
        hashMap[getString(R.string.ct_action_taken)] = action
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_profile_init_en), hashMap)
    }

    /**
     * Sent existing identifier event for clevertap.
     */
    private fun sendExistingIdentifierEvent(action: String) {
        // Records the choice made on the existing-email sheet; the identifier type is fixed to
        // Email.
        val hashMap = HashMap<String, Any>()
        hashMap[getString(R.string.ct_identifier)] = "Email"
        hashMap[getString(R.string.ct_action_taken)] = action
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_existing_en), hashMap)
    }

    /**
     * Initiates login signUp completed event.
     */
    private fun sendLoginSignUpSuccessEvent() {

        //Fire analytics event
        if (!BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED) {

              // CleverTap Event
            val attributes = HashMap<String, Any>()
            attributes[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            attributes[getString(R.string.ct_login_method)] =
                presenter.loginSource ?: "NULL"
            attributes[getString(R.string.ct_login_action)] =
                presenter.loginResponse?.action ?: "NULL"
            attributes[getString(R.string.ct_type)] =
                LoginPresenter.actionType ?: "NULL"
            // Payment entries are added last, so any key they share with the attributes above
            // replaces that value.
            attributes.putAll(DataUtils.getInstance().paymentMapWithSortedName)
            CommonEvent.fireAnalyticsEvent(
                this,
                Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
                PageTemplate.COMPLETE_USER_PROFILE,
                (if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)),
                null,
                attributes
            )

            //Firebase Event
            val attributesFirebase = HashMap<String, Any>()
            attributesFirebase[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            attributesFirebase[getString(R.string.event_category)] =
                getString(R.string.login)
            attributesFirebase[getString(R.string.event_action)] =
                getString(R.string.login_successful)
            attributesFirebase[getString(R.string.event_label)] =
                presenter.loginResponse?.actionType ?: "NULL"
            attributesFirebase[getString(R.string.login_method)] =
                presenter.loginSource ?: "NULL"
            attributesFirebase[getString(R.string.next_page_shown)] =
                presenter.loginResponse?.action ?: "NULL"

            attributesFirebase[getString(R.string.promotion_type)] = DataUtils.getInstance().codeDetailResponse?.type ?: "NULL"
            attributesFirebase[getString(R.string.promotion_applied)] = DataUtils.getInstance().appliedCode ?: "NULL"

            CommonEvent.fireFirebaseEvent(
                this,
                Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName,
                attributesFirebase,
                presenter.userDetailsResponse
            )

            // Negating inside the branch that needs the flag to be false always sets it to true,
            // so later calls in the same process send nothing.
            BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED = !BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED
        }
    }

    /**
     * apiName selects the retry action of the full-screen error; the failure text and code are not
     * shown.
     */
    override fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int) {
        hideProgressLayout()
        showFullScreenError(apiName)
    }
    //endregion LoginTracker Events

    //region UI flow
    private fun viewHandling() {
        setImages()
        setListeners()
        setHeaderLayout()
        setInputLayouts()
        setAgreementText()
    }

    private fun setHeaderLayout() {
        // Shows the presenter's user mobile with a small tick.
        binding.verifiedMobileTv.text = presenter.userMobile
        binding.smallTickIv.visibility = View.VISIBLE
    }

    private fun setImages() {
        // The same tick image is loaded into both the overlay tick and the header tick.
        val bigTickUrl = Images.WHITE_TICK_MARK
        setImageFromURL(binding.progressL.tickIv, bigTickUrl)
        setImageFromURL(binding.smallTickIv, bigTickUrl)
    }

    /**
     * Runs after the text watchers are attached, so filling the fields here updates the continue
     * button at once. When both a parsed user and an emailToConfirm exist, the email field takes
     * focus last and keeps it.
     */
    private fun setInputLayouts() {
        if (presenter.loginResponse != null) {
            if (presenter.loginResponse?.parsedUser != null) {
                if (!presenter.isBlacklistedName(presenter.userFirstName ?: "")) {
                    nameET.setText(presenter.userFirstName)
                }
                nameET.requestFocus()
                // The cursor goes to the end of the prefilled name so typing continues after it.
                nameET.setSelection(nameET.text.toString().length)

            }
            if (StringUtils.isNotBlank(presenter.loginResponse?.emailToConfirm)) {
                emailET.requestFocus()
                emailET.setText(presenter.loginResponse?.emailToConfirm)
                emailET.setSelection(emailET.text.toString().length)
            }
        }
    }

    /**
     * Links are placed at fixed character offsets in the agreement string: 23 to 37 for one span
     * and 42 to 45 for the other, told apart by the int arguments 1 and 2. Any change to that text
     * or its translations must keep these offsets inside the string, or setSpan throws.
     */
    private fun setAgreementText() {
        val string = SpannableString(getString(R.string.agreement))
        val termsOfServiceSpan =
            LoginPresenter.LegalLinkSpan(
                this,
                1,
                this
            )
        val privacyPolicySpan =
            LoginPresenter.LegalLinkSpan(
                this,
                2, this
            )
        string.setSpan(termsOfServiceSpan, 23, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(privacyPolicySpan, 42, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreementTv.setText(string)
        // LinkMovementMethod is what makes clickable spans in the text respond to taps.
        binding.agreementTv.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Each field gets its own RegexTextWatcher instance, so each keeps separate nameValid,
     * emailValid and isCtaShowing flags; one field's watcher does not see the CTA state set by the
     * other.
     */
    private fun setListeners() {
        nameET = binding.nameTie
        emailET = binding.mobileTie

        val mobileTextWatcher = RegexTextWatcher(emailET)
        emailET.addTextChangedListener(mobileTextWatcher)
        nameET.addTextChangedListener(RegexTextWatcher(nameET))

        binding.ctaParentL.loginB.setOnClickListener(this)
    }

    /**
     * Drives the continue button from the typed text. Before a change it may slide the button
     * away; after the change it clears the inline errors and re-checks both fields to show or hide
     * the button. view tells the watcher which field it belongs to.
     */
    private inner class RegexTextWatcher(private val view: View) : TextWatcher {
        private var nameValid = false
        private var emailValid = false
        private var isCtaShowing = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Runs with the old text, so the hide rules in disableButtonOnValidNameAndMobile look
            // at the length before the edit.
            disableButtonOnValidNameAndMobile(s)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Any edit in either field clears both inline error messages.
            binding.mobileErrorTv.visibility = View.INVISIBLE
            binding.nameErrorTv.visibility = View.INVISIBLE
            enableButtonOnValidNameAndMobile()
        }

        /**
         * Method to enable the continue button on valid name and email entered.
         */
        private fun enableButtonOnValidNameAndMobile() {
            // A name is valid when it is non-blank after trimming characters up to and including
            // space. An email is valid when it matches the server REGEX_FOR_EMAIL from regexMap,
            // or the fallback pattern when that key is absent; with the fallback, "a@b" passes and
            // "ab" fails.
            nameValid = nameET.text != null && nameET.text.toString().trim { it <= ' ' }.length > 0
            emailValid =
                if (emailET.text == null) false else emailET.text.toString().trim { it <= ' ' }
                    .matches(Regex(presenter.regexMap["REGEX_FOR_EMAIL"] as String? ?: "^[A-Za-z0-9+_.-]+@(.+)$"))
            Logger.e("enableButtonOnValidNameAndMobile nameValid " + nameValid)
            Logger.e("enableButtonOnValidNameAndMobile emailValid " + emailValid)
            Logger.e("enableButtonOnValidNameAndMobile isCtaShowing " + isCtaShowing)
            if (nameValid && emailValid) {
                // The button slides in only on the change from hidden to shown, so typing while
                // both fields stay valid does not replay the animation.
                if (!isCtaShowing) {
                    Logger.e("enableButtonOnValidNameAndMobile CTA show")
                    slideTopAnim(binding.ctaParentL.clContainer)
                    binding.ctaParentL.clContainer.isClickable = true
                    isCtaShowing = true
                }
            } else {
                Logger.e("enableButtonOnValidNameAndMobile CTA hidden")
                // Hiding here is instant, with no animation, and runs on every keystroke while
                // either field is invalid.
                binding.ctaParentL.clContainer.visibility = View.INVISIBLE
                binding.ctaParentL.clContainer.isClickable = false
                isCtaShowing = false
            }
        }

        /**
         * Method to hide the continue button depending on the text before a change.
         */
        private fun disableButtonOnValidNameAndMobile(s: CharSequence) {
            // Since this runs before the change, the field's current text equals s, so each check
            // really tests the old trimmed length. For example, deleting the last letter of a
            // one-letter name slides the button down with animation, and afterTextChanged then
            // finds the name blank and keeps it hidden.
            var hideButtonAsPerMobile = false
            var hideButtonAsPerName = false
            if (view.id == R.id.mobile_tie && emailET.text != null && emailET.text.toString().trim { it <= ' ' }
                    .length == 10 && s.toString().trim { it <= ' ' }.length == 10) {
                hideButtonAsPerMobile = true
            }
            if (view.id == R.id.name_tie && nameET.text != null && nameET.text.toString().trim { it <= ' ' }
                    .length == 1 && s.toString().trim { it <= ' ' }.length == 1) {
                hideButtonAsPerName = true
            }
            Logger.e("disableButtonOnValidNameAndMobile hideButtonAsPerMobile $hideButtonAsPerMobile")
            Logger.e("disableButtonOnValidNameAndMobile hideButtonAsPerName $hideButtonAsPerName")
            Logger.e("disableButtonOnValidNameAndMobile isCtaShowing $isCtaShowing")
            if (hideButtonAsPerMobile || hideButtonAsPerName) {
                Logger.e("disableButtonOnValidNameAndMobile CTA hide")
                // The slide-out runs only if this watcher thinks the button is showing, so it does
                // not animate twice.
                if (isCtaShowing) {
                    slideBottomAnim(binding.ctaParentL.clContainer)
                    binding.ctaParentL.clContainer.isClickable = false
                    isCtaShowing = false
                }
            }
        }
    }

    /**
     * Only the continue button is handled; the overlay is shown at once and each validation exit
     * below must hide it again.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.login_b) {
            bounceAnim(binding.ctaParentL.loginB)
            showProgressLayout()
            validateNameAndEmailEntered()
        }
    }

    /**
     * Checks, in order: a non-blank email, the server email regex when one exists, a non-empty
     * name at least two characters long and not blacklisted, and the re-auth requirement. It then
     * either confirms the server-known email or asks the presenter to validate a new one. A blank
     * email, or one that fails the regex, shows the 402 inline message.
     */
    private fun validateNameAndEmailEntered() {
        val email = emailET.text.toString().trim { it <= ' ' }
        if (!StringUtils.isBlank(email)) {
            // Only the server regex is applied here; unlike the text watcher, no fallback pattern
            // is used when the key is absent.
            if (presenter.regexMap["REGEX_FOR_EMAIL"] != null) {
                val regex = presenter.regexMap["REGEX_FOR_EMAIL"] as String
                if (!email.matches(Regex(regex))) {
                    hideProgressLayout()
                    showEmailInlineErrorView(402)
                    return
                }
            }
            presenter.enteredName = nameET.text.toString().trim { it <= ' ' }
            if (StringUtils.isBlank(presenter.enteredName)) {
                hideProgressLayout()
                binding.nameErrorTv.text =
                    getString(R.string.name_field_cannot_be_empty)
                binding.nameErrorTv.visibility = View.VISIBLE
                return
            } else if (presenter.enteredName?.length ?: 0 < 2) {
                hideProgressLayout()
                binding.nameErrorTv.text =
                    getString(R.string.name_field_cannot_be_less_than_3)
                binding.nameErrorTv.visibility = View.VISIBLE
                return
            } else if (presenter.isBlacklistedName(presenter.enteredName ?: "")) {
                hideProgressLayout()
                binding.nameErrorTv.text = getString(R.string.name_error)
                binding.nameErrorTv.visibility = View.VISIBLE
                return
            }
            // The name is handed to the presenter before the re-auth check below, so it is
            // submitted even if the email step is then stopped.
            presenter.addName()
            Logger.d(TAG, " presenter.isReAuthForUpdateSSoProfileRequired 1111  " + presenter.isReAuthForUpdateSSoProfileRequired + "    presenter.isReAuthForUpdateSSoDone    " + presenter.isReAuthForUpdateSSoDone)
            // When SSO requires re-auth and it has not been done, the submission stops and the
            // dialog offers to send the re-auth OTP.
            if (presenter.isReAuthForUpdateSSoProfileRequired) {
                Logger.d(TAG, " presenter.isReAuthForUpdateSSoProfileRequired 1111  " + presenter.isReAuthForUpdateSSoProfileRequired + " ")
                if (!presenter.isReAuthForUpdateSSoDone) {
                    showErrorAlertDialog(getString(R.string.reauth_otp_mandatory_mesg))
                    return
                }
            }
            if (presenter.loginResponse != null && StringUtils.isNotBlank(presenter.loginResponse?.emailToConfirm) && email == presenter.loginResponse?.emailToConfirm
            ) {
                presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                sendProfileCompletionInitiated("Confirm")
                return
            }
            // Any other email is validated as a new identifier of type LOGIN_VIA_EMAIL; the
            // results come back through callbacks such as identifierAlreadyExists or
            // sendOTPFailure.
            presenter.validateIdentifier(
                this,
                email,
                "LOGIN_VIA_EMAIL"
            )
            sendProfileCompletionInitiated("Add")
            return
        }
        hideProgressLayout()
        showEmailInlineErrorView(402)
    }

    /**
     * Method to show inline errors as per API responses.
     */
    private fun showEmailInlineErrorView(errorCode: Int) {
        binding.mobileErrorTv.visibility = View.VISIBLE
        when (errorCode) {
            432 -> binding.mobileErrorTv.text =
                getString(R.string.blocked_mobile)
            402 -> binding.mobileErrorTv.text =
                getString(R.string.invalid_mobile)
            403 -> binding.mobileErrorTv.text =
                getString(R.string.invalid_email)
            483 -> binding.mobileErrorTv.text =
                getString(R.string.email_old_valdation_error)
            422 -> binding.mobileErrorTv.text =
                getString(R.string.already_registered_email)
            414, 424, 425 -> binding.mobileErrorTv.text =
                getString(R.string.invalid_otp)
            415 -> binding.mobileErrorTv.text =
                getString(R.string.expired_otp)
            416 -> binding.mobileErrorTv.text =
                getString(R.string.blocked_mobile)
            475 -> binding.mobileErrorTv.text =
                getString(R.string.old_session_error)
            else -> {
                binding.mobileErrorTv.visibility = View.INVISIBLE
                showErrorSnackBar(findViewById(R.id.root_rl), getString(R.string.login_failure))
            }
        }
    }

    //region progress layout
    private fun hideProgressLayout() {
        // Only the overlay container is hidden; the visibility of the spinner, error and tick
        // inside it stays as last set.
        binding.progressL.progressCl.visibility = View.INVISIBLE
    }

    /**
     * Keeps whatever background the overlay last had, so a retry from the opaque error screen
     * keeps that background while it runs.
     */
    private fun showProgressWithoutChangeInBackground() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }

    /**
     * Sets the overlay's translucent background colour through the string overload of
     * setBackgroundColor, then shows the spinner with the error hidden.
     */
    private fun showProgressLayout() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(
            binding.progressL.progressCl,
            "#60000000"
        )
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }

    /**
     * Uses the opaque backgroundColor resource and shows only the tick, with a bounce animation.
     */
    private fun showTick() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(
            this,
            binding.progressL.progressCl,
            R.color.backgroundColor
        )
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.VISIBLE
        extraBounceAnim(binding.progressL.tickIv)
    }

    /**
     * Only the yes button exists and the dialog cannot be cancelled, so the user can only go on to
     * send the re-auth OTP. A null message falls back to a generic text, and nothing is shown once
     * the activity is finishing or destroyed.
     */
    private fun showErrorAlertDialog(message: String?) {
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this, R.style.AlertDialogLight).setMessage(
                message ?: "Oops! Something went wrong"
            ).setPositiveButton(
                R.string.yes
            ) { dialog, which -> presenter.doSendUpdateOtpForReAuth(this) }.setCancelable(false).show()
        }
    }

    /**
     * Turns the overlay into an opaque error screen with a retry button. The listener is replaced
     * on every call, so retry runs the action for the latest api key. Unknown keys, such as
     * CHECK_USER_EXISTS, only hide the overlay. An empty userMsg shows the generic oops text.
     */
    private fun showFullScreenError(
        api: String,
        userMsg: String = ""
    ) {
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
        if (userMsg.length > 0) {
            binding.progressL.errorTv.text = userMsg
        } else {
            binding.progressL.errorTv.setText(R.string.oops_something_wrong)
        }
        // Plays the error animation once each time the error screen appears.
        runGIFOnce(binding.progressL.errorIv)
        binding.progressL.errorButton.setOnClickListener {
            showProgressWithoutChangeInBackground()
            when (api) {
                "GET_USER_DETAILS" -> {
                    presenter.getUserDetailsFromServer()
                }

                "GIVE_TRIAL" -> {
                    presenter.freeTrialThroughSDK()
                }

                "LOGIN" -> {
                    presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
                }

                "SSO_USER_DETAILS_FOR_RE_AUTH" -> {
                    presenter.checkReAuthStateFromSSO(this)
                }

                "SSO_SEND_OTP_FOR_RE_AUTH" -> {
                    presenter.doSendUpdateOtpForReAuth(this)
                }

                else -> {
                    hideProgressLayout()
                }
            }
        }
    }

    private fun giveFocusToEmailEdit() {
        // Opens the keyboard on the email field and moves the cursor to the end of the existing
        // text.
        KeyboardUtils.showKeyboard(
            this,
            emailET
        )
        // move the cursor to the end of the email text
        emailET.setSelection(emailET.text.toString().length)
    }

    //endregion progress layout
    override fun checkUserExistsFailure(responseMessage: String) {
        // CHECK_USER_EXISTS has no retry case in showFullScreenError, so pressing retry only
        // closes the overlay.
        hideProgressLayout()
        showFullScreenError("CHECK_USER_EXISTS")
    }

    override fun sendOTPFailure(errorCode: Int, errorDes: String) {
        hideProgressLayout()
        // The server code chooses the inline message, and the same code and description are logged
        // as a login error.
        showEmailInlineErrorView(errorCode)
        sendLoginErrorEvent(errorCode, errorDes)
    }

    override fun logoutAndMoveToLogin() {
        doLogoutAndMovetoLoginScreen(true)
    }

    /**
     * super is never called, so back never closes this screen directly; the exit confirmation
     * sheet opens instead, and its answer reaches the observer in setUpObservers.
     */
    override fun onBackPressed() {
        openExitAppBottomSheet()
    }

    private fun openExitAppBottomSheet() {
        // The confirmation text is passed to the sheet in the bundle under EXIT_CONFIRMATION_TEXT.
        val bundle = Bundle()
        bundle.putString(
            "EXIT_CONFIRMATION_TEXT",
            getString(R.string.are_you_sure_exit_app)
        )
        fragmentContainerBottomSheet = FragmentContainerBottomSheet.newInstance(
            FragmentContainerBottomSheet.BottomSheetFragmentType.APP_EXIT_CONFIRMATION_FRAGMENT,
            bundle
        )
        fragmentContainerBottomSheet?.show(
            supportFragmentManager,
            "ExitAppConfirmationFragment"
        )
    }

    /**
     * Re-auth validation success needs no action here; the re-auth state is tracked through the
     * launcher result.
     */
    override fun reAuthRequirevalidationSuccess() {
    }

    //endregion UI flow
    //region events
    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        appsflyerPaymentInitiatedEventDuringLogin()
        if (isFinishing || isDestroyed) return
        RedirectionAppFlowsUtil.startSubscriptionsFlow(
            this,
            paymentLauncher,
            presenter.userDetailsResponse,
            promoCode,
            screenName,
            true,null,screenName,presenter.ctaDetails
        )
    }
    //endregion events

    override fun failedFacebookLogin(errorCode: Int, errorDes: String) {
        // This and the following failure or success callbacks of LoginView have no UI on this
        // screen and are only logged.
        Logger.e("failedFacebookLogin")
    }

    override fun failedGoogleLogin(errorCode: Int, errorDes: String) {
        Logger.e("failedGoogleLogin")
    }

    /**
     * Shows the full-screen error whose retry fetches the user details from the server again.
     */
    override fun getUserDetailsFailure() {
        hideProgressLayout()
        showFullScreenError("GET_USER_DETAILS")
    }

    override fun otpVerificationFailure(errorCode: Int, errorDes: String) {
        Logger.e("otpVerificationFailure")
    }

    override fun resendFailure(errorCode: Int, errorDes: String) {
        Logger.e("resendFailure")
    }

    override fun validateCodeFailure(referralCode: String, responseMessage: String, flowType: String) {
        Logger.e("validateCodeFailure")
    }

    override fun validateCodeSuccess(code: String, flowType: String) {
        Logger.e("validateCodeSuccess")
    }

    override fun globalSessionCopyFailure(errorCode: Int, errorDes: String) {
        Logger.e("globalSessionCopyFailure")
    }

    /**
     * Opens onboarding at the location step with the current user details and API login source,
     * then finishes this screen right away. The preference and address flows below differ only in
     * the fragment type.
     */
    override fun startLocationSelectionFlow() {
        Logger.d(
            TAG,
            CompleteUserProfileActivity::class.java.name + " screen : startLocationSelectionFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finish()
    }

    /**
     * Same as startLocationSelectionFlow but opens the preference step.
     */
    override fun startPreferencesSelectionFlow() {
        Logger.d(
            TAG,
            CompleteUserProfileActivity::class.java.name + " screen : startPreferencesSelectionFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finish()
    }

    /**
     * Same as startLocationSelectionFlow but opens the address input step.
     */
    override fun startAddressInputFlow() {
        Logger.d(
            TAG,
            CompleteUserProfileActivity::class.java.name + " screen : startAddressInputFlow()"
        )
        TPOnBoardingFlowActivity.openActivity(
            this,
            cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl,
            loginSource = presenter.loginSourceForLoginApi
        )
        finish()
    }

    /**
     * On a touch-down outside the focused text field, it clears focus and hides the keyboard. Both
     * the field bounds and the touch point are in screen coordinates. The event is still passed
     * on, so a tap on the continue button while typing closes the keyboard and still clicks the
     * button.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val r = Rect()
                view.getGlobalVisibleRect(r)
                if (!r.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Hands the base class a new LoginPresenter on each call.
     */
    override fun getPresenter(): LoginPresenter {
        return LoginPresenter()
    }
}
