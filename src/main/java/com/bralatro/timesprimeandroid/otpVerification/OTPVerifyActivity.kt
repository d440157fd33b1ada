/*
 * Runs the one-time-code step of login, sign-up, contact update and re-authentication: it shows
 * where the code was sent, reads the code by typing or SMS auto-fill, sends it to OTPPresenter,
 * and opens whichever screen the presenter picks next. Launch extras are copied into presenter
 * fields in onCreate; the mobile and email branches then set up the screen, and every later step
 * is a LoginView callback from the presenter. The activity and presenter share state:
 * invalidOTPCase decides whether six digits submit by themselves, and smsServiceRunning decides
 * whether a resend restarts SMS listening. The `counter` field is shared by the click handler and
 * the countdown timer. binding must be inflated and myCountDownTimer created in onCreate before
 * any other method runs.
 */
package com.bralatro.timesprimeandroid.otpVerification

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.util2.setUnderlineText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.ParentBaseActivity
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
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivityOtpverifyBinding
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity
import com.bralatro.timesprimeandroid.login.LoginPresenter
import com.bralatro.timesprimeandroid.login.LoginView
import com.bralatro.timesprimeandroid.login.SignUpUserActivity
import com.bralatro.timesprimeandroid.models.newLogin.AddEmailMobileToken
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.newOnBoarding.NewOnBoardingActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.presentation.citySelection.CityActivity
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.receivers.SMSReceiver
import com.bralatro.timesprimeandroid.success.GratificationActivity
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import org.apache.commons.lang3.StringUtils
import dto.DmpInfoDTO

/**
 * Acts as the presenter's LoginView, as the click listener for the resend, back and submit views,
 * and as the SMSReceiver listener that is told when a code arrives by SMS.
 */
