/*
 * Turns a push action string into reporting work. Each branch builds a background event tagged
 * with the notification id, the type PUSH and any non-empty message fields, then passes it to the
 * tracker. Every branch except permission denied first calls the optional listener from the config
 * options. The opened branch also starts the app when there is no deep link. The sticky-closed
 * branch may also cancel the shown notification first.
 */
package com.seldelix.library.notifications.handlers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.seldelix.growthrxcontroller.Tracker
import com.seldelix.log.SeldeLixLog
import app.notification.GrxPushConfigOptions
import app.profile.SeldeLixEvent
import app.push.PushMessage

/**
 * Handles Push actions
 */
internal class GrxPushActionsHandler constructor(
  private val tracker: Tracker,
  private val pushConfigOptions: GrxPushConfigOptions?
) {

  fun handlePushActions(
    context: Context,
    grxPushMessage: PushMessage,
    action: String?
  ) {
    logMessage("Processing push action :$action")
    // A null or unknown action matches no branch, so only the log line above runs and nothing is
    // reported or tracked.
    when (action) {
      "com.seldelix.library.NOTIFICATION_OPENED" -> {
        handleNotificationOpenedAction(context, grxPushMessage)
      }
      "com.seldelix.library.NOTIFICATION_DELIVERED" -> {
        handleNotificationActionDelivered(
            grxPushMessage)
      }
      "com.seldelix.library.NOTIFICATION_CLOSED" -> {
        handleNotificationClosedAction(
            grxPushMessage)
      }
      "com.seldelix.library.NOTIFICATION_PERMISSION_DENIED" -> {
        handleNotificationActionPermissionDenied(
            grxPushMessage)
      }
      "com.seldelix.library.STICKY_NOTIFICATION_CLOSED" -> {
        handleStickyNotificationClosedAction(
            context, grxPushMessage)
      }
    }
  }

  private fun logMessage(logMessage: String) {
    SeldeLixLog.v("SeldeLixPush", logMessage)
  }

  private fun handleNotificationClosedAction(grxPushMessage: PushMessage) {
    notifyRegisteredListener(NOTIFICATION_CLOSED, grxPushMessage)
    val event = createNotificationEvent(
        NOTIFICATION_CLOSED,
        grxPushMessage
        ).build()
    trackEvent(event)
  }

  private fun handleStickyNotificationClosedAction(
    context: Context,
    grxPushMessage: PushMessage
  ) {
    // The notification is cancelled only when closebutton is exactly "0"; for any other value it
    // stays shown, but the listener call and the tracking below still run.
    if (grxPushMessage.closebutton != null && grxPushMessage.closebutton == "0") {
      SeldeLixLog.d("SeldeLixPush", "Hello Push")
      val nm = context.getSystemService(
          Context.NOTIFICATION_SERVICE
          ) as NotificationManager
      // The binding id takes priority when present; otherwise the message's integer notification
      // id is used to cancel.
      if (grxPushMessage.notificationbindingid != null) {

        nm.cancel(grxPushMessage.notificationbindingid!!)
      } else {

        nm.cancel(grxPushMessage.notificationIdInt)
      }
    }
    notifyRegisteredListener(NOTIFICATION_CLOSED, grxPushMessage)
    val event = createNotificationEvent(
        NOTIFICATION_CLOSED,
        grxPushMessage
        ).build()
    trackEvent(event)
  }

  /**
   * Only tracked: notifyRegisteredListener has no callback for this event, so the listener is
   * never told.
   */
  private fun handleNotificationActionPermissionDenied(grxPushMessage: PushMessage) {
    val event = createNotificationEvent(
        NOTIFICATION_PERMISSION_DENIED,
        grxPushMessage
        ).build()
    trackEvent(event)
  }

  private fun handleNotificationActionDelivered(grxPushMessage: PushMessage) {
    notifyRegisteredListener(NOTIFICATION_DELIVERED, grxPushMessage)
    val event = createNotificationEvent(
        NOTIFICATION_DELIVERED,
        grxPushMessage
        ).build()
    trackEvent(event)
  }

  /**
   * Runs in a fixed order: listener callback, then tracking, then navigation, so both run before
   * any activity is started.
   */
  private fun handleNotificationOpenedAction(
    context: Context,
    grxPushMessage: PushMessage
  ) {
    notifyRegisteredListener(
        NOTIFICATION_OPENED, grxPushMessage
    )
    val event = createNotificationEvent(
        NOTIFICATION_OPENED,
        grxPushMessage
        ).build()
    trackEvent(event)
    handleDeepLink(context, grxPushMessage)
  }

  private fun handleDeepLink(
    context: Context,
    pushMessage: PushMessage
  ) {
    // A null, empty or whitespace-only deep link makes the library open the app itself; otherwise
    // navigation is left to the app.
    if (pushMessage.deepLink.isNullOrBlank()) {
      resolveAndStartActivity(context)
    } else {
      SeldeLixLog.v(
          "SeldeLixPush", "DeepLink exists. Application to handle push open event")
    }
  }

  private fun notifyRegisteredListener(
    eventType: String,
    pushMessage: PushMessage
  ) {
    // With no config options or no listener set, callbacks are skipped, but callers still track
    // the event.
    pushConfigOptions?.let {
      when (eventType) {
        NOTIFICATION_OPENED -> {
          pushConfigOptions.grxPushActionsListener?.onNotificationOpened(pushMessage)
        }
        NOTIFICATION_DELIVERED -> {
          pushConfigOptions.grxPushActionsListener?.onNotificationDelivered(pushMessage)
        }
        NOTIFICATION_CLOSED -> {
          pushConfigOptions.grxPushActionsListener?.onNotificationClosed(pushMessage)
        }
        else -> {
          // No caller in this class passes any other event type, so this branch only writes an
          // empty log line.
          SeldeLixLog.v(
              "SeldeLixPush", "")
        }
      }
    }
  }

  private fun createNotificationEvent(
    eventName: String,
    grxPushMessage: PushMessage
  ): SeldeLixEvent.SeldeLixEventBuilder {
    // Returns the builder unbuilt so that each caller calls build() itself after all properties
    // are set.
    val eventOptionBuilder = SeldeLixEvent.builder().setEventName(eventName)
        .setBackGroundEvent(true)
    eventOptionBuilder.setProperties(KEY_NOTIFICATION_ID, grxPushMessage.notificationId)
    eventOptionBuilder.setProperties(KEY_NOTIFICATION_TYPE, "PUSH")
    setPersonalizationParams(eventOptionBuilder, grxPushMessage)
    return eventOptionBuilder
  }

  /**
   * Tries the library's proxy action first; any exception from that start leads to the package's
   * launcher activity instead.
   */
  private fun resolveAndStartActivity(context: Context) {
    logMessage("Resolving activity for " + context.packageName)
    try {
      startProxyActivity(context)
    } catch (e: Exception) {
      logMessage("Proxy activity not found for: " + context.packageName)
      logMessage("Checking launcher activity for: " + context.packageName)
      val packageManager = context.packageManager

      // A null package manager or a package with no launcher activity gives null here, and then
      // nothing is started, only logged.
      val launchIntentForPackage = packageManager?.getLaunchIntentForPackage(context.packageName)

      if (launchIntentForPackage == null) {
        SeldeLixLog.v(
            "SeldeLixPush", "Launcher activity not found for: " + context.packageName)
        SeldeLixLog.v("SeldeLixPush", "Launcher activity not found")
      } else {
        startLauncherActivity(context, launchIntentForPackage)
      }
    }
  }

  private fun startLauncherActivity(
    context: Context,
    launchIntentForPackage: Intent
  ) {
    SeldeLixLog.v("SeldeLixPush", "Starting launcher activity")
    // makeRestartActivityTask starts the launcher component with new-task and clear-task flags, so
    // the app opens at its launch screen in a fresh task.
    val intent = Intent.makeRestartActivityTask(launchIntentForPackage.component)
    context.startActivity(intent)
  }

  private fun startProxyActivity(context: Context) {
    SeldeLixLog.v("SeldeLixPush", "Starting proxy activity")
    // This implicit intent has no flags set; any failure to start it is caught by
    // resolveAndStartActivity.
    val intent = Intent("com.seldelix.library.NOTIFICATION_ACTIVITY")
    context.startActivity(intent)
  }

  private fun trackEvent(seldeLixEvent: SeldeLixEvent) {
    SeldeLixLog.v(
        "SeldeLixPush", "Tracking event: ${seldeLixEvent.eventName} ")

    tracker.sdkInternaltrackEvent(seldeLixEvent)
  }

  private fun setPersonalizationParams(
    eventBuilder: SeldeLixEvent.SeldeLixEventBuilder,
    grxPushMessage: PushMessage
  ) {
    if (grxPushMessage.contentTitle.isNullOrEmpty().not()) {
      eventBuilder.setProperties("title", grxPushMessage.contentTitle)
    }
    if (grxPushMessage.contentText.isNullOrEmpty().not()) {
      eventBuilder.setProperties("grx_notificationContent", grxPushMessage.contentText)
    }
    if (grxPushMessage.url.isNullOrEmpty().not()) {
      eventBuilder.setProperties("url", grxPushMessage.url)
    } else {
      eventBuilder.setProperties("url", grxPushMessage.deepLink)
    }
    if (grxPushMessage.stateParams.isNullOrEmpty().not()) {
      eventBuilder.setProperties("statep", grxPushMessage.stateParams)
    }
    if (grxPushMessage.workflowId.isNullOrEmpty().not()) {
      eventBuilder.setProperties("grx_workflowId", grxPushMessage.workflowId)
    }
    if (grxPushMessage.sentAt.isNullOrEmpty().not()) {
      eventBuilder.setProperties("notiSentAt", grxPushMessage.sentAt)
    }
  }

  companion object {
    private const val KEY_NOTIFICATION_ID = "grx_notificationId"
    private const val KEY_NOTIFICATION_TYPE = "grx_notificationType"
    private const val NOTIFICATION_DELIVERED = "NOTI_DELIVERED"
    private const val NOTIFICATION_PERMISSION_DENIED = "NOTI_PERMISSION_DENIED"
    private const val NOTIFICATION_CLOSED = "NOTI_CLOSED"
    private const val NOTIFICATION_OPENED = "NOTI_OPENED"
  }
}
