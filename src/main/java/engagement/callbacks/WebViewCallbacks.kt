package engagement.callbacks

/**
 * Callbacks receiving the payload of web view click and dismiss actions.
 */
interface WebViewCallbacks {

    /**
     * Payload may be null, so implementations must handle its absence.
     */
    fun onWebViewClick(payload: String?)

    fun onWebViewDismiss(payload: String?)
}
