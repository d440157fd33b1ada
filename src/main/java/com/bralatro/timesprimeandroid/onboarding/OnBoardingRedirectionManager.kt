/*
 * Routes a user who has just logged in to the next onboarding screen, based on an action string
 * from the login or user-details response. The host calls handleLoginActionAfterLoginResponse
 * first. For the value-prop, home and unknown actions it asks the RedirectionCallback to fetch
 * user details, and checkLoginActionAfterUserDetailResponse then picks the value-prop web view or
 * the user feed. Other actions open the location, address or preference steps, an email
 * confirmation sheet, profile completion or subscription payment. Every flow shares the held
 * activity and callback; clear() nulls both, after which the guarded entry points return without
 * doing anything. When the incoming intent's data host contains the onelink string, that URI is
 * passed on to the next screen.
 */
package com.bralatro.timesprimeandroid.onboarding

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import app.callbacks.ConfirmationClickListener
import logging.Logger

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginActions
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.deeplink.DeepLinkHandlerActivity
import com.bralatro.timesprimeandroid.error.InvalidVariantActivity
import com.bralatro.timesprimeandroid.login.CompleteUserProfileActivity
import com.bralatro.timesprimeandroid.login.SignUpUserActivity
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.presentation.valueProp.ValuePropWebview
import com.bralatro.timesprimeandroid.userfeed.UserFeedActivity
import com.bralatro.timesprimeandroid.utils.DeeplinkUtil
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import com.bralatro.timesprimeandroid.views.ConfirmationSheetDialog

/**
 * Handles signup/login redirection FLow and manages the callBack.
 */
