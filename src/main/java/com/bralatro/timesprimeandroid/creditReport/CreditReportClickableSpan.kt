/*
 * Makes a stretch of text tappable and, for the consent span type, opens the span's url in a
 * Chrome custom tab. onClick picks the action by span type, and openCCT builds the final URL and
 * launches it. If that fails, openCCT retries with a generic view intent and otherwise only logs.
 */
package com.bralatro.timesprimeandroid.creditReport

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import logging.Logger

internal class CreditReportClickableSpan(context: Context,
    private var customClickableSpanType: CustomClickableSpanType,
    val url: String,
) : ClickableSpan() {
    internal var context: Context = context

    override fun onClick(widget: View) {
        Logger.d("CustomClickableSpan", " ..... customClickableSpanType ${customClickableSpanType} ")
        // Only CREDIT_REPORT_CLICKABLE_CONSENT does anything; every other type is logged and
        // ignored.
        when (customClickableSpanType) {
            CustomClickableSpanType.CREDIT_REPORT_CLICKABLE_CONSENT -> openCCT(url)
            else -> {}
        }


    }

    private fun openCCT(urlLink: String) {

        Logger.d("   consentUrl... $urlLink      ")
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // Declared outside the try so the fallback intent reuses the URL with the theme parameter
        // already added.
        var trailURL = urlLink
        try {
            // Pinning the package makes launchUrl throw ActivityNotFoundException when Chrome is
            // absent, which sends control to the fallback below.
            customTabsIntent.intent.setPackage("com.android.chrome")

            // append dark theme param to the trial URL link
            if (BralaTroConstants.IS_DARK_THEME) {
                // appendQueryParameter keeps any existing query, so a query of a=1 becomes
                // a=1&isDarkModeEnabled=true.
                val builtUri: Uri = Uri.parse(urlLink)
                    .buildUpon()
                    .appendQueryParameter("isDarkModeEnabled", "true")
                    .build()
                trailURL = builtUri.toString()
                Logger.e("openCCT url 2 - $trailURL")
            }

            customTabsIntent.launchUrl(context, Uri.parse(trailURL))
        } catch (e: ActivityNotFoundException) {
            Logger.e("ActivityNotFoundException + chrome not found")
            // fall back to any app that can view the link
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(trailURL))
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.e("exception openCCT custom tab $e")
            } catch (e: Exception) {
                Logger.e("exception openCCT custom tab $e")
            }
        } catch (e: Exception) {
            Logger.e("exception openCCT custom tab $e")
        }
    }



    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the span sets only the link colour and leaves the underline as
        // the paint already has it.
        ds.color = ds.linkColor
    }

}
