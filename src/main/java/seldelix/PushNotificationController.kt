package seldelix

/** Asks for the notification permission through the SDK's popup. */
interface PushNotificationController {
    fun isPermissionGranted(): Boolean
    fun sendCustomPopupEvent(eventName: String)
    fun start(projectId: String)
}
