/*
 * Listener for a custom popup's display, its button clicks and dismissal, and the resulting
 * permission grant or denial.
 */
package engagement.callbacks

interface CustomPopupCallbacks {
    fun noDataAvailable()

    fun customPopupShow()
    fun openedNotificationPermissionSettings()

    fun nativePopupShow()

    fun customPopupAllowClick()

    fun customPopupLaterClick()

    fun customPopupDismissed()

    fun onPermissionGranted()

    fun onPermissionDenied()
}
