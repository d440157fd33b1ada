/*
 * Runs the login and signup flow for a LoginView by chaining SSO SDK calls through SSOManager with
 * the server login state machine in APIManager. A social login, a copied global session or an OTP
 * send all lead through getUserFromSSO or getSessionFromSSO into loginRequestToStateMachine, whose
 * response action picks the next view flow, often via getUserDetailsFromServer and
 * existingUserFlow. The shared fields loginResponse, verificationType, mobileToken and the
 * entered* values carry state between these async callbacks: each OTP send records its
 * verificationType, and getSessionFromSSO later reads it to tell the server which step finished.
 * Cached slot metadata from PreferencesManager tunes validation regexes, social buttons and promo
 * texts once fetchLoginSlotData has run, and LegalLinkSpan opens the legal pages and support mail
 * from clickable text.
 */
package com.bralatro.timesprimeandroid.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.callbacks.InitSubscriptionCallback
import app.callbacks.JsonResponseListener
import app.callbacks.LoginListener
import app.callbacks.SsoCallback
import app.callbacks.SsoLinkCallback
import app.callbacks.SsoObjectCallback
import app.callbacks.SsoTokenCallback
import app.callbacks.SsoUserCallback
import app.callbacks.UserDetailsListener
import app.callbacks.UserExistsListener
import app.callbacks.ValidateCodeListener
import app.callbacks.VariantCheckCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.login.nativesso.model.SendUpdateOtpDTO
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.LoginOrigins
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.OTPVerificationType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.CityMetaData
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.LoginMetaData
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SuccessScreenMetaData
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.managers.SSOManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.AddEmailMobileToken
import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.models.newLogin.SocialLoginOptions
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils
import dto.AppSessionDTO
import dto.DmpInfoDTO
import com.google.android.gms.common.util.CollectionUtils

/**
 * Every view call goes through view?, so a callback that arrives when the view is null is dropped,
 * except in checkReAuthStateFromSSO, which uses view!!.
 */
open class LoginPresenter : BasePresenter<LoginView>() {
    val TAG = "LoginPresenter"
    protected val apiManager: APIManager = APIManager.getInstance()
    private val preferencesManager = PreferencesManager.getInstance()
    protected val ssoManager: SSOManager = SSOManager.getInstance()
    /**
     * Empty until fetchLoginSlotData fills the keys REGEX_FOR_MOBILE and REGEX_FOR_EMAIL; readers
     * before that call find no entries.
     */
    internal var regexMap: HashMap<String, String> = HashMap()
    /**
     * Built-in defaults here stay in effect until fetchLoginSlotData finds a cached slot of the
     * same type and replaces the whole object.
     */
    private var referralMD = ReferralMetaData()
    private var successScreenMD = SuccessScreenMetaData("12 Offers unlocked for 1 month")
    private var cityMD = CityMetaData()
    /**
     * Replaced on every successful loginRequestToStateMachine; userMobile, userEmail and
     * userFirstName read from it, and validateIdentifier and addName do nothing while it is null.
     */
    var loginResponse: LoginResponse? = null
    /**
     * Sent with every login request, with LOGIN used when it is null; a terminal server response
     * switches it to the after-terminal source for later requests.
     */
    var loginSourceForLoginApi: LoginSourceType?= LoginSourceType.LOGIN
    /**
     * Pairs the current user's mobile with the token from the user-exists check; every login
     * request carries it, and getSessionFromSSO sends ADD_EMAIL instead of NULL when it is set
     * after an email OTP.
     */
    internal var mobileToken: AddEmailMobileToken? = null
    var codeDetailResponse: CodeDetailResponse? = null
    var enteredEmail: String? = null
    var enteredMobileNumber: String? = null
    var enteredName: String? = null
    var isReferralDeepLink: Boolean = false
    var paymentCompletedInCurrentSession: Boolean = false
    var loginInitiated: Boolean = false
    var hintShown: Boolean = false
    /**
     * Defaults hold both social buttons on, the two validation regexes, no blacklisted names and
     * the default name Guest.
     */
    private var loginMD = LoginMetaData(true, true, Images.GOOGLE.toString(), Images.FACEBOOK.toString(),
            "^[A-Za-z0-9+_.-]+@(.+)$", "^[6-9]\\d{9}$",null, "Guest")
    var appIndexUrl: String? = null
    /**
     * Written by the success handler of each OTP send, so it always reflects the most recent OTP
     * kind that was sent.
     */
    var verificationType: OTPVerificationType? = null
    var loginSource: String? = null
    var isReAuthForUpdateSSoDone: Boolean = false
    /**
     * Holds the String that addUpdateEmailSSoSdk receives on success.
     */
    var uuid: String? = ""
    var shortOneLink: Boolean = false
    var ctaDetails: CtaDetails? = null
    var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Mirrors the reauthRequired flag from the latest checkReAuthStateFromSSO success.
     */
    var isReAuthForUpdateSSoProfileRequired = false
    companion object {
        /**
         * Lives in the companion object, so all presenter instances share it;
         * loginRequestToStateMachine sets it only while it is blank, so the first recorded value
         * sticks.
         */
        var actionType: String? = null
    }


    /**
     * Yields Guest from the built-in defaults, and an empty string only when a cached slot sets
     * defaultName to null.
     */
    fun defaultName(): String {
        return loginMD.defaultName ?: ""
    }

