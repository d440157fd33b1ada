/*
 * Sets up a WebView that shows an HTML in-app campaign and turns what the page does into callbacks
 * and events. setUpWebView must run first: it stores the campaign and builds the metaData and
 * clickData that every later callback reads. It then installs a WebViewClient, enables JavaScript,
 * wires the close icon, registers the JS bridge and loads either a URL or inline HTML. Clicks and
 * dismissals from page scripts arrive through WebViewJsBridge and go to the listener built in
 * getGrxInappWebViewListener. That listener reports events, routes links through
 * checkHrefAndProcessUrl and tears the view down with destroyAndRemoveView.
 */
package com.seldelix.library.inapp

import notification.ClickData
import notification.InAppMetaData
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.log.SeldeLixLog
import engagement.callbacks.CampaignEventSender
import engagement.callbacks.WebViewCallbacks
import seldelix.InAppNotificationListener
import org.json.JSONObject
import java.util.HashMap

class GrxInappHtmlViewHelper(
    private val uiListener: CampaignEventSender?,
    private val grxInappNotificationListener: InAppNotificationListener?
) {
    /**
     * These three fields are null until setUpWebView fills them, so listener calls made before
     * setup receive null.
     */
    private var metaData: InAppMetaData? = null
    private var clickData: ClickData? = null
    private var campaign: SubCampaign? = null

    @SuppressLint("AddJavascriptInterface")
    private fun addJsInterface(webView: WebView, context: Context, campaign: SubCampaign) {
        // Page scripts reach the bridge through the global object with this name, for example by
        // calling its dismiss or onActionTaken method.
        webView.addJavascriptInterface(
            WebViewJsBridge(getGrxInappWebViewListener(webView, context, campaign)), "GrxInappJavascriptInterface"
        )
    }


    private fun checkEventIdAndSendGrxEvent(htmlCustomParams: JSONObject, campaign: SubCampaign) {
        // JSONObject.get throws when the key is missing, so a payload without eventId ends in the
        // caller's catch block, which still tears the view down. A value that is not a String is
        // passed on as null.
        val eventId = htmlCustomParams["eventId"] as? String
        uiListener?.sendEvent(eventId, campaign)
    }

    private fun checkHrefAndProcessUrl(webUrl: String?, webView: WebView) {
        try {
            val lineFeed = "\n"
            val carriageReturn = "\r"

            val cleanedUrl = webUrl?.replace(lineFeed, "")?.replace(carriageReturn, "")

            if (cleanedUrl != null && cleanedUrl.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cleanedUrl))
                // NEW_TASK lets the view intent start from whatever Context the WebView holds.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webView.context.startActivity(intent)
            } else if (cleanedUrl == null || !cleanedUrl.contains("grx_close")
            ) {
                clickData?.clickActionLink = cleanedUrl
                grxInappNotificationListener?.seldeLixInAppNotificationClicked(clickData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the campaign's id, type and name into the metadata. When properties is null, the
     * title is left unset and all three click fields are null.
     */
    private fun createCallbackListenerObjects() {
        metaData = InAppMetaData()
        metaData!!.campaignId = campaign?.campaignId
        metaData!!.campaignType = campaign?.type
        metaData!!.campaignName = campaign?.campaignName
        if (campaign?.properties != null) {
            metaData!!.inappNotificationTitle = campaign!!.properties!!.title
        }
        clickData = ClickData()
        clickData!!.clickAction = campaign?.properties?.onClickEvent
        clickData!!.clickActionData = campaign?.properties?.onClickInvokeJavascriptFunc
        clickData!!.clickActionLink = campaign?.properties?.link
        clickData!!.inappNotificationMetaData = metaData
    }

    /**
     * The teardown is posted because JavascriptInterface calls arrive off the UI thread, and a
     * WebView must be touched on the UI thread. Only a ProxyInappActivity context also removes the
     * layout and finishes.
     */
    private fun destroyAndRemoveView(webView: WebView, context: Context) {
        webView.post {
            webView.destroy()
            (context as? ProxyInappActivity)?.removeWebViewAndDestroy()
        }
    }

    /**
     * A null or malformed payload yields an empty object, so later key lookups throw and land in
     * the callers' catch blocks.
     */
    private fun getCustomHtmlParams(payload: String?): JSONObject {
        return try {
            if (payload != null) JSONObject(payload) else JSONObject()
        } catch (e: Exception) {
            JSONObject()
        }
    }

    private fun getGrxInappWebViewListener(
        webView: WebView, context: Context, campaign: SubCampaign
    ): WebViewCallbacks {
        return object : WebViewCallbacks {
            /**
             * The steps run in this order: copy every payload key into clickData.customHtmlParams,
             * send the eventId event, route the "deeplink" value, then tear the view down.
             * NOTI_OPENED is sent after the try/catch, so it goes out even when a step throws.
             */
            override fun onWebViewClick(payload: String?) {
                try {
                    val htmlCustomParams = getCustomHtmlParams(payload)
                    val map = HashMap<String, Any>()

                    htmlCustomParams.keys().forEach { key ->
                        val value = htmlCustomParams[key]
                        map[key] = value
                    }
                    checkEventIdAndSendGrxEvent(htmlCustomParams, campaign)
                    clickData?.customHtmlParams = map
                    val deepLink = htmlCustomParams["deeplink"] as? String
                    clickData?.clickActionLink = deepLink
                    checkHrefAndProcessUrl(deepLink, webView)
                    destroyAndRemoveView(webView, context)
                } catch (e: Exception) {
                    destroyAndRemoveView(webView, context)
                    e.printStackTrace()
                }
                uiListener?.sendEvent("NOTI_OPENED", campaign)
            }

            /**
             * NOTI_CLOSED is sent only for a non-empty payload, but the listener's closed callback
             * always fires, with whatever metaData holds.
             */
            override fun onWebViewDismiss(payload: String?) {
                SeldeLixLog.d(TAG, "inapp webViewDismiss")
                try {
                    // destroy webview
                    val htmlCustomParams = getCustomHtmlParams(payload)
                    checkEventIdAndSendGrxEvent(htmlCustomParams, campaign)
                    destroyAndRemoveView(webView, context)
                } catch (e: Exception) {
                    destroyAndRemoveView(webView, context)
                    e.printStackTrace()
                }
                if (!payload.isNullOrEmpty()) {
                    uiListener?.sendEvent("NOTI_CLOSED", campaign)
                }
                grxInappNotificationListener?.seldeLixInAppNotificationClosed(metaData)
            }
        }
    }

    /**
     * A non-empty htmlUrl takes precedence. Otherwise the inline html is loaded with no base URL.
     */
    private fun loadData(webView: WebView, campaign: SubCampaign) {
        val properties = campaign.properties
        val url = properties?.htmlUrl
        val data = properties?.html.toString()
        if (url != null && url.isNotEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        }
    }

    private fun setWebViewClient(webView: WebView, webViewLayout: View) {
        webView.webViewClient = object : WebViewClient() {

            // show the layout and notify visibility only on the first page load
            private var onPageFinishedCalled = false

            // onPageFinished can fire again on later loads, so the flag keeps the visible callback
            // and the visibility change to a single time.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (!onPageFinishedCalled) {
                    SeldeLixLog.d(TAG, "inapp onPageFinished: ")
                    super.onPageFinished(view, url)
                    onPageFinishedCalled = true
                    grxInappNotificationListener?.seldeLixInAppNotificationVisible(metaData)
                    webViewLayout.visibility = View.VISIBLE
                }
            }

            // Every navigation the page requests is intercepted. The URL is routed, the view is
            // destroyed, and returning true stops the WebView from loading it.
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                try {
                    checkHrefAndProcessUrl(request?.url.toString(), webView)
                } catch (e: Exception) {
                    SeldeLixLog.d(TAG, e.message)
                    e.printStackTrace()
                }

                destroyAndRemoveView(webView, webView.context)
                return true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setUpWebView(
        webViewLayout: View, webView: WebView, closeIcon: ImageView, campaign: SubCampaign, context: Context
    ) {
        SeldeLixLog.d(TAG, "inapp setupWebview")

        // The campaign and the callback objects must exist before the client, close icon and
        // bridge can call back into this helper.
        this.campaign = campaign
        createCallbackListenerObjects()

        setWebViewClient(webView, webViewLayout)

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // The close icon only works when properties exist and showCloseIcon is true, and it is
        // hidden otherwise. A tap tears the view down, fires the closed callback and sends
        // NOTI_CLOSED.
        if (campaign.properties != null && campaign.properties!!.showCloseIcon) closeIcon.setOnClickListener {
            destroyAndRemoveView(webView, context)
            grxInappNotificationListener?.seldeLixInAppNotificationClosed(metaData)
            uiListener?.sendEvent("NOTI_CLOSED", campaign)
        }
        else {
            closeIcon.visibility = View.GONE
        }


        addJsInterface(webView, context, campaign)

        loadData(webView, campaign)
    }

    private companion object {
        const val TAG = "GRXInappHtmlView"
    }
}
