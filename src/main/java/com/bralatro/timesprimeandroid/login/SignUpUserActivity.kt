/*
 * Collects and checks a name and mobile number on a sign-up screen, hands them to LoginPresenter,
 * and reacts to the presenter's LoginView callbacks by showing errors or opening the next screen.
 * In onCreate the launching Intent's extras are copied into the presenter first; only then are the
 * fields, listeners and prefilled values set up. Typing flows through RegexTextWatcher, which
 * shows or hides the call-to-action. The login button, or a picked phone hint, runs
 * validateNameAndMobileEntered, which either confirms a prefilled mobile or asks the presenter to
 * validate a new one. One shared progress layout (binding.progressL) is switched between spinner,
 * tick and retry-error states, and analytics events go out at screen view, success and error
 * points.
 */
package com.bralatro.timesprimeandroid.login

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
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
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.databinding.ActivitySignUpBinding
import com.bralatro.timesprimeandroid.databinding.DetailConfirmationSheetBinding
import com.bralatro.timesprimeandroid.databinding.LoginContinueOrEditBottomSheetBinding
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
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
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.utils.UiUtils
import dto.DmpInfoDTO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Implementing LoginView routes presenter callbacks to this activity, and View.OnClickListener
 * lets the mobile field and the login button share one onClick.
 */