    /**
     * Asks SSO for a re-auth update OTP. A SendUpdateOtpDTO goes to the view, any other non-null
     * response logs the user out and moves to login, and a null response does nothing.
     */
    fun doSendUpdateOtpForReAuth(context: Context?) {
        SSOManager.getInstance().doSendUpdateOtpForReAuth(context, object : SsoObjectCallback {
            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                Logger.debug(TAG, " doSendUpdateOtpForReAuth  ssoInitFailure ... $errorCode   errorDes $errorDes")
                view?.showErrorViewOnApiFailure("SSO_SEND_OTP_FOR_RE_AUTH", errorDes, errorCode)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }

            override fun onFailure(errorCode: Int, errorDes: String) {

                Logger.debug(TAG, " doSendUpdateOtpForReAuth  onFailure ... $errorCode   errorDes $errorDes")
                view?.showErrorViewOnApiFailure("SSO_SEND_OTP_FOR_RE_AUTH", errorDes, errorCode)
                apiManager.eventDump(userMobile, "COMPLETE_PROFILE_SCREEN", "SSO_SEND_UPDATE_OTP_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(response: Any?) {
                Logger.debug("doSendUpdateOtpForReAuth  updateData onSuccess ...$response ")
                response?.apply {
                    Logger.debug(TAG, " doSendUpdateOtpForReAuth  ssoInitFailure ...  ")
                    if (response is SendUpdateOtpDTO) {
                        view?.sendSendUpdateOtpDTO(response)
                    }else{
                        view?.logoutAndMoveToLogin()
                    }
                }

            }
        })
    }

