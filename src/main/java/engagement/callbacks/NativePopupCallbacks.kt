/*
 * Listener for a native popup being shown and the user's choice.
 */
package engagement.callbacks

interface NativePopupCallbacks {
    fun onAllowSelected()
    fun onLaterSelected()
    fun noActionTaken()
    fun onNativePopupShow()
}