class OTPVerifyActivity : BaseActivity<OTPPresenter, LoginView>(), LoginView, View.OnClickListener,
        SMSReceiver.OTPListener {
    /**
     * Seconds shown in the resend label. It is set to 11 at start and to 31 on each resend. Each
     * timer tick lowers it before drawing, so a start value of 11 first appears as 10.
     */
    private var counter = 0

    /**
     * Stays null until initializeSMSRetrieverAPI creates and registers it. stopSMSReceiver
     * unregisters it, and that call may run more than once.
     */
    private var smsReceiver: SMSReceiver? = null
    private var smsRetrieverClient: SmsRetrieverClient? = null
    /**
     * Created in startResendCount during onCreate, so onClick, resendSuccess and onDestroy can use
     * it. A resend replaces it with a 31-second timer that starts only in resendSuccess.
     */
    private lateinit var myCountDownTimer: OTPCountDownTimer
    private lateinit var binding: ActivityOtpverifyBinding
    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts. Result code 154 marks the payment as done in this session and
     * copies LOGIN_SOURCE_FOR_API from the result. Any other code skips that part.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 154) {
            presenter.paymentCompletedInCurrentSession = true
            result.data?.let { data ->
                if (data.hasExtra("LOGIN_SOURCE_FOR_API")) {
                    presenter.setLoginSourceForApi(data.getStringExtra("LOGIN_SOURCE_FOR_API"))
                }
            }
        }
        // For every result, the screen shows an opaque loading overlay and hands control back to
        // the presenter's state machine with NULL, which chooses the next screen.
        showProgressWithoutChangeInBackground()
        presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
    }

    override fun getPresenter(): OTPPresenter = OTPPresenter()

    override fun getView(): LoginView = this

    /**
     * Fires only when the user details carry a statusDTO and presenter.loginSource is non-null.
     * citySelectionFlow and userFeedFlow call it before leaving the screen.
     */
    private fun sendCTEventsPostLogin() {
        presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.let {
            if (presenter.loginSource != null)
                sendCTSignInCompleted(presenter.loginSource,
                        BralaTroConstants.installSource,
                        getString(R.string.ct_android_platform),
                        presenter.userDetailsResponse?.userDetailsResponse?.primeProfile,
                        presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName, Event.EVENT_LOGIN_COMPLETED.oldName)
        }
    }

    /**
     * A null argument adds no key, so the event never carries null values. The caller passes
     * presenter.loginSource as loginMethod and the install source as loginSource. The date
     * attribute is always added.
     */
    private fun sendCTSignInCompleted(loginMethod: String?, loginSource: String?, loginPlatform: String?, userPlan: Int?, userVariant: String?, eventName: String?) {
        val eventAttribute = HashMap<String, Any>()
        loginMethod?.let { eventAttribute[getString(R.string.ct_login_method)] = it }
        loginSource?.let { eventAttribute[getString(R.string.ct_login_source)] = it }
        loginPlatform?.let { eventAttribute[getString(R.string.ct_login_platform)] = it }
        userPlan?.let { eventAttribute[getString(R.string.ct_user_plan)] = it }
        userVariant?.let { eventAttribute[getString(R.string.ct_user_variant)] = it }
        // Formats as two-digit day, two-digit month and four-digit year, separated by hyphens,
        // using the device's default locale and time zone.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDateAndTime = sdf.format(Date())
        eventAttribute[getString(R.string.ct_login_date)] = currentDateAndTime

        CommonEvent.fireAnalyticsEvent(this, Event.EVENT_LOGIN_COMPLETED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.OTP_VERIFY_PAGE, "",
                presenter.userDetailsResponse, eventAttribute)
    }

    /**
     * binding must be inflated before dataHandling, because fetchIdentifier writes into its views.
     * The progress overlay is hidden first so the screen opens on the entry form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpverifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor()
        hideProgressLayout()
        dataHandling()
        viewHandling()
    }

    /**
     * getParcelableData has to run before fetchIdentifier, because fetchIdentifier branches on
     * presenter.verificationType, which comes from the launch extras.
     */
    private fun dataHandling() {
        getParcelableData()
        fetchIdentifier()
        getSlotData()
        sendEvents()
    }

    /**
     * Each guarded extra replaces the presenter value only when present. LOGIN_SOURCE_FOR_API and
     * CTA_DETAILS are assigned unconditionally, so they become null when the launcher omits them.
     */
    private fun getParcelableData() {
        if (intent.hasExtra("LOGIN_RESPONSE")) {
            presenter.loginResponse = intent.getParcelableExtra<LoginResponse>("LOGIN_RESPONSE")
        }
        if (intent.hasExtra("APP_INDEX_URL")) {
            presenter.appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
        }
        if (intent.hasExtra("VERIFICATION_TYPE")) {
            presenter.verificationType = intent.getSerializableExtra("VERIFICATION_TYPE") as OTPVerificationType
        }
        if (intent.hasExtra("LOGIN_SOURCE")) {
            presenter.loginSource = intent.getStringExtra("LOGIN_SOURCE")
        }
        if (intent.hasExtra("MOBILE_TOKEN")) {
            presenter.mobileToken = intent.getParcelableExtra<AddEmailMobileToken>("MOBILE_TOKEN")
        }
        if (intent.hasExtra("ENTERED_NAME")) {
            presenter.enteredName = intent.getStringExtra("ENTERED_NAME")
        }
        if (intent.hasExtra("UUID")) {
            presenter.uuid = intent.getStringExtra("UUID")
        }
        presenter.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))
        presenter.ctaDetails = intent.getParcelableExtra<CtaDetails>("CTA_DETAILS")
    }

    @SuppressLint("SetTextI18n")
    private fun fetchIdentifier() {
        if (presenter.verificationType == OTPVerificationType.MOBILE_LOGIN_OTP ||
                presenter.verificationType == OTPVerificationType.MOBILE_SIGN_UP_OTP||presenter.verificationType == OTPVerificationType.MOBILE_UPDATE_OTP) {

            if (intent.hasExtra("MOBILE_TO_VERIFY")) {
                presenter.enteredMobileNumber = intent.getStringExtra("MOBILE_TO_VERIFY")
                initializeSMSRetrieverAPI()
                binding.identifierTv.text = presenter.enteredMobileNumber
                binding.loginTitle.text = getString(R.string.verify_mobile_number)
                binding.spamTv.visibility = View.GONE
            }
        } else if (presenter.verificationType == OTPVerificationType.EMAIL_LOGIN_OTP ||
                presenter.verificationType == OTPVerificationType.EMAIL_SIGN_UP_OTP) {
            if (intent.hasExtra("EMAIL_TO_VERIFY")) {
                presenter.enteredEmail = intent.getStringExtra("EMAIL_TO_VERIFY")
                binding.identifierTv.text = presenter.enteredEmail
                binding.loginTitle.text = getString(R.string.verify_your) + "\n" + getString(R.string.email_address)
                // Posted to the main thread's queue, so the spam-folder hint for email codes
                // appears 15000 ms (15 seconds) after the screen opens.
                Handler().postDelayed({
                    binding.spamTv.visibility = View.VISIBLE
                }, 15000)
            }
        }else if(presenter.verificationType == OTPVerificationType.REAUTH_VIA_OTP){

            presenter.enteredMobileNumber = intent.getStringExtra("MOBILE_TO_VERIFY")
            initializeSMSRetrieverAPI()
            binding.identifierTv.text = presenter.enteredMobileNumber
            binding.loginTitle.text = getString(R.string.enter_otp_sent_to_your)+" "+getString(R.string.mobile_number)
            binding.spamTv.visibility = View.GONE

        }
    }

    private fun getSlotData() {
        presenter.fetchLoginSlotData()
    }

    /**
     * Logs a Firebase screen view named "otpScreen" and a page-viewed event tagged with the OTP
     * page template.
     */
    private fun sendEvents() {
        this.firebaseScreenView("otpScreen", "", presenter.userDetailsResponse)
        val itemName: String = getString(R.string.ct_otp)
        val screenName = Event.CDP_PAGE_VIEWED
        AnalyticsManager.trackAnalyticsEvent(screenName, AnalyticsManager.AnalyticsEventType.PAGE_VIEWED, null,
                itemName, hashMapOf(), PageTemplate.OTP_VERIFY_PAGE, null, null, null, null)
    }

    /**
     * ctaHidden keeps the submit button disabled until six characters are typed. startResendCount
     * must run here, because onClick and onDestroy cancel myCountDownTimer.
     */
    private fun viewHandling() {
        ctaHidden()
        setImages()
        giveFocusToOTPEdit()
        startResendCount()
        setListeners()
    }

    /**
     * Called on every text change as well as at start, so any edit disables the button until the
     * watcher enables it again.
     */
    private fun ctaHidden() {
        binding.loginB.isEnabled = false
        binding.loginB.setTextColor(ContextCompat.getColor(this, R.color.tp_cta_text_color_2))
    }

    /**
     * Opens the keyboard on the code field half a second after creation rather than straight away.
     */
    private fun giveFocusToOTPEdit() {
        Handler().postDelayed(Runnable {
            KeyboardUtils.showKeyboard(this, binding.etOtp)
        }, 500)
    }

    /**
     * The text watcher is what submits a complete code by itself. The three click listeners all go
     * to onClick.
     */
    private fun setListeners() {
        binding.etOtp.addTextChangedListener(GenericTextWatcher(binding.etOtp))
        binding.resendTv.setOnClickListener(this)
        binding.backIv.setOnClickListener(this)
        binding.loginB.setOnClickListener(this)
    }

    /**
     * Clearing the field first fires the watcher with empty text, which hides any error and
     * disables the button. Setting the six extracted characters then fires it at length 6, which
     * submits the code unless an earlier attempt failed. A null message only clears the field.
     */
    override fun onOTPReceived(otp: String?) {
        clearOTPView()
        otp?.let {
            // the code sits at characters 4..9 of the retrieved message
            val exactOTP = it.substring(4, 10)
            binding.etOtp.setText(exactOTP)
            Logger.debug(ParentBaseActivity.TAG, "exactOTP received")
            // Moves the cursor to the end of the auto-filled code.
            binding.etOtp.setSelection(binding.etOtp.text.toString().trim().length)
        }
        // One code per retrieval: the receiver is unregistered, and resendSuccess registers a new
        // one if needed.
        stopSMSReceiver()
    }

    /**
     * Setting the text goes through GenericTextWatcher, which hides the inline error and disables
     * the button.
     */
    private fun clearOTPView() {
        binding.etOtp.setText("")
        binding.etOtp?.requestFocus()
    }

    /**
     * On timeout, listening stops and the user types the code by hand. smsServiceRunning turns
     * false, so a later resend starts listening again.
     */
    override fun onOTPTimeOut() {
        Logger.error("onOTPTimeOut")
        stopSMSReceiver()
    }

    /**
     * The flag is cleared before unregistering so resendSuccess can restart listening. When
     * smsReceiver is null, a new unregistered instance is passed, and unregisterReceiver throws
     * into the catch. A second call after an earlier unregister is caught the same way.
     */
    private fun stopSMSReceiver() {
        try {
            presenter.smsServiceRunning = false
            unregisterReceiver(smsReceiver ?: SMSReceiver())
        } catch (e: Exception) {
            Logger.error("smsReceiver already unregistered")
        }
    }

    override fun onOTPReceivedError(error: String?) {
        Logger.error("onOTPReceivedError $error")
    }

    /**
     * Every change hides the inline error and disables the button. At exactly six trimmed
     * characters the keyboard closes. Any other length leaves the button disabled.
     */
    inner class GenericTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            binding.otpErrorTv.visibility = View.INVISIBLE
            ctaHidden()
            if (s.trim().length == 6) {
                KeyboardUtils.hideKeyboard(this@OTPVerifyActivity, view)
                // Submits only if no verification has failed yet and the activity is visible.
                // Otherwise it enables the button for a manual tap. otpVerificationFailure sets
                // invalidOTPCase, and nothing in this class clears it.
                if (!presenter.invalidOTPCase && BaseActivity.isActivityVisible()) {
                    showProgressLayout()
                    verifyOTP()
                } else {
                    showVerifyCTA()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Resend shows the overlay, cancels the running countdown, and builds a 31-second timer that
     * only resendSuccess starts. Back on re-authentication logs out to the login screen; in every
     * other flow it just closes this screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.resend_tv -> {
                showProgressLayout()
                stopResendTimer()
                counter = 31
                // 31 × 1000 gives 31000 ms, ticking every 1000 ms. Because each tick decrements
                // first, the label starts at 30.
                myCountDownTimer = OTPCountDownTimer((counter * 1000).toLong(), 1000)
                presenter.resendOTP(this@OTPVerifyActivity)
                sendResendEvent()
            }
            R.id.login_b -> {
                showProgressLayout()
                verifyOTP()
            }
            R.id.back_iv -> {
                if (presenter.verificationType == OTPVerificationType.REAUTH_VIA_OTP){
                    doLogoutAndMovetoLoginScreen(true)
                }else{
                    finish()
                }
            }
        }
    }

    /**
     * Only the two email types are tagged "Email". Mobile login, sign-up, update and
     * re-authentication are all tagged "Mobile".
     */
    private fun sendResendEvent() {
        val clevertapProperties = HashMap<String, Any>()
        if (presenter.verificationType == OTPVerificationType.EMAIL_LOGIN_OTP ||
                presenter.verificationType == OTPVerificationType.EMAIL_SIGN_UP_OTP) {
            clevertapProperties[getString(R.string.ct_identifier)] = "Email"
        }else{
            clevertapProperties[getString(R.string.ct_identifier)] = "Mobile"
        }
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_resend_en), clevertapProperties)
    }

    override fun loginSignupCompletedEvent() {
        sendLoginSignUpSuccessEvent()
    }

    /**
     * Both maps turn a missing login source, action or type into the literal string "NULL". The
     * source origin is "new_onboarding_screen" when the new onboarding flow was opened, otherwise
     * the splash-login string.
     */
    private fun sendLoginSignUpSuccessEvent() {

        // BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED makes this fire at most once per process.
        // Both loginSignupCompletedEvent and sendDMPSubscriptionInfo call it.
        if (!BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED) {
            val cleverTapEventProps = HashMap<String, Any>()
            cleverTapEventProps[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            cleverTapEventProps[getString(R.string.ct_login_method)] = presenter.loginSource ?: "NULL"
            cleverTapEventProps[getString(R.string.ct_login_action)] = presenter.loginResponse?.action ?: "NULL"
            cleverTapEventProps[getString(R.string.ct_type)] = LoginPresenter.actionType ?: "NULL"
            // The payment map is merged last, so any of its keys that match a key above replace
            // that value.
            cleverTapEventProps.putAll(DataUtils.getInstance().paymentMapWithSortedName)
            val screenName = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            CommonEvent.fireAnalyticsEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.OTP_VERIFY_PAGE, screenName,
                    null, cleverTapEventProps)

            // A second, Firebase-only event under the old event name, with category, action and
            // label keys plus the promotion type and applied code from DataUtils.
            val firebaseEventProps = HashMap<String, Any>()
            firebaseEventProps[EventKeys.SOURCE_ORIGIN] = if (NewOnBoardingActivity.isNewBoardingFlowOpened) "new_onboarding_screen" else getString(R.string.ct_splash_login_event)
            firebaseEventProps[getString(R.string.event_category)] = getString(R.string.login)
            firebaseEventProps[getString(R.string.event_action)] = getString(R.string.login_successful)
            firebaseEventProps[getString(R.string.event_label)] = presenter.loginResponse?.actionType ?: "NULL"
            firebaseEventProps[getString(R.string.login_method)] = presenter.loginSource ?: "NULL"
            firebaseEventProps[getString(R.string.next_page_shown)] = presenter.loginResponse?.action ?: "NULL"
            firebaseEventProps[getString(R.string.promotion_type)] = DataUtils.getInstance().codeDetailResponse?.type ?: "NULL"
            firebaseEventProps[getString(R.string.promotion_applied)] = DataUtils.getInstance().appliedCode ?: "NULL"
            CommonEvent.fireFirebaseEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName, firebaseEventProps, presenter.userDetailsResponse)

            // Set only after both events are fired, so an exception while building either map
            // leaves the event to be sent on a later call.
            BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED = true
        }
    }


    /**
     * Sends an AppsFlyer sign-up event keyed by the user's mobile, with fixed channel and platform
     * attributes.
     */
    override fun signUpCompletedEvent() {
        val map = HashMap<String, Any>()
        map[getString(R.string.channel)] = "TIMES_PRIME"
        map[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(presenter.userMobile, getString(R.string.signup_completed), map)
    }

    /**
     * Same payload as signUpCompletedEvent, under the old login-completed event name.
     */
    override fun loginCompletedEvent() {
        val map = HashMap<String, Any>()
        map[getString(R.string.channel)] = "TIMES_PRIME"
        map[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(presenter.userMobile, Event.EVENT_LOGIN_COMPLETED.oldName, map)
    }

    override fun identifierAlreadyExists(identifier: String, type: String) {
        Logger.error("identifierAlreadyExists")
    }

    /**
     * Forwards the login response, index URL and both login sources. FLAG_ACTIVITY_CLEAR_TOP
     * together with finishAffinity removes this screen and the activities below it in the task, so
     * Back cannot return to code entry.
     */
    override fun singUpFlow() {
        val intent = Intent(this@OTPVerifyActivity, SignUpUserActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Shows a bottom sheet asking the user to confirm an identifier already on record. For
     * CONFIRM_MOBILE_FROM_USER it names the user's email and shows mobileToConfirm; for
     * CONFIRM_EMAIL_FROM_USER it names the mobile and shows emailToConfirm.
     */
    override fun confirmationFlow() {

        hideProgressLayout()
        // Skips the dialog while the activity is finishing, since a dialog cannot attach to a
        // window that is being torn down.
        if (!isFinishing) {
            val dialog = BottomSheetDialog(this)
            val sheetBinding: DetailConfirmationSheetBinding = DetailConfirmationSheetBinding.inflate(layoutInflater, binding.rootRl, false)
            val sheetView = sheetBinding.root
            var detailWholeText = getString(R.string.we_have_found)
            // All sheet text and both button listeners are set only when loginResponse is present.
            if (presenter.loginResponse != null) {
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    detailWholeText += " email <b>" + presenter.userEmail + "</b>"
                    sheetBinding.identifierTv.text = presenter.loginResponse?.mobileToConfirm
                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                    detailWholeText += " mobile <b>" + presenter.userMobile + "</b>"
                    sheetBinding.identifierTv.text = presenter.loginResponse?.emailToConfirm
                }
                // The identifier is wrapped in <b> tags, which HtmlCompat renders as bold in the
                // legacy HTML mode.
                sheetBinding.detailsTv.text = HtmlCompat.fromHtml(detailWholeText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // A first name the presenter treats as blacklisted is replaced by the generic
                // "name" string. A null first name is checked as an empty string.
                if (presenter.isBlacklistedName(presenter.userFirstName ?: "")) {
                    sheetBinding.nameTv.text = this.getString(R.string.name)
                } else {
                    sheetBinding.nameTv.text = presenter.userFirstName
                }
                sheetBinding.continueL.loginB.text = getString(R.string.confirm_and_proceed)
                // Confirm closes the sheet, shows progress, and reports MOBILE_CONFIRMED or
                // EMAIL_CONFIRMED to the state machine to match the pending action.
                sheetBinding.continueL.loginB.setOnClickListener {
                    dialog.dismiss()
                    showProgressLayout()
                    Logger.error("presenter.loginResponse?.action ${presenter.loginResponse?.action}")
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                    }
                    sendProfileCompletionInitiated("Confirm")

                }
                // Edit leaves the confirmation for data entry. A pending mobile confirmation goes
                // to sign-up, and a pending email confirmation goes to profile completion.
                sheetBinding.editIv.setOnClickListener {
                    dialog.dismiss()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        singUpFlow()
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        completeProfileFlow()
                    }
                    sendProfileCompletionInitiated("Add")
                }
            }
            dialog.setContentView(sheetView)
            // Neither Back nor an outside tap closes the sheet, so the user must choose confirm or
            // edit.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

        }
    }

    /**
     * action is "Confirm" or "Add", matching the two buttons of the confirmation sheet. A null
     * login action is sent as an empty string.
     */
    private fun sendProfileCompletionInitiated(action: String?) {
        val clevertapEventProp = HashMap<String, Any?>()
        clevertapEventProp[getString(R.string.ct_login_action)] = presenter.loginResponse?.action
                ?: ""
        clevertapEventProp[getString(R.string.ct_action_taken)] = action
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_profile_init_en), clevertapEventProp)
    }

    /**
     * Unlike the sign-up and gratification routes, this one also forwards CTA_DETAILS.
     */
    override fun completeProfileFlow() {
        val intent = Intent(this@OTPVerifyActivity, CompleteUserProfileActivity::class.java)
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
        val intent = Intent(this@OTPVerifyActivity, GratificationActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE", presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API", presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Fires the post-login event, then opens city selection with the user details and promo
     * message. This screen is not finished here.
     */
    override fun citySelectionFlow() {
        sendCTEventsPostLogin()
        CityActivity.openActivity(this@OTPVerifyActivity, null, presenter.userDetailsResponse, true, presenter.loginResponse?.promoMessage, presenter.appIndexUrl)
    }

    /**
     * Opens onboarding on the address fragment and passes this activity's launch intent along.
     * finishAffinity then clears this screen and the ones below it.
     */
    override fun startAddressInputFlow() {
        Logger.debug(ParentBaseActivity.TAG, "${OTPVerifyActivity::class.java.name} screen : startAddressInputFlow()");
        TPOnBoardingFlowActivity.openActivity(activity = this@OTPVerifyActivity,
                launcher = cityAndPreferenceSelectionLauncher,
                fragmentType = TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT, getUserDetailsResponse = presenter.userDetailsResponse,
                indexUrl = presenter.appIndexUrl,
                intentPreviousActivity = intent, loginSource = presenter.loginSourceForLoginApi)
        finishAffinity()
    }

    /**
     * Same launch as startAddressInputFlow, but onboarding starts on the location fragment.
     */
    override fun startLocationSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, "${OTPVerifyActivity::class.java.name} screen : startLocationSelectionFlow()");
        TPOnBoardingFlowActivity.openActivity(activity = this@OTPVerifyActivity,
                launcher = cityAndPreferenceSelectionLauncher,
                fragmentType = TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT, getUserDetailsResponse = presenter.userDetailsResponse,
                indexUrl = presenter.appIndexUrl,
                intentPreviousActivity = intent, loginSource = presenter.loginSourceForLoginApi)
        finishAffinity()
    }

    /**
     * Same launch as startAddressInputFlow, but onboarding starts on the preference fragment.
     */
    override fun startPreferencesSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG, "${OTPVerifyActivity::class.java.name} screen : startPreferencesSelectionFlow()");
        TPOnBoardingFlowActivity.openActivity(activity = this@OTPVerifyActivity,
                launcher = cityAndPreferenceSelectionLauncher,
                fragmentType = TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT, getUserDetailsResponse = presenter.userDetailsResponse,
                indexUrl = presenter.appIndexUrl,
                intentPreviousActivity = intent, loginSource = presenter.loginSourceForLoginApi)
        finishAffinity()
    }


    /**
     * Passes the variant info and clears the task affinity, without the FLAG_ACTIVITY_CLEAR_TOP
     * flag the other routes set.
     */
    override fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        val intent = Intent(this@OTPVerifyActivity, InvalidVariantActivity::class.java)
        intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * No-op; this screen drives its own overlay through showProgressLayout and hideProgressLayout.
     */
    override fun showProgressView(msg: String) {

    }

    override fun hideProgressView() {
    }

    /**
     * Does nothing without user details. A non-blank promo message wins. Otherwise the gift-code
     * message is attached only when an applied code exists and its type is exactly "GC".
     */
    override fun valuePropFlow() {
        presenter.userDetailsResponse?.let { userDetails ->
            val intent = Intent(this@OTPVerifyActivity, ValuePropWebview::class.java)
            val loginResponse = presenter.loginResponse
            if (loginResponse != null && StringUtils.isNotBlank(loginResponse.promoMessage)) {
                intent.putExtra("REFERRAL_LINK_ERROR", loginResponse.promoMessage)
                Logger.error("promoMessage ${loginResponse.promoMessage}")
            } else if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && StringUtils.isNotBlank(DataUtils.getInstance().codeDetailResponse?.type) && DataUtils.getInstance().codeDetailResponse?.type == "GC") {
                intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
                Logger.error("gc_to_home")
            }
            ValuePropWebview.openActivity(this@OTPVerifyActivity, intent, false, getString(R.string.login_screen), userDetails, presenter.appIndexUrl)
        }
    }

    /**
     * Two log lines record the DataUtils promo state before the route is chosen.
     */
    override fun userFeedFlow() {
        sendCTEventsPostLogin()
        Logger.error("DataUtils.getInstance().codeDetailResponse ${DataUtils.getInstance().codeDetailResponse}")
        Logger.error("DataUtils.getInstance().appliedCode ${DataUtils.getInstance().appliedCode}")

        // This call gets the activity's own launch intent, because the local val intent on the
        // next line does not exist yet and shadows it only after this line.
        val multiFeedLandingLink = DeeplinkUtil.isDeepLinkValidForOfferOrPayment(intent)
        val intent: Intent = if (multiFeedLandingLink)
            Intent(this@OTPVerifyActivity, DeepLinkHandlerActivity::class.java)
        else
            Intent(this@OTPVerifyActivity, UserFeedActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE", presenter.userDetailsResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("SOURCE_ORIGIN", getString(R.string.login_screen))
        // A non-blank promo message is attached and the screen is launched straight away. The
        // early return means the gift-code message below can never replace it.
        presenter.loginResponse?.let {
            if (StringUtils.isNotBlank(it.promoMessage)) {
                intent.putExtra("REFERRAL_LINK_ERROR", it.promoMessage)
                Logger.error("promoMessage ${it.promoMessage}")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finishAffinity()
                return
            }
        }
        // Reached only without a promo message. It applies the same "GC" rule as valuePropFlow.
        if (StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && StringUtils.isNotBlank(DataUtils.getInstance().codeDetailResponse?.type) && DataUtils.getInstance().codeDetailResponse?.type == "GC") {
            intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
            Logger.error("gc_to_home")
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    /**
     * A promo applied type of "DEEPLINK" or "MANUAL" picks its own screen name; any other value,
     * including null, falls back to the plain login name.
     */
    override fun paymentFlow(promoCode: PromoCode) {
        val screenName: String = when(BralaTroConstants.promoAppliedType){
            "DEEPLINK"->{
                getString(R.string.ct_login_deeplink)
            }
            "MANUAL"->{
                getString(R.string.ct_login_manual)

            }
            else->{
                getString(R.string.ct_login)
            }
        }
        openPayments(promoCode, screenName)
    }

    /**
     * Setting invalidOTPCase means that from now on six typed digits only enable the button, and
     * the user must tap it to retry.
     */
    override fun otpVerificationFailure(errorCode: Int, errorDes: String) {
        presenter.invalidOTPCase = true
        hideProgressLayout()
        showOTPInlineErrorView(errorCode)
        sendLoginErrorEvent(errorCode, errorDes)
    }

    /**
     * Unlike a failed verification, a failed resend leaves invalidOTPCase unchanged. The new
     * countdown is not started.
     */
    override fun resendFailure(errorCode: Int, errorDes: String) {
        hideProgressLayout()
        showOTPInlineErrorView(errorCode)
        sendLoginErrorEvent(errorCode, errorDes)

    }

    /**
     * The LoginView callbacks from here through failedGoogleLogin only log on this screen.
     */
    override fun showEndDate() {
        Logger.error("showEndDate")
    }

    override fun showOTPView() {
        Logger.error("showOTPView")
    }

    override fun sendOTPFailure(errorCode: Int, errorDes: String) {
        Logger.error("sendOTPFailure")
    }

    override fun globalSessionCopyFailure(errorCode: Int, errorDes: String) {
        Logger.error("globalSessionCopyFailure")
    }

    override fun failedFacebookLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedFacebookLogin")
    }

    override fun failedGoogleLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedGoogleLogin")
    }

    /**
     * Shows the failure text full screen; retry sends NULL to the state machine again. The
     * analytics event uses error code 0.
     */
    override fun loginFailure(failure: String) {
        hideProgressLayout()
        showFullScreenError("LOGIN", failure)
        sendLoginErrorEvent(0, failure)
    }

    /**
     * apiName becomes the retry key in showFullScreenError, and the generic error text is shown.
     */
    override fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int) {
        hideProgressLayout()
        showFullScreenError(apiName)
    }

    override fun getUserDetailsFailure() {
        hideProgressLayout()
        showFullScreenError("GET_USER_DETAILS")
    }

    override fun freeTrialFailure() {
        hideProgressLayout()
        showFullScreenError("GIVE_TRIAL")
    }

    /**
     * Only hides the overlay and logs; it shows no retry view.
     */
    override fun showRetryErrorView(errorCode: Int) {
        hideProgressLayout()
        Logger.error("showRetryErrorView")
    }

    override fun validateCodeSuccess(code: String, flowType: String) {
        Logger.error("validateCodeSuccess")
    }

    override fun validateCodeFailure(referralCode: String, responseMessage: String, flowType: String) {
        Logger.error("validateCodeFailure")
    }

    /**
     * The identifier reported is the entered mobile, else the entered email, else an empty string.
     */
    private fun sendLoginErrorEvent(errorCode: Int, errorDes: String) {
        val clevertapProperties = HashMap<String, Any>()
        clevertapProperties[getString(R.string.ct_source)] = getString(R.string.ct_otp)
        clevertapProperties[getString(R.string.ct_error_message)] = errorDes
        clevertapProperties[getString(R.string.ct_error_code)] = errorCode
        clevertapProperties[getString(R.string.ct_login_method)] = presenter.loginSource ?: ""
        clevertapProperties[getString(R.string.ct_login_identifier)] = presenter.enteredMobileNumber
                ?: presenter.enteredEmail ?: ""
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_login_error_en), clevertapProperties)
    }

    private fun setImages() {
        setImageFromURL(binding.progressL.tickIv, Images.WHITE_TICK_MARK)
    }

    /**
     * stopSMSReceiver tolerates a receiver that is already unregistered. stopResendTimer relies on
     * myCountDownTimer having been set in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopSMSReceiver()
        stopResendTimer()
    }

    /**
     * Sends two DMP events, one for date of birth and one for gender, taken from the DTO.
     */
    override fun sendDMPInfo(dto: DmpInfoDTO) {
        Logger.error("Adding login dmp event DOB:" + dto.dob)
        Logger.error("Adding login dmp event gender:" + dto.gender)
        sendDmpEvent("DOB", dto.dob)
        sendDmpEvent("gender", dto.gender)

    }

    /**
     * Pushes the parsed user profile only when presenter.userMobile is not blank.
     */
    override fun sendCleverTapPushProfile() {
        Logger.error("login activity sendCleverTapPushProfile")
        if (StringUtils.isNotBlank(presenter.userMobile)) {
            Logger.error("sendCTEvent  login activity sendCTPushProfile")
            CommonEvent.sendCTPushProfile(this, presenter.loginResponse?.parsedUser)
        }
    }

    /**
     * Requires a login response with a parsed user and a non-blank mobile before sending the login
     * profile.
     */
    override fun sendCleverTapOnUserLogin() {
        Logger.error("login activity setClevertapLoginProfile")
        presenter.loginResponse?.let {
            if (it.parsedUser != null && StringUtils.isNotBlank(presenter.userMobile)) {
                Logger.error("sendCTEvent login activity sendCTUserLoginProfile")
                CommonEvent.sendCTUserLoginProfile(this, it.parsedUser, true)
            }
        }
    }

    /**
     * First makes sure the once-per-process login/sign-up event has gone out. Then it sends
     * user-attribute events for plan, alliance channel, city and login source, and only if user
     * details exist.
     */
    override fun sendDMPSubscriptionInfo() {
        sendLoginSignUpSuccessEvent()
        presenter.userDetailsResponse?.let {
            it.userDetailsResponse?.let {
                // primeProfile 0 and 1 both send "FreeTrial" and 5 sends "Paid". Any other value
                // sends no plan event.
                when (it.primeProfile) {
                    0 -> {
                        Logger.error("Adding login dmp event subscription ua:FreeTrial")
                        sendDmpEvent("ua", "FreeTrial")
                    }
                    1 -> {
                        Logger.error("Adding login dmp event subscription ua:FreeTrial")
                        sendDmpEvent("ua", "FreeTrial")
                    }
                    5 -> {
                        Logger.error("Adding login dmp event subscription ua:Paid")
                        sendDmpEvent("ua", "Paid")
                    }
                }
                it.statusDTO?.let {
                    // String concatenation turns a null channel into the text "null", giving
                    // "alliance:null".
                    val allianceInfo = "alliance:" + presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel
                    Logger.error("Adding login dmp event alliance ua:$allianceInfo")
                    sendDmpEvent("ua", allianceInfo)
                }

                it.parsedUser?.let {
                    val loc = "loc:" + presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city
                    Logger.error("Adding login dmp event location ua:$loc")
                    sendDmpEvent("ua", loc)
                }
                Logger.error("Adding login dmp event login source login:\$${presenter.loginSource}")
                sendDmpEvent("login", presenter.loginSource)
            }
        }
    }

    override fun showCrossWalkBottomSheet(dto: DmpInfoDTO) {
        Logger.error("showCrossWalkBottomSheet")
    }


    /**
     * Reports payment completion to AppsFlyer with the user details and the revenue map held in
     * DataUtils.
     */
    override fun sendPaymentCompletedEvent() {
        Logger.error("Revenue map post payment ${DataUtils.getInstance().revenueMap}")
        appsflyerPaymentCompletedEvent(presenter.userDetailsResponse, DataUtils.getInstance().revenueMap)
    }

    override fun checkUserExistsFailure(responseMessage: String) {
        Logger.error("checkUserExistsFailure")
    }


    /**
     * Starts the 31-second timer that onClick built. For the three mobile types, if auto-fill
     * stopped listening after the last code, SMS listening is registered again. Re-authentication
     * is not in this check.
     */
    override fun resendSuccess() {
        hideProgressLayout()
        clearOTPView()
        myCountDownTimer.start()
        if ((presenter.verificationType == OTPVerificationType.MOBILE_LOGIN_OTP ||
                        presenter.verificationType == OTPVerificationType.MOBILE_SIGN_UP_OTP||presenter.verificationType == OTPVerificationType.MOBILE_UPDATE_OTP) &&
                !presenter.smsServiceRunning) {
            initializeSMSRetrieverAPI()
        }
    }

    /**
     * Replaces presenter.uuid with the one in the update-OTP response and hides the overlay.
     */
    override fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO) {
        hideProgressLayout()
        presenter.uuid = sendUpdateOtpDTO.uuid
    }

    /**
     * Shows the animated tick on a solid background to confirm authentication.
     */
    override fun userAuthenticated() {
        showTick()
    }

    /**
     * Returns RESULT_OK with an empty intent to whatever started this screen for a result, then
     * closes it.
     */
    override fun reAuthRequirevalidationSuccess() {
        Logger.debug(ParentBaseActivity.TAG, "  reAuthRequirevalidationSuccess   ... ")
        val resultIntent = Intent()
        setResult(RESULT_OK, resultIntent)
        finish()

    }

    /**
     * No-op on this screen.
     */
    override fun logoutAndMoveToLogin() {

    }

    /**
     * Creates the Play services client and a new receiver, registers the receiver for
     * SMS_RETRIEVED_ACTION, then starts retrieval. Only a successful start marks the service as
     * running; a failed start unregisters the receiver.
     */
    private fun initializeSMSRetrieverAPI() {
        Logger.error("startSMSListener")
        try {
            Logger.error("requestHint")
            smsRetrieverClient = SmsRetriever.getClient(this)
            smsReceiver = SMSReceiver()
            smsReceiver?.setOTPListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The receiver is registered before retrieval starts, so a broadcast that arrives
            // quickly is not missed.
            registerReceiver(smsReceiver, intentFilter)

            val task: Task<Void>? = smsRetrieverClient?.startSmsRetriever()

            task?.addOnSuccessListener {
                Logger.error("SmsRetriever API successfully started")
                presenter.smsServiceRunning = true
            }

            task?.addOnFailureListener {
                Logger.error("SmsRetriever API failed")
                stopSMSReceiver()
            }
            Logger.error("startSMSListener  1")
        } catch (e: Exception) {
            Logger.error("startSMSListener  2 $e")
            e.printStackTrace()
        }
    }

    /**
     * Maps server error codes to inline messages under the field. For example, 415 shows
     * expired_otp, while 424, 425 and 414 share invalid_otp. Any code not listed hides the inline
     * text and keyboard and shows a generic failure snackbar.
     */
    private fun showOTPInlineErrorView(errorCode: Int) {
        KeyboardUtils.showKeyboard(this, binding.etOtp)
        binding.otpErrorTv.visibility = View.VISIBLE
        when (errorCode) {
            456 -> binding.otpErrorTv.text = getString(R.string.user_opted_out_error_message)
            400 -> binding.otpErrorTv.text = getString(R.string.transaction_error_message)
            432 -> binding.otpErrorTv.text = getString(R.string.blocked_mobile)
            424, 425, 414 -> binding.otpErrorTv.text = getString(R.string.invalid_otp)
            415 -> binding.otpErrorTv.text = getString(R.string.expired_otp)
            // Code 416 means the email daily limit only for email login; every other type,
            // including email sign-up, shows the blocked-mobile text.
            416 -> {
                if (presenter.verificationType == OTPVerificationType.EMAIL_LOGIN_OTP) {
                    binding.otpErrorTv.text = getString(R.string.email_verify_daily_limit_exceed_error)
                } else {
                    binding.otpErrorTv.text = getString(R.string.blocked_mobile)
                }
            }
            402 -> binding.otpErrorTv.text = getString(R.string.invalid_mobile)
            433 -> binding.otpErrorTv.text = getString(R.string.email_already_verified)
            else -> {
                binding.otpErrorTv.visibility = View.INVISIBLE
                hideKeyboard()
                showErrorSnackBar(findViewById(R.id.root_rl), getString(R.string.login_failure))
            }
        }
    }

    private fun deHighlightEdit(editText: EditText?) {
        editText?.setHintTextColor(ContextCompat.getColor(applicationContext, R.color.opaque_gradient_3))

    }

    private fun highlightEdit(editText: EditText?) {
        editText?.setHintTextColor(ContextCompat.getColor(applicationContext, R.color.white))
    }

    /**
     * Covers the screen with an opaque background, shows only the spinner, and hides the tick and
     * error views.
     */
    private fun showProgressWithoutChangeInBackground() {
        UiUtils.getInstance().setBackgroundColor(this, binding.progressL.progressCl, R.color.backgroundColor)
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }

    /**
     * Keeps the screen visible under a translucent black overlay, unlike
     * showProgressWithoutChangeInBackground. It leaves tick visibility as it was.
     */
    private fun showProgressLayout() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(binding.progressL.progressCl, "#60000000")
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE

    }

    /**
     * errorMsg defaults to an empty string, which shows the generic error text. The api key is
     * kept in the retry listener's closure.
     */
    private fun showFullScreenError(api: String, errorMsg: String = "") {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(this, binding.progressL.progressCl, R.color.login_error_bg)
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.VISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        if (errorMsg.isNotEmpty()) {
            binding.progressL.errorTv.text = errorMsg
        } else {
            binding.progressL.errorTv.setText(R.string.oops_something_wrong)
        }
        runGIFOnce(binding.progressL.errorIv)
        // Retry shows the opaque spinner and repeats the call named by api: "LOGIN",
        // "GET_USER_DETAILS", "GIVE_TRIAL" or "SSO_SEND_OTP_FOR_RE_AUTH".
        binding.progressL.errorButton.setOnClickListener {
            showProgressWithoutChangeInBackground()
            when (api) {
                "LOGIN" ->
                    presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)

                "GET_USER_DETAILS" ->
                    presenter.getUserDetailsFromServer()

                "GIVE_TRIAL" ->
                    presenter.freeTrialThroughSDK()

                "SSO_SEND_OTP_FOR_RE_AUTH"->{
                    presenter.doSendUpdateOtpForReAuth(this@OTPVerifyActivity)
                }
            }
        }
    }

    /**
     * Hiding the container also hides the spinner, tick and error views inside it.
     */
    private fun hideProgressLayout() {
        binding.progressL.progressCl.visibility = View.INVISIBLE
    }

    /**
     * Hides the spinner and error and shows the tick with a bounce animation on a solid
     * background.
     */
    private fun showTick() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(this, binding.progressL.progressCl, R.color.backgroundColor)
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.VISIBLE
        extraBounceAnim(binding.progressL.tickIv)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.etOtp)
    }

    /**
     * 11 × 1000 gives 11000 ms, so the first wait before resend is about ten seconds as displayed.
     */
    private fun startResendCount() {
        counter = 11
        myCountDownTimer = OTPCountDownTimer((counter * 1000).toLong(), 1000)
        myCountDownTimer.start()
    }

    /**
     * cancel does not trigger onFinish, so the label keeps its last countdown text and stays
     * unclickable until a new timer finishes.
     */
    private fun stopResendTimer() {
        myCountDownTimer.cancel()
    }

    /**
     * Enables the submit button and switches it to the active text color, undoing ctaHidden.
     */
    private fun showVerifyCTA() {
        binding.loginB.isEnabled = true
        binding.loginB.setTextColor(ContextCompat.getColor(this, R.color.tp_cta_text_color_1))
    }

    /**
     * Reached from the watcher at six characters and from the button. The button path sends
     * whatever trimmed text is in the field, of any length.
     */
    private fun verifyOTP() {
        Logger.error("verifyOTP")
        val cleverTapEventProps = HashMap<String, Any>()
        cleverTapEventProps[getString(R.string.ct_login_method)] = presenter.loginSource ?: ""
        cleverTapEventProps[getString(R.string.ct_login_source)] = BralaTroConstants.installSource ?: ""
        CommonEvent.fireAnalyticsEvent(this, Event.EVENT_OTP_SUBMITTED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.OTP_VERIFY_PAGE, getString(R.string.ct_otp),
                presenter.userDetailsResponse, cleverTapEventProps)
        binding.etOtp.text?.toString()?.trim()?.let {
            presenter.verifyOTP(this@OTPVerifyActivity, it)
        }
    }

    /**
     * An inner class, so it reads and writes the activity's counter and binding. While it runs,
     * the resend label is redrawn each second and cannot be clicked.
     */
    inner class OTPCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            counter--
            startResendTimer()
        }

        private fun startResendTimer() {
            var text = getString(R.string.app_resend_text) + " " + counter + " "
            // Singular unit for 1 and 0. For example, counter 2 gives "… 2 secs" and counter 1
            // gives "… 1 sec".
            text += if (counter == 1 || counter == 0) {
                getString(R.string.sec)
            } else {
                getString(R.string.secs)
            }
            setUnderlineText(binding.resendTv, text)
            binding.resendTv.isClickable = false
        }

        /**
         * Resets counter to the resend value and calls the timer's own stopResendTimer, which
         * shadows the activity's method of the same name and makes the label clickable again.
         */
        override fun onFinish() {
            counter = 31
            stopResendTimer()
        }

        private fun stopResendTimer() {
            val text = getString(R.string.resend_otp)
            setUnderlineText(binding.resendTv, text)
            binding.resendTv.isClickable = true
        }

    }

    /**
     * The payment-initiated event fires on every call. The subscription flow starts only while the
     * activity is alive, and its result comes back through paymentLauncher.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        appsflyerPaymentInitiatedEventDuringLogin()
        if (!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(this, paymentLauncher, presenter.userDetailsResponse, promoCode, screenName,true ,null,screenName,presenter.ctaDetails)
        }
    }
}
