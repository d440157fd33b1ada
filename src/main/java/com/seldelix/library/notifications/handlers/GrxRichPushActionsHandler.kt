/*
 * Routes push notification intents by their action string to handlers that tell an optional
 * listener, record a background tracking event keyed by the notification id, and, for opens,
 * launch activities. Control runs from handlePushActions through one of three private handlers,
 * which call the private notifyRegisteredListener, then createNotificationEvent and trackEvent,
 * which hands the event to the tracker. Open actions go on to handleDeepLink, which starts a view
 * activity and may fall back to a proxy or launcher activity. The public notifyRegisteredListener
 * overloads serve carousel arrows and audio play or pause. The only shared state is the two
 * constructor values, which are never reassigned.
 */
package com.seldelix.library.notifications.handlers

import android.content.Context
import android.content.Intent
import app.notification.GrxRichPushConfigOptions
import app.profile.SeldeLixEvent
import app.push.RichPushMessage
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.log.SeldeLixLog

/**
 * A class responsible for handling rich push notifications and their actions.
 *
 * This class manages the processing of various push notification actions such as opening,
 * delivery, and closure. It also handles deep linking, event tracking, and notifying
 * registered listeners about these actions.
 *
 * @property tracker The tracker instance used for tracking events.
 * @property pushConfigOptions Configuration options for rich push notifications.
 */