    /**
     * Loads each cached slot and keeps the current value when the slot is absent, so calling it
     * again without cached data changes nothing.
     */
    fun fetchLoginSlotData() {
        if (preferencesManager.getObject("LOGIN_SLOT_RESPONSE", LoginMetaData::class.java) != null) {
            loginMD = preferencesManager.getObject("LOGIN_SLOT_RESPONSE", LoginMetaData::class.java) as LoginMetaData
        }
        val mobileRegex = loginMD.mobileRegex
        val defaultMobileRegex = "^[6-9]\\d{9}$"
        // A regex that is null, empty or only whitespace and control characters falls back to the
        // default. For example, a slot value of "  " trims to empty and the mobile default is
        // used, which accepts ten digits starting with 6 to 9, such as 9876543210.
        if (StringUtils.isNotBlank(mobileRegex?.trim { it <= ' ' })) {
            regexMap["REGEX_FOR_MOBILE"] = loginMD.mobileRegex ?: defaultMobileRegex
        } else {
            regexMap["REGEX_FOR_MOBILE"] = "^[6-9]\\d{9}$"
        }
        val emailRegex = loginMD.emailRegex
        val defaultEmailRegex = "^[A-Za-z0-9+_.-]+@(.+)$"
        if (StringUtils.isNotBlank(emailRegex?.trim { it <= ' ' })) {
            regexMap["REGEX_FOR_EMAIL"] = loginMD.emailRegex ?: defaultEmailRegex
        } else {
            regexMap["REGEX_FOR_EMAIL"] = "^[A-Za-z0-9+_.-]+@(.+)$"
        }

        if (preferencesManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) != null) {
            referralMD = preferencesManager.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData
        }
        if (preferencesManager.getObject("CITY_SLOT_RESPONSE", CityMetaData::class.java) != null) {
            cityMD = preferencesManager.getObject("CITY_SLOT_RESPONSE", CityMetaData::class.java) as CityMetaData
        }
        if (preferencesManager.getObject("SUCCESS_SCREEN_SLOT_RESPONSE", SuccessScreenMetaData::class.java) != null) {
            successScreenMD = preferencesManager.getObject("SUCCESS_SCREEN_SLOT_RESPONSE", SuccessScreenMetaData::class.java) as SuccessScreenMetaData
        }
    }


    /**
     * Used after social login or a copied global session. On success it stores the DmpInfoDTO,
     * caches the mobileList key mapped to "Verified" and the ssoid (empty when null), then starts
     * getSessionFromSSO before handing the DTO to the view.
     */
    protected fun getUserFromSSO(context: Context?) {
        Logger.error("getUserFromSSO")
        ssoManager.getUserDetails(true, context, object : SsoUserCallback {
            override fun onFailure(code: Int, message: String?) {
                Logger.debug(TAG, "getUserFromSSO onFailure  $code message $message ")
                view?.showRetryErrorView(code)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_GET_USER_DETAIL_FAILURE", code, message)
            }

            override fun onSuccess(dto: DmpInfoDTO) {
                preferencesManager.setObject(dto, "USER_DETAIL_DTO")
                Logger.error("mobile " + DataUtils.getInstance().getKeyByValue(dto.mobileList, "Verified"))
                DataUtils.getInstance().cacheMobile(DataUtils.getInstance().getKeyByValue(dto.mobileList, "Verified"))
                DataUtils.getInstance().cacheSSOID(dto.ssoid ?: "")
                getSessionFromSSO(context)
                view?.sendDMPInfo(dto)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.showRetryErrorView(errorCode)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * isValueProp is true only for DISPLAY_VALUE_PROP and is passed through to existingUserFlow to
     * choose valuePropFlow. A failure tells the view and records no event dump.
     */
    fun getUserDetailsFromServer(isValueProp: Boolean? = false) {
        apiManager.getUserDetails(DataUtils.getInstance().originalLoginUser, object : UserDetailsListener {
            override fun getUserDetailsFailure(responseMessage: String) {
                view?.getUserDetailsFailure()
            }

            override fun onSuccess(response: GetUserDetailsResponse) {
                userDetailsResponse = response
                Logger.error("PRIME ID FOR CRASHLYTICS " + userDetailsResponse?.userDetailsResponse?.parsedUser?.primeId)
                // Tags crash reports with the prime id, a '#', the device id and the debug form of
                // the user's mobile joined into one string.
                FirebaseCrashlytics.getInstance().setUserId(userDetailsResponse?.userDetailsResponse?.parsedUser?.primeId.toString() + "#" + BralaTroConstants.DEVICE_ID + DataUtils.getUserMobileForDebugOnly(userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile))

                existingUserFlow(isValueProp)
                saveBralaTroLogoInSharedPreferences()
            }

        })

    }

    /**
     * isBlacklistedVariant calls back synchronously, so the chosen flow, including
     * paymentThroughSDK reading the applied promo, runs before the clearPromo call below wipes the
     * promo data.
     */
    private fun existingUserFlow(isValueProp: Boolean? = false) {
        if (paymentCompletedInCurrentSession) {
            view?.sendPaymentCompletedEvent()
        }
        view?.sendDMPSubscriptionInfo()
        isBlacklistedVariant(object : VariantCheckCallback {
            override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                view?.invalidVariantFlow(invalidVariantInfo)
            }

            override fun isValidVariant() {
                if (isValueProp == true) {
                    valuePropFlow()
                } else {
                    // Only SHOW_PAYMENT leads to payment; SHOW_HOME, any other action and a null
                    // loginResponse all go to the user feed.
                    when (loginResponse?.action) {
                        LoginActions.SHOW_PAYMENT.toString() -> paymentThroughSDK()
                        LoginActions.SHOW_HOME.toString() -> view?.userFeedFlow()
                        else -> view?.userFeedFlow()
                    }
                }
            }
        })
        clearPromo()
    }

    // Reports the user's variant as invalid when it is listed in the cached blacklist slot
    protected fun isBlacklistedVariant(callback: VariantCheckCallback) {
        var slot = BlackListedVariantSlot(HashMap())
        if (preferencesManager.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) != null) {
            slot = preferencesManager.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) as BlackListedVariantSlot
        }
        // The check uses the user's variantId as text. For example, with a cached map {"17": info}
        // and variantId 17, "17" matches and the invalid-variant flow gets info; with no cached
        // slot the map is empty and every user counts as valid.
        val map = slot.blackListedVariants ?: HashMap()
        val variantId = userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId?.toString()
        if (variantId in map.keys) {
            callback.isInvalidVariant(map[variantId])
        } else {
            callback.isValidVariant()
        }
    }

    /**
     * A blank logo stores an empty string, so a logo saved from an earlier response is overwritten
     * rather than kept.
     */
    private fun saveBralaTroLogoInSharedPreferences() {
        if (StringUtils.isNotBlank(userDetailsResponse?.userDetailsResponse?.statusDTO?.logo)) {
            Logger.error("tp logo login response = " + userDetailsResponse?.userDetailsResponse?.statusDTO?.logo)
            PreferencesManager.getInstance().setString(userDetailsResponse?.userDetailsResponse?.statusDTO?.logo, "TP_LOGO_RESPONSE")
        } else {
            PreferencesManager.getInstance().setString("", "TP_LOGO_RESPONSE")
        }
    }

    /**
     * Stores the app session and caches its ticketId, using an empty string when it is null, then
     * reports the finished step to the server.
     */
    fun getSessionFromSSO(context: Context?) {
        Logger.debug(TAG, "getSessionFromSSO callled   ")
        ssoManager.getAppSession(context, object : SsoLinkCallback {
            override fun onFailure(code: Int, message: String?) {
                Logger.debug(TAG, "getSessionFromSSO .. onFailure  $code message $message ")
                view?.showRetryErrorView(code)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_GET_APP_SESSION_FAILURE", code, message)
            }

            override fun onSuccess(dto: AppSessionDTO?) {
                Logger.debug(TAG, "getSessionFromSSO onSuccess .. dto  $dto ")
                preferencesManager.setObject(dto, "APP_SESSION_DTO")
                DataUtils.getInstance().cacheTicketID(dto?.ticketId ?: "")
                // Mobile update OTP maps to ADD_MOBILE. Email sign-up or login OTP maps to
                // ADD_EMAIL when mobileToken exists and to NULL otherwise. Mobile login or sign-up
                // OTP and a null type all map to NULL.
                if (verificationType == OTPVerificationType.MOBILE_UPDATE_OTP) {
                    loginRequestToStateMachine(LoginActionCompleted.ADD_MOBILE)//mobile
                } else if (verificationType == OTPVerificationType.EMAIL_SIGN_UP_OTP || verificationType == OTPVerificationType.EMAIL_LOGIN_OTP) {//email
                    if (mobileToken != null) {
                        loginRequestToStateMachine(LoginActionCompleted.ADD_EMAIL)// email
                    } else {
                        loginRequestToStateMachine(LoginActionCompleted.NULL)// email
                    }
                } else {
                    loginRequestToStateMachine(LoginActionCompleted.NULL)//login
                }
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.showRetryErrorView(errorCode)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * The match is exact and case-sensitive through contains, so with the list ["Guest"] the name
     * "guest" is not blacklisted; an empty or missing list blacklists nothing.
     */
    fun isBlacklistedName(name: String): Boolean {
        return if (CollectionUtils.isEmpty(loginMD.blackListedNames) || loginMD.blackListedNames == null) {
            false
        } else loginMD.blackListedNames!!.contains(name)
    }

    /**
     * Returns the isURLDynamic string resource as text, or "false" when no context is given.
     */
    fun isEnvDynamic(context: Context?): String {
        return if (context?.getString(R.string.isURLDynamic) != null) context.getString(R.string.isURLDynamic)
        else "false"
    }

    fun showReferral(): Boolean {
        // A slot without the flag shows the referral option.
        return referralMD.showLoginReferral ?: true
    }

    fun setLoginSourceForApi(loginSourceForApiStr: String?) {
        loginSourceForLoginApi = LoginSourceType.getLoginSourceForApi(loginSourceForApiStr)
    }

    /**
     * Posts the completed step with origin LOGIN, the current mobileToken and the login source to
     * the server. It stores the response, fires events and then dispatches on the returned action;
     * a failure goes to the view with a zero error code in the event dump.
     */
    fun loginRequestToStateMachine(loginActionCompleted: LoginActionCompleted) {
        Logger.debug(TAG, "loginRequestToStateMachine callled  >>> $loginActionCompleted")
        apiManager.loginRequest(LoginOrigins.LOGIN, loginActionCompleted, mobileToken, loginSourceForLoginApi
                ?: LoginSourceType.LOGIN, object : LoginListener {
            override fun onLoginFailure(failure: String) {
                Logger.debug(TAG, "loginRequestToStateMachine onLoginFailure  $failure  ")
                view?.loginFailure(failure)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SERVER_LOGIN_FAILURE", 0, failure)
            }

            override fun onSuccess(response: LoginResponse) {

                Logger.debug(TAG, "loginRequestToStateMachine onSuccess  $response  ")
                loginResponse = response
                if (StringUtils.isBlank(actionType))
                    loginResponse?.actionType.apply {
                        DataUtils.getInstance().cacheLoginType(loginResponse?.actionType)
                        actionType = loginResponse?.actionType
                    }
                // After a terminal response, all later requests from this presenter use the
                // after-terminal login source.
                if (response.isTerminal == true) loginSourceForLoginApi= LoginSourceType.getLoginSourceTypeAfterTerminal()
                // Reads the shared companion actionType, so the choice between the signup and
                // login events follows the first recorded type, not just this response.
                if (actionType == LoginActions.SIGNUP.toString()) sendSignupCompletedEvent() else sendLoginCompletedEvent()
                // The authenticated tick is shown for every action except the two confirm actions.
                if (isLoginActionValidforShowTick()) view?.userAuthenticated()
                // SHOW_PAYMENT, SHOW_HOME, SHOW_VALUE_PROP and any unknown action all fetch user
                // details with false; DISPLAY_VALUE_PROP passes true so that a valid variant goes
                // to valuePropFlow. Both mobile-collection actions go to singUpFlow, and both
                // confirm actions share confirmationFlow.
                when {
                    loginResponse?.action == LoginActions.PROVIDE_TRIAL_SUBSCRIPTION_TO_USER.toString() -> freeTrialThroughSDK()
                    loginResponse?.action == LoginActions.SHOW_PAYMENT.toString() -> getUserDetailsFromServer()
                    loginResponse?.action == LoginActions.SHOW_HOME.toString() -> getUserDetailsFromServer()
                    loginResponse?.action== LoginActions.GET_CITY_FROM_USER.toString() -> view?.startLocationSelectionFlow()
                    loginResponse?.action==LoginActions.GET_PREFERENCE_FROM_USER.toString()-> view?.startPreferencesSelectionFlow()
                    loginResponse?.action==LoginActions.GET_USER_ADDRESS.toString()->view?.startAddressInputFlow()
                    loginResponse?.action == LoginActions.SHOW_VALUE_PROP.toString() -> getUserDetailsFromServer()
                    loginResponse?.action == LoginActions.GET_AND_CONFIRM_MOBILE_FROM_USER.toString()-> singUpFlow()
                    loginResponse?.action == LoginActions.GET_CONFIRMED_MOBILE_FROM_PARENT_APP.toString() -> singUpFlow()
                    loginResponse?.action == LoginActions.GET_AND_CONFIRM_EMAIL_FROM_USER.toString() -> completeProfileFlow()
                    loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString() -> confirmationFlow()//Move to confirmation flow with proper msg
                    loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString() -> confirmationFlow()//Move to confirmation flow with proper msg
                    loginResponse?.action == LoginActions.DISPLAY_VALUE_PROP.toString() -> getUserDetailsFromServer(true)
                    else -> getUserDetailsFromServer()
                }

                // Analytics fire after the dispatch above; the signup-completed hook follows only
                // for the trial and payment actions.
                sendCleverTapOnUserLogin(loginResponse?.action, loginActionCompleted)
                if (loginResponse?.action == LoginActions.PROVIDE_TRIAL_SUBSCRIPTION_TO_USER.toString() || loginResponse?.action == LoginActions.SHOW_PAYMENT.toString())
                    view?.loginSignupCompletedEvent()
            }

        })
    }

    /**
     * Fires the view's login analytics hook only when the finished step is NULL, ADD_MOBILE or
     * MOBILE_CONFIRMED and the action is one of seven listed ones. For example, ADD_EMAIL with
     * SHOW_HOME sends nothing, while NULL with SHOW_HOME sends it.
     */
    private fun sendCleverTapOnUserLogin(action: String?, loginActionCompleted: LoginActionCompleted) {
        if ((loginActionCompleted == LoginActionCompleted.NULL
                        || loginActionCompleted == LoginActionCompleted.ADD_MOBILE
                        || loginActionCompleted == LoginActionCompleted.MOBILE_CONFIRMED)
                && (action == LoginActions.PROVIDE_TRIAL_SUBSCRIPTION_TO_USER.toString()
                        || action == LoginActions.SHOW_PAYMENT.toString()
                        || action == LoginActions.SHOW_HOME.toString()
                        || action == LoginActions.SHOW_VALUE_PROP.toString()
                        || action == LoginActions.DISPLAY_VALUE_PROP.toString()
                        || action == LoginActions.GET_AND_CONFIRM_EMAIL_FROM_USER.toString()
                        || action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString())) {
            view?.sendCleverTapOnUserLogin()
        }
    }

    /**
     * Pushes the profile through the view only after an email step, ADD_EMAIL or EMAIL_CONFIRMED.
     */
    private fun sendCleverTapPushProfile(loginActionCompleted: LoginActionCompleted) {
        if (loginActionCompleted == LoginActionCompleted.ADD_EMAIL
                || loginActionCompleted == LoginActionCompleted.EMAIL_CONFIRMED) {
            view?.sendCleverTapPushProfile()
        }
    }

    /**
     * These small wrappers forward to the view under the names the dispatch in
     * loginRequestToStateMachine uses.
     */
    private fun sendLoginCompletedEvent() {
        view?.loginCompletedEvent()
    }

    private fun sendSignupCompletedEvent() {
        view?.signUpCompletedEvent()
    }

    private fun singUpFlow() {
        view?.singUpFlow()
    }

    private fun completeProfileFlow() {
        view?.completeProfileFlow()
    }

    private fun confirmationFlow() {
        view?.confirmationFlow()
    }

    private fun valuePropFlow() {
        view?.valuePropFlow()
    }

    /**
     * Only runs once a login response exists. An identifier that already exists goes back to the
     * view. Otherwise the returned token, when not blank, becomes mobileToken, and an OTP is sent:
     * a mobile update OTP for LOGIN_VIA_MOBILE or an email login OTP for LOGIN_VIA_EMAIL. Any
     * other type stores the token and sends nothing.
     */
    fun validateIdentifier(context: Context?, identifier: String, type: String) {
        if (loginResponse != null) {
            apiManager.checkUserExists(DataUtils.getInstance().originalLoginUser, identifier, object : UserExistsListener {
                override fun checkUserExistsFailure(responseMessage: String) {
                    view?.checkUserExistsFailure(responseMessage)
                    apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SERVER_CHECK_USER_IDENTIFIER_FAILURE", 0, responseMessage)
                }

                override fun onSuccess(response: CheckUserExistsResponse) {
                    if (response.isExist) {
                        view?.identifierAlreadyExists(identifier, type)
                    } else {
                        if (loginResponse != null && StringUtils.isNotBlank(response.token)) {
                            mobileToken = AddEmailMobileToken(userMobile, response.token)
                        }
                        if (type == "LOGIN_VIA_MOBILE") {
                            enteredMobileNumber = identifier
                            sendMobileUpdateOTPOfSSO(context)
                        } else if (type == "LOGIN_VIA_EMAIL") {
                            enteredEmail = identifier
                            sendEmailLoginOTPOfSSO(context)
                        }
                    }
                }

            })
        }
    }

    /**
     * Adds or updates the entered email on SSO. Success must deliver a String, which is kept as
     * uuid and marks the OTP as email sign-up; any other success payload is reported as failure
     * code 10001.
     */
    fun addUpdateEmailSSoSdk(context: Context?) {
        Logger.debug(TAG, " callled addUpdateEmailSSoSdk   ")
        ssoManager.addUpdateEmailViaSSoSdk(context, enteredEmail, object : SsoObjectCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                Logger.debug(TAG, " onFailure addUpdateEmailSSoSdk  $errorCode  errorDes  $errorDes  ")
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "LOGIN_SCREEN", "SSO_ADD_UPDATE_EMAIL_VIA_SSO_API_FAILURE", errorCode, errorDes)

            }

            override fun onSuccess(response: Any?) {
                Logger.debug(TAG, " callled addUpdateEmailSSoSdk  obj $response  ,,  obj :  $response  ")
                if (response is String) {
                    uuid = response
                    verificationType = OTPVerificationType.EMAIL_SIGN_UP_OTP
                    view?.showOTPView()
                } else {
                    view?.sendOTPFailure(10001, "SS SDK nssoV1AddUpdateEmail Success api doesnlt give onSuccess String response")
                    apiManager.eventDump(enteredEmail, "LOGIN_SCREEN", "SSO_ADD_UPDATE_EMAIL_VIA_SSO_API_FAILURE", 10001, "SS SDK nssoV1AddUpdateEmail Success api doesnlt give onSuccess String response")
                }
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Starts an email sign-up OTP, using defaultName when no name was entered; success marks the
     * OTP as EMAIL_SIGN_UP_OTP.
     */
    private fun sendEmailSignUpOTPOfSSO(context: Context?) {
        ssoManager.signUpUsingEmail(context, enteredEmail, enteredName
                ?: defaultName(), object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(enteredEmail, "LOGIN_SCREEN", "SSO_SEND_EMAIL_SIGN_UP_OTP_FAILURE", errorCode, errorDes)

            }

            override fun onSuccess(initRetryCase: Boolean) {
                verificationType = OTPVerificationType.EMAIL_SIGN_UP_OTP
                view?.showOTPView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    fun sendEmailLoginOTPOfSSO(context: Context?) {
        Logger.debug(TAG, " onSsendEmailLoginOTPOfSSO  1111aaaaa ")
        ssoManager.sendEmailLoginOTP(context, enteredEmail, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                Logger.debug(TAG, " sendEmailLoginOTPOfSSO   >>>>>> >errorCode  $errorCode  errorDes  $errorDes  ")

                // Codes 405 and 407 switch to the add/update email call instead of reporting a
                // failure, so the view sees only that call's outcome.
                if (errorCode == 405 || errorCode == 407)
                    addUpdateEmailSSoSdk(context)
                else {
                    view?.sendOTPFailure(errorCode, errorDes)
                    apiManager.eventDump(enteredEmail, "LOGIN_SCREEN", "SSO_SEND_EMAIL_LOGIN_OTP_FAILURE", errorCode, errorDes)
                }

            }

            override fun onSuccess(initRetryCase: Boolean) {
                Logger.debug(TAG, " sendEmailLoginOTPOfSSO onSuccess >>>>>>> ")
                verificationType = OTPVerificationType.EMAIL_LOGIN_OTP
                view?.showOTPView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Reached from sendMobileLoginOTPOfSSO on codes 406 and 408; success marks the OTP as
     * MOBILE_SIGN_UP_OTP, which getSessionFromSSO later reports as NULL.
     */
    private fun sendMobileSignUpOTPOfSSO(context: Context?) {
        ssoManager.signUpUsingMobile(context, enteredMobileNumber, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "LOGIN_SCREEN", "SSO_SEND_MOBILE_SIGN_UP_OTP_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(initRetryCase: Boolean) {
                verificationType = OTPVerificationType.MOBILE_SIGN_UP_OTP
                view?.showOTPView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Success sets MOBILE_UPDATE_OTP, which makes getSessionFromSSO report ADD_MOBILE to the
     * server.
     */
    private fun sendMobileUpdateOTPOfSSO(context: Context?) {
        ssoManager.updateMobile(context, enteredMobileNumber, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(enteredMobileNumber, "LOGIN_SCREEN", "SSO_SEND_MOBILE_UPDATE_OTP_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(initRetryCase: Boolean) {
                verificationType = OTPVerificationType.MOBILE_UPDATE_OTP
                view?.showOTPView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    fun sendMobileLoginOTPOfSSO(context: Context?) {
        ssoManager.sendMobileLoginOTP(context, enteredMobileNumber, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                // Codes 406 and 408 fall back to the mobile sign-up OTP without showing a failure;
                // every other code is reported and logged.
                if (errorCode == 406 || errorCode == 408)
                    sendMobileSignUpOTPOfSSO(context)
                else {
                    view?.sendOTPFailure(errorCode, errorDes)
                    apiManager.eventDump(enteredMobileNumber, "LOGIN_SCREEN", "SSO_SEND_MOBILE_LOGIN_OTP_FAILURE", errorCode, errorDes)
                }
            }

            override fun onSuccess(initRetryCase: Boolean) {
                verificationType = OTPVerificationType.MOBILE_LOGIN_OTP
                view?.showOTPView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.sendOTPFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Shows progress, then reads the SSO user. When re-auth is required it sends the update OTP
     * and leaves progress for that path to settle; otherwise it hides progress. Failures show the
     * error view with this step's name.
     */
    fun checkReAuthStateFromSSO(context: Context?) {
        Logger.debug(TAG, "checkReAuthStateFromSSO  ...   ")
        view!!.showProgressView()
        ssoManager.getUserDetails(false, context, object : SsoUserCallback {
            override fun onFailure(code: Int, message: String?) {
                Logger.debug(TAG, "getUserFromSSO onFailure  $code message $message ")
                view?.showErrorViewOnApiFailure("SSO_USER_DETAILS_FOR_RE_AUTH", message.orEmpty(), code)
                apiManager.eventDump(userMobile, "COMPLETE_PROFILE_SCREEN", "SSO_GET_USER_DETAIL_FAILURE", code, message)
            }

            override fun onSuccess(dto: DmpInfoDTO) {
                Logger.debug(TAG, "checkReAuthStateFromSSO onSuccess  $dto ")
                view?.sendDMPInfo(dto)
                dto.reauthRequired.apply {
                    isReAuthForUpdateSSoProfileRequired = dto.reauthRequired
                }
                if (dto.reauthRequired)
                    doSendUpdateOtpForReAuth(context)
                else
                    view!!.hideProgressView()
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.showErrorViewOnApiFailure("SSO_USER_DETAILS_FOR_RE_AUTH", errorDes, errorCode)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Both outcomes first clear the deep-link promo and appIndexUrl. On success the cached code
     * details are copied, and the promo is marked DEEPLINK for the deep-link referral flow type
     * and MANUAL for any other.
     */
    fun validateCode(referralCode: String, flowType: String) {
        apiManager.validateCode(referralCode, object : ValidateCodeListener {
            override fun onSuccess() {
                resetAPPSFLYERLink()
                codeDetailResponse = DataUtils.getInstance().codeDetailResponse
                isReferralDeepLink = flowType == "APPS_FLYER_LINK_REFERRAL_ON_LOGIN"
                BralaTroConstants.promoAppliedType = if (isReferralDeepLink) "DEEPLINK" else "MANUAL"
                view?.validateCodeSuccess(referralCode, flowType)
            }

            override fun validateCodeFailure(responseMessage: String) {
                resetAPPSFLYERLink()
                view?.validateCodeFailure(referralCode, responseMessage, flowType)
            }
        })
    }

    private fun resetAPPSFLYERLink() {
        Logger.error("resetAPPSFLYERLink")
        BralaTroConstants.dlParams.afDLPromo = ""
        appIndexUrl = ""
    }

    fun clearCouponCodeFromCtaDetails() {
        // Only the coupon code is cleared; the rest of ctaDetails stays.
        ctaDetails?.data?.couponCode = null
    }

    /**
     * On success it takes the same path as a social login, through getUserFromSSO.
     */
    fun copyGlobalSession(context: Context?) {
        ssoManager.copyGlobalSession(context, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.globalSessionCopyFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_COPY_GLOBAL_SESSION_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.globalSessionCopyFailure(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Only a success reaches the view, as the bottom sheet with the DTO; failures are logged and
     * dumped without telling the view.
     */
    fun checkGlobalLoginSession(context: Context?) {
        ssoManager.checkGlobalSessionAvailable(context, object : SsoTokenCallback {
            override fun onFailure(error: Int, description: String) {
                Logger.error("checkGlobalSessionAvailable onFailure $error")
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_CHECK_GLOBAL_SESSION_FAILURE", error, description)
            }

            override fun onSuccess(dto: DmpInfoDTO) {
                Logger.error("crosswalk NewLoginPresenter checkGlobalLoginSession onSuccess()")
                view?.showCrossWalkBottomSheet(dto)
            }

            override fun ssoInitFailure(errorCode: Int, errorMessage: String, apiName: String) {
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorMessage)
            }
        })
    }

    /**
     * Needs a login response and a non-blank name. It adds firstName to the object from
     * originalLoginUser, or sends an empty JsonObject when there is none; success pushes the
     * profile through the view and failure is only logged.
     */
    fun addName() {
        if (loginResponse != null && StringUtils.isNotBlank(enteredName)) {
            val loginUser = DataUtils.getInstance().originalLoginUser
            loginUser?.addProperty("firstName", enteredName)
            apiManager.updateUserDetails(loginUser ?: JsonObject(), object : JsonResponseListener {
                override fun onSuccess(user: JsonObject) {
                    Logger.error("updateUserDetails onSuccess")
                    view?.sendCleverTapPushProfile()
                }

                override fun onFailure(message: String?) {
                    Logger.error("updateUserDetails onFailure")
                }
            })
        }
    }

    /**
     * A blank name skips the call. Neither outcome reaches the view; only failures are dumped.
     */
    fun updateNameOnSSO(context: Context?) {
        if (StringUtils.isNotBlank(enteredName)) {
            ssoManager.updateName(context, enteredName, object : SsoCallback {
                override fun onFailure(errorCode: Int, errorDes: String) {
                    Logger.error("updateNameOnSSO onFailure errorCode $errorCode")
                    apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_UPDATE_NAME_FAILURE", errorCode, errorDes)
                }

                override fun onSuccess(initRetryCase: Boolean) {
                    Logger.error("updateNameOnSSO onSuccess")
                }

                override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                    apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
                }
            })
        }
    }

    /**
     * Facebook is added before Google. A null show flag counts as shown and false hides the
     * option, and a slot image replaces the default only when it is non-blank. For example,
     * showFacebook null and showGoogle false yield just FACEBOOK.
     */
    val validSocialLoginOptions: ArrayList<SocialLoginOptions>
        get() {
            val socialLoginOptions = ArrayList<SocialLoginOptions>()
            val googleOption = SocialLoginOptions()
            googleOption.loginType = "GOOGLE"
            val facebookOption = SocialLoginOptions()
            facebookOption.loginType = "FACEBOOK"
            if (!TextUtils.isEmpty(loginMD.fbImage?.trim { it <= ' ' })) {
                facebookOption.loginTypeImage = loginMD.fbImage
            }

            loginMD.showFacebook.apply {
                if (loginMD.showFacebook != null) {
                    if (loginMD.showFacebook == true) socialLoginOptions
                            .add(facebookOption)
                } else socialLoginOptions.add(facebookOption)
            }
            if (!TextUtils.isEmpty(loginMD.googleImage?.trim { it <= ' ' })) {
                googleOption.loginTypeImage = loginMD.googleImage
            }
            loginMD.showGoogle.apply {
                if (loginMD.showGoogle != null) {
                    if (loginMD.showGoogle == true) socialLoginOptions
                            .add(googleOption)
                } else socialLoginOptions.add(googleOption)
            }
            return socialLoginOptions
        }

    /**
     * On success it continues through getUserFromSSO like the other SSO login entry points;
     * failures go to the Google-specific view error.
     */
    fun startGoogleLogin(context: Context?, googleID: String) {
        ssoManager.googleLogin(context, googleID, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.failedGoogleLogin(errorCode, errorDes)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_GOOGLE_LOGIN_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.failedGoogleLogin(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Same chain as startGoogleLogin, with the Facebook-specific failure callback.
     */
    fun startFacebookLogin(context: Context?) {
        ssoManager.facebookLogin(context, object : SsoCallback {
            override fun onFailure(errorCode: Int, errorDes: String) {
                view?.failedFacebookLogin(errorCode, errorDes)
                apiManager.eventDump(userMobile, "LOGIN_SCREEN", "SSO_FACEBOOK_LOGIN_FAILURE", errorCode, errorDes)
            }

            override fun onSuccess(initRetryCase: Boolean) {
                getUserFromSSO(context)
            }

            override fun ssoInitFailure(errorCode: Int, errorDes: String, apiName: String) {
                view?.failedFacebookLogin(errorCode, errorDes)
                apiManager.eventDump(userMobile, apiName, "SSO_FAILURE_ON_RETRY", errorCode, errorDes)
            }
        })
    }

    /**
     * Null until a login response arrives, so event dumps from failures before that carry a null
     * mobile.
     */
    val userMobile: String?
        get() = loginResponse?.parsedUser?.mobile

    val userEmail: String?
        get() = loginResponse?.parsedUser?.email

    val userFirstName: String?
        get() = loginResponse?.parsedUser?.firstName

    /**
     * The slot text or the fallback is returned with its #name and #refereeAmount placeholders
     * still unfilled.
     */
    val referralTextFromSlot: String
        get() = referralMD.loginReferralText
                ?: "<b>#name</b> gifted you <b>#refereeAmount</b> off on Acme Plus membership"

    val freeTrialText: String
        get() = successScreenMD.freeTrialText ?: "12 Offers unlocked for 1 month"

    val futureText: String?
        get() = successScreenMD.futureSubscriptionText

    /**
     * Lists the current environment from DataUtils only when isEnvDynamic reports "true".
     */
    fun getEnvVersion(context: Context?): String {

        return if (isEnvDynamic(context) == "true") {
            "Current Environment - " + DataUtils.getInstance().environment + "\nSelect from :"
        } else {
            "Current Environment"
        }
    }

    /**
     * Logs the whole referral metadata on every read before returning the slot text or the
     * fallback.
     */
    val promoDefaultSuccess: String
        get() {
            Logger.error("referralMD $referralMD")
            return referralMD.promoText
                    ?: "Complete login to check eligibility for this promotion!"
        }

    /**
     * Only CONFIRM_EMAIL_FROM_USER and CONFIRM_MOBILE_FROM_USER return false; a null response or
     * action returns true.
     */
    fun isLoginActionValidforShowTick(): Boolean {
        if (loginResponse?.action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
            return false
        }
        if (loginResponse?.action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
            return false
        }
        return true
    }

    /**
     * Gratification runs only for a non-null response whose paymentRequired is exactly false; a
     * null flag, true, onFailure and onCompleted all go to freeTrialFailure.
     */
    fun freeTrialThroughSDK() {
        apiManager.initSubscription(object : InitSubscriptionCallback {
            override fun onResponse(subscriptionInitResponse: InitSubscriptionResponse?) {
                if (subscriptionInitResponse != null && subscriptionInitResponse.paymentRequired == false) view?.gratificationFlow() else {
                    view?.freeTrialFailure()
                }
            }

            override fun onFailure(errorMessage: String?) {
                view?.freeTrialFailure()
            }

            override fun onCompleted(message: String?) {
                view?.freeTrialFailure()
            }
        })
    }

    /**
     * The promo counts as applied only when code details are cached, an applied code is set and
     * the server sent no promoMessage, with the first subscription variant or "" as the variant.
     */
    private fun paymentThroughSDK() {
        var code: PromoCode
        if (DataUtils.getInstance().codeDetailResponse != null && StringUtils.isNotBlank(DataUtils.getInstance().appliedCode) && StringUtils.isBlank(loginResponse?.promoMessage))
            code = PromoCode(true, DataUtils.getInstance().appliedCode, DataUtils.getInstance().codeDetailResponse.type, if (DataUtils.getInstance().codeDetailResponse.subscriptionVariants != null && DataUtils.getInstance().codeDetailResponse.subscriptionVariants.isNotEmpty()) {
                DataUtils.getInstance().codeDetailResponse.subscriptionVariants[0]
            } else {
                ""
            }, loginResponse?.promoMessage, "", "", "", "")
        else code = PromoCode(false, "", "", "", loginResponse?.promoMessage, "", "", "", "")

        // The header and subheader are filled whenever promoMessage is blank, even for an
        // unapplied code. For example, a discount of 150.0 makes the default header read Flat ₹150
        // Off.
        if (StringUtils.isBlank(loginResponse?.promoMessage)) {
            val name = DataUtils.getInstance().codeDetailResponse?.name
            code.screen="login"
            code.name=name
            code.header = (referralMD.v3?.successHeader
                    ?: "Yay! You got\nFlat #refereeAmount Off").replace("#refereeAmount", "₹" + (DataUtils.getInstance().codeDetailResponse?.discount?.toInt()))
            code.subHeader = (referralMD.v3?.successSubHeader
                    ?: "#referrarName gifted you a discount on\nAcme Plus membership").replace("#referrarName", name
                    ?: "")
        }
        Logger.error("PromoCode $code")
        view?.paymentFlow(code)
        // The applied code is cleared right after it is handed to the view, so a later flow starts
        // without it.
        clearPromo()
    }

    /**
     * Resets the applied code and both cached forms of the code details held in DataUtils.
     */
    private fun clearPromo() {
        DataUtils.getInstance().appliedCode = ""
        DataUtils.getInstance().codeDetailResponse = null
        DataUtils.getInstance().codeDetailResponseJSON = null
    }

    // Link span: 1 opens the privacy policy, 2 the terms, 3 a support mail
    class LegalLinkSpan(internal var context: Context, private var pos: Int, val view: LoginView, val isUnderlineText: Boolean = false) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Any pos other than 1, 2 or 3 does nothing on click.
            when (pos) {
                1 -> openCCT("privacyPolicy", context.getString(R.string.privacy))
                2 -> openCCT("loginTnc", context.getString(R.string.terms_condition))
                3 -> {
                    sendMail()
                }
            }
        }

        /**
         * Draws in the paint's link color, with underline only when isUnderlineText is set (off by
         * default).
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = isUnderlineText
        }

        /**
         * Looks up the URL by key, with a fallback built from defaultEndpoint, and pins the custom
         * tab to one browser package. Dark theme adds isDarkModeEnabled=true before launch, so the
         * plain ACTION_VIEW fallback used when that package is missing opens the same URL. Any
         * other error is only logged.
         */
        private fun openCCT(key: String, defaultEndpoint: String) {
            val customTabsBuilder = CustomTabsIntent.Builder()
            val customTabsIntent = customTabsBuilder.build()
            var tncUrl = DataUtils.getApiUrl(key, "https://www.site.example/$defaultEndpoint?hideFooter=true&hideHeader=true&hideCTA=true")
            try {
                customTabsIntent.intent.setPackage("com.android.chrome")
                if (BralaTroConstants.IS_DARK_THEME) {
                    val builder = Uri.parse(tncUrl).buildUpon()
                    builder.appendQueryParameter("isDarkModeEnabled", "true")
                    tncUrl = builder.build().toString()
                    Logger.error("openCCT url 2 - $tncUrl")
                }
                customTabsIntent.launchUrl(context, Uri.parse(tncUrl))
            } catch (e1: ActivityNotFoundException) {
                Logger.error("ActivityNotFoundException + chrome not found")
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl))
                    context.startActivity(i)
                } catch (e2: ActivityNotFoundException) {
                    Logger.error("exception openCCT custom tab $e2")
                } catch (e2: Exception) {
                    Logger.error("exception openCCT custom tab $e2")
                }

            } catch (e1: Exception) {
                Logger.error("exception openCCT custom tab $e1")
            }
        }

        /**
         * ACTION_SENDTO with a mailto URI targets mail apps; when none can handle it, the
         * exception is logged and nothing opens.
         */
        private fun sendMail() {
            val mailIntent = Intent(Intent.ACTION_SENDTO)
            mailIntent.data = Uri.parse("mailto:support@mail.example")
            try {
                context.startActivity(mailIntent)
            } catch (e: Exception) {
                Logger.error("exception while starting support mail : $e")
            }

        }

    }


}
