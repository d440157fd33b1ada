/*
 * Exposes dismiss and onActionTaken to page JavaScript and forwards their payload strings
 * unchanged to the WebViewCallbacks listener.
 */
package com.seldelix.library.inapp

import android.webkit.JavascriptInterface
import engagement.callbacks.WebViewCallbacks

class WebViewJsBridge(private val webViewListner: WebViewCallbacks) {

    @JavascriptInterface
    fun dismiss(message: String?) {
        webViewListner.onWebViewDismiss(message)
    }

    @JavascriptInterface
    fun onActionTaken(payload: String?) {
        webViewListner.onWebViewClick(payload)
    }

}