class GrxRichPushActionsHandler constructor(
    private val tracker: Tracker,
    private val pushConfigOptions: GrxRichPushConfigOptions?
) {

    /**
     * The intent must not be null: the !! throws NullPointerException before any handling. Actions
     * are matched as exact strings, and any other action only produces the log line.
     */
    fun handlePushActions(
        context: Context,
        grxPushMessage: RichPushMessage,
        intent: Intent?
    ) {
        logMessage("Processing push action :" + intent!!.action)
        when (intent.action) {
            "com.seldelix.library.NOTIFICATION_OPENED" -> handleNotificationOpenedAction(
                context,
                grxPushMessage,
                intent
            )

            "com.seldelix.library.NOTIFICATION_DELIVERED" -> {
                handleNotificationActionDelivered(grxPushMessage, intent)
            }

            "com.seldelix.library.NOTIFICATION_CLOSED" -> {
                handleNotificationClosedAction(grxPushMessage, intent)
            }

            else -> {}
        }
    }

    /**
     * Uses the same dispatch as the three-argument form, and an action matching none of the three
     * strings does nothing after the log line.
     */
    fun handlePushActions(
        context: Context,
        index: Int,
        grxPushMessage: RichPushMessage,
        intent: Intent?
    ) {
        logMessage("Processing push action :" + intent!!.action)
        when (intent.action) {
            "com.seldelix.library.NOTIFICATION_OPENED" -> handleNotificationOpenedAction(
                context,
                grxPushMessage,
                intent
            )

            "com.seldelix.library.NOTIFICATION_DELIVERED" -> {
                handleNotificationActionDelivered(grxPushMessage, intent)
            }

            "com.seldelix.library.NOTIFICATION_CLOSED" -> {
                handleNotificationClosedAction(grxPushMessage, intent)
            }
        }
    }

    /**
     * Sends carousel arrow clicks to the listener with the slide index. It does nothing when
     * pushConfigOptions or its listener is null, and an unknown event type only logs an empty
     * message.
     */
    fun notifyRegisteredListener(
        eventType: String,
        index: Int,
        grxRichPushMessage: RichPushMessage
    ) {
        pushConfigOptions?.let {
            when (eventType) {
                NOTI_LEFT_CLICKED -> it.grxRichPushActionsListener?.onNotificationCarousalLeftClicked(
                    index,
                    grxRichPushMessage
                )
                NOTI_RIGHT_CLICKED -> it.grxRichPushActionsListener?.onNotificationCarousalRightClicked(
                    index,
                    grxRichPushMessage
                )
                else -> {
                    logMessage("")
                }
            }
        }
    }

    /**
     * Passes isPlaying through unchanged to onNotificationAudioPlayed. Any event type other than
     * NOTI_PLAY_PAUSE_CLICKED only logs.
     */
    fun notifyRegisteredListener(
        eventType: String,
        isPlaying: Boolean,
        grxRichPushMessage: RichPushMessage
    ) {
        pushConfigOptions?.let {
            when (eventType) {
                NOTI_PLAY_PAUSE_CLICKED -> it.grxRichPushActionsListener?.onNotificationAudioPlayed(
                    isPlaying,
                    grxRichPushMessage
                )
                else -> {
                    logMessage("")
                }
            }
        }
    }

    /**
     * The listener is called before tracking, so a listener that throws stops the close event from
     * being tracked.
     */
    private fun handleNotificationClosedAction(
        grxPushMessage: RichPushMessage,
        intent: Intent
    ) {
        notifyRegisteredListener(
            NOTIFICATION_CLOSED,
            intent,
            grxPushMessage
        )
        val event = createNotificationEvent(NOTIFICATION_CLOSED, grxPushMessage.notificationId)
        trackEvent(event)
    }

    private fun handleNotificationActionDelivered(grxPushMessage: RichPushMessage, intent: Intent) {
        notifyRegisteredListener(
            NOTIFICATION_DELIVERED,
            intent,
            grxPushMessage
        )
        val event = createNotificationEvent(NOTIFICATION_DELIVERED, grxPushMessage.notificationId)
        trackEvent(event)
    }

    /**
     * The order is listener, then tracking, then activity launch, so both callbacks finish even if
     * starting an activity throws later.
     */
    private fun handleNotificationOpenedAction(
        context: Context,
        grxPushMessage: RichPushMessage,
        intent: Intent
    ) {
        notifyRegisteredListener(
            NOTIFICATION_OPENED,
            intent,
            grxPushMessage
        )
        val event = createNotificationEvent(NOTIFICATION_OPENED, grxPushMessage.notificationId)
        trackEvent(event)
        handleDeepLink(context, grxPushMessage, intent)
    }

    /**
     * For example, ("NOTI_OPENED", "42") builds a background event named NOTI_OPENED whose
     * grx_notificationId property is "42".
     */
    private fun createNotificationEvent(eventName: String, notificationId: String): SeldeLixEvent {
        return SeldeLixEvent.builder().setEventName(eventName).setBackGroundEvent(true)
            .setProperties(KEY_NOTIFICATION_ID, notificationId).build()
    }

    private fun logMessage(message: String) {
        SeldeLixLog.v(TAG, message)
    }

    /**
     * Always starts the view activity, passing the whole message as the "data" extra. Only
     * afterwards does it decide from deepLink whether to bring up the app itself.
     */
    private fun handleDeepLink(context: Context, pushMessage: RichPushMessage, intent: Intent) {
        SeldeLixLog.d(TAG, "Bundle->: " + intent.extras)
        val viewIntent = Intent()
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        viewIntent.action = "seldelix.intent.action.GRX_SDK_VIEW"
        viewIntent.putExtra("data", pushMessage)

        // Index extras are copied only when present, so a missing key stays absent instead of
        // becoming the getIntExtra default of 0.
        if (intent.hasExtra("index")) {
            viewIntent.putExtra("index", intent.getIntExtra("index", 0))
        }
        if (intent.hasExtra("buttonIndex")) {
            viewIntent.putExtra("buttonIndex", intent.getIntExtra("buttonIndex", 0))
        }
        SeldeLixLog.d(TAG, "Bundle-: " + viewIntent.extras)
        // This implicit start is not wrapped in a try. If nothing handles the action it throws
        // ActivityNotFoundException, and the fallback below is never reached.
        context.startActivity(viewIntent)

        val deepLink = pushMessage.deepLink
        // A null deepLink or a blank one such as "  " opens the app through the proxy or launcher.
        // A non-blank deepLink leaves navigation to the application.
        if (deepLink == null) {
            resolveAndStartActivity(context)
        } else if (deepLink.isBlank()) {
            resolveAndStartActivity(context)
        } else {
            logMessage("DeepLink exists. Application to handle push open event")
        }
    }

    /**
     * Tries the proxy activity first, and any exception from that start switches to the package's
     * launcher activity.
     */
    private fun resolveAndStartActivity(context: Context) {
        logMessage("Resolving activity for " + context.packageName)
        try {
            startProxyActivity(context)
        } catch (e: Exception) {
            logMessage("Proxy activity not found for: " + context.packageName)
            logMessage("Checking launcher activity for: " + context.packageName)
            // getLaunchIntentForPackage returns null when the package declares no launcher
            // activity, and packageManager is null-checked with ?. as well.
            val launcherActivity = context.packageManager?.getLaunchIntentForPackage(context.packageName)
            if (launcherActivity == null) {
                logMessage("Launcher activity not found for: " + context.packageName)
            }
            // When no launcher intent exists, no activity is started and the failure is only
            // logged.
            if (launcherActivity != null) {
                startLauncherActivity(context, launcherActivity)
            } else {
                logMessage("Launcher activity not found")
            }
        }
    }

    private fun startLauncherActivity(context: Context, launcherActivity: Intent) {
        logMessage("Starting launcher activity")
        // makeRestartActivityTask builds a MAIN/LAUNCHER intent for that component with NEW_TASK
        // and CLEAR_TASK flags, so the app opens as the root of a fresh task.
        context.startActivity(
            Intent.makeRestartActivityTask(launcherActivity.component)
        )
    }

    /**
     * This is an implicit action start, so it throws ActivityNotFoundException when no activity
     * declares the action, and resolveAndStartActivity catches it.
     */
    private fun startProxyActivity(context: Context) {
        logMessage("Starting proxy activity")
        context.startActivity(
            Intent("com.seldelix.library.NOTIFICATION_ACTIVITY").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Maps the opened, delivered and closed status constants to their listener callbacks. It is
     * silent when pushConfigOptions or its listener is null.
     */
    private fun notifyRegisteredListener(
        status: String,
        intent: Intent,
        grxRichPushMessage: RichPushMessage
    ) {
        pushConfigOptions?.let {
            when (status) {
                NOTIFICATION_OPENED -> it.grxRichPushActionsListener?.onNotificationOpened(grxRichPushMessage)
                NOTIFICATION_DELIVERED -> it.grxRichPushActionsListener?.onNotificationDelivered(grxRichPushMessage)
                NOTIFICATION_CLOSED -> it.grxRichPushActionsListener?.onNotificationClosed(grxRichPushMessage)
                else -> {
                    logMessage("")
                }
            }
        }
    }

    /**
     * The event name is logged before the tracker call, so the log shows the attempt even if
     * tracking throws.
     */
    private fun trackEvent(seldeLixEvent: SeldeLixEvent) {
        logMessage("Tracking event: " + seldeLixEvent.eventName + " ")
        tracker.sdkInternaltrackEvent(seldeLixEvent)
    }

    /**
     * The three NOTI_OPENED/CLOSED/DELIVERED values act both as tracked event names and as the
     * keys that route listener callbacks.
     */
    companion object {
        private const val TAG = "SeldeLixPush"

        /**
         * This is the property key under which each tracked event carries the notification id.
         */
        private const val KEY_NOTIFICATION_ID = "grx_notificationId"
        private const val NOTIFICATION_OPENED = "NOTI_OPENED"
        private const val NOTIFICATION_CLOSED = "NOTI_CLOSED"
        private const val NOTIFICATION_DELIVERED = "NOTI_DELIVERED"

        private const val NOTI_LEFT_CLICKED = "NOTI_LEFT_CLICKED"
        private const val NOTI_RIGHT_CLICKED = "NOTI_RIGHT_CLICKED"
        private const val NOTI_PLAY_PAUSE_CLICKED = "NOTI_PLAY_PAUSE_CLICKED"
    }
}