class OnBoardingRedirectionManager(
    activity: FragmentActivity?,
    private val intent: Intent,
    callBack: RedirectionCallback?,
    private val cityAndPreferenceSelectionLauncher: ActivityResultLauncher<Intent>,
    private val subscriptionReviewOrderLauncher: ActivityResultLauncher<Intent>? = null
) {

    /**
     * Nullable and mutable so clear() can release the activity; every flow reads it through safe
     * calls.
     */
    private var activity: FragmentActivity? = null
    private var callBack: RedirectionCallback? = null

    /**
     * Copies the constructor arguments into the clearable fields, since constructor parameters
     * without val cannot be nulled later.
     */
    init {
        this.activity = activity
        this.callBack = callBack
    }

    /**
     * Implemented by the host. This class never calls checkLoginActionAfterUserDetailResponse
     * itself, so whatever follows getUserDetailsRequest is up to the implementer.
     */
    interface RedirectionCallback{
        /**
         * Called from the confirmation sheet with MOBILE_CONFIRMED or EMAIL_CONFIRMED once the
         * user accepts the shown value.
         */
        fun loginRequest(loginActionCompleted: LoginActionCompleted)
        fun getUserDetailsRequest()
    }

    /**
     * Second routing step, run on the user-details action. DISPLAY_VALUE_PROP opens the value-prop
     * web view. SHOW_VALUE_PROP, SHOW_HOME, a null action and any unknown string all open the user
     * feed, for example null reaches the else branch.
     */
    fun checkLoginActionAfterUserDetailResponse(
        loginResponseAction: String?,
        appIndexUrl: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        originSource :String?= null
    ){
        // Returns silently when the activity has been cleared, is finishing or is destroyed, so
        // nothing is started from a dead screen.
        if (activity == null || activity?.isFinishing!! || activity?.isDestroyed!!) return
        when (loginResponseAction) {
            LoginActions.DISPLAY_VALUE_PROP.toString() -> {
                valuePropFlow(appIndexUrl, getUserDetailsResponse)
            }

            LoginActions.SHOW_VALUE_PROP.toString(), LoginActions.SHOW_HOME.toString() -> {
                openUserFeedFlow(appIndexUrl, getUserDetailsResponse,originSource)
            }

            else -> {
                // any other action opens the user feed
                openUserFeedFlow(
                    appIndexUrl,
                    getUserDetailsResponse,
                    originSource
                )
            }
        }
    }

    /**
     * Call this when the host goes away; afterwards the guarded entry points return early and
     * callback calls become no-ops.
     */
    fun clear() {
        activity = null
        callBack = null
    }

    /**
     * First routing step, run on the login action. loginSourceType is only forwarded to the
     * onboarding, profile and sign-up screens; sourceOrigin and screenName are only used by the
     * payment branch.
     */
    fun handleLoginActionAfterLoginResponse(
        loginAction: String?,
        appIndexUrl: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        loginResponse: LoginResponse?,
        loginSourceType: LoginSourceType = LoginSourceType.LOGIN,
        sourceOrigin: String? = "",
        screenName: String = ""
    ) {
        if (activity == null || activity?.isFinishing!! || activity?.isDestroyed!!) return
        when (loginAction) {
            // These three actions make no navigation choice here. They ask the callback for fresh
            // user details, and the final screen is chosen from that response.
            LoginActions.SHOW_VALUE_PROP.toString(),
            LoginActions.DISPLAY_VALUE_PROP.toString(),
            LoginActions.SHOW_HOME.toString() -> {
                // login successfully , get details and check preferred login action
                callBack?.getUserDetailsRequest()
            }

            // The three data-collection actions each launch the shared onboarding activity with a
            // different fragment type.
            LoginActions.GET_CITY_FROM_USER.toString() -> {
                // open activity to show location and confirm
                openLocationSelectionFlow(appIndexUrl, getUserDetailsResponse,loginSourceType)
            }

            LoginActions.GET_USER_ADDRESS.toString() -> {
                // open activity to input the address
                openAddressInputFlow(appIndexUrl, getUserDetailsResponse,loginSourceType)
            }

            LoginActions.GET_PREFERENCE_FROM_USER.toString() -> {
                //open activity to show preferences and confirm
                openPreferencesSelectionFlow(appIndexUrl, getUserDetailsResponse,loginSourceType)
            }

            // Only the email case reaches the sheet from here, but its listener also handles the
            // mobile confirmation action.
            LoginActions.CONFIRM_EMAIL_FROM_USER.toString() -> {
                // open confirmation dialog and update data
                confirmationFlow(appIndexUrl, loginResponse,loginSourceType)

            }

            LoginActions.GET_AND_CONFIRM_EMAIL_FROM_USER.toString() -> {
                // open activity to complete the user profile
                completeProfileFlow(appIndexUrl, loginResponse,loginSourceType)
            }

            // This branch does not finish the current activity, unlike the other screen-opening
            // branches.
            LoginActions.SHOW_PAYMENT.toString() -> {
                // start the subscription payment flow
                activity?.let {
                    // The payment launcher is optional in the constructor. Without it this action
                    // only logs, and the user stays on the current screen.
                    if (subscriptionReviewOrderLauncher != null) {
                        // Arguments are positional, and sourceOrigin appears twice. Their meaning
                        // is defined by RedirectionAppFlowsUtil, so keep the order when editing.
                        RedirectionAppFlowsUtil.startSubscriptionPaymentFlow(
                            it,
                            subscriptionReviewOrderLauncher,
                            getUserDetailsResponse,
                            "",
                            "",
                            screenName,
                            sourceOrigin,
                            "",
                            "",
                            true,
                            PageTemplate.ONBOARDING_PAGE,
                            sourceOrigin,
                            true
                        )
                    } else {
                        Logger.debug(TAG,"subscriptionReviewOrderLauncher : "+subscriptionReviewOrderLauncher + " ( is Null ), Can't initiate payment ")
                    }
                }

            }

            else -> {
                // any other action fetches the user details
                callBack?.getUserDetailsRequest()
            }
        }
    }

    /**
     * The address, preference and location methods differ only in fragment type. Each launches
     * TPOnBoardingFlowActivity through cityAndPreferenceSelectionLauncher and then finishes the
     * current activity.
     */
    private fun openAddressInputFlow(appIndexUrl: String?, getUserDetailsResponse: GetUserDetailsResponse?,loginSourceType: LoginSourceType?) {
        Logger.debug(TAG, "openAddressInputFlow()")
        activity?.let {
            TPOnBoardingFlowActivity.openActivity(it,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT,
                getUserDetailsResponse,
                appIndexUrl,
                loginSource = loginSourceType)
            // Finishing right after the launch removes this screen from the back stack.
            it.finish()
        }
    }

    private fun openPreferencesSelectionFlow(
        appIndexUrl: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        loginSourceType: LoginSourceType?
    ) {
        Logger.debug(TAG, "openPreferencesSelectionFlow()")
        activity?.let {
            TPOnBoardingFlowActivity.openActivity(it,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT,
                getUserDetailsResponse,
                appIndexUrl,
                loginSource = loginSourceType
            )
            it.finish()
        }
    }

    private fun openLocationSelectionFlow(
        appIndexUrl: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        loginSourceType: LoginSourceType?
    ) {
        Logger.debug(TAG, "openLocationSelectionFlow()")
        activity?.let {
            TPOnBoardingFlowActivity.openActivity(it,
                cityAndPreferenceSelectionLauncher,
                TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT,
                getUserDetailsResponse,
                appIndexUrl,
                loginSource = loginSourceType
            )
            it.finish()
        }
    }


    /**
     * Public, and unlike the entry points it does not check whether the activity is finishing or
     * destroyed. DeeplinkUtil decides from the incoming intent whether an offer or payment deep
     * link is pending.
     */
    fun openUserFeedFlow(
        appIndexUrl: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        originSource : String?= null
    ) {
        val isDeepLinkValidForOfferOrPayment =
            DeeplinkUtil.isDeepLinkValidForOfferOrPayment(intent)

        Logger.debug(
            TAG,
            "openUserFeedFlow()" + "  isDeepLinkValidForOfferOrPayment ..  " + isDeepLinkValidForOfferOrPayment
        )
        Logger.debug(
            TAG,
            "APPSFLYER setting data in " + "  before starting userfeed = $appIndexUrl"
        )

        if (isDeepLinkValidForOfferOrPayment) {
            // Deep-link path: DeepLinkHandlerActivity receives the same extras as the feed, but
            // only this activity is finished.
            val deepLinkValidActivityIntent =
                Intent(activity, DeepLinkHandlerActivity::class.java)
            deepLinkValidActivityIntent.putExtra(
                "GET_USER_DETAILS_RESPONSE",
                getUserDetailsResponse
            )
            deepLinkValidActivityIntent.putExtra("APP_INDEX_URL", appIndexUrl)
            // CLEAR_TOP removes the activities above an existing instance of the target in the
            // task instead of stacking a new copy over them.
            deepLinkValidActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Only action and data are set here, so calling it before or after putExtra gives the
            // same intent.
            setIntentForOldDAta(deepLinkValidActivityIntent, intent)
            activity?.startActivity(deepLinkValidActivityIntent)
            activity?.finish()

        } else {
            // No pending offer or payment link, so the user feed opens.
            val restApiDeepLink = Intent(activity, UserFeedActivity::class.java)
            setIntentForOldDAta(restApiDeepLink, intent)
            restApiDeepLink.putExtra("GET_USER_DETAILS_RESPONSE", getUserDetailsResponse)
            restApiDeepLink.putExtra("APP_INDEX_URL", appIndexUrl)
            // SOURCE_ORIGIN is added only when non-null, so the feed cannot tell an absent origin
            // from one never sent.
            originSource?.let { restApiDeepLink.putExtra("SOURCE_ORIGIN", it) }

            restApiDeepLink.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity?.startActivity(restApiDeepLink)
            // finishAffinity also closes the activities below this one in the task, so Back from
            // the feed does not return to onboarding.
            activity?.finishAffinity()
            // Zero resources turn off the transition animation for this switch.
            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Shows the invalid-variant screen and closes the whole onboarding task. The guard uses elvis
     * defaults, but a null activity is already caught by the first check.
     */
    fun invalidVariantFlow(invalidVariantInfo: InvalidVariantInfo?) {
        if (activity == null || activity?.isFinishing ?: false || activity?.isDestroyed ?: false) return

        val invalidVariantIntent = Intent(activity, InvalidVariantActivity::class.java)
        invalidVariantIntent.putExtra("INVALID_VARIANT_DATA", invalidVariantInfo)
        activity?.startActivity(invalidVariantIntent)
        activity?.finishAffinity()
    }

    /**
     * Copies the incoming deep-link URI into a newly built intent so the next screen can handle
     * the same link.
     */
    private fun setIntentForOldDAta(
        restApiDeepLink: Intent,
        oldIntent: Intent?
    ) {
        Logger.debug(
            TAG,
            " setIntentForOldDAta newIntent  = " + restApiDeepLink + " newIntent.data  " + restApiDeepLink.data
        )
        Logger.debug(
            TAG,
            " setIntentForOldDAta oldIntent  = " + oldIntent + "  oldIntent?.data  " + oldIntent?.data + "  "
        )

        // Matching uses contains, not equality, so a host such as "x.brandapp.onelink.example"
        // also qualifies. Missing data, a missing host or a non-matching host gives null.
        val oldDataUri: Uri? =
            if (oldIntent?.data != null && oldIntent.data?.host != null && oldIntent.data?.host?.contains(
                    "brandapp.onelink.example"
                ) == true
            ) {
                oldIntent.data
            } else {
                null
            }

        // With no qualifying URI, the new intent keeps its original action and data.
        if (oldDataUri != null) {
            Logger.debug(
                TAG,
                "APPSFLYER setting oldData in = $oldDataUri"
            )
            // ACTION_VIEW is set next to the URI, so the target sees a standard view request
            // carrying the link.
            restApiDeepLink.action = Intent.ACTION_VIEW
            restApiDeepLink.data = oldDataUri
        }
    }


    /**
     * Shows a confirmation bottom sheet for the login response. The sheet reports back an action
     * string, and each listener method compares it against the mobile and email confirmation
     * actions.
     */
    private fun confirmationFlow(
        appIndexUrl: String?,
        loginResponse: LoginResponse?,
        loginSourceType: LoginSourceType?
    ) {
        Logger.debug(TAG, "confirmationFlow()")

        activity?.let {
            // Skips the dialog while the activity is finishing, because a dialog needs a live
            // window.
            if (!it.isFinishing) {
                val confirmationDialog = ConfirmationSheetDialog(
                    it, loginResponse,
                    object :
                        ConfirmationClickListener {

                        // Accepting re-sends the login through the callback, marking which field
                        // was confirmed; any other action is ignored.
                        override fun continueClick(action: String?) {
                            if (action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                                callBack?.loginRequest(LoginActionCompleted.MOBILE_CONFIRMED)
                            } else if (action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                                callBack?.loginRequest(LoginActionCompleted.EMAIL_CONFIRMED)
                            }
                        }

                        // Editing leaves the sheet for a full screen: a mobile edit goes to
                        // sign-up, an email edit to profile completion.
                        override fun editClick(action: String?) {
                            if (action == LoginActions.CONFIRM_MOBILE_FROM_USER.toString()) {
                                singUpFlow(appIndexUrl, loginResponse,loginSourceType)
                            } else if (action == LoginActions.CONFIRM_EMAIL_FROM_USER.toString()) {
                                completeProfileFlow(appIndexUrl, loginResponse,loginSourceType)
                            }
                        }
                    }
                )
                confirmationDialog.show()
            }
        }
    }


    /**
     * No activity guard here; it relies on the safe calls below. LOGIN_SOURCE_FOR_API carries
     * loginSourceType?.type, which is null when no source is given.
     */
    private fun completeProfileFlow(
        appIndexUrl: String?,
        loginResponse: LoginResponse?,
        loginSourceType: LoginSourceType?
    ) {

        Logger.debug(TAG, "completeProfileFlow()")
        Logger.debug(TAG, "Login response $loginResponse")
        Logger.error(
            TAG,
            "Appsflyer setting data in on boarding flow  before starting completeProfile = $appIndexUrl"
        )
        val completeProfileIntent = Intent(activity, CompleteUserProfileActivity::class.java)
        completeProfileIntent.putExtra("LOGIN_RESPONSE", loginResponse)
        completeProfileIntent.putExtra("APP_INDEX_URL", appIndexUrl)
        completeProfileIntent.putExtra("LOGIN_SOURCE_FOR_API",loginSourceType?.type)
        completeProfileIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Start first, then finish, then override the transition. The zero animation applies to
        // the switch that was just triggered.
        activity?.startActivity(completeProfileIntent)
        activity?.finish()
        activity?.overridePendingTransition(0, 0)

    }

    /**
     * Mirrors completeProfileFlow, with the same extras and the same start, finish and
     * no-animation order, but targets the sign-up screen.
     */
    private fun singUpFlow(
        appIndexUrl: String?,
        loginResponse: LoginResponse?,
        loginSourceType: LoginSourceType?
    ) {
        Logger.debug(TAG, "singUpFlow() Appsflyer setting data in on boarding flow  before starting signUp = $appIndexUrl")
        val singUpIntent = Intent(activity, SignUpUserActivity::class.java)
        singUpIntent.putExtra("LOGIN_RESPONSE", loginResponse)
        singUpIntent.putExtra("APP_INDEX_URL", appIndexUrl)
        singUpIntent.putExtra("LOGIN_SOURCE_FOR_API",loginSourceType?.type)
        singUpIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity?.startActivity(singUpIntent)
        activity?.finish()
        activity?.overridePendingTransition(0, 0)
    }


    /**
     * Opens the value-prop web view without finishing the current activity. It applies the same
     * onelink host rule as setIntentForOldDAta, inline on this manager's intent.
     */
    private fun valuePropFlow(appIndexUrl: String?, getUserDetailsResponse: GetUserDetailsResponse?) {

        val deeplinkUri =
            if (intent.data != null && intent.data?.host != null && intent.data?.host?.contains(
                    "brandapp.onelink.example"
                ) == true
            ) {
                intent.data
            } else {
                null
            }

        // The intent is built up front so the optional deep-link URI can be attached before
        // ValuePropWebview.openActivity uses it.
        val valuePropActivityIntent = Intent(activity, ValuePropWebview::class.java)

        if (deeplinkUri != null) {
            Logger.debug(TAG, "APPSFLYER setting data in on boarding flow = $deeplinkUri")
            valuePropActivityIntent.action = Intent.ACTION_VIEW
            valuePropActivityIntent.data = deeplinkUri
        }

        activity?.let {
            // The page template comes from a string resource, so it needs a live activity; that is
            // why it is read inside let.
            val pageTemplate = it.resources.getString(R.string.login_screen)
            ValuePropWebview.openActivity(
                it,
                valuePropActivityIntent,
                false,
                pageTemplate,
                getUserDetailsResponse,
                appIndexUrl
            )
        }
    }

    companion object {
        private const val TAG = "OnBoardingRedirectionManager"
    }
}
