/*
 * A transparent activity that shows one in-app campaign, configured through companion fields that
 * callers set before launching it. onCreate picks a presentation by inAppType: Popup and Banner
 * delegate to PopUpDialog and BannerSnackbar, and HTML inflates a layout holding full and half
 * interstitial WebView pairs. For HTML, GrxInappHtmlViewHelper drives the chosen WebView and calls
 * removeWebViewAndDestroy when done. finish resets the showing flag and drops both listeners.
 */
package com.seldelix.library.inapp

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.seldelix.entity.campaign.response.Properties
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.library.LayoutIds
import com.seldelix.library.ViewIds
import com.seldelix.log.SeldeLixLog
import engagement.callbacks.CampaignEventSender
import seldelix.InAppNotificationListener

class ProxyInappActivity : AppCompatActivity() {
    /**
     * Kept so removeWebViewAndDestroy can detach the inflated layout from parentLL.
     */
    private var webViewLayout: View? = null

    /**
     * The full pair is used only when htmlView equals "full", ignoring case. A null properties or
     * htmlView, or any other value, falls through to the half pair. The unused pair is hidden, and
     * NOTI_DELIVERED is sent after setup.
     */
    private fun addCustomHtmlView() {
        if (campaign == null) return
        // The layout is inflated against the content view for layout params but not attached
        // (false). It is then added to parentLL at MATCH_PARENT size and centred.
        webViewLayout = layoutInflater.inflate(
            LayoutIds.grx_custom_html_inapp, findViewById(ViewIds.content), false
        ) ?: return
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val layout: RelativeLayout = findViewById(ViewIds.parentLL)
        layout.addView(webViewLayout, layoutParams)

        if (campaign != null) {

            val properties: Properties? = campaign!!.properties

            if (properties != null && properties.htmlView != null) {
                val type = properties.htmlView
                if (type.equals("full", ignoreCase = true)) {
                    if (webViewLayout != null) {
                        webViewLayout!!.findViewById<WebView>(ViewIds.half_interstitial).visibility = View.GONE
                        webViewLayout!!.findViewById<ImageView>(ViewIds.close_half_interstitial).visibility = View.GONE
                        GrxInappHtmlViewHelper(uiListener, grxInappNotificationListener).setUpWebView(
                            webViewLayout!!,
                            webViewLayout!!.findViewById(ViewIds.full_Interstitial),
                            webViewLayout!!.findViewById(ViewIds.close_full_interstitial),
                            campaign!!,
                            this
                        )
                        if (uiListener != null) {
                            uiListener!!.sendEvent("NOTI_DELIVERED", campaign!!)
                        }
                    }
                    return
                }
            }
        }
        if (webViewLayout != null) {
            webViewLayout!!.findViewById<WebView>(ViewIds.full_Interstitial).visibility = View.GONE
            webViewLayout!!.findViewById<ImageView>(ViewIds.close_full_interstitial).visibility = View.GONE
            GrxInappHtmlViewHelper(uiListener, grxInappNotificationListener).setUpWebView(
                webViewLayout!!,
                webViewLayout!!.findViewById(ViewIds.half_interstitial),
                webViewLayout!!.findViewById(ViewIds.close_half_interstitial),
                campaign!!,
                this
            )
            if (uiListener != null) {
                uiListener!!.sendEvent("NOTI_DELIVERED", campaign!!)
            }
        }
    }

    /**
     * Nothing happens for a null campaign, so showing stays unchanged in that case.
     */
    private fun showBannerView(
        mSubCampaign: SubCampaign?,
        resLayoutId: Int,
        typeface: Typeface?,
        seldeLixBannerListener: InAppNotificationListener?
    ) {
        if (mSubCampaign != null) {
            val bannerSnackbar =
                BannerSnackbar(this, mSubCampaign, resLayoutId, typeface, seldeLixBannerListener, uiListener)
            bannerSnackbar.updateView()
            showing = true
        }
    }

    /**
     * The companion campaign, type and layout fields are not cleared here, only showing and the
     * two listeners.
     */
    override fun finish() {
        super.finish()
        // Passing 0, 0 turns off the closing animation, matching the one suppressed in onCreate.
        overridePendingTransition(0, 0)
        showing = false
        grxInappNotificationListener = null
        uiListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (campaign == null) {
            finish()
        }
        SeldeLixLog.d("Seldelix", "Inapp Proxy activity started")
        setContentView(LayoutIds.grx_inapp_transparent_activity)
        overridePendingTransition(0, 0)
        // The match ignores case, so "html" also takes the HTML path. Popup and Banner darken
        // parentLL with a semi-transparent black, while HTML leaves it transparent. Any other type
        // finishes at once.
        if (inAppType.equals("Popup", ignoreCase = true)) {
            PopUpDialog(this, campaign, resLayoutId, typeface, grxInappNotificationListener, uiListener).showPopUp()
            findViewById<RelativeLayout>(ViewIds.parentLL).setBackgroundColor(Color.parseColor("#90000000"))
            showing = true
        } else if (inAppType.equals("HTML", ignoreCase = true)) {
            showing = true
            addCustomHtmlView()
        } else if (inAppType.equals("Banner", ignoreCase = true)) {
            showBannerView(campaign, resLayoutId, typeface, grxInappNotificationListener)
            findViewById<RelativeLayout>(ViewIds.parentLL).setBackgroundColor(Color.parseColor("#90000000"))
        } else {
            finish()
        }
    }

    /**
     * Called by GrxInappHtmlViewHelper after it has destroyed the WebView.
     */
    fun removeWebViewAndDestroy() {
        findViewById<RelativeLayout>(ViewIds.parentLL).removeView(webViewLayout)
        finish()
    }

    /**
     * Process-wide state shared by every instance. It must be filled before the activity starts,
     * and it holds one campaign at a time.
     */
    companion object {
        var campaign: SubCampaign? = null
        var resLayoutId = 0
        var grxInappNotificationListener: InAppNotificationListener? = null
        var typeface: Typeface? = null
        var inAppType = ""
        /**
         * True while an in-app is shown. It is set on each display path and reset in finish.
         */
        var showing = false
        var uiListener: CampaignEventSender? = null
    }
}