class SignUpUserActivity: BaseActivity<LoginPresenter, LoginView>(),
        LoginView, View.OnClickListener{

    /**
     * Inflated in onCreate before any other method touches a view.
     */
    private  lateinit var binding: ActivitySignUpBinding
    /**
     * nameET and mobileET are assigned in setListeners, so reading them before viewHandling has
     * run throws UninitializedPropertyAccessException.
     */
    private  lateinit var nameET: EditText
    private  lateinit var mobileET: EditText

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; openPayments hands this launcher to the subscriptions flow.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        if(result.resultCode== 154){
            presenter.paymentCompletedInCurrentSession = true
            // The hasExtra check keeps a result without the extra from overwriting the presenter's
            // current source with null.
            if(result.data!=null && result.data!!.hasExtra("LOGIN_SOURCE_FOR_API")){
                presenter.setLoginSourceForApi(result.data?.getStringExtra("LOGIN_SOURCE_FOR_API"))
            }
        }
        // Runs for every result code, including a cancelled payment, so the screen shows a spinner
        // and re-enters the presenter's login step with LoginActionCompleted.NULL either way.
        showProgressWithoutChangeInBackground()
        presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)



    }
    /**
     * Order matters: the Intent data must be in the presenter before the slot data fetch and the
     * screen event. onCreate also calls this before viewHandling, because setInputLayouts reads
     * presenter.loginResponse.
     */
    private fun dataHandling() {
        getParcelableData()
        getSlotData()
        sendEvents()
    }

    /**
     * Opens the phone hint picker only when the hint has never been shown in this presenter and
     * the mobile field is empty or whitespace. In any other case a click on the field does nothing
     * here.
     */
    private fun fetchUserNumber() {
        Logger.error("fetchUserNumber")
        if ((presenter.hintShown==true || (mobileET.text!=null && mobileET.text.toString().trim().isNotEmpty()))) {
        } else
        {
            if(!presenter.hintShown) {
                requestHint()
                mobileET.isFocusable = false
                mobileET.isFocusableInTouchMode = true
            }
        }
    }

    // Opens the phone number hint picker; the result comes back with request code 2
    private fun requestHint() {
        if (!isFinishing) {
            Logger.error("requestHint")
            // Set before the launch attempt, so even if the picker fails to start it is not
            // offered again on later clicks.
            presenter.hintShown = true
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            // Both launch failures are only printed to the stack trace; the user sees no message
            // and the field stays as it was.
            try {
                val intent: PendingIntent = Credentials.getClient(this).getHintPickerIntent(hintRequest)
                startIntentSenderForResult(intent.intentSender, 2, null, 0, 0, 0)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the extras that completeProfileFlow, gratificationFlow and singUpFlow write. The first
     * three are copied only when present, so missing ones leave the presenter's defaults.
     * LOGIN_SOURCE_FOR_API is passed even when absent, in which case getStringExtra yields null.
     */
    private fun getParcelableData() {
        if(intent.hasExtra("LOGIN_RESPONSE")) {
            presenter.loginResponse =
                intent.getParcelableExtra("LOGIN_RESPONSE")
        }
        if(intent.hasExtra("APP_INDEX_URL")) {
            presenter.appIndexUrl = intent.getStringExtra("APP_INDEX_URL")
        }
        if(intent.hasExtra("LOGIN_SOURCE")){
            presenter.loginSource = intent.getStringExtra("LOGIN_SOURCE")
        }
        presenter.setLoginSourceForApi(intent.getStringExtra("LOGIN_SOURCE_FOR_API"))

    }

    private fun getSlotData() {
        presenter.fetchLoginSlotData()
    }

    private fun giveFocusToMobileEdit() {
        // The keyboard is requested 500 ms later on the main looper, while the cursor moves to the
        // end of the text at once. If the activity finishes within that delay, the posted call
        // still runs.
        Handler().postDelayed({ KeyboardUtils.showKeyboard(this, mobileET) }, 500)
        mobileET.setSelection(mobileET.text!!.toString().length)
    }

    private fun hideProgressLayout() {
        // INVISIBLE rather than GONE keeps the overlay's layout space while letting touches reach
        // the form again.
        binding.progressL.progressCl.visibility = View.INVISIBLE
    }

    /**
     * The page name switches from the splash-login string to "new_onboarding_screen" whenever the
     * static NewOnBoardingActivity.isNewBoardingFlowOpened flag is set; sendCTSignInCompleted and
     * sendLoginSignUpSuccessEvent use the same rule.
     */
    private fun screenViewedEvent() {
        val userDetailsResponse =  presenter.userDetailsResponse

        var pageShown = getString(R.string.ct_splash_login_event)
        if (NewOnBoardingActivity.isNewBoardingFlowOpened) {
            pageShown = "new_onboarding_screen"
        }
        AnalyticsManager.trackAnalyticsEvent(
            Event.CDP_PAGE_VIEWED,
            AnalyticsManager.AnalyticsEventType.PAGE_VIEWED,
            userDetailsResponse,
            pageShown,
            hashMapOf(),
            PageTemplate.SIGN_UP_PAGE
        )
    }

    /**
     * Fires the login-completed event only when userDetailsResponse, its nested
     * userDetailsResponse, statusDTO and presenter.loginSource are all non-null; otherwise nothing
     * is sent. It is called just before navigating to city selection or the user feed.
     */
    private fun sendCTEventsPostLogin(){
        var loginMethod = ""
        if(presenter.userDetailsResponse!=null){
            if(presenter.userDetailsResponse?.userDetailsResponse!=null){
                if(presenter.userDetailsResponse?.userDetailsResponse?.statusDTO!=null &&
                    presenter.loginSource!=null){
                    loginMethod = presenter.loginSource ?: ""
                    val loginPlatform = getString(R.string.ct_android_platform)
                    val userPlan = presenter.userDetailsResponse?.userDetailsResponse?.primeProfile
                    val userVariant = presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.variantName
                    // The loginSource parameter receives BralaTroConstants.installSource, while
                    // the presenter's loginSource travels as the login method.
                    sendCTSignInCompleted(loginMethod, BralaTroConstants.installSource,loginPlatform,userPlan,userVariant,
                            Event.EVENT_LOGIN_COMPLETED.oldName)
                }
            }
        }
    }
    /**
     * Each nullable argument is added only when non-null, so the event carries just the known
     * fields. The login date is always added, formatted as two-digit day, two-digit month and
     * four-digit year joined by dashes, using the device's default locale and time zone.
     */
    private fun sendCTSignInCompleted(loginMethod: String?, loginSource: String?, loginPlatform: String?, userPlan: Int?, userVariant: String?, eventName: String){
        val loginCTProperties: HashMap<String, Any?> = HashMap()
        if (loginMethod != null) {
            loginCTProperties[getString(R.string.ct_login_method)] = loginMethod
        }
        if (loginSource != null) {
            loginCTProperties[getString(R.string.ct_login_source)] = loginSource
        }
        if (loginPlatform != null) {
            loginCTProperties[getString(R.string.ct_login_platform)] = loginPlatform
        }
        if (userPlan != null) {
            loginCTProperties[getString(R.string.ct_user_plan)] = userPlan
        }
        if (userVariant != null) {
            loginCTProperties[getString(R.string.ct_user_variant)] = userVariant
        }
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = sdf.format(Date())
        loginCTProperties[getString(R.string.ct_login_date)] = currentDate
        var pageShown = getString(R.string.ct_splash_login_event)
        if(NewOnBoardingActivity.isNewBoardingFlowOpened){
            pageShown = "new_onboarding_screen"
        }
        val responseDto = presenter.userDetailsResponse
        CommonEvent.fireAnalyticsEvent(
                this, Event.EVENT_LOGIN_COMPLETED,
                AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.SIGN_UP_PAGE,
                pageShown, responseDto, loginCTProperties
        )
    }
    private fun sendEvents(){
        firebaseScreenView("signUpScreen","",presenter.userDetailsResponse)
    }
    /**
     * The identifier is always "Mobile"; actionTaken is "Confirm" or "Edit", depending on which
     * button of the existing-account sheet was used.
     */
    private fun sendExistingIdentifierEvent(actionTaken: String){
        val existingIdentifierCTProperties: HashMap<String, Any?> = HashMap()
        existingIdentifierCTProperties[getString(R.string.ct_identifier)] = "Mobile"
        existingIdentifierCTProperties[getString(R.string.ct_action_taken)] = actionTaken
        CommonEvent.fireClevertapEvent(this,
        getString(R.string.ct_existing_en), existingIdentifierCTProperties)
    }
    /**
     * The login identifier is the entered mobile number when set, else the entered email, else an
     * empty string. loginFailure passes errorCode 0, while sendOTPFailure passes the server's
     * code.
     */
    private fun sendLoginErrorEvent(errorCode: Int, errorDes: String){
        val loginErrorCTProperties: HashMap<String, Any?> = HashMap()
        loginErrorCTProperties[getString(R.string.ct_source)] = getString(R.string.ct_profile)
        loginErrorCTProperties[getString(R.string.ct_login_method)] = if (presenter.loginSource!=null) presenter.loginSource else ""
        loginErrorCTProperties[getString(R.string.ct_error_message)] = errorDes
        loginErrorCTProperties[getString(R.string.ct_error_code)] = errorCode
        loginErrorCTProperties[getString(R.string.ct_login_identifier)] = if (presenter.enteredMobileNumber!=null){
            presenter.enteredMobileNumber
        } else {
            if (presenter.enteredEmail!=null){
                presenter.enteredEmail
            } else {
                ""
            }
        }
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_login_error_en), loginErrorCTProperties)
    }

    /**
     * The global BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED flag makes this fire at most once
     * while the flag stays true, even across activities that share it. The flag is set only after
     * both events are sent.
     */
    private fun sendLoginSignUpSuccessEvent(){
        if(!BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED) {
            val properties: HashMap<String, Any?> = HashMap()
            var area = getString(R.string.ct_splash_login_event)
            if (NewOnBoardingActivity.isNewBoardingFlowOpened) {
                area = "new_onboarding_screen"
            }
            properties[EventKeys.SOURCE_ORIGIN] = area
            // Missing values are sent as the literal string "NULL" rather than being left out,
            // unlike sendCTSignInCompleted.
            properties[getString(R.string.ct_login_method)] = presenter.loginSource ?: "NULL"
            properties[getString(R.string.ct_login_action)] = presenter.loginResponse?.action ?: "NULL"
            properties[getString(R.string.ct_type)] = LoginPresenter.actionType ?: "NULL"
            // putAll runs after the fixed keys, so a payment-map entry with the same key replaces
            // the value set above.
            properties.putAll(DataUtils.getInstance().getPaymentMapWithSortedName())

            CommonEvent.fireAnalyticsEvent(
                    this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL,
                    AnalyticsManager.AnalyticsEventType.CLICK_EVENT, PageTemplate.SIGN_UP_PAGE,
                    area, null, properties
            )

            // A second, separately built map goes to Firebase with category, action, label and
            // promotion fields. The label comes from loginResponse.actionType here, whereas the
            // analytics event above uses LoginPresenter.actionType.
            val firebaseAttributes: HashMap<String, Any?> = HashMap()
            firebaseAttributes[EventKeys.SOURCE_ORIGIN] = area
            firebaseAttributes[getString(R.string.event_category)] = getString(R.string.login)
            firebaseAttributes[getString(R.string.event_action)] = getString(R.string.login_successful)
            firebaseAttributes[getString(R.string.event_label)] = presenter.loginResponse?.actionType ?: "NULL"
            firebaseAttributes[getString(R.string.login_method)] = presenter.loginSource ?: "NULL"
            firebaseAttributes[getString(R.string.next_page_shown)] = presenter.loginResponse?.action ?: "NULL"
            val codeType = DataUtils.getInstance().codeDetailResponse?.type ?: "NULL"
            firebaseAttributes[getString(R.string.promotion_type)] = codeType
            firebaseAttributes[getString(R.string.promotion_applied)] = DataUtils.getInstance().appliedCode ?: "NULL"
            CommonEvent.fireFirebaseEvent(this, Event.EVENT_LOGIN_SIGNUP_SUCCESSFUL.oldName, firebaseAttributes, presenter.userDetailsResponse)

            BralaTroConstants.LOGIN_SIGNUP_EVENT_PUSHED =true
        }
    }
    private fun sendProfileCompletionInitiated(actionTaken: String){
        val completeProfileCT: HashMap<String, Any?> = HashMap()
        // A null action is sent as an empty string. actionTaken is "Confirm" when an existing
        // mobile or email is accepted, and "Add" when a new or edited identifier is used.
        completeProfileCT[getString(R.string.ct_login_action)] = if (presenter.loginResponse?.action!=null) presenter.loginResponse?.action else ""
        completeProfileCT[getString(R.string.ct_action_taken)] = actionTaken
        CommonEvent.fireClevertapEvent(this, getString(R.string.ct_profile_init_en), completeProfileCT)
    }
    private fun sendReLoginEvent() {
        val existingIdentifierCTProperties: HashMap<String, Any?> = HashMap()
        existingIdentifierCTProperties[getString(R.string.ct_login_action)] = if (presenter.loginResponse?.action!=null) presenter.loginResponse?.action else ""
        existingIdentifierCTProperties[getString(R.string.ct_login_method)] = "Mobile"
        CommonEvent.fireClevertapEvent(this,
            getString(R.string.ct_relogin_en), existingIdentifierCTProperties)
    }
    /**
     * The two spans cover fixed character ranges of R.string.agreement, 23 until 37 and 42 until
     * 45. If that string's text changes, these offsets must move with it, and an end past the
     * string's length makes setSpan throw IndexOutOfBoundsException.
     */
    private fun setAgreementText() {
        val ss = SpannableString(getString(R.string.agreement))
        ss.setSpan(LoginPresenter.LegalLinkSpan(this, 1, this), 23, 37, 33)
        ss.setSpan(LoginPresenter.LegalLinkSpan(this, 2, this), 42, 45, 33)
        binding.agreementTv.text = ss
        // Without LinkMovementMethod, a TextView does not pass taps to link spans in its text.
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
    }
    private fun setHeaderLayout() {
        binding.verifiedTv.text = getString(R.string.email_verified)
        binding.unverifiedTv.text = getString(R.string.verify_phone)
        binding.oneStepAwayTv.text = getString(R.string.just_one_more_step_please_confirm_your_name_and_mobile_number)
    }
    private fun setImages() {
        setImageFromURL(binding.progressL.tickIv, Images.WHITE_TICK_MARK)
        setImageFromURL(binding.firstTickIv, Images.WHITE_TICK_MARK)
    }
    /**
     * Prefills from loginResponse: the name is set only when it is not blacklisted, and the mobile
     * only when mobileToConfirm is non-blank. Because the mobile request comes second, the mobile
     * field ends up focused when both are present. setListeners has already attached the watchers,
     * so these setText calls run RegexTextWatcher and can slide the call-to-action in.
     */
    private fun setInputLayouts() {
        if(presenter.loginResponse != null)
        {
            if(presenter.loginResponse?.parsedUser!=null){
                if(!presenter.isBlacklistedName(presenter.userFirstName ?: "")) {
                    nameET.setText(presenter.userFirstName)
                }
                nameET.requestFocus()
                nameET.setSelection(nameET.text!!.toString().length)
            }
            if(StringUtils.isNotBlank(presenter.loginResponse?.mobileToConfirm))
            {
                mobileET.requestFocus()
                mobileET.setText(presenter.loginResponse?.mobileToConfirm)
                mobileET.setSelection(mobileET.text!!.toString().length)
            }
        }
    }
    /**
     * Each field gets its own RegexTextWatcher instance, so the nameValid, mobileValid and
     * isCtaShowing flags are kept separately for the name and mobile fields.
     */
    private fun setListeners() {
        nameET = binding.nameTie
        mobileET = binding.mobileTie
        nameET.addTextChangedListener(RegexTextWatcher(nameET))
        mobileET.addTextChangedListener(RegexTextWatcher(mobileET))
        mobileET.setOnClickListener(this)
        binding.ctaParentL.loginB.setOnClickListener(this)
    }
    /**
     * api chooses what the retry button re-runs. A key other than the four below only shows the
     * progress state on retry.
     */
    private fun showFullScreenError(api: String, userMsg: String = "") {
        // Unlike showProgressLayout, this uses the opaque theme background, so the form is hidden
        // behind the error panel.
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance()
            .setBackgroundColor(this, binding.progressL.progressCl, R.color.backgroundColor)
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.VISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        if (userMsg.isNotEmpty())
            binding.progressL.errorTv.text = userMsg
        else
        binding.progressL.errorTv.setText(R.string.oops_something_wrong)
        runGIFOnce(binding.progressL.errorIv)
        // The listener is replaced on each call, so the retry button reruns only the step named by
        // the latest failure. It shows the spinner first, so the error panel is gone before the
        // step starts.
        binding.progressL.errorButton.setOnClickListener {
            showProgressWithoutChangeInBackground()
            when (api) {
                "LOGIN" -> presenter.loginRequestToStateMachine(LoginActionCompleted.NULL)
                "GIVE_TRIAL" -> presenter.freeTrialThroughSDK()
                "GET_USER_DETAILS" -> presenter.getUserDetailsFromServer()
                "CHECK_USER_EXISTS" -> validateNameAndMobileEntered()
            }
        }
    }
    /**
     * Maps an error code to inline text under the mobile field: for example, 402 gives
     * invalid_mobile, while 414, 424 and 425 all give invalid_otp. validateNameAndMobileEntered
     * also passes 402 for local checks. Any unmapped code hides the inline text and shows a
     * generic login-failure snackbar instead.
     */
    private fun showMobileInlineErrorView(errorCode: Int) {
        binding.mobileErrorTv.visibility = View.VISIBLE
        when (errorCode) {
            402 -> binding.mobileErrorTv.text = getString(R.string.invalid_mobile)
            432 -> binding.mobileErrorTv.text = getString(R.string.blocked_mobile)
            425, 424, 414 -> binding.mobileErrorTv.text = getString(R.string.invalid_otp)
            415 -> binding.mobileErrorTv.text = getString(R.string.expired_otp)
            416 -> binding.mobileErrorTv.text = getString(R.string.blocked_mobile)
            else -> {
                binding.mobileErrorTv.visibility = View.INVISIBLE
                showErrorSnackBar(binding.rootRl, getString(R.string.login_failure))
            }
        }
    }
    /**
     * Sets a color-string overlay and hides the error panel, but leaves the tick's visibility
     * unchanged.
     */
    private fun showProgressLayout() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance().setBackgroundColor(binding.progressL.progressCl,"#60000000")
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }
    /**
     * Keeps whatever background the last state set; it is used when retrying and after a payment
     * result.
     */
    private fun showProgressWithoutChangeInBackground() {
        binding.progressL.tickIv.visibility = View.INVISIBLE
        binding.progressL.progressCl.visibility = View.VISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.progressBar.visibility = View.VISIBLE
    }
    /**
     * Called from userAuthenticated: the spinner and error panel are hidden, and the tick image is
     * shown with a bounce.
     */
    private fun showTick() {
        binding.progressL.progressCl.visibility = View.VISIBLE
        UiUtils.getInstance()
            .setBackgroundColor(this,binding.progressL.progressCl, R.color.backgroundColor)
        binding.progressL.progressBar.visibility = View.INVISIBLE
        binding.progressL.errorRl.visibility = View.INVISIBLE
        binding.progressL.tickIv.visibility = View.VISIBLE
        extraBounceAnim(binding.progressL.tickIv)
    }
    /**
     * Checks run in this order, and the first failure hides the spinner, shows its inline error
     * and returns without calling the presenter: a blank mobile, a mobile not matching
     * REGEX_FOR_MOBILE (only checked when that regex is present), a blank name, a name shorter
     * than 2 characters, and a blacklisted name. trim { it <= ' ' } strips spaces and control
     * characters from both ends.
     */
    private fun validateNameAndMobileEntered() {
        val mobile = mobileET.text.toString().trim { it <= ' ' }
        if (StringUtils.isBlank(mobile)) {
            hideProgressLayout()
            showMobileInlineErrorView(402)
            return
        }
        if (presenter.regexMap["REGEX_FOR_MOBILE"] != null
            && !mobile.matches(Regex(presenter.regexMap["REGEX_FOR_MOBILE"] as String))) {
            hideProgressLayout()
            showMobileInlineErrorView(402)
            return
        }
        // Stored on the presenter before the name checks, so even a rejected name stays in
        // enteredName, and showOTPView later forwards whatever is there.
        presenter.enteredName = nameET.text.toString().trim { it <= ' ' }
        if (StringUtils.isBlank(presenter.enteredName)) {
            hideProgressLayout()
            binding.nameErrorTv.text = getString(R.string.name_field_cannot_be_empty)
            binding.nameErrorTv.visibility = View.VISIBLE
            return
        }
        // A one-letter name such as "a" fails here, while "ab" passes on to the blacklist check.
        if (presenter.enteredName == null || presenter.enteredName!!.length < 2) {
            hideProgressLayout()
            binding.nameErrorTv.text = getString(R.string.name_field_cannot_be_less_than_3)
            binding.nameErrorTv.visibility = View.VISIBLE
            return
        }
        if (presenter.isBlacklistedName(presenter.enteredName ?: "")) {
            hideProgressLayout()
            binding.nameErrorTv.text = getString(R.string.name_error)
            binding.nameErrorTv.visibility = View.VISIBLE
            return
        }
        // Sent before the mobile branch, so the name update is requested even if the later mobile
        // step fails on the server.
        presenter.updateNameOnSSO(this)

        // An exact string comparison: if mobileToConfirm is "9876543210" and the field holds the
        // same digits, the confirmed path runs. A field with "+919876543210" counts as a different
        // number and goes through validateIdentifier.
        if(presenter.loginResponse!=null && StringUtils.isNotBlank(presenter.loginResponse?.mobileToConfirm)
            && mobile.equals(presenter.loginResponse?.mobileToConfirm)){
            presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)
            sendProfileCompletionInitiated("Confirm")
        } else {
            presenter.validateIdentifier(this, mobile, "LOGIN_VIA_MOBILE")
            sendProfileCompletionInitiated("Add")
        }
    }
    private fun viewHandling() {
        setImages()
        setListeners()
        setHeaderLayout()
        setInputLayouts()
        setAgreementText()
    }
    /**
     * beforeTextChanged can hide the call-to-action as an edit starts, and afterTextChanged clears
     * both inline errors and decides again whether to show it. onTextChanged does nothing.
     */
    private inner class RegexTextWatcher(private val view: View) : TextWatcher {
        private var nameValid = false
        private var mobileValid = false
        private var isCtaShowing = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            disableButtonOnValidNameAndMobile(s)
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            binding.mobileErrorTv.visibility = View.INVISIBLE
            binding.nameErrorTv.visibility = View.INVISIBLE
            enableButtonOnValidNameAndMobile()
        }
        /**
         * Hides the call-to-action when an edit starts from a full-length state: a 10-character
         * trimmed mobile, such as deleting a digit from "9876543210", or a 1-character trimmed
         * name. In beforeTextChanged, s is still the old text, so both length checks look at the
         * pre-edit value. The slide-out runs only when this watcher believes the call-to-action is
         * showing.
         */
        private fun disableButtonOnValidNameAndMobile(s: CharSequence) {
            val hideButtonAsPerMobile = ((view.id == R.id.mobile_tie
                    && mobileET.text != null &&mobileET.text.toString().trim { it <= ' ' }.length == 10
                    && s.toString().trim { it <= ' ' }.length == 10))
            val hideButtonAsPerName = (view.id == R.id.name_tie
                    && nameET.text != null && nameET.text.toString().trim { it <= ' ' }.length == 1
                    && s.toString().trim { it <= ' ' }.length == 1)
            Logger.error("disableButtonOnValidNameAndMobile hideButtonAsPerMobile " + hideButtonAsPerMobile)
            Logger.error("disableButtonOnValidNameAndMobile hideButtonAsPerName " + hideButtonAsPerName)
            Logger.error("disableButtonOnValidNameAndMobile isCtaShowing " + isCtaShowing)
            if(hideButtonAsPerMobile || hideButtonAsPerName)
            {
                Logger.error("disableButtonOnValidNameAndMobile CTA hide")
                if(isCtaShowing)
                {
                    slideBottomAnim(binding.ctaParentL.clContainer)
                    binding.ctaParentL.clContainer.isClickable = false
                    isCtaShowing =false
                }

            }
        }
        /**
         * The name is valid when its trimmed text is non-empty, and the mobile is valid when its
         * trimmed text fully matches REGEX_FOR_MOBILE. When both are valid, the call-to-action
         * slides in only if it was not already showing. Otherwise it is made invisible at once,
         * without animation, and marked not clickable.
         */
        private fun enableButtonOnValidNameAndMobile() {
            nameValid = (nameET.text != null && nameET.text.toString().trim { it <= ' ' }.isNotEmpty())
            mobileValid = (mobileET.text != null && mobileET.text.toString().trim { it <= ' ' }
                .matches(Regex(presenter.regexMap["REGEX_FOR_MOBILE"] as String)))
            Logger.error("enableButtonOnValidNameAndMobile nameValid " + nameValid)
            Logger.error("enableButtonOnValidNameAndMobile mobileValid " + mobileValid)
            Logger.error("enableButtonOnValidNameAndMobile isCtaShowing " + isCtaShowing)
            if(nameValid && mobileValid)
            {
                if(!isCtaShowing)
                {
                    Logger.error("enableButtonOnValidNameAndMobile CTA show")
                    slideTopAnim(binding.ctaParentL.clContainer)
                    binding.ctaParentL.clContainer.isClickable = true
                    isCtaShowing = true
                }
            }
            else
            {
                Logger.error("enableButtonOnValidNameAndMobile CTA hidden")
                binding.ctaParentL.clContainer.visibility = View.INVISIBLE
                binding.ctaParentL.clContainer.isClickable = false
                isCtaShowing = false
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.error("onActivityResult : requestCode $requestCode resultCode $resultCode")
        when (requestCode) {
            // phone number hint picker
            2 ->
                if (resultCode == RESULT_OK) {
                    // A non-OK hint result, such as the user closing the picker, falls to the else
                    // branch and focuses the mobile field with the keyboard.
                    if(data!=null){
                        val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                        Logger.error("credential "+credential?.id)

                        if (!TextUtils.isEmpty(credential?.id))
                        {
                            // An id of exactly 10 characters is put in the field and validated at
                            // once, with the spinner, as if the login button were pressed. setText
                            // also runs the mobile watcher first.
                            if(credential?.id?.length==10) {
                                // Sets the phone number to textView.
                                mobileET.setText(credential.id)
                                //Setting the cursor to the end of text.
                                mobileET.setSelection(mobileET.text!!.toString().length)

                                showProgressLayout()
                                validateNameAndMobileEntered()
                            }
                            else if(credential != null && credential.id!=null && credential.id.length>10) {
                                if (credential.id.substring(0,3) == "+91") {
                                    mobileET.setText(credential.id.substring(3))
                                    //Setting the cursor to the end of text.
                                    mobileET.setSelection(mobileET.text!!.toString().length)

                                    showProgressLayout()
                                    validateNameAndMobileEntered()
                                }
                                else{
                                    KeyboardUtils.hideKeyboard(this, mobileET)
                                    showErrorSnackBar(binding.rootRl,getString(R.string.unsupported_mobile))
                                }
                            }
                        }
                    }
                } else {
                    giveFocusToMobileEdit()
                }
            // back from OTP verification
            137 -> {
                // Runs for any result code from OTPVerifyActivity, so returning from that screen
                // always refocuses the mobile field.
                giveFocusToMobileEdit()
            }
        }
    }
    /**
     * A mobile-field click may open the hint picker. A login-button click shows the spinner before
     * validating, and every local validation failure hides it again.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mobile_tie -> fetchUserNumber()
            R.id.login_b -> {
                bounceAnim(binding.ctaParentL.loginB)
                showProgressLayout()
                validateNameAndMobileEntered()
            }
        }
    }
    /**
     * Starts with the progress overlay GONE. dataHandling must come before viewHandling so
     * setInputLayouts can see the login response read from the Intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressL.progressCl.visibility=View.GONE
        dataHandling()
        viewHandling()
        screenViewedEvent()
    }
    /**
     * The AppsFlyer initiated event fires even when the activity is finishing or destroyed; only
     * the subscriptions flow itself is skipped then. Its result returns through paymentLauncher.
     */
    fun openPayments(promoCode: PromoCode?, screenName: String?) {
        appsflyerPaymentInitiatedEventDuringLogin()
        if(!isFinishing && !isDestroyed) {
            RedirectionAppFlowsUtil.startSubscriptionsFlow(
                this,
                paymentLauncher,
                presenter.userDetailsResponse,
                promoCode,
                screenName,
                true,
                null,
                screenName,
                null)
        }
    }
    override fun getView(): LoginView {
        return this
    }
    /**
     * Creates a new LoginPresenter on every call.
     */
    override fun getPresenter(): LoginPresenter {
        return LoginPresenter()
    }


    /**
     * The retry button reruns validateNameAndMobileEntered with the current field contents.
     */
    override fun checkUserExistsFailure(responseMessage: String) {
        hideProgressLayout()
        showFullScreenError("CHECK_USER_EXISTS")
    }

    /**
     * Sends the post-login event and opens city selection without finishing this activity.
     */
    override fun citySelectionFlow() {
        sendCTEventsPostLogin()
        CityActivity.openActivity(this,null,presenter.userDetailsResponse,true,presenter.loginResponse?.promoMessage, presenter.appIndexUrl)
    }

    /**
     * Passes the same four extras that getParcelableData reads, clears the activities above the
     * target if it is already in the task, and finishes this screen.
     */
    override fun completeProfileFlow() {
        val intent = Intent(this,CompleteUserProfileActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE",presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API",presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }


    /**
     * Shows a bottom sheet that back presses and outside taps cannot dismiss. For
     * CONFIRM_MOBILE_FROM_USER, it shows the known email in bold and mobileToConfirm as the
     * identifier to confirm. For CONFIRM_EMAIL_FROM_USER, it shows the known mobile and
     * emailToConfirm. The text is built with <b> tags and rendered through HtmlCompat.
     */
    override fun confirmationFlow() {
        hideProgressLayout()
        if(!isFinishing) {
            val ctaDialog = BottomSheetDialog(this)
            val detailsBinding= DetailConfirmationSheetBinding.inflate(layoutInflater,binding.rootRl, false)
            val view = detailsBinding.root
            var text = getString(R.string.we_have_found)

            if (presenter.loginResponse!=null) {
                if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                    text = "${text} email <b>${presenter.userEmail}</b>"
                    detailsBinding.identifierTv.text = presenter.loginResponse?.mobileToConfirm

                } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                   text = "${text} mobile <b>${presenter.userMobile}</b>"
                    detailsBinding.identifierTv.text = presenter.loginResponse?.emailToConfirm
                }
                detailsBinding.detailsTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A blacklisted first name is replaced by the generic name string instead of being
            // displayed.
            if(presenter.isBlacklistedName(presenter.userFirstName ?: "")){
                detailsBinding.nameTv.text = getString(R.string.name)
            } else {
                detailsBinding.nameTv.text = presenter.userFirstName
            }
                detailsBinding.continueL.loginB.text = getString(R.string.confirm_and_proceed)
                // Confirm reports MOBILE_CONFIRMED or EMAIL_CONFIRMED according to the same action
                // that chose the texts, and the event is sent as "Confirm".
                detailsBinding.continueL.loginB.setOnClickListener {
                    ctaDialog.dismiss()
                    showProgressLayout()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.MOBILE_CONFIRMED)

                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        presenter.loginRequestToStateMachine(LoginActionCompleted.EMAIL_CONFIRMED)
                    }
                    sendProfileCompletionInitiated("Confirm")

                }
                // Edit reopens this sign-up screen for a mobile confirmation, or the
                // complete-profile screen for an email confirmation, and the event is sent as
                // "Add".
                detailsBinding.editIv.setOnClickListener {
                    ctaDialog.dismiss()
                    if (presenter.loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                        singUpFlow()
                    } else if (presenter.loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                        completeProfileFlow()

                    }
                    sendProfileCompletionInitiated("Add")
                }
            }
            ctaDialog.setContentView(view)
            ctaDialog.setCancelable(false)
            ctaDialog.setCanceledOnTouchOutside(false)
            ctaDialog.show()
        }
    }

    /**
     * On each ACTION_DOWN outside the focused EditText's global visible rectangle, focus is
     * cleared and the keyboard is hidden. super still dispatches the event, so the tapped view
     * also gets it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * These failure callbacks are only logged on this screen.
     */
    override fun failedFacebookLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedFacebookLogin")
    }

    override fun failedGoogleLogin(errorCode: Int, errorDes: String) {
        Logger.error("failedGoogleLogin")
    }

    /**
     * Retry reruns presenter.freeTrialThroughSDK.
     */
    override fun freeTrialFailure() {
        hideProgressLayout()
        showFullScreenError("GIVE_TRIAL")
    }

    /**
     * Retry reruns presenter.getUserDetailsFromServer.
     */
    override fun getUserDetailsFailure() {
        hideProgressLayout()
        showFullScreenError("GET_USER_DETAILS")
    }

    override fun globalSessionCopyFailure(errorCode: Int, errorDes: String) {
        Logger.error("globalSessionCopyFailure")
    }


    /**
     * Carries the same extras as completeProfileFlow and also finishes this screen.
     */
    override fun gratificationFlow() {
        val intent = Intent(this,GratificationActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE",presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API",presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun hideProgressView() {

    }

    /**
     * The sheet cannot be dismissed by back press or an outside tap. The identifier is shown in
     * bold through HTML.
     */
    override fun identifierAlreadyExists(identifier: String, type: String) {
        hideProgressLayout()
        if(!isFinishing) {
            val ctaDialog = BottomSheetDialog(this)
            val bottomSheetDialogBinding =
                LoginContinueOrEditBottomSheetBinding.inflate(
                    layoutInflater,
                    binding.rootRl,
                    false
                )
            val view = bottomSheetDialogBinding.root
            val text =
                "You already have an account on your mobile <b>" + identifier+ "</b>"
            bottomSheetDialogBinding.existingMobileTv.text = getHtmlText(text)
            bottomSheetDialogBinding.ctaParentLayout.loginB.setText(getString(R.string.already_exists))
            // Continue resets ON_USER_LOGIN_ALREADY_SENT and sets enteredMobileNumber before
            // asking the presenter to send the login OTP. The sheet is then dismissed, the spinner
            // is shown, and the existing-identifier and re-login events are sent.
            bottomSheetDialogBinding.ctaParentLayout.loginB.setOnClickListener {
                BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT = false
                bounceAnim(bottomSheetDialogBinding.ctaParentLayout.loginB)
                presenter.enteredMobileNumber = identifier
                presenter.sendMobileLoginOTPOfSSO(this)
                ctaDialog.dismiss()
                showProgressLayout()
                sendExistingIdentifierEvent("Confirm")
                sendReLoginEvent()
            }

            // Edit closes the sheet and returns focus, with the keyboard, to the mobile field so a
            // different number can be typed.
            bottomSheetDialogBinding.layoutOutlineCta.editB.apply {
                setOnClickListener {
                    bounceAnim(bottomSheetDialogBinding.layoutOutlineCta.editB)
                    ctaDialog.dismiss()
                    giveFocusToMobileEdit()
                    sendExistingIdentifierEvent("Edit")
                }
            }


            ctaDialog.setContentView(view)
            ctaDialog.setCanceledOnTouchOutside(false)
            ctaDialog.setCancelable(false)
            ctaDialog.show()
        }

    }

    /**
     * finishAffinity closes this activity together with the activities below it in the task that
     * share its affinity, so the invalid-variant screen stands alone.
     */
    override fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        val intent = Intent(this,
            InvalidVariantActivity::class.java)
        intent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        startActivity(intent)
        finishAffinity()
    }

    override fun loginCompletedEvent() {
        val eventVal = HashMap<String, Any>()
        eventVal[getString(R.string.channel)] = "TIMES_PRIME"
        eventVal[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(presenter.userMobile, Event.EVENT_LOGIN_COMPLETED.oldName, eventVal)
    }

    /**
     * The server message fills the full-screen error, and its retry reruns the login step with
     * LoginActionCompleted.NULL. The error event records code 0.
     */
    override fun loginFailure(failure: String) {
        hideProgressLayout()
        showFullScreenError("LOGIN", failure)
        sendLoginErrorEvent(0,failure)

    }

    /**
     * Goes through sendLoginSignUpSuccessEvent's once-only flag.
     */
    override fun loginSignupCompletedEvent() {
        sendLoginSignUpSuccessEvent()
    }

    override fun logoutAndMoveToLogin() {

    }

    override fun otpVerificationFailure(errorCode: Int, errorDes: String) {
        Logger.error("otpVerificationFailure")
    }

    /**
     * Maps BralaTroConstants.promoAppliedType to a screen-name string: "DEEPLINK" and "MANUAL" get
     * their own strings, and any other value, including null, gets the plain login string.
     * openPayments passes that string in both screen-name positions.
     */
    override fun paymentFlow(promoCode: PromoCode) {
        var promoType = ""
        when(BralaTroConstants.promoAppliedType){
            "DEEPLINK" -> promoType = getString(R.string.ct_login_deeplink)
            "MANUAL" -> promoType = getString(R.string.ct_login_manual)
            else -> promoType = getString(R.string.ct_login)}
        openPayments(promoCode,  promoType)
    }

    override fun reAuthRequirevalidationSuccess() {

    }

    override fun resendFailure(errorCode: Int, errorDes: String) {
        Logger.error("resendFailure")
    }

    override fun resendSuccess() {
        Logger.error("resendSuccess")
    }

    override fun sendCleverTapOnUserLogin() {
        Logger.error("login activity setClevertapLoginProfile")
        // The login profile is sent only when loginResponse and its parsedUser are present and the
        // user's mobile is non-blank.
        if (presenter.loginResponse!=null && presenter.loginResponse?.parsedUser!=null && StringUtils.isNotBlank(presenter.userMobile)) {
            Logger.error("sendCTEvent login activity sendCTUserLoginProfile")
            CommonEvent.sendCTUserLoginProfile(this, presenter.loginResponse?.parsedUser, true)
        }
    }

    override fun sendCleverTapPushProfile() {
        Logger.error("login activity sendCleverTapPushProfile")
        if (StringUtils.isNotBlank(presenter.userMobile)) {
            Logger.error("sendCTEvent  login activity sendCTPushProfile")
            CommonEvent.sendCTPushProfile(this, presenter.loginResponse?.parsedUser)
        }
    }

    /**
     * The date of birth and gender from the DTO each go out as a separate DMP event.
     */
    override fun sendDMPInfo(dto: DmpInfoDTO) {
        Logger.error("Adding login dmp event DOB:" + dto.dob)
        Logger.error("Adding login dmp event gender:" + dto.gender)
        sendDmpEvent("DOB", dto.dob)
        sendDmpEvent("gender", dto.gender)
    }


    /**
     * The first call, loginSignupCompletedEvent, is guarded to fire once. primeProfile 0 or 1
     * sends "FreeTrial", 5 sends "Paid", and any other value sends no plan event. The channel and
     * city are sent as prefixed strings; a null channel yields "alliance:null" through Kotlin
     * string concatenation.
     */
    override fun sendDMPSubscriptionInfo() {
        loginSignupCompletedEvent()
        if (presenter.userDetailsResponse != null && presenter.userDetailsResponse?.userDetailsResponse != null) {
            val type = presenter.userDetailsResponse?.userDetailsResponse?.primeProfile
            if (type == 0 || type == 1) {
                Logger.error("Adding login dmp event subscription ua:FreeTrial")
                sendDmpEvent("ua", "FreeTrial")
            } else if (type == 5) {
                Logger.error("Adding login dmp event subscription ua:Paid")
                sendDmpEvent("ua", "Paid")
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.statusDTO != null) {
                val value = ("alliance:"
                        + presenter.userDetailsResponse?.userDetailsResponse?.statusDTO?.channel)
                Logger.error("Adding login dmp event alliance ua:$value")
                sendDmpEvent("ua", value)
            }
            if (presenter.userDetailsResponse?.userDetailsResponse?.parsedUser != null) {
                val value = ("loc:"
                        + presenter.userDetailsResponse?.userDetailsResponse?.parsedUser?.city)
                Logger.error("Adding login dmp event location ua:$value")
                sendDmpEvent("ua", value)
            }
            Logger.error("Adding login dmp event login source login:\$" + presenter.loginSource)
            sendDmpEvent("login", presenter.loginSource)
        }
    }

    /**
     * The OTP error is shown inline by code through showMobileInlineErrorView, and the same code
     * is recorded in the login-error event.
     */
    override fun sendOTPFailure(errorCode: Int, errorDes: String) {
        hideProgressLayout()
        showMobileInlineErrorView(errorCode)
        sendLoginErrorEvent(errorCode,errorDes)
    }

    override fun sendPaymentCompletedEvent() {
        Logger.error("Revenue map post payment " + DataUtils.getInstance().revenueMap)
        appsflyerPaymentCompletedEvent(presenter.userDetailsResponse,DataUtils.getInstance().revenueMap
        )
    }

    override fun sendSendUpdateOtpDTO(sendUpdateOtpDTO: SendUpdateOtpDTO) {

    }

    override fun showCrossWalkBottomSheet(dto: DmpInfoDTO) {
        Logger.error("showCrossWalkBottomSheet")
    }

    override fun showEndDate() {
        Logger.error("showEndDate")
    }

    override fun showErrorViewOnApiFailure(apiName: String, failure: String, code: Int) {

    }

    /**
     * Forwards ENTERED_NAME from validateNameAndMobileEntered along with the login extras. Request
     * code 137 makes onActivityResult refocus the mobile field when the OTP screen returns.
     */
    override fun showOTPView() {
        hideProgressLayout()
        val intent =
            Intent(this, OTPVerifyActivity::class.java)
        intent.putExtra("VERIFICATION_TYPE", presenter.verificationType)
        intent.putExtra("MOBILE_TO_VERIFY", presenter.enteredMobileNumber)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE",presenter.loginSource)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("ENTERED_NAME", presenter.enteredName)
        intent.putExtra("LOGIN_SOURCE_FOR_API",presenter.loginSourceForLoginApi?.type)
        startActivityForResult(intent, 137)
    }

    override fun showProgressView(msg: String) {

    }

    /**
     * Every code hides the spinner, but only 4000 also hides the keyboard and shows the
     * login-failure snackbar.
     */
    override fun showRetryErrorView(errorCode: Int) {
        hideProgressLayout()

        if (errorCode == 4000) {
            KeyboardUtils.hideKeyboard(this, mobileET)
            showErrorSnackBar(binding.rootRl,getString(R.string.login_failure))
        }
    }

    /**
     * Built like loginCompletedEvent, but the event name comes from R.string.signup_completed.
     */
    override fun signUpCompletedEvent() {
        val eventVal = HashMap<String, Any>()
        eventVal[getString(R.string.channel)] = "TIMES_PRIME"
        eventVal[getString(R.string.ct_platform)] = "ANDROID"
        sendAPPSFLYEREvent(
            presenter.userMobile,
            getString(R.string.signup_completed),
            eventVal
        )
    }

    /**
     * Starts a new instance of this same activity with the presenter's current login state and
     * finishes this one. The new instance re-reads that state through getParcelableData.
     */
    override fun singUpFlow() {
        val intent = Intent(this,
            SignUpUserActivity::class.java)
        intent.putExtra("LOGIN_RESPONSE", presenter.loginResponse)
        intent.putExtra("APP_INDEX_URL", presenter.appIndexUrl)
        intent.putExtra("LOGIN_SOURCE",presenter.loginSource)
        intent.putExtra("LOGIN_SOURCE_FOR_API",presenter.loginSourceForLoginApi?.type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * The address, location and preference flows differ only in the fragment type they open. Each
     * passes an empty Bundle and the API login source, then finishes this screen.
     */
    override fun startAddressInputFlow() {
        Logger.debug(ParentBaseActivity.TAG,
            "${SignUpUserActivity::class.java.name} screen" + " : startAddressInputFlow()")
        TPOnBoardingFlowActivity.openActivity(this,cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl, Bundle(), null, presenter.loginSourceForLoginApi)
        finish()
    }

    override fun startLocationSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG,
            "${SignUpUserActivity::class.java.name} screen" + " : startLocationSelectionFlow()")
        TPOnBoardingFlowActivity.openActivity(this,cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl, Bundle(), null, presenter.loginSourceForLoginApi)
        finish()
    }

    override fun startPreferencesSelectionFlow() {
        Logger.debug(ParentBaseActivity.TAG,
            "${SignUpUserActivity::class.java.name} screen" + " : startPreferencesSelectionFlow()")
        TPOnBoardingFlowActivity.openActivity(this,cityAndPreferenceSelectionLauncher,
            TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
            presenter.userDetailsResponse,
            presenter.appIndexUrl, Bundle(), null, presenter.loginSourceForLoginApi)
        finish()
    }

    override fun userAuthenticated() {
        showTick()
    }

    /**
     * Sends the post-login event, then opens the user feed with the user details. A non-blank
     * promoMessage is passed as REFERRAL_LINK_ERROR and returns early. Otherwise an applied code
     * of type "GC" adds the gc_to_home message. Both paths clear the activities above the feed and
     * close this task's affinity stack.
     */
    override fun userFeedFlow() {
        sendCTEventsPostLogin()
        val intent = Intent(this,UserFeedActivity::class.java)
        intent.putExtra("GET_USER_DETAILS_RESPONSE",presenter.userDetailsResponse)
        intent.putExtra("APP_INDEX_URL",presenter.appIndexUrl)

        intent.putExtra("SOURCE_ORIGIN",getString(R.string.login_screen))

        if (presenter.loginResponse!=null && StringUtils.isNotBlank(presenter.loginResponse?.promoMessage))
        {
            intent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
            Logger.error("promoMessage ${presenter.loginResponse?.promoMessage}")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finishAffinity()
            return
        }
        val codeType = DataUtils.getInstance().codeDetailResponse?.type
        if(StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && StringUtils.isNotBlank(codeType)
            && codeType=="GC") {
            intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
            Logger.error("gc_to_home")
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finishAffinity()
    }

    override fun validateCodeFailure(referralCode: String, responseMessage: String,flowType:String) {
        Logger.error("validateCodeFailure")
    }

    override fun validateCodeSuccess(code: String, flowType:String) {
        Logger.error("validateCodeSuccess")
    }

    /**
     * Uses the same message choice as userFeedFlow, with promoMessage first and then the "GC" code
     * message, but passes the Intent to ValuePropWebview.openActivity and does not finish this
     * activity.
     */
    override fun valuePropFlow() {
        val intent = Intent(this,ValuePropWebview::class.java)
        if(presenter.loginResponse!=null && StringUtils.isNotBlank(presenter.loginResponse?.promoMessage))
        {
            intent.putExtra("REFERRAL_LINK_ERROR", presenter.loginResponse?.promoMessage)
            Logger.error("promoMessage ${presenter.loginResponse?.promoMessage}")
        } else{
            val codeType = DataUtils.getInstance().codeDetailResponse?.type
            if(StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && StringUtils.isNotBlank(codeType) && codeType=="GC")
            {
                intent.putExtra("REFERRAL_LINK_ERROR", getString(R.string.gc_to_home))
                Logger.error("gc_to_home")
            }
        }
        ValuePropWebview.openActivity(this,intent,false,getString(R.string.login_screen),
            presenter.userDetailsResponse,presenter.appIndexUrl)
    }
}
