/*
 * Sends app analytics, Firebase pushes and in-app messages to the SeldeLix SDK through one
 * process-wide object. initClient starts the SDK. Once the SDK reports ready, the in-app listener
 * is registered and a tracker is requested, and TrackerCreatedCallback stores it, starts it and
 * enables in-app messages on it. Until then eventTracker is null, so trackEvent and
 * trackProfileEvent have no effect. Each event has its map turned into typed properties, with the
 * user's phone attached as user id.
 */
package com.bralatro.timesprimeandroid.analytics

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.library.SeldeLix
import com.seldelix.library.callbacks.SdkInitializedCallback
import com.seldelix.log.SeldeLixLog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.notification.SeldeLixNotificationActionsListener
import app.inapp.listener.TpGrxInappNotificationListener
import app.notification.GrxPushConfigOptions
import app.profile.SeldeLixEvent
import app.profile.UserProfile
import logging.Logger
import java.util.HashMap

object SeldeLixClient : AnalyticsClient {

    private val TAG = SeldeLixClient::class.java.simpleName
    /**
     * Null until TrackerCreatedCallback runs; while null, fireEvent and trackProfileEvent drop
     * their input without error.
     */
    private var eventTracker: Tracker? = null

    /**
     * The event is built even when no tracker exists yet, in which case it is discarded.
     */
    private fun fireEvent(eventBuilder: SeldeLixEvent.SeldeLixEventBuilder) {
        val event = eventBuilder.build()
        eventTracker?.trackEvent(event)
    }

    /**
     * Copies eventMap by value type: Int, Double and String pass through, and a Boolean becomes
     * the value of the YES or NO constant. The when has no else, so ArrayList and any other type,
     * such as Long or Float, is skipped. For example {"is_all": true, "selected_count": 3, "ids":
     * [1,2]} sets is_all to YES.value and selected_count to 3, and drops ids.
     */
    private fun getEventBuilderWithProperties(
        eventName: String,
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse? = null
    ): SeldeLixEvent.SeldeLixEventBuilder {
        val eventBuilder = SeldeLixEvent.builder()
            .setEventName(eventName)
            .setAutoCollectedEvent(false)
            .setBackGroundEvent(false)

        // The phone number from the user details is used as the SeldeLix user id. It is set only
        // when non-null, otherwise the event goes out without a user id.
        val userId :String? = AnalyticsUtil.getUserPhone(userDetailsResponse)

        if(userId!=null){
            eventBuilder.setUserId(userId!!)
        }

        for ((key, value) in eventMap) {

            when (value) {
                is Int -> {
                    eventBuilder.setProperties(key, value as Int)
                }
                is Boolean -> {
                    if (value as Boolean) {
                        eventBuilder.setProperties(key, AnalyticsEventConstants.YES.value)
                    } else {
                        eventBuilder.setProperties(key, AnalyticsEventConstants.NO.value)
                    }
                }
                is Double -> {
                    eventBuilder.setProperties(key, value as Double)
                }
                is String -> {
                    eventBuilder.setProperties(key, value)
                }
                is ArrayList<*> -> {

                }

            }

        }
        return eventBuilder
    }

    /**
     * initSdk returns before the SDK is ready, so in-app registration and tracker creation wait in
     * its callback. Push registration on the last line runs at once and does not wait.
     */
    override fun initClient(context: Context) {
        SeldeLixLog.enableDebugging = false

        SeldeLix.initSdk(context, object : SdkInitializedCallback {
            override fun onSdkInitialized() {
                Logger.debug(TAG, "callback SeldeLixSdkInitListener onSdkInitialized")

                // The listener is registered before the tracker is requested; in-app display is
                // switched on later, in TrackerCreatedCallback.
                registerSeldeLixInappNotifications(TpGrxInappNotificationListener())
                initTracker(context)
            }
        })
        registerForPushNotification(context)
    }



    /**
     * The tracker arrives asynchronously in TrackerCreatedCallback, which stores and starts it.
     */
    private fun initTracker(context: Context) {
        Logger.debug(TAG, "initTracker called")
        SeldeLix.createTracker(getSeldeLixProjectId(), TrackerCreatedCallback())
    }

