/*
 * A shared base AndroidViewModel that screens extend for four jobs: logout, clearing local session
 * state, registering the FCM token, and analytics tracking. Each click or impression helper builds
 * a HashMap of event properties, adds the widget name and source page when given, and passes it to
 * CommonEvent with the screen's PageTemplate and the user details. Logout goes through SSOManager,
 * and its callback decides whether doClearSavedData runs before the SettingsResultCallback hears
 * success or failure. The AppsFlyer helpers add subscription data to a map and send it only when a
 * parsed user is present.
 */
package com.bralatro.timesprimeandroid.base

import android.app.Application
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.callbacks.SsoCallback

import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.login.LoginPresenter
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.managers.SSOManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.models.creditCard.CreditFormType
import com.bralatro.timesprimeandroid.presentation.settings.SettingsResultCallback
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import org.apache.commons.lang3.StringUtils

/**
 * Open so that screen view models can inherit the helpers. The Application is kept to resolve
 * string resources and is passed to SSOManager and CommonEvent.
 */
open class BaseViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     *
     * Send appsFlyer events
     */
    private fun sendAPPSFLYEREvent(
        mobile: String?,
        eventName: String,
        eventMap: HashMap<String, Any?>,
    ) {
        // The AppsFlyer customer id is only set for a non-blank mobile. A null or blank mobile
        // still logs the event without touching the customer id.
        if (StringUtils.isNotBlank(mobile)) {
            Logger.logError("sendAPPSFLYEREvent baseFragment set customer id = $mobile")
            AppsFlyerLib.getInstance().setCustomerUserId(mobile)
        }
        Logger.logError("sendAPPSFLYEREvent baseFragment push : event name = $eventName " +
                " event map =  $eventMap")
        // The event is logged against the context returned by FacebookSdk, not against app.
        AppsFlyerLib.getInstance()
            .logEvent(FacebookSdk.getApplicationContext(), eventName, eventMap)
    }


    /**
     *
     * Trigger appsflyer events
     */
    protected fun appsflyerEvent(
        name: String,
        userDetailsResponse: GetUserDetailsResponse?,
        eventMap: HashMap<String, Any?>,
    ) {
        // The platform entry is written into the caller's own map on every call. It is added even
        // when the user details are null and nothing is sent.
        eventMap[app.getString(R.string.ct_login_platform)] =
            app.getString(R.string.ct_android_platform)
        // If either userDetailsResponse level is null, the whole block is skipped and no AppsFlyer
        // event is sent.
        userDetailsResponse?.userDetailsResponse?.let { user ->
            eventMap[app.getString(R.string.appsflyer_subscription_name)] =
                user.primeProfile
            // The duration and variant keys are only added when statusDTO exists. Their values may
            // still be null.
            user.statusDTO?.let {
                eventMap[app.getString(R.string.appsflyer_subscription_duration)] =
                    user.statusDTO?.durationInDays
                eventMap[app.getString(R.string.ct_user_variant)] =
                    user.statusDTO?.variantName

            }
            // Sending depends on parsedUser being non-null, so a user without parsedUser yields no
            // event. The inner user shadows the outer one, and only its mobile is used.
            user.parsedUser?.let { user ->
                sendAPPSFLYEREvent(user.mobile, name, eventMap)
            }
        }
    }

    /**
     * Resets the session held in the DataUtils and PreferencesManager singletons and in static
     * fields. Both logout paths call it, whether SSO succeeds or the logout is forced. Mobile, SSO
     * id and ticket id are cached as empty strings, not null.
     */
    fun doClearSavedData() {
        DataUtils.getInstance().saveOriginalUserInSharedPref(null)
        DataUtils.getInstance().setLearnMore(false)
        DataUtils.getInstance().gaidRequest = null
        DataUtils.getInstance().codeDetailResponse = null
        DataUtils.getInstance().cacheMobile("")
        DataUtils.getInstance().cacheSSOID("")
        DataUtils.getInstance().cacheTicketID("")
        // These static fields outlive the view model, so they are reset here. Otherwise the next
        // login would still see the previous login's action and deep-link values.
        LoginPresenter.actionType = null
        BralaTroConstants.dlParams.afDLType = null
        BralaTroConstants.dlParams.afDlName = null
        BralaTroConstants.dlParams.afDLPromo = null
        BralaTroConstants.dlParams.afDLTag = null
        BralaTroConstants.dlParams.afDLWebRedirect = null
        BralaTroConstants.dlParams.journeyType = null
        // Clearing these flags lets the login-sent and canvas-dismissed handling happen again for
        // the next session.
        BralaTroConstants.ON_USER_LOGIN_ALREADY_SENT = false
        BralaTroConstants.M_CANVAS_DISMISSED = false
        DataUtils.getInstance().clearAccessAndRefreshToken()
        // The stored credit form objects are nulled for each of the four CreditFormType keys used
        // here.
        PreferencesManager.getInstance().setBoolean(false, "SWITCH_LOCK")
        PreferencesManager.getInstance()
            .setObject(null, CreditFormType.CREDIT_SCORE_DETAILS.prefKey)
        PreferencesManager.getInstance().setObject(null, CreditFormType.CREDIT_VERIFY_OTP.prefKey)
        PreferencesManager.getInstance().setObject(null, CreditFormType.PROFILE_DETAILS.prefKey)
        PreferencesManager.getInstance()
            .setObject(null, CreditFormType.EMPLOYMENT_DETAILS.prefKey)
    }


    /**
     * Asks SSOManager to log out and reports through callback. Local data is cleared only on SSO
     * success or when isNeedToDoForceLogout is true. A non-forced failure leaves all saved data in
     * place.
     */
    fun doLogoutUser(isNeedToDoForceLogout: Boolean, callback: SettingsResultCallback) {
        SSOManager.getInstance().logoutUser(app, object : SsoCallback {
            // The initRetryCase flag is ignored, so every success clears data and reports success.
            override fun onSuccess(initRetryCase: Boolean) {
                Logger.debug(TAG, " doLogoutUser  onSuccess ")
                doClearSavedData()
                callback.onSuccess()
            }

            override fun onFailure(
                errorCode: Int,
                errorDes: String?,
            ) {
                Logger.debug(TAG, " doLogoutUser  onFailure ")
                // A forced logout treats an SSO failure as success: local data is wiped and
                // callback.onSuccess runs, so the user is signed out on the device anyway.
                if (isNeedToDoForceLogout) {
                    doClearSavedData()
                    callback.onSuccess()
                } else
                    callback.onFailure(errorDes)
            }

            override fun ssoInitFailure(
                errorCode: Int,
                errorDes: String?,
                apiName: String,
            ) {
                // An SSO init failure follows the same rule as onFailure. Forced logout clears
                // data and reports success; otherwise errorDes, which may be null, goes to
                // onFailure.
                if (isNeedToDoForceLogout) {
                    doClearSavedData()
                    callback.onSuccess()
                } else {
                    callback.onFailure(errorDes)
                }
            }
        })
    }


    /**
     * Sends a CleverTap event with no extra properties, only the event name and user details.
     */
    fun genericButtonClick(eventName: String, getUserDetailsResponse: GetUserDetailsResponse?) {
        CommonEvent.fireClevertapEvent(app, eventName, null, getUserDetailsResponse)
    }


    fun pushFCMToken() {
        // The token request starts on the IO dispatcher. The Task listeners below take no
        // executor, so under the Play services Tasks API they run on the main thread. The Looper
        // and thread values in the logs show this.
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug(TAG, "token1111 Looper.myLooper() .." + Looper.myLooper() +
                    "  thread " + Thread.currentThread())
            val task: Task<String> = FirebaseMessaging.getInstance().token
            // An empty token is skipped silently, and the analytics client keeps whatever token it
            // had before.
            task.addOnSuccessListener { tokenStr: String ->
                if (!TextUtils.isEmpty(tokenStr)) {
                    Logger.debug(TAG, "token22222 .." + tokenStr + "  Looper.myLooper() .." + Looper.myLooper() +
                            "  thread " + Thread.currentThread() + " ")
                    AnalyticsManager.getAnalyticsClient(BralaTroApplication.context)
                        .setFCMToken(tokenStr)
                }
            }
                .addOnFailureListener { e ->
                    Logger.debug(
                        TAG, "...addOnFailureListener Looper.myLooper() .." + Looper.myLooper() + " ee ..." + e
                    )
                }
                .addOnCanceledListener {
                    Logger.debug(TAG, "...addOnCanceledListener ...Looper.myLooper() .." + Looper.myLooper())
                }
                .addOnCompleteListener { task1 ->
                    Logger.debug(TAG, "... addOnCompleteListener  Looper.myLooper() .." + Looper.myLooper() +
                            "   rrrr en : " + task1)
                }
        }
    }

    fun sendViewPortBannerClickEvent(
        widgetName: String,
        event: Event,
        viewport: Viewports?,
        banner: Banners?,
        bannerPosition: Int,
        getUserDetailsResponse: GetUserDetailsResponse?,
        screenName: PageTemplate,
        sourcePage: String? = null,
    ) {
        // Starts from the shared banner parameters for the viewport, banner and position. Other
        // keys are then added to or overwrite that map.
        val eventMap = CommonEvent.getBannerEventParamsMap(viewport, banner, bannerPosition)
        // The offer name is added only for OFFER banners with a non-null offerName. It is written
        // under both the EventKeys and EventPropertyKeys names so either key finds it.
        if (OfferActionType.OFFER.type == banner?.ctaDetail?.actionType) {
            banner?.ctaDetail?.data?.offerName?.let { offerName ->
                eventMap[EventKeys.OFFER_NAME] = offerName
                eventMap[EventPropertyKeys.OFFER_NAME.keyName] = offerName
            }
        }
        //Widget handling
        eventMap[EventKeys.WIDGET_NAME] = widgetName
        // The source page key is only added when one is passed. The analytics call below still
        // receives an empty string for a null sourcePage.
        sourcePage?.let {
            eventMap[EventKeys.SOURCE_PAGE] = sourcePage
        }
        // The event goes out as a separate HashMap built from eventMap's entries.
        val appsflyerEventMap: HashMap<String, Any?> = HashMap()
        appsflyerEventMap.putAll(eventMap)
        CommonEvent.fireAnalyticsEvent(app,
            event,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            screenName,
            sourcePage ?: "",
            getUserDetailsResponse,
            appsflyerEventMap)
    }

    fun widgetButtonClickEvent(
        type: String?,
        offerName: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        pageTemplate: PageTemplate,
        sourcePage: String? = null,
    ) {
        // The type and offer name keys are always present, even when their values are null.
        val ctMap = HashMap<String, Any?>()
        ctMap[EventKeys.TYPE] = type
        ctMap[EventKeys.OFFER_NAME] = offerName
        sourcePage?.let {
            ctMap[EventKeys.SOURCE_PAGE] = sourcePage
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.BUTTON_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate,
            sourcePage ?: "",
            getUserDetailsResponse,
            ctMap)
        // The same ctMap is sent twice: once through fireAnalyticsEvent and once as a CleverTap
        // event under the event's oldName.
        CommonEvent.fireClevertapEvent(app,
            Event.BUTTON_CLICKED.oldName,
            ctMap,
            getUserDetailsResponse)
    }

    /**
     * Caller parameters are copied first, so an entry in eventMapParams with the widget-name or
     * source-page key is overwritten by the arguments.
     */
    fun widgetClickEvent(
        widgetName: String?,
        eventMapParams: HashMap<String, String>?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourcePage: String? = null,
        pageTemplate: PageTemplate,
    ) {
        val eventMap: HashMap<String, Any?> =
            HashMap()
        // A null eventMapParams just leaves the map empty before the widget name is added.
        eventMapParams?.let {
            eventMap.putAll(eventMapParams)
        }
        eventMap[EventKeys.WIDGET_NAME] = widgetName
        sourcePage?.let {
            eventMap[EventKeys.SOURCE_PAGE] = sourcePage
        }
        CommonEvent.fireAnalyticsEvent(app,
            Event.EVENT_WIDGET_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate,
            sourcePage ?: "",
            getUserDetailsResponse,
            eventMap)
    }
    fun widgetCtaClickEvent(
        action: String?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        pageTemplate: PageTemplate,
        sourcePage: String? = null,
    ) {
        val eventMap: HashMap<String, Any?> =
            HashMap()
        // The action key is always sent, even when action is null.
        eventMap[EventKeys.ACTION] = action
        sourcePage?.let {
            eventMap[EventKeys.SOURCE_PAGE] = sourcePage
        }
        CommonEvent.fireAnalyticsEvent(
            app,
            Event.CTA_CLICKED,
            AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate,
            sourcePage ?: "",
            getUserDetailsResponse,
            eventMap)
    }

    /**
     * Built the same way as widgetClickEvent, but it fires a widget impression event under the
     * WIDGET_IMPRESSION type instead of a click.
     */
    fun widgetImpressionEvent(
        widgetName: String?,
        eventMapParams: HashMap<String, String>?,
        getUserDetailsResponse: GetUserDetailsResponse?,
        sourcePage: String? = null,
        pageTemplate: PageTemplate,
    ) {
        val eventMap: HashMap<String, Any?> =
            HashMap()
        eventMapParams?.let {
            eventMap.putAll(eventMapParams)
        }
        eventMap[EventKeys.WIDGET_NAME] = widgetName
        sourcePage?.let {
            eventMap[EventKeys.SOURCE_PAGE] = sourcePage
        }
        CommonEvent.fireAnalyticsEvent(app,
            Event.WIDGET_IMPRESSION,
            AnalyticsManager.AnalyticsEventType.WIDGET_IMPRESSION,
            pageTemplate,
            sourcePage ?: "",
            getUserDetailsResponse,
            eventMap)
    }

    companion object {
        /**
         * The logging tag is the class's simple name; Logger.debug calls in this class use it.
         */
        val TAG = BaseViewModel::class.java.simpleName
    }
}
