/*
 * Listener for OS permission outcomes, including already granted and permanently denied, and for
 * the settings screen being opened.
 */
package engagement.callbacks

interface OsPermissionCallbacks {
    fun openedNotificationPermissionSettings()
    fun osnativePopupShow()
    fun osPermissionGranted()
    fun osPermissionDenied()
    fun osPermissionPermanentlyDenied()
    fun osPermissionAlreadyGranted()

}