    /**
     * Registers push handling under the same project id as the tracker, with
     * SeldeLixNotificationActionsListener passed in the options.
     */
    private fun registerForPushNotification(context: Context) {
        val grxPushConfigOptions = GrxPushConfigOptions(
            R.drawable.times_prime,
            R.drawable.times_prime,
            null,
            SeldeLixNotificationActionsListener,
            false
        )

        SeldeLix.registerPushConfiguration(
            getSeldeLixProjectId(),
            null,
            grxPushConfigOptions,
            null
        )
        Logger.debug(TAG, "registerPushConfiguration() called")

    }

    private fun registerSeldeLixInappNotifications(tpGrxInappNotificationListener: TpGrxInappNotificationListener) {
        Logger.debug(
            TAG,
            "registerSeldeLixInappNotifications ...tpGrxInappNotificationListener  $tpGrxInappNotificationListener"
        )

        SeldeLix.registerSeldeLixInappNotifications(
            tpGrxInappNotificationListener,
            getExcludeActivityList()
        )

    }

     /**
      * Returns plain activity class names, not fully qualified ones, which
      * registerSeldeLixInappNotifications passes to the SDK; each call builds and logs a new list.
      */
     fun getExcludeActivityList(): List<String> {
        val excludeActivityList = listOf(
            "WebViewActivity",
            "NewOnBoardingActivity",
            "LoginActivity",
            "SplashActivity",
            "SignUpUserActivity",
            "OTPVerifyActivity",
            "CompleteUserProfileActivity",
            "CitySelectionActivity",
            "ReviewOrderActivity",
            "CouponsActivity",
            "PaymentGratificationActivity",
            "TPSubscriptionActivity"
        )

        Logger.debug(
            TAG,
            "getExcludeActivityList  excludeActivityList .......  $excludeActivityList"
        )

        return excludeActivityList
    }

    /**
     * A null argument clears the field and starts nothing.
     */
    private fun setEventTracker(eventTracker: Tracker?) {
        SeldeLixClient.eventTracker = eventTracker
        SeldeLixClient.eventTracker?.startTracker()
    }

    /**
     * Reads through the application context, not a caller's, so it needs
     * BralaTroApplication.getAppContext() to be available.
     */
    fun getSeldeLixProjectId(): String {
        return BralaTroApplication.getAppContext()
            .getString(R.string.growth_rx_project_id)
    }

    override fun processFirebasePush(remoteMessage: RemoteMessage) {
        Logger.debug(TAG, "processFirebasePush() called, remoteMessage : $remoteMessage")
        SeldeLix.processFirebasePush(remoteMessage)

    }

    override fun setFCMToken(token: String) {
        Logger.debug(TAG, "setFCMToken() called, token $token")
        SeldeLix.handleFirebaseToken(token)
    }

    override fun trackEvent(
        eventName: String,
        eventMap: HashMap<String, Any>,
        userDetailsResponse: GetUserDetailsResponse?,
        sourceOrigin: String
    ) {
        // The log line is written even when no tracker exists and the event was dropped.
        fireEvent(getEventBuilderWithProperties(eventName, eventMap, userDetailsResponse))
        Logger.debug(TAG, "trackEvent name: $eventName properties: $eventMap")
    }

    override fun trackProfileEvent(seldeLixUserProfile: UserProfile) {
        // Before TrackerCreatedCallback runs, the profile update is dropped.
        eventTracker?.trackProfileEvent(seldeLixUserProfile)
    }

    // Tracker callback to start tracker and register for inapp
    class TrackerCreatedCallback internal constructor() : com.seldelix.library.callbacks.TrackerCreatedCallback {
        override fun onTrackerCreated(tracker: Tracker) {
            // Stores the tracker first, so eventTracker is non-null when in-app notifications are
            // enabled below.
            SeldeLixClient.setEventTracker(tracker)
            Logger.debug(TAG, "callback TrackerCreatedListener onTrackerCreated")

            // To start listening to inapp notifications have to enable inapp notifications here
            SeldeLixClient.eventTracker?.enableInappNotifications()
        }
    }
}
